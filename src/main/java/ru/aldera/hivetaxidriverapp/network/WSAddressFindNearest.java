/*
 * Asks for the addresses nearest to a latitude and longitude and posts the reply's address list as
 * BusAddressFindNearest on the app bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class WSAddressFindNearest extends WSMessage {
  @SerializedName("result")
  List<WS_Address> result;

  @Override
  public void handle() {
    super.handle();

    // As with the text search, a reply without a result posts null.
    final List<WS_Address> _result = this.result;

    App.getBus().post(new BusAddressFindNearest(_result));
  }

  public static void request(double lat, double lng) {
    ServiceLocator.getWsConnector().sendRequest(new WSAddressFindNearest$Request(lat, lng));
  }
}
