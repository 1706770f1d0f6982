/*
 * Sends address searches by text, fare and position, and on reply posts the reply's address list
 * to the app bus as BusAddressFindAddress.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Position;

public class WSAddressFindAddress extends WSMessage {
  @SerializedName("result")
  List<WS_Address> result;

  @Override
  public void handle() {
    super.handle();

    final List<WS_Address> _result = this.result;

    // The list is posted even when the reply had no result, so subscribers get null and must
    // handle it.
    App.getBus().post(new BusAddressFindAddress(_result));
  }

  public static void request(String query, long fareId, WS_Position position) {
    ServiceLocator.getWsConnector().sendRequest(new WSAddressFindAddress$Request(query, fareId, position));
  }
}
