/*
 * Binds the FPayQiwiSelectPhone views. inject stores the spinner and toolbar in target fields. It
 * attaches click listeners to the select button and the tutorial view without keeping those views.
 * reset nulls just the two fields.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.widget.Spinner;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayQiwiSelectPhone$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FPayQiwiSelectPhone target, Object source)
    {
        target.spinner = ((Spinner)finder.findRequiredView(source, R.id.select_phone_spinner, "field 'spinner'"));
        target.toolbar = ((ToolbarV1)finder.findRequiredView(source, R.id.qiwi_toolbar, "field 'toolbar'"));
        // The description strings name onClickButtonSelectPhone and onShowTutorial for
        // findRequiredView's error message when a view is missing.
        finder.findRequiredView(source, R.id.select_phone_button, "method 'onClickButtonSelectPhone'")
                .setOnClickListener(new SelectPhoneClickListener(target));
        finder.findRequiredView(source, R.id.pay_qiwi_howtutorial, "method 'onShowTutorial'")
                .setOnClickListener(new ShowTutorialClickListener(target));
    }

    public static void reset(FPayQiwiSelectPhone target)
    {
        target.spinner = null;
        target.toolbar = null;
    }
}
