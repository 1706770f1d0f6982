package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Session.time" without parameters; the reply is handled by WSSessionTime.
 */
public class WSSessionTime$Request extends WSRequest {
    public WSSessionTime$Request() {
        super("Session.time");
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionTime.class;
    }
}
