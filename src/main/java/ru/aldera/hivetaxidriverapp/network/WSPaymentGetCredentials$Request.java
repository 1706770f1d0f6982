package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Payment.getCredentials" without parameters; the reply is handled by
 * WSPaymentGetCredentials.
 */
public class WSPaymentGetCredentials$Request extends WSRequest {
    public WSPaymentGetCredentials$Request() {
        super("Payment.getCredentials");
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentGetCredentials.class;
    }
}
