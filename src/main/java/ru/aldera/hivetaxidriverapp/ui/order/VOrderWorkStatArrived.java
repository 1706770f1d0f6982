/*
 * Shows the arrived-status panel for a TaxiOrder: how much free waiting is left or how much paid
 * idle has built up, and the SMS and call notification outcomes. The view inflates and injects
 * itself on construction. bind then reads the server time from the shared app config, fills the
 * wait line, and hands the SMS and call lines to bindStatuses. Each status line sets its icon,
 * text and header colour together, so all three change on every bind.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.orders.AppConfig;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

/**
 * Работа, статус - "Прибыл".
 */
public class VOrderWorkStatArrived extends FrameLayout {
    @InjectView(R.id.ows_arrived_wait_time)
    TextView owsArrivedWaitTime;
    @InjectView(R.id.ows_arrived_wait_time_type)
    TextView owsArrivedWaitTimeType;

    @InjectView(R.id.ows_arrived_sms_icon)
    ImageView owsArrivedSmsIcon;
    @InjectView(R.id.ows_arrived_sms_text)
    TextView owsArrivedSmsText;

    @InjectView(R.id.ows_arrived_call_icon)
    ImageView owsArrivedCallIcon;
    @InjectView(R.id.ows_arrived_call_text)
    TextView owsArrivedCallText;

    @InjectView(R.id.ows_arrived_sms_header)
    TextView owsArrivedSmsHeader;
    @InjectView(R.id.ows_arrived_call_header)
    TextView owsArrivedCallHeader;

    public VOrderWorkStatArrived(Context context) {
        super(context);
        init();
    }

    public VOrderWorkStatArrived(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VOrderWorkStatArrived(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.v_order_work_stat_arrived, this);
        ButterKnife.inject(this);
    }

    public void bind(TaxiOrder order) {
        AppConfig appConfig = ServiceLocator.getStore().config;

        // На случай простоя
        long idleTime = (order.indicateTime.getMillis() - appConfig.getServerTime()) / 1000L;
        // idleTime is the number of whole seconds from the config's server time to the order's
        // indicateTime. Zero or more means free waiting remains; a negative value means paid idle.
        // For example, indicateTime 120000 ms ahead gives 120 and the free branch, while 90000 ms
        // behind gives -90 and formatMinutes receives 90. Division truncates toward zero, so being
        // up to 999 ms late still gives 0 and shows as free.
        if (idleTime >= 0) {
            owsArrivedWaitTime.setTextColor(0xFF34495E);
            owsArrivedWaitTimeType.setText(R.string.order_work_free_idle);
            owsArrivedWaitTime.setText(AppConfig.formatMinutes((int) (idleTime)));
        } else {
            // The same colour marks paid idle, an unsent SMS and an unanswered call.
            owsArrivedWaitTime.setTextColor(0xFFAE2B1D);
            owsArrivedWaitTimeType.setText(R.string.order_work_paid_idle);
            owsArrivedWaitTime.setText(AppConfig.formatMinutes(-(int) (idleTime)));
        }

        bindStatuses(order);
    }

    /**
     * SMS status is shown only when smsNotification is on; otherwise messageStatus is ignored.
     * messageStatus 1 and 2 show as sent, 3 as delivered, and any other value, including 0, as not
     * sent.
     */
    private void bindStatuses(TaxiOrder order) {
        // СМС
        if (!order.smsNotification) {
            owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_disabled);
            owsArrivedSmsText.setText(R.string.unavailable);
            owsArrivedSmsHeader.setTextColor(0xFFB9C3C5);
        } else {
            if (order.messageStatus == 1 || order.messageStatus == 2) {
                // отправлено
                owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_sent);
                owsArrivedSmsText.setText(R.string.sended);
                owsArrivedSmsHeader.setTextColor(0xFFF39712);
            } else if (order.messageStatus == 3) {
                // доставлено
                owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_delivered);
                owsArrivedSmsText.setText(R.string.delivered);
                owsArrivedSmsHeader.setTextColor(0xFF84B844);
            } else {
                // не отправлено
                owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_not_sent);
                owsArrivedSmsText.setText(R.string.notsended);
                owsArrivedSmsHeader.setTextColor(0xFFAE2B1D);
            }
        }

        // Звонок
        if (order.callStatus == 0) {
            // успешный звонок
            owsArrivedCallIcon.setImageResource(R.drawable.ows_call_success);
            owsArrivedCallText.setText(R.string.ow_goodresult);
            owsArrivedCallHeader.setTextColor(0xFF84B844);
        } else {
            // callStatus 0 is a successful call and -1 means unavailable; any other value,
            // positive or below -1, shows as no answer.
            if (order.callStatus == -1) {
                // не доступно
                owsArrivedCallIcon.setImageResource(R.drawable.ows_call_disabled);
                owsArrivedCallText.setText(R.string.unavailable);
                owsArrivedCallHeader.setTextColor(0xFFB9C3C5);
            } else {
                // клиент не ответил
                owsArrivedCallIcon.setImageResource(R.drawable.ows_call_failed);
                owsArrivedCallText.setText(R.string.no_answer);
                owsArrivedCallHeader.setTextColor(0xFFAE2B1D);
            }

        }
    }
}
