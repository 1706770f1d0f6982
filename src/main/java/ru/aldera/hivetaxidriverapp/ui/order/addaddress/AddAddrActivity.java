/*
 * Hosts the route editing screen for one order and swaps the address list editor and the map
 * picker in one container. onCreate looks up the order from the "id" extra and closes at once when
 * the order list has no such order. On a fresh start it shows FAddEditAdress with no new point
 * name; after recreation it only restores the pending address from saved JSON. The map fragment
 * reports back through the FreeRideView methods: setAddressModel stores the picked address, and
 * setSubtitle returns to the editor with the new point's name. FAddEditAdress reads orderId and
 * getAddress() from this activity.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.FetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FFreeRideMap;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FreeRideView;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;

/**
 * Экран редактирования маршрута заказа: добавление адреса и изменение порядка точек.
 */
public class AddAddrActivity extends AppCompatActivity implements FreeRideView {
    /**
     * Order id from the "id" extra, 0 when the extra is absent; FAddEditAdress copies it in
     * onActivityCreated.
     */
    public long orderId;

    FrameLayout progressBar;
    public TaxiOrder orderModel;
    /**
     * Address picked on the map, null until setAddressModel runs; it survives recreation through
     * onSaveInstanceState.
     */
    private WS_Address address;
    private View workSeparator;

    /**
     * The "id" extra key must match the one read in onCreate; CLEAR_TOP removes activities above
     * an existing instance of this screen in its task.
     */
    public static void start(Activity activity, long orderId) {
        activity.startActivity(new Intent(activity, AddAddrActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("id", orderId)
        );
    }

    public WS_Address getAddress() {
        return address;
    }

    private void startEmptyService(String appId) {
        Intent serviceIntent = new Intent(this, EmptyService.class);
        serviceIntent.putExtra("enabledWindowTaximetr", false);
        serviceIntent.putExtra("appIdParent", appId);
        startService(serviceIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        startEmptyService(AddAddrActivity.class.getSimpleName());
        // The theme must be set before super.onCreate and setContentView to take effect; theme
        // mode 0 picks the light style, any other value the dark one.
        setTheme((ServiceLocator.getStorage().getThemeMode() == 0) ? R.style.AppTheme_Light_AA : R.style.AppTheme_Dark_AA);
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        App.getBus().register(this);
        // Only phones are locked to portrait; when the isPlanshet resource is true the orientation
        // stays free.
        if (!getResources().getBoolean(R.bool.isPlanshet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_add_addr);

        workSeparator = findViewById(R.id.work_separator);

        Toolbar toolbar = (Toolbar) findViewById(R.id.aa_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.title_aa_addr);

        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.setTitleTextColor(ContextCompat.getColor(this,
                (ServiceLocator.getStorage().getThemeMode() == 0) ? R.color.text_main : R.color.night_text_main));
        progressBar = (FrameLayout) findViewById(R.id.aa_progressbar);
        orderId = getIntent().getLongExtra("id", 0L);
        orderModel = ServiceLocator.getStore().orderList.findOrderById(orderId);
        // With no matching order, for example when the extra was missing and the id is 0, the
        // screen closes without showing a fragment.
        if (orderModel == null) {
            finish();
        } else {
            // After recreation the fragment manager restores the current fragment itself, so only
            // the address is read back here.
            if (savedInstanceState != null) {
                address = new Gson().fromJson(savedInstanceState.getString("WS_Address"), WS_Address.class);
            } else {
                showFragment(FAddEditAdress.newInstance(null));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson writes a null address as the JSON literal null, which fromJson turns back into
        // null.
        outState.putString("WS_Address", new Gson().toJson(address));
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.work_container);
        // While the map picker is shown, back goes to its search toggle instead of closing the
        // screen.
        if (currentFragment != null && currentFragment instanceof FFreeRideMap) {
            ((FFreeRideMap) currentFragment).onSearchToggleClick();
        } else {
            finish();
            super.onBackPressed();
        }
    }

    public void showFragment(Fragment fragment) {
        // Nothing is committed once finishing; commitAllowingStateLoss lets callbacks that arrive
        // after state was saved still swap fragments instead of throwing.
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.work_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.reset(this);
        App.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setLocation(double latitude, double longitude) {
        Intent intent = new Intent(this, FetchAddressIntentService.class);
        intent.putExtra("lat", latitude);
        intent.putExtra("lon", longitude);
        intent.putExtra("order_id", orderId);
        startService(intent);
    }

    /**
     * Goes through onBackPressed, so on the map fragment this toggles its search and otherwise
     * closes the screen.
     */
    @Override
    public void hideDialog() {
        onBackPressed();
    }

    @Override
    public void setTitle(String adress) {
    }

    @Override
    public void setAddressModel(WS_Address model) {
        this.address = model;
    }

    /**
     * Replaces the map picker with a new editor whose name argument is s, so AddressItemList
     * appends s as the new point.
     */
    @Override
    public void setSubtitle(String s) {
        showFragment(FAddEditAdress.newInstance(s));
    }

    /**
     * Only hides the soft keyboard for the given view.
     */
    @Override
    public void showView(View view) {
        DeviceInfo.hideKeyboard(this, view);
    }

    /**
     * The separator under the toolbar is shown and hidden together with the action bar.
     */
    @Override
    public void showActionBar() {
        workSeparator.setVisibility(View.VISIBLE);
        getSupportActionBar().show();
    }

    @Override
    public void hideActionBar() {
        workSeparator.setVisibility(View.GONE);
        getSupportActionBar().hide();
    }
}
