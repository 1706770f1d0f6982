/*
 * Binds each view field of a HOrderListView row holder to the view with the matching resource id
 * under source, and clears those fields again. inject looks up every id through the Finder's
 * findRequiredView and casts it to the field's type. reset nulls the same fields. Both methods
 * list the same 22 fields, so a field added to HOrderListView needs a line in each.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class HOrderListView$$ViewInjector {
  /**
   * source is the inflated row root, which HOrderListView's constructor passes to
   * ButterKnife.inject together with the holder; the finder resolves each id inside it.
   */
  public static void inject(Finder finder, final HOrderListView target, Object source) {
    // findRequiredView fails when the id is missing from the layout; the last argument names the
    // field in that error, so each text must match its field.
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
    // No cast is needed here or on the next line because these two shade fields are declared as
    // plain View.
    target.orderRowStartAddrShade = finder.findRequiredView(source, R.id.order_row_start_addr_shade, "field 'orderRowStartAddrShade'");
    target.orderRowFinishAddrShade = finder.findRequiredView(source, R.id.order_row_finish_addr_shade, "field 'orderRowFinishAddrShade'");
    target.orderRowStatusIcon = (ImageView) finder.findRequiredView(source, R.id.order_row_status_icon, "field 'orderRowStatusIcon'");
    target.orderCostModifier = (ImageView) finder.findRequiredView(source, R.id.order_cost_modifier, "field 'orderCostModifier'");
    target.orderRowStatus = (TextView) finder.findRequiredView(source, R.id.order_row_status, "field 'orderRowStatus'");
    target.ordersListFareShortName = (TextView) finder.findRequiredView(source, R.id.orders_list_fare_short_name, "field 'ordersListFareShortName'");
    target.orTariffType = (ImageView) finder.findRequiredView(source, R.id.order_row_tariff_type, "field 'orTariffType'");
    target.ioDistanceToStartIcon = (ImageView) finder.findRequiredView(source, R.id.io_distance_to_start_icon, "field 'ioDistanceToStartIcon'");
    target.contDistanseToStart = (LinearLayout) finder.findRequiredView(source, R.id.cont_distanse_to_start, "field 'contDistanseToStart'");
    target.contDistanseRoute = (LinearLayout) finder.findRequiredView(source, R.id.cont_distanse_route, "field 'contDistanseRoute'");
    target.trackDistance = (TextView) finder.findRequiredView(source, R.id.io_track_distance, "field 'trackDistance'");
  }

  /**
   * Drops every view reference this holder keeps, leaving all 22 fields null; any later use of the
   * holder's views before another inject would hit null.
   */
  public static void reset(HOrderListView target) {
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
    target.orderRowStartAddrShade = null;
    target.orderRowFinishAddrShade = null;
    target.orderRowStatusIcon = null;
    target.orderCostModifier = null;
    target.orderRowStatus = null;
    target.ordersListFareShortName = null;
    target.orTariffType = null;
    target.ioDistanceToStartIcon = null;
    target.contDistanseToStart = null;
    target.contDistanseRoute = null;
    target.trackDistance = null;
  }
}
