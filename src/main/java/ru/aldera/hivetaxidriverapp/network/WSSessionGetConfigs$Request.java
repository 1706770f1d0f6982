package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Session.getConfigs" without parameters; the reply is handled by WSSessionGetConfigs.
 */
public class WSSessionGetConfigs$Request extends WSRequest {
    public WSSessionGetConfigs$Request() {
        super("Session.getConfigs");
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionGetConfigs.class;
    }
}
