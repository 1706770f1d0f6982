/*
 * Updates one option of a car and on reply posts BusCarOptionUpdated, whose flag is true when the
 * reply carried an error.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusCarOptionUpdated;

public class WSCarUpdate extends WSMessage {
  @Override
  public void handle() {
    super.handle();

    App.getBus().post(new BusCarOptionUpdated(this.error != null));
  }

  public static void request(long carId, long optionId, boolean enabled) {
    ServiceLocator.getWsConnector().sendRequest(new WSCarUpdate$Request(carId, optionId, enabled));
  }
}
