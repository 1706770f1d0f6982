/*
 * Binds FSetTariff's view fields from a layout source by looking up each required id, casting it
 * and storing it. It also sets a listener on set_tariff_close that calls onCloseClick. reset nulls
 * all four fields but leaves that listener on the view.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FSetTariff$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.tariff.FSetTariff target, Object source) {
        // The quoted text names the binding in the error ButterKnife raises when the id is
        // missing.
        target.toolbar = (ToolbarV1) finder.findRequiredView(source, R.id.support_toolbar, "field 'toolbar'");
        target.tariffList = (RecyclerView) finder.findRequiredView(source, R.id.my_tariff_list, "field 'tariffList'");
        target.setTariffInfo = (TextView) finder.findRequiredView(source, R.id.set_tariff_info, "field 'setTariffInfo'");
        View view;
        view = finder.findRequiredView(source, R.id.set_tariff_close, "field 'tariffClose' and method 'onTriffClose'");
        target.tariffClose = (TextView) view;
        view.setOnClickListener(new SetTariffClickListener(target));
    }

    public static void reset(ru.aldera.hivetaxidriverapp.ui.tariff.FSetTariff target) {
        target.toolbar = null;
        target.tariffList = null;
        target.setTariffInfo = null;
        target.tariffClose = null;
    }
}
