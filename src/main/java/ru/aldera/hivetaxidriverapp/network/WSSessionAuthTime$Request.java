package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Session.authTime", the first step of authentication; the reply is handled by
 * WSSessionAuthTime. As a WSSessionAuthType it is sent before the session is ready.
 */
public class WSSessionAuthTime$Request extends WSRequest implements WSSessionAuthType {
    public WSSessionAuthTime$Request() {
        super("Session.authTime");
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionAuthTime.class;
    }
}
