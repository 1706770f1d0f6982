/*
 * Parameters of an address search, serialized by Gson under the keys query, fareId and position;
 * the constructor stores the three values as given.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_Position;

public class WSAddressFindAddress$Request$RParams extends WSRequest$Params {
    @SerializedName("query")
    String query;

    @SerializedName("fareId")
    long fareId;

    @SerializedName("position")
    WS_Position position;

    public WSAddressFindAddress$Request$RParams(String query, long fareId, WS_Position position) {
      this.query = query;
      this.fareId = fareId;
      this.position = position;
    }
  }
