/*
 * Hosts the registration sign-in steps in one fragment container. onCreate calls
 * startTracking(false), stops EmptyService, mutes order notifications and shows the callsign
 * fragment. Its public methods swap in the PIN or new-version fragment, toggle a progress overlay,
 * or exit. Every exit unmutes notifications. openWork restarts EmptyService and opens the work
 * screen, while the other exits stop tracking and go to DummyActivity.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.BaseFragmentActivity;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.FNewVersion;
import ru.aldera.hivetaxidriverapp.utils.OrderNotifier;
import ru.aldera.hivetaxidriverapp.utils.UpdateHelper;

public class ActivityInitPin extends BaseFragmentActivity {

    @InjectView(R.id.ap_cont_pin) FrameLayout contPin;
    @InjectView(R.id.ap_progress_frame) FrameLayout progressFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_pin);
        ButterKnife.inject(this);

        App.instance.startTracking(false);
        stopService(new Intent(this, EmptyService.class));

        // Stays muted while this screen is open; each exit path and onDestroy reset it to false.
        OrderNotifier.muted = true;
        showCallsignFragment();
        OrderNotifier.cancelAll();
    }

    @Override
    public void onBackPressed() {
        // After the version check has run, back always exits and skips the fragment's own
        // handling.
        if(UpdateHelper.versionChecked) {
            leaveToDummy();
        }
        else {
            // Let the current fragment consume the back press first
            FragmentManager fm = getSupportFragmentManager();
            BaseInitPinFragment bf = (BaseInitPinFragment) fm.findFragmentById(R.id.ap_cont_pin);
            // bf is null when the container is empty, and then back falls through to exiting.
            if(bf != null && bf.isBackHandled()) {
                return;
            }
            // The same steps as leaveToDummy.
            OrderNotifier.muted = false;
            App.instance.stopTracking();
            startActivity(new Intent(this, DummyActivity.class));
            finish();
        }
    }

    public void leaveToDummy() {
        OrderNotifier.muted = false;
        App.instance.stopTracking();
        startActivity(new Intent(this, DummyActivity.class));
        finish();
    }

    public void showProgress() {
        progressFrame.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressFrame.setVisibility(View.GONE);
    }

    public void openWork() {
        OrderNotifier.muted = false;
        // Restarts the service that onCreate stopped.
        startService(new Intent(this, EmptyService.class));
        startActivity(new Intent(this, ActivityWork.class));
        startActivity(new Intent(this, DummyActivity.class));
        finish();
    }

    public void showCallsignFragment() {
        showFragment(FValidateCallsign.newInstance());
    }

    public void showNewVersionFragment() {
        showFragment(FNewVersion.newInstance());
    }

    public void showPinFragment() {
        showFragment(FValidatePin.newInstance());
    }

    /**
     * replace keeps one fragment in the container. commitAllowingStateLoss lets the swap run even
     * after state is saved, but the change can be lost if state is restored.
     */
    private void showFragment(Fragment f) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.ap_cont_pin, f)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Unmutes even when the activity is destroyed without going through an exit method.
        OrderNotifier.muted = false;
        super.onDestroy();
    }
}
