/*
 * Shows the ride's final price when an order is finished, lets the driver change it when the
 * configured change mode allows, and splits it into cash or cashless, bonus and total lines. The
 * fare travels as JSON in the fragment arguments and is decoded in onCreate. A typed amount is
 * rounded and written into the parent FOrderWorkFinish's total field. refreshTotals reads that
 * field back, shows the difference from the fare's final amount, updates the views, then asks the
 * parent to refresh its own totals. The parent must therefore be an FOrderWorkFinish whose total
 * is set before onActivityCreated.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.orders.TaximeterChangeMode;
import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.EditOwftMoney;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

public class FOrderWorkFinishTotal extends ArgsFragment {
    @InjectView(R.id.owft_money)
    EditOwftMoney owftMoney;
    @InjectView(R.id.owft_edit_button)
    ImageView owftEditButton;
    @InjectView(R.id.owft_correct_summ)
    TextView owftCorrectSumm;
    @InjectView(R.id.owft_restore_button)
    ImageView owftRestoreButton;
    @InjectView(R.id.io_beznal_icon)
    ImageView ioBeznalIcon;
    @InjectView(R.id.owft_correct_place)
    LinearLayout owftCorrectPlace;
    @InjectView(R.id.owft_minimum_summ)
    TextView owftMinimumSumm;
    @InjectView(R.id.owft_nal)
    TextView owftNal;
    @InjectView(R.id.owft_nal_value)
    TextView owftNalValue;
    @InjectView(R.id.owft_bonus)
    TextView owftBonus;
    @InjectView(R.id.owft_bonus_value)
    TextView owftBonusValue;
    @InjectView(R.id.owft_total_value)
    TextView owftTotalValue;
    @InjectView(R.id.owft_bonus_separator)
    View owftBonusSeparator;
    @InjectView(R.id.owft_money_container)
    LinearLayout owftMoneyContainer;
    @InjectView(R.id.owft_bonus_container)
    LinearLayout owftBonusContainer;
    @InjectView(R.id.owft_total_container)
    LinearLayout owftTotalContainer;

    /**
     * Decoded from the arguments in onCreate. refreshTotals may lower its fixedCost to the order's
     * bonus limit; that change stays in this object and is not written back to the arguments.
     */
    Fare ride;

    /**
     * The fare is stored as a JSON string under "ride" so that it survives fragment recreation,
     * and the layout id is passed along with it.
     */
    public static BaseFragment newInstance(Fare ride) {
        return new FOrderWorkFinishTotal()
                .withString("ride", ride.toJson())
                .withViewId(R.layout.f_order_work_finish_total);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs on every creation, including recreation, so ride always starts from the fare
        // as it was passed to newInstance.
        ride = Fare.fromJson(getArguments().getString("ride"));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        //noinspection TryWithIdenticalCatches
        try {
            // Clears the support Fragment's private child fragment manager by reflection once the
            // fragment is detached, so a later attach does not carry the old manager over. If no
            // field has this name, detaching fails with a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The watcher is added only when price changes are allowed and the ride is not locked.
        // refreshTotals applies the same test to enable the input.
        if (!ServiceLocator.getStore().config.getChangeOrderCostMode().equals(TaximeterChangeMode.NO) && !ride.locked) {
            owftMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String source = editable.toString();
                    String total = source;
                    // The field shows the amount followed by the hryvnia sign, which must be
                    // removed before parsing.
                    if (total.endsWith("\u20B4")) {
                        total = total.substring(0, total.length() - 1);
                    }
                    try {
                        // Text that is not a number, such as an empty field or a lone "-" while
                        // typing, throws NumberFormatException and is ignored, so the parent keeps
                        // the last valid total.
                        BigDecimal totalVal = new BigDecimal(total);
                        BigDecimal totalRounded = FormatUtils.roundToHalfCent(totalVal);
                        String cleanString = totalRounded.toString();

                        // The comparison ignores the currency sign so the text is rewritten only
                        // when rounding changed it. setTextKeepState fires this watcher again, and
                        // the rewrites stop once the text already matches its rounded form.
                        if (!cleanString.equals(source.replace("\u20B4", ""))) {
                            owftMoney.setTextKeepState(cleanString + "\u20B4");
                        }

                        ((FOrderWorkFinish) getParentFragment()).total = totalRounded;

                        refreshTotals();
                    } catch (NumberFormatException ignored) {
                    }
                }
            });
        }

        refreshTotals();
    }

    // Печать информации о стоимости
    final void refreshTotals() {
        // Builds the amount shown as cash or cashless: the fare's final amount less any bonus
        // (fixedCost), clamped at zero. For example, a final amount of 100 with fixedCost 30 gives
        // 70, and fixedCost 120 gives 0.
        BigDecimal costOnly = ride.getFinalAmount();
        BigDecimal total = costOnly;

        if (ride.fixedCost != null && ride.fixedCost > 0) {
            total = FormatUtils.roundToHalfCent(costOnly.subtract(BigDecimal.valueOf(ride.fixedCost)));
            if (total.signum() < 0) total = BigDecimal.ZERO;
        }

        if (ride.frozen) {
            ioBeznalIcon.setVisibility(View.VISIBLE);
            owftNal.setText(R.string.order_pay_cashless);
            owftNalValue.setTextColor(getColor(R.color.text_extra));
        } else {
            ioBeznalIcon.setVisibility(View.GONE);
            owftNal.setText(R.string.owf_cash);
        }

        // The correction is the parent's total minus the final amount. A parent total of 110
        // against 100 shows "+10", while 95 shows "-5" because the BigDecimal text already carries
        // the minus sign.
        BigDecimal correction = FormatUtils.roundToHalfCent(((FOrderWorkFinish) getParentFragment()).total.subtract(costOnly));
        owftCorrectPlace.setVisibility((correction.signum() != 0) ? View.VISIBLE : View.GONE);

        if (correction.signum() != 0) {
            // Имеется разница между суммой поездки и конечной суммой
            String sign = correction + "";
            if ((correction.signum() > 0)) sign = "+" + sign;
            owftCorrectSumm.setText(sign);
        } else {
            // Стоимость заказа и конечная сумма совпадают.
            // Предварительно важно обрезать валюту во избежании повторения знака в поле ввода
            String sCost = costOnly.toString();
            // Writing only when the numbers differ avoids firing the input's watcher when nothing
            // has changed. The minimum width is 240 dp, converted to pixels.
            if (!sCost.equals(owftMoney.getText().toString().replace("\u20B4", ""))) {
                owftMoney.setText(sCost + "\u20B4");
                owftMoney.setMinWidthPx(dpToPx(240));
            }
        }

        ((FOrderWorkFinish) getParentFragment()).refreshTotals();

        // Настройка блокировки связанных с ручной корректировкой цены UI
        TaximeterChangeMode changeMode = ServiceLocator.getStore().config.getChangeOrderCostMode();
        if (!changeMode.equals(TaximeterChangeMode.NO) && !ride.locked) {
            // In ONLY_MORE mode the minimum shown is the final amount; in any other allowed mode
            // it is the computed total.
            BigDecimal minSum = changeMode.equals(TaximeterChangeMode.ONLY_MORE) ?
                    ride.getFinalAmount() : ride.getComputedTotal();
            owftMinimumSumm.setText(getString(R.string.minimum) + " " + minSum + getCurrencySuffix());
            owftMinimumSumm.setVisibility(View.VISIBLE);
            owftEditButton.setVisibility(View.VISIBLE);
            owftMoney.setEnabled(true);
        } else {
            owftMinimumSumm.setVisibility(View.GONE);
            owftEditButton.setVisibility(View.GONE);
            owftMoney.setEnabled(false);
        }

        boolean hasB = ride.fixedCost != null && ride.fixedCost > 0;
        if (hasB || ride.frozen) {
            // Для бездналичной оплаты или при наличии бонуса есть доп. данные
            owftBonusSeparator.setVisibility(View.VISIBLE);
            owftMoneyContainer.setVisibility(View.VISIBLE);
            owftNalValue.setText(FormatUtils.formatMoneyWithPrefix(getActivity(), "", total));
            if (hasB) {
                // Если имеется бонус
                TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(((FOrderWorkFinish) getParentFragment()).orderId);
                // Requires the parent's order to still be in the store's order list. The bonus
                // becomes the smaller of fixedCost and that order's bonus limit, so 30 against a
                // limit of 20 gives 20.
                ride.fixedCost = Math.min(ride.fixedCost, order.priceState.getBonusLimit());
                owftBonusContainer.setVisibility(View.VISIBLE);
                owftTotalContainer.setVisibility(View.VISIBLE);
                BigDecimal owftBonusVal = BigDecimal.valueOf(ride.fixedCost.floatValue());
                // The total line adds the bonus back to the cash or cashless part: 70 plus a bonus
                // of 30 shows 100.
                BigDecimal owftTotalVal = total.add(owftBonusVal);
                owftBonusValue.setText(FormatUtils.formatMoney(getActivity(), FormatUtils.toRoundedBigDecimal(ride.fixedCost)));
                owftTotalValue.setText(FormatUtils.formatMoney(getActivity(), FormatUtils.roundToHalfCent(owftTotalVal)));
            } else {
                owftBonusContainer.setVisibility(View.GONE);
                owftTotalContainer.setVisibility(View.GONE);
            }
        } else {
            // Для налички бонуса тоже нет
            owftBonusSeparator.setVisibility(View.GONE);
            owftMoneyContainer.setVisibility(View.GONE);
        }
    }

    private float dpToPx(float dp) {
        Resources r = getWorkActivity().getResources();
        // Multiplies by the display density, so 240 dp at density 2.0 gives 480 px.
        float px = r.getDisplayMetrics().density * dp;
        return px;
    }

    // Очистить поле ввода и заполнить полную стоимость поездки, согласно всем установленным правилам
    @OnClick(R.id.owft_restore_button)
    public void onRestoreButtonClicked() {
        ((FOrderWorkFinish) getParentFragment()).total = ride.getFinalAmount();
        // With the parent total equal to the final amount the correction is zero, so refreshTotals
        // hides the correction row and writes the cost back into the field.
        refreshTotals();
    }

    // Сменить курсор на поле ввода и показать клавиатуру
    @OnClick(R.id.owft_edit_button)
    public void onEditButtonClicked() {
        // Selecting all on focus means the first keystroke replaces the whole amount instead of
        // adding to it.
        owftMoney.setSelectAllOnFocus(true);
        owftMoney.requestFocus();
        DeviceInfo.showKeyboard(owftMoney);
    }
}
