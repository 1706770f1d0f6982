/*
 * Fragment shown for a GPS problem, built with the f_gpsstatus layout. It offers three actions:
 * open the system location settings and then exit the app, exit at once, or play a help video.
 * handleBackPressed always returns true.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;

public class FGPSStatus extends ArgsFragment {
    @InjectView(R.id.error_exit)
    LinearLayout errorExit;
    @InjectView(R.id.error_upd)
    LinearLayout errorUpd;

    public static ArgsFragment newInstance() {
        return new FGPSStatus().withViewId(R.layout.f_gpsstatus);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick({R.id.error_button_ytube})
    public void onYoutubeClick() {
        openYoutube("gvTt-D-Wjh8");
    }

    public void openYoutube(String id) {
        // First tries the app URI scheme; if no activity handles it, the same video opens as a web
        // URL.
        Intent appInt = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webInt = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            startActivity(appInt);
        } catch (ActivityNotFoundException e) {
            startActivity(webInt);
        }
    }

    @Override
    public boolean handleBackPressed() {
        return true;
    }

    @OnClick({R.id.error_upd})
    public void onSettingsClick() {
        // Settings are opened through the work activity, and exitApp is called right after, so the
        // driver leaves the app while changing location settings.
        getWorkActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        getWorkActivity().exitApp();
    }

    @OnClick({R.id.error_exit})
    public void onExitClick() {
        getWorkActivity().exitApp();
    }
}
