/*
 * Asks the server to connect the driver with the client of a fare, sending the first stored
 * contact. Without stored contacts it only shows a toast and sends nothing; a reply without error
 * shows a confirmation toast.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.hivetaxi.driver.clubua.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;

public class WSConnectWithClient extends WSMessage {
  @Override
  public void handle() {
    super.handle();

    if (error == null) {
      App.getBus().post(new BusShowToast(App.instance.getString(R.string.client_connection_request_sent)));
    }
  }

  public static void request(long fareId) {
    List<WS_Contact> contacts = ServiceLocator.getStore().contacts;

    if (contacts == null || contacts.size() == 0) {
      App.getBus().post(new BusShowToast(App.instance.getString(R.string.no_contact_data)));

      return;
    }

    // Only the first contact is sent when several are stored.
    ServiceLocator.getWsConnector().sendRequest(new WSConnectWithClient$Request(contacts.get(0), fareId));
  }
}
