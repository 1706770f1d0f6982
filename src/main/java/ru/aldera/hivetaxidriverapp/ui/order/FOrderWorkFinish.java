package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSOrderComplete;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

/**
 * Finish screen of a ride: FOrderWorkFinishTotal shows the reestimated fare and lets the driver
 * correct it into total, and the finish button completes the order with that total. When the
 * client pays with bonuses, the bonus part is confirmed first on FConfirmBonus, which comes back
 * through setCashAmount and completeOrder.
 */
public class FOrderWorkFinish extends ArgsFragment {

    /**
     * The fares are kept by the instance itself and not in the arguments, because the order is
     * completed with their live taximeter state, which does not survive serialisation.
     */
    public static ArgsFragment newInstance(long orderId, Fare fare, Fare request) {
        FOrderWorkFinish fragment = new FOrderWorkFinish();
        fragment.fare = fare;
        fragment.contFare = request;
        return fragment.withLong("id", orderId).withViewId(R.layout.f_order_work_finish);
    }

    @InjectView(R.id.owf_toolbar) ToolbarV1 vToolbar;

    long orderId;
    /**
     * The amount the order is completed with; FOrderWorkFinishTotal writes the driver's
     * correction here.
     */
    BigDecimal total;
    Fare fare;
    Fare contFare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getLong("id");

        if (fare != null) {
            total = fare.getFinalAmount();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A recreated instance has lost its fares: the order screen opens again, where finishing
        // starts over.
        if (fare == null) {
            if (!getWorkActivity().openOrder(orderId)) {
                getWorkActivity().removeFragment(this);
            }
            return;
        }

        attachToolbarV1(vToolbar, true, "");
        if (getChildFragmentManager().findFragmentById(R.id.owf_total_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.owf_total_container, FOrderWorkFinishTotal.newInstance(fare))
                    .commit();
        }
        refreshTotals();
    }

    /**
     * Shows the total in the header. The child calls this from its own refresh, so nothing here
     * may refresh the child.
     */
    void refreshTotals() {
        vToolbar.setHeaderText(FormatUtils.formatMoney(getActivity(), total));
    }

    @OnClick(R.id.owf_button_finish)
    public void onFinishClicked() {
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order != null && order.payWithBonuses != null && order.payWithBonuses > 0) {
            getWorkActivity().showConfirmBonus(order.payWithBonuses, total);
        } else {
            completeOrder();
        }
    }

    /**
     * The bonus part confirmed on FConfirmBonus; 0 when the driver declined it.
     */
    public void setCashAmount(float cash) {
        fare.fixedCost = cash;
    }

    /**
     * The correction is the total minus the reestimated fare, so an unchanged total sends 0.
     */
    public void completeOrder() {
        getWorkActivity().showProgress();
        WSOrderComplete.request(orderId, fare, contFare, FormatUtils.roundToHalfCent(total.subtract(fare.getFinalAmount())));
    }
}
