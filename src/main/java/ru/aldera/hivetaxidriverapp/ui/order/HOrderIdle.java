/*
 * Builds one idle-charge row from the shared option layout: the constructor inflates it, injects
 * the views, shows or hides the beznal icon and then binds the Fare. bind turns the idle unit cost
 * into an hh:mm label and shows the idle unit amount as money.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class HOrderIdle {

    @InjectView(R.id.order_info_option_name)
    TextView orderInfoOptionName;
    @InjectView(R.id.order_info_option_value)
    TextView orderInfoOptionValue;
    @InjectView(R.id.order_info_option_beznal_icon)
    ImageView oioBeznalIcon;

    public View itemView;

    public HOrderIdle(ViewGroup parent, Fare fare, boolean beznal) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_order_option, parent, false);
        ButterKnife.inject(this, itemView);

        oioBeznalIcon.setVisibility(beznal ? View.VISIBLE : View.GONE);

        bind(fare);
    }

    public void bind(Fare fare) {
        final float hhmm = fare.getIdleUnitCost();
        String checkhhmm;
        long hours = (int)(hhmm);
        // The unit cost is read as fractional hours: 2.25 gives hours 2 and (int)135 % 60 = 15, so
        // the label is 02:15.
        long minutes = ((int)(60 * hhmm)) % 60;
        checkhhmm = String.format("%02d:%02d", hours, minutes);

        orderInfoOptionName.setText(String.format(itemView.getContext().getString(R.string.geozone_idle), checkhhmm));
        orderInfoOptionValue.setText(FormatUtils.formatMoneyWithPrefix(itemView.getContext(), "", fare.getIdleUnitAmount()));
    }
}
