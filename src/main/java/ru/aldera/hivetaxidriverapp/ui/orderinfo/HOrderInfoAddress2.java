/*
 * Builds and fills one address row for the order-info screen from an AddressInfo in a single
 * constructor call; no method updates it afterwards. The layout is inflated without being
 * attached, so the caller must add rootView itself. The hideArrow flag controls the arrow,
 * showDetails controls the subtitle and comment, and a null info shows a fixed no-finish-address
 * text.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.utils.UiUtils;

public class HOrderInfoAddress2 {


    public View rootView;
    @InjectView(R.id.order_info_addr_icon)
    ImageView orderInfoAddrIcon;
    @InjectView(R.id.io_addr_title)
    TextView ioAddrTitle;
    @InjectView(R.id.io_addr_subtitle)
    TextView ioAddrSubtitle;
    @InjectView(R.id.io_addr_comment)
    TextView ioAddrComment;
    @InjectView(R.id.io_addr_arrow)
    View ioAddrArrow;
    @InjectView(R.id.io_addr_comment_icon)
    ImageView ioAddrCommentIcon;
    @InjectView(R.id.io_comment_text)
    TextView ioCommentText;
    @InjectView(R.id.cont_io_addr_comment)
    LinearLayout contIoAddrComment;
    @InjectView(R.id.io_comment)
    LinearLayout ioComment;
    AddressInfo info;

    public HOrderInfoAddress2(ViewGroup parent, AddressInfo info, boolean hideArrow, boolean showDetails) {

        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.io_address, parent, false);
        // Injection must come before any field use below, since the view fields are null until
        // then.
        ButterKnife.inject(this, rootView);

        this.info = info;

        if (info != null) {


            // A null or empty label hides the whole label block; otherwise its text goes into
            // ioCommentText.
            if (info.label == null || info.label.isEmpty()) {
                ioComment.setVisibility(View.GONE);
            } else
            {
                ioComment.setVisibility(View.VISIBLE);
                ioCommentText.setText(info.label);
            }

            String address = info.getAddressText();
            String addressName = info.getDisplayName();
            // The display name wins when present; otherwise the title falls back to the plain
            // address text.
            ioAddrTitle.setText(addressName != null ? addressName : address);

            // The type-name subtitle appears only when showDetails is set, so a compact row hides
            // it even when the data has one.
            if (info.getTypeName() != null && showDetails) {
                ioAddrSubtitle.setVisibility(View.VISIBLE);
                ioAddrSubtitle.setText(info.getTypeName());
            } else {
                ioAddrSubtitle.setVisibility(View.GONE);
            }

            String comment = info.getComment();
            if (showDetails && comment != null && !comment.isEmpty()) {
                contIoAddrComment.setVisibility(View.VISIBLE);
                ioAddrComment.setText(comment);
            } else {
                contIoAddrComment.setVisibility(View.GONE);
            }

            WS_AddressPoint point = info.getAddressPoint();

            // Falls back to the settlement icon when the point or its aliasTypeId is missing;
            // whichever icon is chosen is then tinted with the primary button colour.
            orderInfoAddrIcon.setImageResource(point == null || point.aliasTypeId == null ? R.drawable.quick_ic_21_settlement : point.getResourseIconAddr());

            UiUtils.tintImage(orderInfoAddrIcon, R.color.button_primary);
        } else {
            // With no info, the subtitle and icon keep what the layout defines, since only the
            // title and the two comment blocks are set here.
            ioAddrTitle.setText(R.string.currentOrdersNoFinishAddr);
            contIoAddrComment.setVisibility(View.GONE);
            ioComment.setVisibility(View.GONE);
        }

        // This arrow rule runs in both branches, including when info is null.
        ioAddrArrow.setVisibility(!hideArrow ? View.VISIBLE : View.GONE);
    }

}
