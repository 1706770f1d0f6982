/*
 * Binds the FPayQiwiSetMoney keypad screen. inject stores the amount field, the percent text and
 * the toolbar, then attaches one listener per key, each built around target. The eleven input keys
 * (button1 to button9, button11 and the point) are described with onClickKey. button12 is
 * described with onClickDel and amount_buttonOne with onClickSend. reset nulls only the three
 * fields and leaves every listener on its view.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayQiwiSetMoney$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FPayQiwiSetMoney target, Object source)
    {
        target.amountEditCost = ((EditText)finder.findRequiredView(source, R.id.amount_edit_cost, "field 'amountEditCost'"));
        target.amountPercent = ((TextView)finder.findRequiredView(source, R.id.amount_percent, "field 'amountPercent'"));
        target.toolbar = ((ToolbarV1)finder.findRequiredView(source, R.id.qiwi_toolbar, "field 'toolbar'"));
        // Each key gets its own listener class, yet all eleven input keys share onClickKey.
        // onClickKey tells the keys apart by the tapped view's tag.
        finder.findRequiredView(source, R.id.button1, "method 'onClickKey'").setOnClickListener(new Key1ClickListener(target));
        finder.findRequiredView(source, R.id.button2, "method 'onClickKey'").setOnClickListener(new Key2ClickListener(target));
        finder.findRequiredView(source, R.id.button3, "method 'onClickKey'").setOnClickListener(new Key3ClickListener(target));
        finder.findRequiredView(source, R.id.button4, "method 'onClickKey'").setOnClickListener(new Key4ClickListener(target));
        finder.findRequiredView(source, R.id.button5, "method 'onClickKey'").setOnClickListener(new Key5ClickListener(target));
        finder.findRequiredView(source, R.id.button6, "method 'onClickKey'").setOnClickListener(new Key6ClickListener(target));
        finder.findRequiredView(source, R.id.button7, "method 'onClickKey'").setOnClickListener(new Key7ClickListener(target));
        finder.findRequiredView(source, R.id.button8, "method 'onClickKey'").setOnClickListener(new Key8ClickListener(target));
        finder.findRequiredView(source, R.id.button9, "method 'onClickKey'").setOnClickListener(new Key9ClickListener(target));
        finder.findRequiredView(source, R.id.button11, "method 'onClickKey'").setOnClickListener(new Key11ClickListener(target));
        finder.findRequiredView(source, R.id.button_point, "method 'onClickKey'").setOnClickListener(new KeyPointClickListener(target));
        finder.findRequiredView(source, R.id.button12, "method 'onClickDel'").setOnClickListener(new DeleteKeyClickListener(target));
        finder.findRequiredView(source, R.id.amount_buttonOne, "method 'onClickSend'").setOnClickListener(new SendClickListener(target));
    }

    public static void reset(FPayQiwiSetMoney target)
    {
        target.amountEditCost = null;
        target.amountPercent = null;
        target.toolbar = null;
    }
}
