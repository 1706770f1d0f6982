/*
 * Binds TariffViewHolder's view fields from a row layout by looking up each required id, casting
 * where needed and storing it; listSeparator stays a plain View. cont_view is not stored but gets
 * a TariffItemClickListener for the holder. reset nulls the six fields and leaves that listener in
 * place.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class TariffViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.tariff.TariffViewHolder target, Object source) {
        // The quoted text names the binding in the error ButterKnife raises when the id is
        // missing.
        target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.cost = (TextView) finder.findRequiredView(source, R.id.cost, "field 'cost'");
        target.descriptionInfo = (TextView) finder.findRequiredView(source, R.id.description_info, "field 'descriptionInfo'");
        target.listSeparator = finder.findRequiredView(source, R.id.list_separator, "field 'listSeparator'");
        target.isNameDef = (TextView) finder.findRequiredView(source, R.id.is_name_def, "field 'isNameDef'");
        target.description = (TextView) finder.findRequiredView(source, R.id.description, "field 'description'");
        finder.findRequiredView(source, R.id.cont_view, "method 'onView'").setOnClickListener(new TariffItemClickListener(target));
    }

    public static void reset(ru.aldera.hivetaxidriverapp.ui.tariff.TariffViewHolder target) {
        target.name = null;
        target.cost = null;
        target.descriptionInfo = null;
        target.listSeparator = null;
        target.isNameDef = null;
        target.description = null;
    }
}
