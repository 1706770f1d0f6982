/*
 * Floating window activity for one order that lets the driver toggle idle timing on the order's
 * meters, open the work screen, or close the window. The order id and parent app id arrive as
 * intent extras through onNewIntent. Idle state is read from TaximeterManager's meter for that
 * order and mirrored in idleActive and in the idle row's text and icon. On create it sends
 * EmptyService a disable request. On pause it sends an enable request carrying appId, unless the
 * taximeter button was pressed. Views are bound in onCreate and onResume and unbound in onPause.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.TariffEngine;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class AWindowBox extends Activity {
    /**
     * Parent app id from the launching intent, forwarded to EmptyService on pause; it falls back
     * to "home" when the intent carried none.
     */
    private String appId;
    @InjectView(R.id.cont_set_idle)
    LinearLayout contSetIdle;
    @InjectView(R.id.icon_idle)
    ImageView iconIdle;
    /**
     * Idle state as last drawn; onIdleClick compares it with the current meter state to catch
     * changes made elsewhere.
     */
    private boolean idleActive;
    private long orderId;
    /**
     * Cleared only by the taximeter button, so leaving for the work screen does not send the
     * enable request in onPause.
     */
    private boolean restartServiceOnPause = true;
    @InjectView(R.id.set_idle)
    TextView setIdle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_window_box);
        ButterKnife.inject(this);
        if (getIntent() != null) {
            onNewIntent(getIntent());
        }
        // While this window is shown, EmptyService is told to turn the window off; the parent id
        // sent here is always "home", not appId.
        disableWindowService("home");
        updateIdleView();
    }

    /**
     * Returns false only when there is a fix with accuracy under 30, speed above 15 km/h, and idle
     * already active. For example, accuracy 20 at 40 km/h with idle on gives false. No fix, poorer
     * accuracy, or 15 km/h or less all give true.
     */
    public boolean canChangeIdle() {
        Location location = App.instance.getLocationTracker().location;
        if (location != null && location.getAccuracy() < 30.0f) {
            if (App.instance.getLocationTracker().getSpeedKmh() > 15) {
                if (!isIdleActive()) {
                    return true;
                }
                return false;
            } else if (App.instance.getLocationTracker().getSpeedKmh() <= 15) {
                return true;
            }
        }
        return true;
    }

    @OnClick(R.id.cont_set_idle)
    public void onIdleClick() {
        // If the idle state changed since the view was drawn, the click only redraws, so the
        // driver sees the current state before any toggle.
        if (idleActive != isIdleActive()) {
            updateIdleView();
        } else {
            if (!canChangeIdle()) {
                Toast toast = Toast.makeText(this, R.string.window_error_edit_idle, 1);
                toast.setGravity(Gravity.CENTER, 0, -200);
                toast.show();
                return;
            }
            // checkIdleConflict runs only for an order that was found. When it reports a base
            // meter by returning false, the continuation meter is enabled here as well.
            TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(this.orderId);
            if (order != null && !checkIdleConflict(order)) {
                TariffEngine meterCon = TaximeterManager.getInstance().getMeter(order.getContinuationKey());
                if (meterCon != null) {
                    meterCon.setEnabled(true);
                }
            }
        }
    }

    // returns true if the order has no base meter; otherwise enables the meters and shows the idle state
    private boolean checkIdleConflict(TaxiOrder o) {
        TariffEngine meter = TaximeterManager.getInstance().getMeter(o.getBaseKey());
        if (meter == null) {
            return true;
        }
        meter.setEnabled(true);
        TariffEngine meterCon = TaximeterManager.getInstance().getMeter(o.getContinuationKey());
        if (meterCon != null) {
            meterCon.setEnabled(true);
        }
        // The toast text is chosen by whether the base meter's status equals 3.
        Toast toast = Toast.makeText(this, meter.getStatus() == 3 ? R.string.idle_timer_on : R.string.idle_timer_off, 1);
        toast.setGravity(Gravity.CENTER, 0, -200);
        toast.show();
        updateIdleView();
        return false;
    }

    private void updateIdleView() {
        this.idleActive = isIdleActive();
        // The views are null between onPause's reset and onResume's inject, so redraws in that gap
        // are skipped.
        if (this.setIdle != null && this.iconIdle != null) {
            if (this.idleActive) {
                this.setIdle.setText(getString(R.string.window_on_idle_text));
                this.iconIdle.setImageDrawable(FormatUtils.getDrawable(R.drawable.ic_window_idle_of));
                return;
            }
            this.setIdle.setText(getString(R.string.window_of_idle_text));
            this.iconIdle.setImageDrawable(FormatUtils.getDrawable(R.drawable.ic_window_idle_on));
        }
    }

    private boolean isIdleActive() {
        TariffEngine meter;
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(this.orderId);
        // False when the order is missing, when its cache-key meter is missing, or when that
        // meter's status is 3; otherwise true.
        return (order == null || (meter = TaximeterManager.getInstance().getMeter(order.getCacheKey())) == null || meter.getStatus() == 3) ? false : true;
    }

    @OnClick(R.id.window_close)
    public void onWindowCloseClick() {
        startActivity(new Intent(this, DummyActivity.class));
        finish();
    }

    @OnClick(R.id.to_taximetr)
    public void onToTaximetrClick() {
        // Cleared before the activity leaves, so the coming onPause does not send the enable
        // request.
        this.restartServiceOnPause = false;
        Intent intTaxometr = new Intent(this, ActivityWork.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ActivityWork and closes the activities above
        // it.
        intTaxometr.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intTaxometr.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intTaxometr);
        startActivity(new Intent(this, DummyActivity.class));
        finish();
    }

    private void disableWindowService(String appId) {
        Intent intent = new Intent(this, EmptyService.class);
        // EmptyService reads enabledWindowTaximetr as the on/off switch and appIdParent as the
        // owner id.
        intent.putExtra("enabledWindowTaximetr", false);
        intent.putExtra("appIdParent", appId);
        startService(intent);
    }

    @Override
    protected void onPause() {
        // The "home" default means enableWindowService never sends a null parent id.
        String appId2 = "home";
        if (this.appId == null) {
            this.appId = appId2;
        }
        if (this.restartServiceOnPause) {
            enableWindowService();
        }
        super.onPause();
        // Reset runs after super.onPause and nulls the bound fields; updateIdleView's null check
        // covers calls made before the next onResume.
        ButterKnife.reset(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ButterKnife.inject(this);
        updateIdleView();
    }

    private void enableWindowService() {
        Intent intent = new Intent(this, EmptyService.class);
        intent.putExtra("enabledWindowTaximetr", true);
        intent.putExtra("appIdParent", this.appId);
        startService(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Called from onCreate with the launching intent. orderId defaults to 0 when the extra is
        // absent, and appId may be null, which onPause later replaces.
        this.orderId = bundle.getLong("orderId_box", 0);
        this.appId = bundle.getString("appIdParent");
    }

    public static void launch(Context context, long orderId, String appId) {
        // NEW_TASK lets a non-activity context start this window. The extras use the same keys
        // that onNewIntent reads.
        context.startActivity(new Intent(context, AWindowBox.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("orderId_box", orderId).putExtra("appIdParent", appId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy applies its custom fonts to views inflated by
        // this activity.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }
}
