/*
 * Shows one ServerError on its own screen. start serializes the error to JSON in an intent extra,
 * and onCreate parses it back and fills the code and message views. While open, the activity
 * listens on the app bus and closes itself after five BusUPDSeconds events, or at once when the
 * back view is clicked. onDestroy unregisters from the bus and clears the injected views.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class ACrashBox extends Activity {

    @InjectView(R.id.code)
    TextView code;
    @InjectView(R.id.message)
    TextView message;

    private ServerError error;
    private int count = 5;

    public static void start(final Context context, final ServerError error) {
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity, as the crash
        // list does.
        context.startActivity(new Intent(context, ACrashBox.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("error", new Gson().toJson(error)));
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds busUPDSeconds) {
        // Counts down from 5: the fifth event brings count to 0 and finishes the activity, and any
        // later events only push it below 0.
        count--;
        if (count == 0) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);

        if (getIntent() == null) { finish(); return; }
        App.getBus().register(this);
        // Injection runs after setContentView because the views are looked up in the content that
        // was just set.
        ButterKnife.inject(this);

        final String extra = getIntent().getStringExtra("error");
        error = new Gson().fromJson(extra, ServerError.class);

        code.setText("" + error.code);
        message.setText(error.message);
    }

    @OnClick(R.id.order_cancel_back)
    public void onCloseClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        App.getBus().unregister(this);
        ButterKnife.reset(this);
        super.onDestroy();
    }
}
