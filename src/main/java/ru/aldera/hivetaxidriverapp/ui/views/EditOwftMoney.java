package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The amount field of the finish screen: an EditText whose minimum width can be given in pixels
 * as computed from dp.
 */
public class EditOwftMoney extends EditText {

    public EditOwftMoney(Context context) {
        super(context);
    }

    public EditOwftMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditOwftMoney(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rounds to whole pixels; for example 480.4 px gives a minimum width of 480.
     */
    public void setMinWidthPx(float px) {
        setMinWidth(Math.round(px));
    }
}
