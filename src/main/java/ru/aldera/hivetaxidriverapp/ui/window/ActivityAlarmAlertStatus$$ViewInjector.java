/*
 * Binds ActivityAlarmAlertStatus's views. The back and OK texts are stored in fields and given
 * click listeners, the cancel frame and two containers are stored as plain fields, and the close
 * button gets only a listener. Every lookup uses findRequiredView, so a missing id makes injection
 * fail. reset clears the five fields but leaves the listeners attached.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class ActivityAlarmAlertStatus$$ViewInjector {

public static void inject(ButterKnife.Finder finder, ActivityAlarmAlertStatus activityAlarmAlertStatus, Object obj) {
    // The description string names both the field and the handler; ButterKnife uses it in its
    // error when the view is absent.
    View view = finder.findRequiredView(obj, R.id.order_cancel_back, "field 'orderCancelBack' and method 'onOrderCancelBackClicked'");
    activityAlarmAlertStatus.orderCancelBack = (TextView) view;
    view.setOnClickListener(new AlarmStatusClickListenerD(activityAlarmAlertStatus));
    View view2 = finder.findRequiredView(obj, R.id.order_cancel_ok, "field 'orderCancelOk' and method 'onOrderCancelOkClicked'");
    activityAlarmAlertStatus.orderCancelOk = (TextView) view2;
    view2.setOnClickListener(new AlarmStatusClickListenerE(activityAlarmAlertStatus));
    activityAlarmAlertStatus.alarmCancel = (FrameLayout) finder.findRequiredView(obj, R.id.alarm_cancel, "field 'alarmCancel'");
    activityAlarmAlertStatus.contAAAStatus = (LinearLayout) finder.findRequiredView(obj, R.id.cont_a_a_a_status, "field 'contAAAStatus'");
    activityAlarmAlertStatus.contFAlarm = (FrameLayout) finder.findRequiredView(obj, R.id.cont_f_alarm, "field 'contFAlarm'");
    finder.findRequiredView(obj, R.id.alarm_close, "method 'onAlarmClose'").setOnClickListener(new AlarmStatusClickListenerF(activityAlarmAlertStatus));
}

public static void reset(ActivityAlarmAlertStatus activityAlarmAlertStatus) {
    activityAlarmAlertStatus.orderCancelBack = null;
    activityAlarmAlertStatus.orderCancelOk = null;
    activityAlarmAlertStatus.alarmCancel = null;
    activityAlarmAlertStatus.contAAAStatus = null;
    activityAlarmAlertStatus.contFAlarm = null;
}
}
