/*
 * Builds the panel in code rather than from a layout: a padded text view listing the order's
 * stops. The order is looked up by the id stored in the fragment arguments. It is fetched from the
 * store's order list whenever it is needed, at view creation and on each tap, so a tap after the
 * order has left the list posts nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;

/**
 * Route panel of the taximeter: the stops of the order, one per line. A tap hands the order to
 * the navigator.
 */
public class FTaximetrSlPanelRouteInfo extends BaseFragment {

    public static FTaximetrSlPanelRouteInfo newInstance(long orderId) {
        FTaximetrSlPanelRouteInfo panel = new FTaximetrSlPanelRouteInfo();
        Bundle args = new Bundle();
        // Kept in the arguments so the id survives the system recreating the fragment.
        args.putLong("orderId", orderId);
        panel.setArguments(args);
        return panel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView route = new AppCompatTextView(inflater.getContext());
        // 12 dp in pixels, truncated by the cast: a density of 2.0 gives 24 px, and 1.33 gives
        // 15.96, which becomes 15.
        int padding = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        route.setPadding(padding, padding, padding, padding);
        StringBuilder text = new StringBuilder();
        TaxiOrder order = getOrder();
        if (order != null && order.getStops() != null) {
            for (AddressInfo stop : order.getStops()) {
                // The newline goes only between stops, so there is no leading or trailing break.
                // With no order or no stops the text stays empty.
                if (text.length() != 0) text.append('\n');
                text.append(stop.getDisplayText());
            }
        }
        route.setText(text);
        route.setOnClickListener(new RouteInfoClickListener(this));
        return route;
    }

    TaxiOrder getOrder() {
        return ServiceLocator.getStore().orderList.findOrderById(getArguments().getLong("orderId"));
    }

    public void onRouteInfoClick() {
        TaxiOrder order = getOrder();
        if (order != null) {
            postEvent(new BusOrderForNavi(order));
        }
    }
}
