/*
 * Lists the driver's plans for a type and opens the plan screen for the one chosen.
 * onActivityCreated sets up the layout for the type, shows progress and requests the list. The
 * list arrives as a bus event and is sorted by name, with the active plan moved to the top, before
 * it goes to a TariffAdapter. A selection stores the plan in the store's planInfo, which
 * FEditPlanActiv reads, then opens that screen. For type 0 the close button and back request the
 * end of the shift, and a driver-info event ends the tariff flow.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateDriverPlansList;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansList;
import ru.aldera.hivetaxidriverapp.network.WSShiftEnd;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FSetTariff extends ArgsFragment implements PlanSelectListener {
    @InjectView(R.id.support_toolbar)
    ToolbarV1                    toolbar;
    @InjectView(R.id.my_tariff_list)
    RecyclerView                 tariffList;
    @InjectView(R.id.set_tariff_info)
    TextView                     setTariffInfo;
    @InjectView(R.id.set_tariff_close)
    TextView                     tariffClose;

    private TariffAdapter adapter;

    public Comparator<WS_DriverPlanInfo> nameComparator = new SetTariffNameComparator(this);

    private int tariffType;

    public static ArgsFragment newInstance(int type) {
        return new FSetTariff().withViewId(R.layout.f_set_tariff).withInt("idTipe", type);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tariffType = getArguments().getInt("idTipe");

        // Type 0 hides the toolbar and shows the info text and close button; any type other than 0
        // or 1 keeps the layout as inflated.
        switch (tariffType) {
            case 0:
                toolbar.setVisibility(View.GONE);
                setTariffInfo.setVisibility(View.VISIBLE);
                tariffClose.setVisibility(View.VISIBLE);
                break;
            case 1:
                attachToolbarV1(toolbar, false, getString(R.string.title_drivers_tariff));
                break;
        }

        getWorkActivity().showProgress();

        // The result comes back through onBusUpdateDriverPlansList.
        WSDriverPlansList.request();
    }

    @Subscribe
    public void onBusUpdateDriverPlansList(BusUpdateDriverPlansList message) {
        showPlans(message.result);
    }

    private void showPlans(List<WS_DriverPlanInfo> plans) {
        WS_ActivationInfo activation = ServiceLocator.getStore().activationInfo;
        if (plans.size() > 1) {
            Collections.sort(plans, nameComparator);
        }
        // The currently active plan goes to the top of the list
        if (activation != null) {
            String idActivePlan = activation.driverPlanId;
            // Removing inside the for-each is followed at once by break, so the iterator is never
            // advanced after the change. Trace: [B, A, C] with C active sorts to [A, B, C], then
            // becomes [C, A, B].
            for (WS_DriverPlanInfo plan:plans) {
                // With no matching id, the list stays in name order.
                if (plan.id.equals(idActivePlan)) {
                    plans.remove(plan);
                    if (plans.size() > 1) {
                        Collections.sort(plans, nameComparator);
                    }
                    plans.add(0, plan);
                    break;
                }
            }
        }

        adapter = new TariffAdapter(tariffType, plans, this);
        tariffList.setAdapter(adapter);
        tariffList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    @OnClick(R.id.set_tariff_close)
    public void onCloseClick() {
        // Runs the back hook, handleBackPressed; for type 0 this requests the shift
        // end.
        handleBackPressed();
    }

    @Override
    public boolean handleBackPressed() {
        // Type 0 returns true after requesting the shift end; type 1 and any other type return
        // false.
        boolean result = false;
        switch (tariffType) {
            case 0:
                getWorkActivity().showProgress();
                WSShiftEnd.request();
                result = true;
                break;

            case 1:
                break;
        }
        return result;
    }

    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged message) {
        getWorkActivity().finishTariff(false);
    }

    @Override
    public void onPlanSelected(WS_DriverPlanInfo plan) {
        // The plan is stored before navigating because the edit screen's bindPlan reads it from
        // the store.
        ServiceLocator.getStore().planInfo = plan;
        getWorkActivity().showEditPlan(tariffType, plan.id);
    }

    @Override
    public void onPlanDefaultSelected(WS_DriverPlanInfo plan) {
        ServiceLocator.getStore().planInfo = plan;
        // A null id opens the edit screen with the close-plan button.
        getWorkActivity().showEditPlan(tariffType, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
