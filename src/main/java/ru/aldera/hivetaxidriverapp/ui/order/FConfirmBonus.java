/*
 * Lets the driver choose how much of a bonus balance to apply when completing an order.
 * newInstance stores the bonus and the rounded order income as arguments. onActivityCreated
 * prefills the amount field with the smaller of the two and attaches a BonusTextWatcher with the
 * same limits. Decline completes the order with 0, and accept completes it with the number
 * currently in the field.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.views.BonusTextWatcher;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class FConfirmBonus extends ArgsFragment {
  @InjectView(R.id.cb_toolbar) Toolbar vToolbar;
  @InjectView(R.id.cb_money) EditText vMoney;
  @InjectView(R.id.cb_rub) TextView vRub;

  public static ArgsFragment newInstance(float bonus, BigDecimal totalIncomeRounded) {
    // The BigDecimal is converted through its string form to a Float, so it is stored with float
    // precision.
    return new FConfirmBonus()
        .withSerializable("bonus", bonus)
        .withSerializable("totalIncomeRounded", Float.valueOf(totalIncomeRounded.toString()))
        .withViewId(R.layout.f_confirm_bonus);
  }

  @Override public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    vToolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
    vToolbar.setTitle(R.string.cost_bonus);
    final float bonus = getArguments().getFloat("bonus");
    final float totalIncomeRounded = getArguments().getFloat("totalIncomeRounded");
    // Caps the prefill at what the order earned: a bonus of 150 against an income of 120.5
    // prefills 120.5, while a bonus of 80 against 120.5 prefills 80.
    final float amount = Math.min(bonus, totalIncomeRounded);
    final BigDecimal bigDecimal = FormatUtils.toRoundedBigDecimal(amount);
    Log.d("payWithBonuses","bigDecimal="+bigDecimal);
    Log.d("payWithBonuses","totalIncomeRounded="+totalIncomeRounded);
    Log.d("payWithBonuses","bonus="+amount);
    vMoney.setText(bigDecimal.toString());
    vMoney.setEnabled(true);
    vRub.setText(FormatUtils.applyCurrencyTypeface("₴"));
    vMoney.addTextChangedListener(new BonusTextWatcher(amount, totalIncomeRounded));
  }

  @OnClick(R.id.cb_button_decline) public void onButtonDeclineClicked() {
    getWorkActivity().completeOrderWithAmount(0f);
  }

  @OnClick(R.id.cb_button_accept) public void onButtonAcceptClicked() {
    getWorkActivity().completeOrderWithAmount(Float.parseFloat(vMoney.getText().toString()));
  }
}
