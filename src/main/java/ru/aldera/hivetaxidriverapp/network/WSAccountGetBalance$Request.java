package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Account.getBalance" without parameters; the reply is handled by WSAccountGetBalance.
 */
public class WSAccountGetBalance$Request extends WSRequest {
    public WSAccountGetBalance$Request() {
        super("Account.getBalance");
    }

    @Override
    public Class getHandlerClass() {
        return WSAccountGetBalance.class;
    }
}
