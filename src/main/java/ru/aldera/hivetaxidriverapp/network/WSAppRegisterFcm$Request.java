/*
 * Request that registers a push token under App.registerFcm; its replies go to WSAppRegisterFcm.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSAppRegisterFcm$Request extends WSRequest {
    public WSAppRegisterFcm$Request(String token) {
      super("App.registerFcm");
      this.params = new WSAppRegisterFcm$Request$RParams(token);
    }

    @Override
    public  Class getHandlerClass() {
      return WSAppRegisterFcm.class;
    }
  }
