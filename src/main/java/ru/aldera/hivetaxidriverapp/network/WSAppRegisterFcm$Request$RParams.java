/*
 * Parameters for registering a push token, sent by Gson under the key token.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSAppRegisterFcm$Request$RParams extends WSRequest$Params {
      @SerializedName("token")
      String token;

      public WSAppRegisterFcm$Request$RParams(String token) {
        this.token = token;
      }
    }
