package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sends "Tariff.getGeometry" with the tariff id as "id"; the reply is handled by
 * WSTariffGetGeometry.
 */
public class WSTariffGetGeometry$Request extends WSRequest {
    public WSTariffGetGeometry$Request(long id) {
        super("Tariff.getGeometry");
        params = new AParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSTariffGetGeometry.class;
    }

    static class AParams extends WSRequest$Params {
        @SerializedName("id")
        long id;

        AParams(long id) {
            this.id = id;
        }
    }
}
