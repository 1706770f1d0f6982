/*
 * Support screen that shows the app version, attaches a toolbar and sets two name labels. It also
 * opens external links to the store listing, a help site and a video playlist. Each link goes
 * through a chooser, so the user picks which app handles it.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.UpdateHelper;

public class FSupport extends ArgsFragment {

    public static ArgsFragment create() {
        return new FSupport().withViewId(R.layout.f_support);
    }

    @InjectView(R.id.support_version)
    TextView supportVersion;

    @InjectView(R.id.support_toolbar)
    ToolbarV1 toolbar;

    @InjectView (R.id.owner_sw_name)
    TextView ownerSwName;
    @InjectView (R.id.cont_app_name)
    TextView contAppName;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Установка версии приложения
        supportVersion.setText(getString(R.string.support_version_is) + " " + UpdateHelper.getAppVersionName());

        // Привязка тулбара
        attachToolbarV1(toolbar, false, getString(R.string.support_header));

        // The owner name is fixed in code and overrides whatever the layout set.
        ownerSwName.setText("Acme Soft");
        // The app-name label is read from the layout and shortened only when it holds exactly this
        // one driver title; any other text stays as it is.
        String contAppNameStr = contAppName.getText().toString();
        if ("Cab Ride водитель".equals(contAppNameStr)){
            contAppName.setText("Cab Ride");
        }
    }

    @OnClick (R.id.support_gp)
    public void openGooglePlay(){
        /**
         * URL
         * https://play.google.com/store/apps/details?id=ИДЕНТИФИКАТОР_ПАКЕТА
         * Android-приложение
         * market://details?id=ИДЕНТИФИКАТОР_ПАКЕТА
         */

        Intent onGooglePlay = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id="+getActivity().getPackageName()));
        getActivity().startActivity(Intent.createChooser(onGooglePlay, getString(R.string.title_value_error)));
    }

    @OnClick (R.id.support_forum)
    public void openHelpSite(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://help.example"));
        // Unlike the store link, this opens a fixed web address.
        getActivity().startActivity(Intent.createChooser(intent, getString(R.string.title_value_error)));
    }

    @OnClick (R.id.support_youtube)
    public void openYoutubePlaylist(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.youtube.com/playlist?list=EXAMPLE_PLAYLIST"));
        getActivity().startActivity(Intent.createChooser(intent, getString(R.string.title_value_error)));
    }

}
