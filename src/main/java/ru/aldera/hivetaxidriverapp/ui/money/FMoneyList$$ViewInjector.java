/*
 * Binds the FMoneyList views. inject looks up each required view by id in source, casts it and
 * stores it in the target field. For the three tab views it also attaches a click listener built
 * around target. reset later clears the stored fields.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class FMoneyList$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FMoneyList target, Object source)
    {
        // findRequiredView throws when the id is absent from source. The description string names
        // the field and method for that error, so a layout missing any of these ids fails here.
        View tab1View = finder.findRequiredView(source, R.id.money_stat_tab1, "field 'moneyTab1' and method 'onTab1Clicked'");
        target.moneyTab1 = ((TextView)tab1View);
        tab1View.setOnClickListener(new MoneyTab1ClickListener(target));
        View tab2View = finder.findRequiredView(source, R.id.money_stat_tab2, "field 'moneyTab2' and method 'onTab2Clicked'");
        target.moneyTab2 = ((TextView)tab2View);
        tab2View.setOnClickListener(new MoneyTab2ClickListener(target));
        View tab3View = finder.findRequiredView(source, R.id.money_stat_tab3, "field 'moneyTab3' and method 'onTab3Clicked'");
        target.moneyTab3 = ((TextView)tab3View);
        tab3View.setOnClickListener(new MoneyTab3ClickListener(target));
        target.statMoneyList = ((ListView)finder.findRequiredView(source, R.id.money_list, "field 'statMoneyList'"));
        target.moneyListFilterCopy = ((LinearLayout)finder.findRequiredView(source, R.id.money_list_filter_copy, "field 'moneyListFilterCopy'"));
    }

    /**
     * Nulls only the five view fields. The listeners set in inject stay on their views.
     */
    public static void reset(FMoneyList target)
    {
        target.moneyTab1 = null;
        target.moneyTab2 = null;
        target.moneyTab3 = null;
        target.statMoneyList = null;
        target.moneyListFilterCopy = null;
    }
}
