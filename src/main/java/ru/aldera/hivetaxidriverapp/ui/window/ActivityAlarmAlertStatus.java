/*
 * Alert screen for an order that plays sound 7 for as long as it lives. Started without a message,
 * it shows the confirmation block, where OK sends WSOrderUnderway for the order. Started with a
 * message, it shows the alarm frame instead. The sound is stopped in onDestroy, so every button
 * that finishes the activity also silences it. launch passes orderId and message as extras.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;

public class ActivityAlarmAlertStatus extends Activity {
    @InjectView(R.id.alarm_cancel)
    FrameLayout alarmCancel;
    @InjectView(R.id.cont_a_a_a_status)
    LinearLayout contAAAStatus;
    @InjectView(R.id.cont_f_alarm)
    FrameLayout contFAlarm;
    private String message;
    private long orderId;
    @InjectView(R.id.order_cancel_back)
    TextView orderCancelBack;
    @InjectView(R.id.order_cancel_ok)
    TextView orderCancelOk;

    public static void launch(Context context, long orderId2, String message2) {
        context.startActivity(new Intent(context, ActivityAlarmAlertStatus.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("orderId", orderId2).putExtra("message", message2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // uses it.
        setTheme(ServiceLocator.getStorage().getThemeStyle());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_alert_status);
        // With no intent there is no order to act on, so the activity closes before binding views
        // or starting the sound.
        if (getIntent() == null) {
            finish();
            return;
        }
        ButterKnife.inject(this);
        // orderId defaults to 0 when the extra is missing.
        this.orderId = getIntent().getLongExtra("orderId", 0);
        this.message = getIntent().getStringExtra("message");
        ServiceLocator.getSoundPlayer().play(7, false);
        // A null message selects the confirmation block; any non-null message, even an empty one,
        // selects the alarm frame.
        if (this.message == null) {
            this.contAAAStatus.setVisibility(View.VISIBLE);
            this.contFAlarm.setVisibility(View.GONE);
        } else {
            this.contAAAStatus.setVisibility(View.GONE);
            this.contFAlarm.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.alarm_close)
    public void onAlarmClose() {
        finish();
    }

    @OnClick(R.id.order_cancel_ok)
    public void onOrderCancelOk() {
        // The request is sent only when the confirmation block was shown; with a message, OK just
        // closes.
        if (this.message == null) {
            WSOrderUnderway.request(this.orderId);
        }
        finish();
    }

    @OnClick(R.id.order_cancel_back)
    public void onOrderCancelBack() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops sound 7, the one started in onCreate, before teardown.
        ServiceLocator.getSoundPlayer().stop(7);
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
