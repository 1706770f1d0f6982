package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferNew$Result;

/**
 * Reply to a new money transfer with its recipient and amount.
 */
public class BusPaymentTransferNewCome {
    public final WSPaymentTransferNew$Result result;

    public BusPaymentTransferNewCome(WSPaymentTransferNew$Result result) {
        this.result = result;
    }
}
