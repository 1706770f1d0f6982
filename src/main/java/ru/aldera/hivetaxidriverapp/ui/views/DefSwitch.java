package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * A switch that only shows the state it is given: a tap reaches the click listener but does not
 * flip the switch, so the listener still reads the state from before the tap and sets the new one
 * itself with setChecked.
 */
public class DefSwitch extends SwitchCompat {

    /**
     * The shown state, kept equal to isChecked().
     */
    public boolean checked;

    public DefSwitch(Context context) {
        super(context);
    }

    public DefSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        super.setChecked(checked);
    }

    @Override
    public void toggle() {
        // The click listener decides the new state.
    }
}
