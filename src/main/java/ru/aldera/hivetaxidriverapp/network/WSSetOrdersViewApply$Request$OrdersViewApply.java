/*
 * Builds the orders-view parameters: the view name, a limit of 30 and a filter. The filter's
 * radius and minimum cost come from the saved radar settings.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.orders.RadarSettings;

class WSSetOrdersViewApply$Request$OrdersViewApply extends WSRequest$Params {
    @SuppressWarnings("unused")
    @SerializedName("name")
    String name;
    @SuppressWarnings("unused")
    @SerializedName("limit")
    int limit  = 30;
    @SuppressWarnings("unused")
    @SerializedName("filter")
    WSSetOrdersViewApply$Request$OrdersViewApply$Filter filter = new WSSetOrdersViewApply$Request$OrdersViewApply$Filter(getRadius(), getMinOrderCost());

    public WSSetOrdersViewApply$Request$OrdersViewApply(String type) {
        name = type;
    }

    /**
     * The radius is sent only for the current-orders view with the radar enabled; otherwise it is
     * null. The value is cast to int.
     */
    private Integer getRadius(){
        RadarSettings rs = ServiceLocator.getStore().radarSettings.loadRadarSettings();
        return ((rs.radarEnabled) && (WSSetOrdersViewApply.typeOrder.equals(WSSetOrdersViewApply.TYPE_CURRENT)))
                ? ((int) rs.getRadarRadius())
                : null;
    }

    /**
     * The radar's alert speed is sent as the minimum order cost for the current-orders view with
     * the radar enabled; otherwise 0.
     */
    private int getMinOrderCost(){
        RadarSettings rs = ServiceLocator.getStore().radarSettings.loadRadarSettings();
        return ((rs.radarEnabled) && (WSSetOrdersViewApply.typeOrder.equals(WSSetOrdersViewApply.TYPE_CURRENT)))
                ? rs.getAlertSpeed()
                : 0;
    }
}
