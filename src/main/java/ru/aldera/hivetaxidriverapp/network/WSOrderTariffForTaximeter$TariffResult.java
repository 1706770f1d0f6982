package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;

/**
 * Result of "Order.tariffForTaximeter": the driver's tariff, the contractor's tariff (may be null)
 * and whether the contractor's fare is shown.
 */
public class WSOrderTariffForTaximeter$TariffResult {
    @SerializedName("ordinary")
    public WS_TariffDTO ordinary;
    @SerializedName("contractor")
    public WS_TariffDTO contractor;
    @SerializedName("displayContractor")
    public Boolean displayContractor;
}
