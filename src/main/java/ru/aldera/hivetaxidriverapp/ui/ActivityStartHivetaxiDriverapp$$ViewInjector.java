/*
 * Binds ActivityStartHivetaxiDriverapp's progress frame and PIN field, and attaches click
 * listeners holding the target to the send button and the toolbar back view. Every lookup is
 * required, so a missing id makes inject fail with the quoted text in the error. reset clears only
 * the two fields, and the listeners stay on their views.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class ActivityStartHivetaxiDriverapp$$ViewInjector {

    public static void inject(Finder finder, final ActivityStartHivetaxiDriverapp target, Object source) {
        target.progressFrame = (FrameLayout) finder.findRequiredView(source, R.id.ap_progress_frame, "field 'progressFrame'");
        target.pinValue = (EditText) finder.findRequiredView(source, R.id.pin_value, "field 'pinValue'");

        View view_confirm;
        view_confirm = finder.findRequiredView(source, R.id.send_pin, "method 'sendPin'");
        view_confirm.setOnClickListener(new SendPinClickListener(target));

        View view;
        view = finder.findRequiredView(source, R.id.reg_toolbar_back, "method 'closeApp'");
        view.setOnClickListener(new CloseAppClickListener(target));
    }

    public static void reset(ru.aldera.hivetaxidriverapp.ui.ActivityStartHivetaxiDriverapp target) {
        target.progressFrame = null;
        target.pinValue = null;
    }
}
