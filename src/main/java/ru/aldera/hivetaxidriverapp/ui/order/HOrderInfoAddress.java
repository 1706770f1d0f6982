/*
 * Holds the five views of an address row; they are filled only when ButterKnife injects the class
 * against a view holding these ids, and nothing here sets data.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

public class HOrderInfoAddress {

    @InjectView(R.id.order_info_addr_icon)
    ImageView orderInfoAddrIcon;
    @InjectView(R.id.order_info_addr)
    TextView orderInfoAddr;
    @InjectView(R.id.order_info_addr_info)
    TextView orderInfoAddrInfo;
    @InjectView(R.id.order_info_addr_comment)
    TextView orderInfoAddrComment;
    @InjectView(R.id.order_info_addr_arrow)
    ImageView orderInfoAddrArrow;
}
