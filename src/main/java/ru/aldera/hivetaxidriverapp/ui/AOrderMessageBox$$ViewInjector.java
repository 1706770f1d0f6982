/*
 * Binds each of AOrderMessageBox's view fields to the view with the matching layout id, and clears
 * them again. inject looks every view up through the ButterKnife finder and casts it to the
 * field's declared type, while reset sets the same fourteen fields to null. inject must run after
 * the layout holding these ids has been set on the source. reset undoes it, so the activity holds
 * no view references after teardown.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class AOrderMessageBox$$ViewInjector {
    /**
     * Each lookup is required, so an id missing from the source makes the finder fail, and the
     * quoted text names the field in that error. Lookups run in a fixed order, so the first
     * missing view ends the call and the later fields stay unset.
     */
    public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.AOrderMessageBox target, Object source) {
        target.orderRowSupplyDistance = (TextView) finder.findRequiredView(source, R.id.order_info_dt_supply_distance, "field 'orderRowSupplyDistance'");
        target.orderRowKm = (TextView) finder.findRequiredView(source, R.id.order_row_km, "field 'orderRowKm'");
        target.ordersRowPreicon = (ImageView) finder.findRequiredView(source, R.id.order_info_dt_preicon, "field 'ordersRowPreicon'");
        target.ordersRowPretime = (TextView) finder.findRequiredView(source, R.id.order_info_dt_pretime, "field 'ordersRowPretime'");
        target.orderRowStartAddr = (TextView) finder.findRequiredView(source, R.id.order_row_start_addr, "field 'orderRowStartAddr'");
        target.orderRowFinishAddr = (TextView) finder.findRequiredView(source, R.id.order_row_finish_addr, "field 'orderRowFinishAddr'");
        target.orderRowBeznal = (ImageView) finder.findRequiredView(source, R.id.order_row_beznal, "field 'orderRowBeznal'");
        target.orderRowClientCost = (TextView) finder.findRequiredView(source, R.id.order_row_client_cost, "field 'orderRowClientCost'");
        target.orderRowDriverCost = (TextView) finder.findRequiredView(source, R.id.order_row_driver_cost, "field 'orderRowDriverCost'");
        target.orderRowDriverCostMinimum = (TextView) finder.findRequiredView(source, R.id.order_row_driver_cost_minimum, "field 'orderRowDriverCostMinimum'");
        target.currentOrdersRow = (LinearLayout) finder.findRequiredView(source, R.id.current_orders_row, "field 'currentOrdersRow'");
        target.orderRowStatusIcon = (ImageView) finder.findRequiredView(source, R.id.order_row_status_icon, "field 'orderRowStatusIcon'");
        target.orderRowStatus = (TextView) finder.findRequiredView(source, R.id.order_row_status, "field 'orderRowStatus'");
        target.ordersListFareShortName = (TextView) finder.findRequiredView(source, R.id.orders_list_fare_short_name, "field 'ordersListFareShortName'");
    }

    /**
     * Called from AOrderMessageBox.onDestroy after super.onDestroy. Only the fields are cleared;
     * the views themselves are left as they are.
     */
    public static void reset(ru.aldera.hivetaxidriverapp.ui.AOrderMessageBox target) {
        target.orderRowSupplyDistance = null;
        target.orderRowKm = null;
        target.ordersRowPreicon = null;
        target.ordersRowPretime = null;
        target.orderRowStartAddr = null;
        target.orderRowFinishAddr = null;
        target.orderRowBeznal = null;
        target.orderRowClientCost = null;
        target.orderRowDriverCost = null;
        target.orderRowDriverCostMinimum = null;
        target.currentOrdersRow = null;
        target.orderRowStatusIcon = null;
        target.orderRowStatus = null;
        target.ordersListFareShortName = null;
    }
}
