/*
 * Inflates the geo-zone header layout, injects its five text views, sets the zone title once and
 * then fills distance, time and money lines from a FareSegment rounded against the tariff. The
 * constructor must inject before calling bind, since bind writes to the injected fields. bind can
 * be called again later to refresh the figures while the title stays as set.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.tariff.FareSegment;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class HOrderGeoZone {

    @InjectView(R.id.gzh_dist_name)
    TextView gzhDistName;
    @InjectView(R.id.gzh_dist_value)
    TextView gzhDistValue;
    @InjectView(R.id.gzh_text)
    TextView gzhText;
    @InjectView(R.id.gzh_time_name)
    TextView gzhTimeName;
    @InjectView(R.id.gzh_time_value)
    TextView gzhTimeValue;

    public View headerView;


    public HOrderGeoZone(ViewGroup parent, FareSegment fareSegment, String zoneName, WS_TariffDTO tariff) {
        // Inflated without attaching to parent, so the caller must add headerView to a container
        // itself.
        headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_order_gz_header, parent, false);
        ButterKnife.inject(this, headerView);

        gzhText.setText(String.format(headerView.getContext().getString(R.string.geozone_name), zoneName));

        bind(fareSegment, tariff);
    }

    public void bind(FareSegment segment, WS_TariffDTO tariff) {
        FareSegment rounded = segment.roundedCopy(tariff);

        gzhDistName.setText(String.format(headerView.getContext().getString(R.string.geozone_distance), FormatUtils.formatOneDecimal(Float.valueOf(rounded.waitAmount.floatValue()))));

        long hours = rounded.timeAmount.longValue();
        // Hours are the whole part of timeAmount and minutes are the fraction times sixty: 1.75
        // gives 1 and (int)105 % 60 = 45, shown as 01:45.
        long minutes = ((int)(rounded.timeAmount.floatValue() * 60f)) % 60;
        String gzTime = String.format("%02d:%02d", hours, minutes);
        gzhTimeName.setText(String.format(headerView.getContext().getString(R.string.geozone_time), gzTime));

        gzhDistValue.setText(FormatUtils.formatMoney(headerView.getContext(), rounded.distanceAmount));
        gzhTimeValue.setText(FormatUtils.formatMoney(headerView.getContext(), rounded.offerAmount));
    }


}
