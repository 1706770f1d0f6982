/*
 * Binds FGPSStatus's views. The update and exit rows are stored in fields and get click listeners,
 * and the video button gets only a listener. All three are required lookups. reset nulls the two
 * fields and leaves the listeners in place.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class FGPSStatus$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, FGPSStatus fGPSStatus, Object obj) {
        View view = finder.findRequiredView(obj, R.id.error_upd, "field 'errorUpd' and method 'onUpd'");
        fGPSStatus.errorUpd = (LinearLayout) view;
        view.setOnClickListener(new GpsStatusClickListenerH(fGPSStatus));
        View view2 = finder.findRequiredView(obj, R.id.error_exit, "field 'errorExit' and method 'onExit'");
        fGPSStatus.errorExit = (LinearLayout) view2;
        view2.setOnClickListener(new GpsStatusClickListenerI(fGPSStatus));
        finder.findRequiredView(obj, R.id.error_button_ytube, "method 'onYo'").setOnClickListener(new GpsStatusClickListenerJ(fGPSStatus));
    }

    public static void reset(FGPSStatus fGPSStatus) {
        fGPSStatus.errorUpd = null;
        fGPSStatus.errorExit = null;
    }
}
