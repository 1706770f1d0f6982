/*
 * Binds FEditPlanActiv's view fields from a layout source: each id is looked up as a required
 * view, cast and stored, and the close_plan view also gets a listener that calls onActivateClick.
 * reset nulls the same six fields so the fragment drops its view references.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FEditPlanActiv$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.tariff.FEditPlanActiv target, Object source) {
        // The quoted text names the binding in the error ButterKnife raises when the id is
        // missing.
        target.toolbar = (ToolbarV1) finder.findRequiredView(source, R.id.support_toolbar, "field 'toolbar'");
        target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.cost = (TextView) finder.findRequiredView(source, R.id.cost, "field 'cost'");
        target.descriptionInfo = (TextView) finder.findRequiredView(source, R.id.description_info, "field 'descriptionInfo'");
        target.description = (TextView) finder.findRequiredView(source, R.id.description, "field 'description'");
        View view;
        view = finder.findRequiredView(source, R.id.close_plan, "field 'closePlan' and method 'closePlan'");
        target.closePlan = (TextView) view;
        view.setOnClickListener(new EditPlanClickListener(target));
    }

    public static void reset(ru.aldera.hivetaxidriverapp.ui.tariff.FEditPlanActiv target) {
        target.toolbar = null;
        target.name = null;
        target.cost = null;
        target.descriptionInfo = null;
        target.description = null;
        target.closePlan = null;
    }
}
