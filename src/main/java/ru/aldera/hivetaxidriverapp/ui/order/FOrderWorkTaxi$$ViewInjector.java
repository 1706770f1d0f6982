/*
 * Binds FOrderWorkTaxi's three order-status views by resource id and casts each one to its view
 * class; reset nulls the same three fields. findRequiredView throws if the layout lacks any of
 * those ids.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class FOrderWorkTaxi$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkTaxi target, Object source) {
        target.vStatuses = (VOrderWorkStatuses) finder.findRequiredView(source, R.id.order_work_taxi_statuses_view, "field 'vStatuses'");
        target.vAssigned = (VOrderWorkStatAssigned) finder.findRequiredView(source, R.id.order_work_taxi_stat_assigned_view, "field 'vAssigned'");
        target.vArrived = (VOrderWorkStatArrived) finder.findRequiredView(source, R.id.order_work_taxi_stat_arrived_view, "field 'vArrived'");
    }

    /**
     * FOrderWorkTaxi calls this from onDestroyView so the fields stop holding the old views.
     */
    public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkTaxi target) {
        target.vStatuses = null;
        target.vAssigned = null;
        target.vArrived = null;
    }
}
