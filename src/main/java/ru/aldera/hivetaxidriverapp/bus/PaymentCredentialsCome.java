package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;

/**
 * Reply with the payment credentials of the organization.
 */
public class PaymentCredentialsCome {
    public final WSPaymentGetCredentials.Payments payments;

    public PaymentCredentialsCome(WSPaymentGetCredentials.Payments payments) {
        this.payments = payments;
    }
}
