/*
 * Builds a Car.update request that switches one option of one car, and reports WSCarUpdate as the
 * class that handles the reply. Car id, option id and the new flag all go into one params object.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Car.update" to switch one option of a car; the reply is handled by WSCarUpdate.
 */
public class WSCarUpdate$Request extends WSRequest {
    public WSCarUpdate$Request(long carId, long optionId, boolean enabled) {
        super("Car.update");
        // Each request carries a single option id, so changing several options takes several
        // requests.
        params = new AParams(carId, optionId, enabled);
    }

    @Override
    public Class getHandlerClass() {
        return WSCarUpdate.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("carId")
        long carId;
        @SerializedName("optionId")
        long optionId;
        /**
         * The enabled argument goes out under the JSON key state, so the Java argument name and
         * the wire name differ.
         */
        @SerializedName("state")
        boolean state;

        AParams(long carId, long optionId, boolean enabled) {
            this.carId = carId;
            this.optionId = optionId;
            this.state = enabled;
        }
    }
}
