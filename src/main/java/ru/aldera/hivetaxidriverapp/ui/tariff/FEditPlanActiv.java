/*
 * Shows one driver plan read from the store and, through its button, either deactivates the
 * current plan or activates the chosen one. onActivityCreated reads the plan type and id from the
 * arguments, sets up the toolbar, then fills the views in bindPlan. The button sends at most one
 * request per fragment instance. Activation counts bus second ticks as a timeout; the activated
 * event ends the tariff flow, and the timeout shows an error instead. Back reopens the plan list
 * for the same type.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.Comparator;

import org.joda.time.Period;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansActivate;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansDeactivate;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

/**
 * Shows the store's planInfo. A null planId means the button closes the current plan;
 * otherwise it buys planId.
 */
public class FEditPlanActiv extends ArgsFragment {
    @InjectView(R.id.support_toolbar)
    ToolbarV1                    toolbar;
    @InjectView(R.id.name)
    TextView                     name;
    @InjectView(R.id.cost)
    TextView                     cost;
    @InjectView(R.id.description_info)
    TextView                     descriptionInfo;
    @InjectView(R.id.description)
    TextView                     description;
    @InjectView(R.id.close_plan)
    TextView                     closePlan;


    public Comparator<WS_DriverPlanInfo> nameComparator = new EditPlanNameComparator(this);

    private String planId;

    /**
     * Passed back to showSetTariff so back reopens the same list.
     */
    private int planType;

    /**
     * Set on the first click and never cleared, so later clicks on this instance do nothing, even
     * after a timeout.
     */
    private boolean requestSent = false;
    private int pollCount = 0;
    private boolean waitingForPlans = false;

    public static ArgsFragment newInstance(int planType, String planId) {
        // The keys "idTipe" and "id" must match those read in onActivityCreated.
        return new FEditPlanActiv().withViewId(R.layout.f_edit_plan).withInt("idTipe", planType).withString("id", planId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        planType = getArguments().getInt("idTipe");
        // A missing id reads as null, which puts the screen in close-plan mode.
        planId = getArguments().getString("id", null);

        attachToolbarV1(toolbar, true, getString(R.string.title_drivers_tariff));

        // bindPlan runs after the arguments are read because it branches on planId.
        bindPlan();
    }

    private void bindPlan() {
        // planInfo must be set before this screen opens. FSetTariff sets it on selection.
        WS_DriverPlanInfo plan = ServiceLocator.getStore().planInfo;
        name.setText(plan.name);
        SpannableStringBuilder costSpannableBuilder = FormatUtils.formatMoney(
                ServiceLocator.getContext(),
                FormatUtils.toRoundedBigDecimal(plan.cost));
        cost.setText(costSpannableBuilder);
        if (planId == null) {
            closePlan.setText(getString(R.string.button_close_plan_text));
            closePlan.setBackgroundResource(R.color.bg_danger);
        } else {
            // Concatenation turns the formatted cost into plain text, so the button shows its
            // characters without the spans.
            closePlan.setText("Купить за " + costSpannableBuilder);
            closePlan.setBackgroundResource(R.color.button_primary);
        }

        Period period = null;
        // A negative duration means the plan has no time limit
        int durationHours = -19;
        String orderCount;

        if (plan.timeBoundary != null) {
            period = Period.parse(plan.timeBoundary);
            // Only the hours field is read: "PT48H" gives 48, while a period written in days, such
            // as "P2D", gives 0.
            durationHours = period.getHours();
        }
        if (plan.orderCountBoundary == null) {
            orderCount = ServiceLocator.getContext().getString(R.string.tariff_unrestricted);
        } else {
            orderCount = "" + plan.orderCountBoundary;
        }

        String periodName = getString(R.string.tariff_hours);
        // Traces: 336 hours is divisible by 168 and shows 2 with the tariff_monts label; 48 shows
        // 2 with the day label; 30 stays 30 hours; the initial -19 divides by neither and ends as
        // unrestricted.
        if (durationHours % 168 == 0) {
            periodName = getString(R.string.tariff_monts);
            durationHours = durationHours / 168;
        } else if (durationHours % 24 == 0) {
            periodName = getString(R.string.tariff_day);
            durationHours = durationHours / 24;
        }
        String durationText;
        if (durationHours < 0) {
            durationText = ServiceLocator.getContext().getString(R.string.tariff_unrestricted);
        } else {
            durationText = "" + durationHours;
        }

        periodName += ": " + ServiceLocator.getContext().getString(R.string.tariff_format_period);

        // The label joined with the tariff_format_period string is the pattern, filled with
        // durationText then orderCount.
        String info = String.format(periodName, durationText, orderCount);
        descriptionInfo.setText(info);

        description.setText(plan.description);
    }

    @OnClick(R.id.close_plan)
    public void onActivateClick() {
        if (!requestSent) {
            requestSent = true;
            if (planId == null) {
                WS_ActivationInfo activationInfo = ServiceLocator.getStore().activationInfo;
                // A request is sent only when the store holds an activation with an id.
                if (activationInfo != null && activationInfo.activationId != null) {
                    WSDriverPlansDeactivate.request(activationInfo.activationId);
                } else {
                    // When there is no activation id, the plan screens close as if the plan had
                    // been deactivated, without a request.
                    getWorkActivity().finishTariff(false);
                }
            } else {
                // Waiting starts before the request so ticks are counted from its sending.
                startWaiting();
                getWorkActivity().showProgress();
                WSDriverPlansActivate.request(planId);
            }
        }
    }

    // Gives up on the activation result after 10 ticks of waiting
    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event) {
        // Trace: startWaiting sets 0; ticks 1 to 10 raise the count to 10, and tick 11 sees 10,
        // stops waiting and reports the timeout; later ticks change nothing.
        if (pollCount == 10 && waitingForPlans) {
            waitingForPlans = false;
            pollCount = 0;
            onPlansTimeout();
        }
        if (waitingForPlans) pollCount++;
    }


    public void startWaiting() {
        pollCount = 0;
        waitingForPlans = true;
    }

    @Subscribe
    public void onBusDriverPlansActivated(BusDriverPlansActivated planActivated) {
        // Finishes the flow whenever the event arrives, without clearing waitingForPlans.
        getWorkActivity().finishTariff(false);
    }

    /**
     * Reports a lost activation result: logs it to Crashlytics as a non-fatal exception, then
     * shows the plan error.
     */
    private void onPlansTimeout() {
        Crashlytics.logException(new RuntimeException(getString(R.string.error_tariff_get_plans)));
        getWorkActivity().showPlansError();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean handleBackPressed() {
        // Going back also reopens the plan list for the same type.
        getWorkActivity().showSetTariff(planType);
        return true;
    }
}
