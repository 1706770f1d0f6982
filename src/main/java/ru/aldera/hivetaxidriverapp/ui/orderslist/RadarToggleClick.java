package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSAutoOfferSetMaxRadius;
import ru.aldera.hivetaxidriverapp.network.WSSetOrdersViewApply;
import ru.aldera.hivetaxidriverapp.orders.RadarSettings;

/**
 * Toggles the radar, updates the header colour and status text, saves the setting, then sends two
 * requests.
 */
class RadarToggleClick implements View.OnClickListener {

    final RadarSettings radarItem;
    final int backgroundColor;
    final FOrdersTabs tabs;

    RadarToggleClick(FOrdersTabs tabs, RadarSettings radarItem, int backgroundColor) {
        this.tabs = tabs;
        this.radarItem = radarItem;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void onClick(View v) {
        // The switcher's checked state decides the direction, not radarItem.radarEnabled.
        if (tabs.switcher.checked) {
            radarItem.radarEnabled = false;
            tabs.switcher.setChecked(false);
            tabs.radarHeader.setBackgroundColor(backgroundColor);
            tabs.radarTextStatysInfo.setText(R.string.radar_of);
            tabs.radarSource.saveRadarSettings(radarItem);
        } else {
            radarItem.radarEnabled = true;
            // Only the turn-on path re-enables the switcher before checking it.
            tabs.switcher.setEnabled(true);
            tabs.switcher.setChecked(true);
            tabs.radarHeader.setBackgroundColor(tabs.getColor(ServiceLocator.getStorage().pickByTheme(R.color.bg_blue, R.color.bg_radar_night)));
            tabs.radarTextStatysInfo.setText(R.string.radar_on);
            tabs.radarSource.saveRadarSettings(radarItem);
        }
        // Both requests go out after either branch has saved radarItem.
        WSSetOrdersViewApply.request("driver.current");
        WSAutoOfferSetMaxRadius.request();
    }
}
