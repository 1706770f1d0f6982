/*
 * Holds the icon, text and time views of a status row; ButterKnife fills them, and the class sets
 * no data.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

public class HOrderStat {
    @InjectView(R.id.order_stat_icon)
    ImageView orderStatIcon;
    @InjectView(R.id.order_stat_text)
    TextView orderStatText;
    @InjectView(R.id.order_stat_time)
    TextView orderStatTime;
}
