package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Payment.qiwi" with the same phone and amount parameters as the wallet-to-organization
 * payment; the reply is handled by WSPaymentQiwi.
 */
public class WSPaymentQiwi$Request extends WSRequest {
    public WSPaymentQiwi$Request(String phone, String amount) {
        super("Payment.qiwi");
        params = new WSPaymentQiwiWalletToOrg$Request$AParams(phone, amount);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentQiwi.class;
    }
}
