/*
 * Holds the radius sent with AutoOffer.setMaxRadius; null may be sent.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSAutoOfferSetMaxRadius$AParams extends WSRequest$Params {
    public Integer value;
  }
