/*
 * Takes a four-digit PIN, asks the central API at the fallback URL for the server connections tied
 * to that code, and stores them. sendPin checks the text and calls requestConnections, whose
 * response goes to a UrlsCallback holding this activity. applyConnections orders the URLs and
 * saves them in the session and the preferences. It then launches ActivityStart and closes this
 * screen. closeApp, which the back button also uses, leaves to DummyActivity instead.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.BaseActivity;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.ServerConfig;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;

public class ActivityStartHivetaxiDriverapp extends BaseActivity {
    @InjectView(R.id.ap_progress_frame) FrameLayout progressFrame;
    @InjectView(R.id.pin_value) EditText pinValue;

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK removes the
     * activities already in the task.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityStartHivetaxiDriverapp.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(ServiceLocator.getStorage().getThemeStyle());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_preparing_hivetaxi_driverapp);

        ButterKnife.inject(this);
        App.getBus().register(this);
    }

    void applyConnections(List<CentralConnectionsResult.URL> urls) {
        // A result that arrives while the screen is finishing is dropped, so nothing is stored and
        // nothing is launched.
        if (isFinishing()) return;

        // The caller's list is sorted in place, and new_urls follows that order. An empty list
        // still reaches the session and the preferences as an empty list.
        if (urls.size() > 1) Collections.sort(urls, new UrlPriorityComparator(this));

        List<String> new_urls = new ArrayList<>();
        for (CentralConnectionsResult.URL _url : urls){
            new_urls.add(_url.url);
        }

        ServiceLocator.getSession().setServerUrls(new_urls);

        ServiceLocator.getPrefs().setLocalServers(new_urls);

        hideProgress();
        ActivityStart.launch(ActivityStartHivetaxiDriverapp.this);
        finish();
    }

    private void requestConnections(int pin) {
        ServiceLocator.createApiCentral(ServerConfig.fallbackBaseUrl)
                .getConnectionsOrgCode(pin, new UrlsCallback(this));
    }

    @OnClick(R.id.send_pin)
    public void sendPin() {
        String pin = pinValue.getText().toString().trim();
        // The trimmed text must be exactly four characters and must parse as an int. For example,
        // " 0123 " is sent as 123 and "-123" is sent as -123, while "12a4" fails parsing and shows
        // the same length error.
        if (pin.length() != 4) {
            pinValue.setError(getString(R.string.error_lenght_code));
        } else {
            try {
                int code = Integer.parseInt(pin);
                requestConnections(code);
            } catch (Exception e) {
                pinValue.setError(getString(R.string.error_lenght_code));
            }
        }
    }

    final void showPinError() {
        // The field and its error marker are cleared before the error dialog is shown.
        pinValue.setText("");
        pinValue.setError(null);
        DialogUtils.showOneButtonDialog(
                getString(R.string.title_value_error),
                getString(R.string.message_error_code), this);
    }

    private void hideProgress() {
        progressFrame.setVisibility(View.GONE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        ButterKnife.reset(this);
        App.getBus().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.reg_toolbar_back)
    public void closeApp() {
        startActivity(new Intent(this, DummyActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        closeApp();
    }
}
