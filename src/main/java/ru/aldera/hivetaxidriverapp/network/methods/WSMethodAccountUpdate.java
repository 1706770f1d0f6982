/*
 * Handles an account update pushed over the socket. When params are present, the balance they
 * carry overwrites the stored driver balance, and a BusDriverBalanceChanged event tells listeners
 * to read it again.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodAccountUpdate extends WSMessage {
    @SerializedName("params")
    WSMethodAccountUpdate$AccountUpdate params;

    @Override
    public void handle() {
        super.handle();
        // The pushed balance replaces the stored one, as the Account.getBalance reply does.
        if (params != null) {
            ServiceLocator.getStore().balance = params.balance;
            // Posted only after the store is written, so listeners read the new balance.
            App.getBus().post(new BusDriverBalanceChanged());
        }
    }
}
