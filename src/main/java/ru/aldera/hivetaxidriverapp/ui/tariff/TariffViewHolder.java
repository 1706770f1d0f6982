/*
 * Shows one plan as a list row and reports taps to a PlanSelectListener. The constructor binds the
 * views and saves the name and cost colors. bind then reads the plan at a position in the shared
 * list and fills the row by view type. Type 1 rows also mark the first row as the default one,
 * with its own color, label and separator rules. On a tap, type 0 reports the row's plan, while
 * type 1 reports the list's first plan whichever row was tapped.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import java.util.List;

import org.joda.time.Period;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;
import ru.aldera.hivetaxidriverapp.utils.UiUtils;

public class TariffViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.name)
    TextView                     name;
    @InjectView(R.id.cost)
    TextView                     cost;
    @InjectView(R.id.description_info)
    TextView                     descriptionInfo;
    @InjectView(R.id.list_separator)
    View                         listSeparator;
    @InjectView(R.id.is_name_def)
    TextView                     isNameDef;
    @InjectView(R.id.description)
    TextView description;

    int viewType;
    int position;
    List<WS_DriverPlanInfo> plans;
    PlanSelectListener listener;

    WS_DriverPlanInfo plan;

    private boolean selected = false;

    private final ColorStateList nameColors;
    private final ColorStateList costColors;

    public TariffViewHolder(View itemView, int viewType, List<WS_DriverPlanInfo> plans, PlanSelectListener listener) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        // Captured before any color change so a recycled row moved off position 0 gets its layout
        // colors back.
        nameColors = name.getTextColors();
        costColors = cost.getTextColors();

        this.viewType = viewType;
        // The list is held by reference, so bind reads whatever it contains at bind time.
        this.plans = plans;
        this.listener = listener;
    }

    public void bind(int position) {
        this.position = position;

        plan = plans.get(position);

        // Any other view type fills nothing, leaving whatever the recycled view showed.
        switch (viewType) {
            case 0:
                bindDefault();
                break;
            case 1:
                bindSecondary(position);
                break;
        }
    }

    private void bindSecondary(int pos) {
        // With three plans, rows 0 and 1 show the separator and row 2 hides it.
        listSeparator.setVisibility(pos < plans.size() - 1 ? View.VISIBLE : View.GONE);
        isNameDef.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);

        // Only row 0 uses the text_good color; every other row restores the saved colors.
        if (pos == 0) {
            name.setTextColor(UiUtils.getColorById(R.color.text_good));
            cost.setTextColor(UiUtils.getColorById(R.color.text_good));
        } else {
            name.setTextColor(nameColors);
            cost.setTextColor(costColors);
        }
        bindDetails();
    }


    private void bindDetails() {
        Period period = null;
        // A negative duration means the plan has no time limit
        int durationHours = -19;
        String orderCount;

        name.setText(plan.name);
        cost.setText(FormatUtils.formatMoney(ServiceLocator.getContext(), FormatUtils.toRoundedBigDecimal(plan.cost)));

        if (plan.timeBoundary != null) {
            period = Period.parse(plan.timeBoundary);
            // Only the hours field is read; "PT24H" gives 24, which is not divisible by 168 but is
            // by 24, so the row shows 1 with the day label.
            durationHours = period.getHours();
        }
        if (plan.orderCountBoundary == null) {
            orderCount = ServiceLocator.getContext().getString(R.string.tariff_unrestricted);
        } else {
            orderCount = "" + plan.orderCountBoundary;
        }

        String periodName = ServiceLocator.getContext().getString(R.string.tariff_hours);
        if (durationHours % 168 == 0) {
            periodName = ServiceLocator.getContext().getString(R.string.tariff_monts);
            durationHours = durationHours / 168;
        } else if (durationHours % 24 == 0) {
            periodName = ServiceLocator.getContext().getString(R.string.tariff_day);
            durationHours = durationHours / 24;
        }
        String durationText;
        if (durationHours < 0) {
            durationText = ServiceLocator.getContext().getString(R.string.tariff_unrestricted);
        } else {
            durationText = "" + durationHours;
        }

        periodName += ": " + ServiceLocator.getContext().getString(R.string.tariff_format_period);

        // The label plus tariff_format_period is the pattern, filled with durationText then
        // orderCount; the initial -19 divides by neither 168 nor 24 and shows as unrestricted.
        String info = String.format(periodName, durationText, orderCount);
        descriptionInfo.setText(info);

        description.setText(plan.description);
    }

    private void bindDefault() {
        bindDetails();
    }

    @OnClick(R.id.cont_view)
    public void onViewClick() {
        switch (viewType) {
            case 0:
                listener.onPlanSelected(plan);
                break;
            case 1:
                listener.onPlanDefaultSelected(plans.get(0));
                break;
        }
    }
}
