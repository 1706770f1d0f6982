/*
 * Shows a dismissible alarm message. The text comes from the "message" argument once the activity
 * exists, and the close button asks the work activity to remove this fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;

public class FAlarm extends ArgsFragment {
  @InjectView(R.id.alarm_text) TextView messageView;

  @Override public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    messageView.setText(getArguments().getString("message"));
  }

  @OnClick(R.id.alarm_close) public void onCloseButtonClicked() {
    getWorkActivity().removeFragment(this);
  }
}
