package ru.aldera.hivetaxidriverapp.network;

import com.aldera.lib.tariff.TrackInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The recorded taximeter tracks sent with Order.complete and Order.reestimate: the driver's fare
 * and, when there is one, the contractor's fare.
 */
class WSOrderComplete$DtoTaximeter {
    @SerializedName("ordinary")
    List<TrackInput> ordinary;
    @SerializedName("contractor")
    List<TrackInput> contractor;
}
