/*
 * Carries the store's selectedCarId as read when the params are built; a later change of the
 * selected car does not alter a request already made.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSShiftBegin$Request$ShiftBeginParams extends WSRequest$Params {
    @SerializedName("carId")
    public long carId;

    public WSShiftBegin$Request$ShiftBeginParams() {
        carId = ServiceLocator.getStore().selectedCarId;
    }
}
