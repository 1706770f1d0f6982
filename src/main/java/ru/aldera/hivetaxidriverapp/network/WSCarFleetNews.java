/*
 * Fetches fleet news articles up to a limit. On reply it posts either the error message as
 * BusErrorWSCarFleetNews or the article list as BusWSCarFleetNews, never both.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusErrorWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;

public class WSCarFleetNews extends WSMessage {
  @SerializedName("result")
  ArrayList<WS_Article> result;

  @Override
  public void handle() {
    if (this.error != null) {
      App.getBus().post(new BusErrorWSCarFleetNews(this.error.message));
    } else {
      App.getBus().post(new BusWSCarFleetNews(this.result));
    }

    // Unlike the other handlers here, base handling runs after the bus post.
    super.handle();
  }

  public static void request(int limit) {
    ServiceLocator.getWsConnector().sendRequest(new WSCarFleetNews$Request(limit));
  }
}
