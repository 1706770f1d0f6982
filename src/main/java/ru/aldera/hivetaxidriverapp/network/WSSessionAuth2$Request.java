package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Session.auth" with the owner, locale, version and the signed MAC; the reply is handled
 * by WSSessionAuth2. As a WSSessionAuthType it is sent before the session is ready.
 */
public class WSSessionAuth2$Request extends WSRequest implements WSSessionAuthType {
    public WSSessionAuth2$Request() {
        super("Session.auth");
        params = new WSSessionAuth2$Request$AParams();
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionAuth2.class;
    }
}
