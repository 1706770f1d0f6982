package ru.aldera.hivetaxidriverapp.utils;

import android.text.SpannableString;

/**
 * An amount split for display: the grouped integer part and the fraction digits after the point.
 */
public class FormattedAmount {
    public final SpannableString integerPart;
    public final String fractionalPart;

    public FormattedAmount(SpannableString integerPart, String fractionalPart) {
        this.integerPart = integerPart;
        this.fractionalPart = fractionalPart;
    }
}
