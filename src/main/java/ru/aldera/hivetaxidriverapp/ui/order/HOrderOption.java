/*
 * Builds one row for a CashItem from the option layout: it inflates the layout, injects the views,
 * then shows the item name, its value rounded and formatted as money with an empty prefix, and the
 * beznal icon when requested. Unlike HOrderIdle there is no bind method, so the row keeps showing
 * the item passed at construction.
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

import ru.aldera.hivetaxidriverapp.orders.CashItem;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class HOrderOption {

    @InjectView(R.id.order_info_option_name)
    TextView orderInfoOptionName;
    @InjectView(R.id.order_info_option_value)
    TextView orderInfoOptionValue;
    @InjectView(R.id.order_info_option_name_value)
    TextView orderInfoOptionNameValue;
    @InjectView(R.id.order_info_option_beznal_icon)
    ImageView oioBeznalIcon;

    public View itemView;
    CashItem option;


    public HOrderOption(ViewGroup parent, CashItem option, boolean beznal, String currency) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_order_option, parent, false);
        ButterKnife.inject(this, itemView);

        this.option = option;

        orderInfoOptionName.setText(this.option.name);
        orderInfoOptionValue.setText(FormatUtils.formatMoneyWithPrefix(itemView.getContext(), "", FormatUtils.toRoundedBigDecimal(this.option.value)));
        // The extra name-value line is not used for cash items, so it is hidden and takes no
        // space.
        orderInfoOptionNameValue.setVisibility(View.GONE);

        oioBeznalIcon.setVisibility(beznal ? View.VISIBLE : View.GONE);
    }

}
