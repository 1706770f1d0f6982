/*
 * Binds the amount text, the phone text and the toolbar of FPayQiwiSuccess to target fields by id,
 * failing if any is absent. reset sets all three back to null. No listeners are attached here; the
 * finish button is wired in onCreateView.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayQiwiSuccess$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FPayQiwiSuccess target, Object source)
    {
        target.textViewSumma = ((TextView)finder.findRequiredView(source, R.id.f_fpfinish_money_text_summa, "field 'textViewSumma'"));
        target.textViewPhone = ((TextView)finder.findRequiredView(source, R.id.f_fpfinish_money_text_phone, "field 'textViewPhone'"));
        target.toolbar = ((ToolbarV1)finder.findRequiredView(source, R.id.qiwi_toolbar, "field 'toolbar'"));
    }

    public static void reset(FPayQiwiSuccess target)
    {
        target.textViewSumma = null;
        target.textViewPhone = null;
        target.toolbar = null;
    }
}
