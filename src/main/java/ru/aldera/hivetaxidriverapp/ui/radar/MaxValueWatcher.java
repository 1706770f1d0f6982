package ru.aldera.hivetaxidriverapp.ui.radar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a number field at or below max: a larger value is replaced with max, e.g. max "1000000"
 * turns "2000000" into "1000000". Text that is not a number is left as it is.
 */
class MaxValueWatcher implements TextWatcher {
    final String max;

    MaxValueWatcher(String max) {
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // The replace calls this method again, which then finds the value equal to max.
            if (Long.parseLong(s.toString()) > Long.parseLong(max)) {
                s.replace(0, s.length(), max);
            }
        } catch (NumberFormatException e) {
            // An empty field or a number too long for a long is not clamped.
        }
    }
}
