/*
 * Handles the reply to a balance request: when the reply carries a result, it is stored as the
 * driver balance in the shared store and BusDriverBalanceChanged is posted on the app bus so
 * listeners can refresh.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;

public class WSAccountGetBalance extends WSMessage {
  @SerializedName("result")
  Float result;

  @Override
  public void handle() {
    super.handle();

    // A reply without a result leaves the stored balance untouched and posts nothing.
    if (this.result != null) {
      ServiceLocator.getStore().balance = this.result;

      App.getBus().post(new BusDriverBalanceChanged());
    }
  }

  public static void request() {
    ServiceLocator.getWsConnector().sendRequest(new WSAccountGetBalance$Request());
  }
}
