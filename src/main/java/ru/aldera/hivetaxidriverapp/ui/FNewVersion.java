/*
 * Shows the new-version notice from UpdateHelper's static state and routes its two buttons by
 * which host activity is present. When UpdateHelper.versionChecked is true, the notice is
 * mandatory: its text becomes the force-update string, close leaves the app and back is consumed.
 * Otherwise, close just removes the fragment from the work activity. Open-market shows the work
 * activity's update dialog, or on other hosts opens the market details page for this package.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.utils.UpdateHelper;

public class FNewVersion extends BaseFragment {
    @InjectView(R.id.alarm_newversion_version) TextView alarmNewversionVersion;
    @InjectView(R.id.alarm_newversion_close) TextView alarmNewversionClose;
    @InjectView(R.id.alarm_newversion_openmarket) TextView alarmNewversionOpenmarket;
    @InjectView(R.id.alarm_newversion_text) TextView alarmNewversionText;


    public static FNewVersion newInstance() {
        return new FNewVersion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the parent, and injection runs on the
        // inflated view, so the fields can be used from onActivityCreated on.
        View view = inflater.inflate(R.layout.f_alarm_newversion, parent, false);
        ButterKnife.inject(this, view);

        return view;
    }


    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        alarmNewversionVersion.setText(UpdateHelper.latestVersion);

        if (UpdateHelper.versionChecked) alarmNewversionText.setText(R.string.alarm_force_update);
    }


    @OnClick(R.id.alarm_newversion_close)
    public void onNewversionCloseClicked() {
        if (UpdateHelper.versionChecked) forceUpdate();
        else {
            if (getWorkActivity() != null) {
                getWorkActivity().removeAlarmFragment();
            }
        }
    }


    /**
     * With a work activity, the app exits. Otherwise the activity from getInitPinActivity leaves
     * to its dummy screen, and with neither host nothing happens.
     */
    private void forceUpdate() {
        if (getWorkActivity() != null) {
            getWorkActivity().exitApp();
        } else {
            if (getInitPinActivity() != null) getInitPinActivity().leaveToDummy();
        }
    }


    @OnClick(R.id.alarm_newversion_openmarket)
    public void onNewversionOpenmarketClicked() {
        if (getWorkActivity() != null) {
            getWorkActivity().showUpdateAppDialog();
        } else {
            // The PIN screen has no update dialog, so the market opens directly.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
    }


    @Override
    public boolean handleBackPressed() {
        // Back is consumed only for a mandatory update, so that notice cannot be dismissed.
        return UpdateHelper.versionChecked;
    }
}
