/*
 * Sends the push token to the server and logs the reply's error under the tag
 * MyFirebaseIIDService.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSAppRegisterFcm extends WSMessage {
  public static void request(String token) {
    // The token itself is masked in the log.
    Log.d("MyFirebaseIIDService", "token **** ");
    ServiceLocator.getWsConnector().sendRequest(new WSAppRegisterFcm$Request(token));
  }

  @Override
  public void handle() {
    // The error is logged before base handling runs, null included.
    Log.d("MyFirebaseIIDService", "error = " + error);
    super.handle();
    if (error != null) {
      Log.d("MyFirebaseIIDService", "resp");
    }
  }
}
