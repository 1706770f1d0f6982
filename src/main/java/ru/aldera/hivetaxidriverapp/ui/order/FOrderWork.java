package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSOrderArrived;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * Work screen of an assigned order while the driver goes to the client (status 2) and waits for
 * him (status 3). It hosts FOrderWorkTaxi (the status views) above FOrderWorkInfo (the order
 * details); its main button moves the order on, and once the ride is underway (status 4) the
 * taximeter takes its place.
 */
public class FOrderWork extends ArgsFragment {
    public static ArgsFragment newInstance(long orderId) {
        return new FOrderWork().withLong("id", orderId).withViewId(R.layout.f_order_work);
    }

    @InjectView(R.id.order_work_toolbar)    ToolbarV1   vToolbar;
    @InjectView(R.id.order_work_accept)     TextView    vAcceptButton;
    @InjectView(R.id.order_work_cancel)     TextView    vCancelButton;
    @InjectView(R.id.order_cancel)          FrameLayout vOrderCancel;

    private long orderId;
    /** Set once the order has left the driver's orders: the screen is going, and nothing reopens it. */
    private boolean removed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getLong("id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        attachToolbarV1(vToolbar, true, "");
        // The toolbar's navigator button opens the route to this order.
        vToolbar.orderId = orderId;
        vToolbar.showOrderNavi();

        // On recreation the child manager restores both children itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.order_work_taxi_container, FOrderWorkTaxi.newInstance(orderId))
                    .replace(R.id.order_work_info_container, FOrderWorkInfo.newInstance(orderId))
                    .commit();
        }
    }

    /**
     * The first refresh also runs here, once the views are set up.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Once the order is underway the taximeter replaces this screen, and in any status other than
     * 2 and 3 the order opens on the screen of its status. The cancel button follows the same rule
     * as on the order map.
     */
    void refresh() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null || removed) return;

        if (order.status == 4) {
            getWorkActivity().replaceInfoFragment((Fragment) FTaximeter.newInstance(orderId));
            return;
        }
        if (order.status != 2 && order.status != 3) {
            getWorkActivity().openOrder(orderId);
            return;
        }

        if (order.status == 2) {
            vToolbar.setHeaderTextResource(R.string.order_work_header_go);
            vAcceptButton.setText(R.string.work_map_wait);
        } else {
            vToolbar.setHeaderTextResource(R.string.order_work_header_wait);
            vAcceptButton.setText(R.string.work_map_work);
        }
        vCancelButton.setVisibility(FOrderWorkMap.isCancelAllowed(order) ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event) {
        refresh();
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult event) {
        refresh();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders event) {
        if (event.ids.contains(orderId)) {
            refresh();
        }
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved event) {
        if (event.orderId == orderId) {
            removed = true;
            getWorkActivity().removeFragment(this);
        }
    }

    /**
     * Status 2 marks arrival, but only near the pickup; status 3 starts the ride.
     */
    @OnClick(R.id.order_work_accept)
    public void onAcceptButtonClicked() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null) return;

        if (order.status == 2) {
            if (order.isNearPickup()) {
                getWorkActivity().showProgress();
                WSOrderArrived.request(orderId);
            } else {
                showToast(getString(R.string.you_are_so_far));
            }
        } else if (order.status == 3) {
            getWorkActivity().showProgress();
            WSOrderUnderway.request(orderId);
        }
    }

    @OnClick(R.id.order_work_cancel)
    public void showCancelPanel() {
        vOrderCancel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.order_cancel_back)
    public void hideCancelPanel() {
        vOrderCancel.setVisibility(View.GONE);
    }

    @OnClick(R.id.order_cancel_ok)
    public void onOrderCancelOkClicked() {
        hideCancelPanel();

        getWorkActivity().showProgress();
        WSOrderDecline.request(orderId);
    }

    /**
     * Back first closes an open cancel panel.
     */
    @Override
    public boolean handleBackPressed() {
        if (vOrderCancel.getVisibility() == View.VISIBLE) {
            hideCancelPanel();
            return true;
        }
        return super.handleBackPressed();
    }
}
