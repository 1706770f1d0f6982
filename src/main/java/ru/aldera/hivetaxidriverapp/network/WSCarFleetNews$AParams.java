/*
 * Holds the article count limit sent with CarFleetNews.getArticles.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSCarFleetNews$AParams extends WSRequest$Params {
    public int limit;
  }
