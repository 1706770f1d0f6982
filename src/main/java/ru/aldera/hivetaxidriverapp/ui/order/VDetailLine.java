/*
 * A FrameLayout that inflates its detail-line layout into itself in every constructor and shows
 * one priced line: a header, an optional detail text and a cost. It can be built from code or XML;
 * setDetail then fills it.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class VDetailLine extends FrameLayout {
    @InjectView(R.id.detail_line_header)
    TextView detailLineHeader;
    @InjectView(R.id.detail_line_detail)
    TextView detailLineDetail;
    @InjectView(R.id.detail_line_cost)
    TextView detailLineCost;

    public VDetailLine(Context context) {
        super(context);
        init();
    }

    public VDetailLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VDetailLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.v_detail_line, this);
        ButterKnife.inject(this);
    }

    public void setDetail(String header, String detail, float cost) {
        detailLineHeader.setText(header);
        // A null or empty detail hides the line with GONE so it takes no space. Otherwise the line
        // is made visible again, which matters when the view is reused.
        if (detail != null && detail.length() != 0) {
            detailLineDetail.setVisibility(View.VISIBLE);
            detailLineDetail.setText(detail);
        } else {
            detailLineDetail.setVisibility(View.GONE);
        }
        // BigDecimal.valueOf takes a double, so the float cost is widened first and keeps its
        // binary error before the half-cent rounding: 12.3f becomes 12.300000190734863.
        detailLineCost.setText(FormatUtils.formatMoneyWithPrefix(getContext(), "", FormatUtils.roundToHalfCent(BigDecimal.valueOf(cost))));
    }

}
