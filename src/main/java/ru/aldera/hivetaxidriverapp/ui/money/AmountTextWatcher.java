package ru.aldera.hivetaxidriverapp.ui.money;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

/**
 * Colours the amount after every change. The amount field is disabled, which would otherwise draw
 * it in the greyed disabled colour.
 */
class AmountTextWatcher implements TextWatcher {
    final int color;

    /**
     * The field itself is not kept: afterTextChanged colours the Editable it is handed.
     */
    AmountTextWatcher(EditText editText, int color) {
        this.color = color;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
            s.removeSpan(span);
        }
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
