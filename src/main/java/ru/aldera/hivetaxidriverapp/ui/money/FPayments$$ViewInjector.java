/*
 * Binds the FPayments list view and toolbar to target fields by id, throwing if either is missing
 * from source. reset nulls both fields again.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayments$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FPayments target, Object source)
    {
        target.listView = ((ListView)finder.findRequiredView(source, R.id.payments_list_view, "field 'listView'"));
        target.toolbar = ((ToolbarV1)finder.findRequiredView(source, R.id.fphome_toolbar, "field 'toolbar'"));
    }

    public static void reset(FPayments target)
    {
        target.listView = null;
        target.toolbar = null;
    }
}
