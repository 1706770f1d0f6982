/*
 * Request under AutoOffer.setMaxRadius; the constructor fills a fresh params object with the
 * value, which may be null.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSAutoOfferSetMaxRadius$Request extends WSRequest {
    public WSAutoOfferSetMaxRadius$Request(Integer value) {
      super("AutoOffer.setMaxRadius");
      this.params = new WSAutoOfferSetMaxRadius$AParams();
      ((WSAutoOfferSetMaxRadius$AParams) this.params).value = value;
    }

    @Override
    public  Class getHandlerClass() {
      return WSAutoOfferSetMaxRadius.class;
    }
  }
