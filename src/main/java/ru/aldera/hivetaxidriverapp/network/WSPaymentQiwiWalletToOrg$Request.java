package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Payment.qiwiWalletToOrg" with the phone and amount; the reply is handled by
 * WSPaymentQiwiWalletToOrg.
 */
public class WSPaymentQiwiWalletToOrg$Request extends WSRequest {
    public WSPaymentQiwiWalletToOrg$Request(String phone, String amount) {
        super("Payment.qiwiWalletToOrg");
        params = new WSPaymentQiwiWalletToOrg$Request$AParams(phone, amount);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentQiwiWalletToOrg.class;
    }
}
