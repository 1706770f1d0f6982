/*
 * Request under CarFleetNews.getArticles that carries the limit in a fresh params object; replies
 * go to WSCarFleetNews.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSCarFleetNews$Request extends WSRequest {
    public WSCarFleetNews$Request(int limit) {
      super("CarFleetNews.getArticles");
      this.params = new WSCarFleetNews$AParams();
      ((WSCarFleetNews$AParams) this.params).limit = limit;
    }

    @Override
    public  Class getHandlerClass() {
      return WSCarFleetNews.class;
    }
  }
