/*
 * Binds the stand-selection fragment's list container and back button from a view source, and
 * wires the back button's click to the fragment's back handling.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FStandSelect$$ViewInjector {
    public static void inject(Finder finder, final FStandSelect target, Object source) {
        target.vList = (LinearLayout) finder.findRequiredView(source, R.id.ss_list, "field 'vList'");
        View view;
        view = finder.findRequiredView(source, R.id.stand_select_back, "field 'vBack' and method 'onBack'");
        target.vBack = (ImageView) view;
        view.setOnClickListener(
                new StandSelectBackClickListener(target)
        );
    }

    /**
     * Nulls both bound views so the fragment stops holding references into the old layout.
     */
    public static void reset(FStandSelect target) {
        target.vList = null;
        target.vBack = null;
    }
}
