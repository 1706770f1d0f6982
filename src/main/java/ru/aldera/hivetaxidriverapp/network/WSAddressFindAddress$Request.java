/*
 * Address search request sent under the method name Address.findAddress; getHandlerClass routes
 * its reply to WSAddressFindAddress.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.network.models.WS_Position;

public class WSAddressFindAddress$Request extends WSRequest {
    public WSAddressFindAddress$Request(String query, long fareId, WS_Position position) {
      super("Address.findAddress");
      this.params = new WSAddressFindAddress$Request$RParams(query, fareId, position);
    }

    @Override
    public  Class getHandlerClass() {
      return WSAddressFindAddress.class;
    }
  }
