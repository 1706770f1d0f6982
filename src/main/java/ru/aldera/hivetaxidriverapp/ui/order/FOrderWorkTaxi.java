/*
 * Shows the live status of one order, chosen by the id given to newInstance, as a status strip
 * plus either an assigned or an arrived detail view. The layout is inflated and bound in
 * onCreateView. The fragment joins the event bus in onActivityCreated and leaves it in
 * onDestroyView. refresh reads the order again from the store on resume, on each seconds tick,
 * after a status-update result, and when an order update names this id.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;

@SuppressWarnings("unused")
public class FOrderWorkTaxi extends BaseFragment {
    /**
     * Read from the "id" argument in onCreate. refresh looks the order up by this id each time
     * rather than keeping the order itself.
     */
    long rideId;

    @InjectView(R.id.order_work_taxi_statuses_view)
    VOrderWorkStatuses vStatuses;
    @InjectView(R.id.order_work_taxi_stat_assigned_view)
    VOrderWorkStatAssigned vAssigned;
    @InjectView(R.id.order_work_taxi_stat_arrived_view)
    VOrderWorkStatArrived vArrived;

    public static FOrderWorkTaxi newInstance(long rideId) {
        FOrderWorkTaxi f = new FOrderWorkTaxi();
        Bundle args = new Bundle();
        args.putLong("id", rideId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rideId = getArguments().getLong("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_order_work_taxi, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bus events call refresh, which touches the bound views, so registration happens only
        // after those views exist.
        App.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before ButterKnife.reset nulls the views keeps a late event from reaching
        // refresh with null fields.
        App.getBus().unregister(this);
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds e) {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        refresh();

    }

    void refresh() {
        TaxiOrder ride = ServiceLocator.getStore().orderList.findOrderById(rideId);

        // Status 1 has no detail view; 2 shows the assigned view, 3 the arrived view
        if (ride == null || ride.status == 1) return;

        // Only status 2 or 3 changes the detail views. Any other status that passes the check
        // updates the strip alone and leaves the details as they were.
        vStatuses.bind(ride);

        if (ride.status == 2) {
            vAssigned.setVisibility(View.VISIBLE);
            vAssigned.bind(ride);
            vArrived.setVisibility(View.GONE);
        } else if (ride.status == 3) {
            vArrived.setVisibility(View.VISIBLE);
            vArrived.bind(ride);
            vAssigned.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult e) {
        refresh();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders busUpdateOrders) {
        // Updates that do not include this order's id are skipped.
        if (busUpdateOrders.ids.contains(rideId)) {
            refresh();
        }
    }
}
