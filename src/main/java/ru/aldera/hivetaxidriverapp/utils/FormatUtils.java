package ru.aldera.hivetaxidriverapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Static formatting helpers. Methods without a Context parameter read resources and colors through
 * App.instance or ServiceLocator.
 */
public class FormatUtils {

    public static int getColor(int id) {
        return ContextCompat.getColor(App.instance, id);
    }

    /**
     * Returns the string form of the number rounded to one decimal place.
     */
    public static String formatOneDecimal(Float number) {
        // Unboxes the argument, so a null Float throws NullPointerException here.
        float rnf2 = roundToDecimals(number, 1);
        return Float.valueOf(rnf2).toString();
    }

    public static SpannableStringBuilder formatMoney(Context ctx, BigDecimal money) {
        return formatMoneyWithPrefix(ctx, "", money);
    }

    public static SpannableStringBuilder formatSignedMoney(Context ctx, BigDecimal money) {
        // Only amounts above zero get "+". Negative amounts already carry "-" from
        // BigDecimal.toString, and zero gets no sign.
        return money.signum() > 0 ?
                formatMoneyWithPrefix(ctx, "+", money)
                : formatMoneyWithPrefix(ctx, "", money);
    }

    public static SpannableStringBuilder formatMoneyWithPrefix(Context ctx, String prefix, BigDecimal money) {

        // A null amount is shown as zero rather than failing.
        if (money == null) {
            money = BigDecimal.ZERO;
        }
        Typeface currencySign = ServiceLocator.getTypeface();

        // The prefix goes before the grouped number, so a currency sign inside the prefix also
        // gets the typeface span below.
        String result = prefix + groupThousands(money);
        SpannableStringBuilder sb = new SpannableStringBuilder(result);
        sb.append("\u20b4");

        // Every occurrence of the currency character gets its own one-character span, not just the
        // appended one.
        for (int i = 0; i < sb.length(); i++) {
            if (!isCurrencySymbolEmpty()
                    && sb.charAt(i) == getCurrencySymbol()) {
                sb.setSpan(new CustomTypefaceSpan(currencySign), i, i + 1, 0);
            }
        }

        return sb;
    }

    /**
     * Inserts one space only for amounts from 1000 up to 999999: 1234 becomes "1 234", 12345
     * becomes "12 345", 123456 becomes "123 456".
     */
    private static StringBuffer groupThousands(BigDecimal money) {
        for (int i = 0; i < 3; i++) {
            if (money.compareTo(BigDecimal.valueOf(Math.pow(10, i + 3))) != -1
                    && money.compareTo(BigDecimal.valueOf(Math.pow(10, i + 4))) == -1) {
                return new StringBuffer(String.valueOf(money)).insert(i + 1, " ");
            }
        }
        // Amounts below 1000, negative amounts and amounts of a million or more come back
        // ungrouped.
        return new StringBuffer(String.valueOf(money));
    }


    private static boolean isCurrencySymbolEmpty() {
        return "".equals("\u20b4");
    }

    private static char getCurrencySymbol() {
        return "\u20b4".charAt(0);
    }

    public static SpannableStringBuilder applyCurrencyTypeface(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        for (int i = 0; i < sb.length(); i++) {
            if (!isCurrencySymbolEmpty()
                    && sb.charAt(i) == getCurrencySymbol()) {
                sb.setSpan(new CustomTypefaceSpan(ServiceLocator.getTypeface()), i, i + 1, 0);
            }
        }

        return sb;
    }

    public static SpannableStringBuilder formatPercent(Context ctx, String prefix, Float percent) {

        if (percent == null) {
            percent = 0F;
        }

        // The sign is split off before rounding because roundToNearestInt truncates toward zero.
        // -2.5 gives "-3", and 2.5 gives "3".
        String result = (percent < 0F) ? prefix + "-" + roundToNearestInt(-percent).toString() :
                prefix + roundToNearestInt(percent).toString();

        SpannableStringBuilder sb = new SpannableStringBuilder(result);

        sb.append("%");

        return sb;
    }

    /**
     * This method rounds its argument up to the nearest multiple of the given step.
     *
     * @return rounded value
     */
    public static float roundUpToStep(float value, float step) {
        // A zero step returns the value unchanged, since dividing by zero would throw.
        if (step != 0) {    // avoid arithmetic exception
            // Example: value 7 with step 5 gives 7/5 = 1.4, rounded up to 2, times 5 = 10.
            return new BigDecimal(Float.toString(value))
                    .divide(new BigDecimal(Float.toString(step)), 0, RoundingMode.UP)
                    .multiply(new BigDecimal(Float.toString(step)))
                    .floatValue();
        } else {
            return value;
        }
    }

    /**
     * Returns the plain string form of the number; values from 10 upward
     * are rounded to three decimal places using BigDecimal.
     */
    public static String formatFloatPlain(float value) {
        // Equivalent to value < 10. For example, 9.87 is printed as is, while 12.34567 becomes
        // "12.346".
        if (value * 1000 < 10000) {
            return String.valueOf(value);
        } else {
            return String.valueOf(new BigDecimal(value).setScale(3, RoundingMode.HALF_UP));
        }
    }

    /**
     * Rounds its argument to two decimal places and drops the fraction
     * when the result is a whole number.
     *
     * @return rounded value
     */
    public static BigDecimal roundToHalfCent(BigDecimal value) {
        // Example: 2.345 becomes 2.35 and is returned with scale 2. 2.004 becomes 2.00, equals 2,
        // and is returned as 2 with scale 0.
        BigDecimal bd2 = value.setScale(2, RoundingMode.HALF_UP);
        BigDecimal bd0 = bd2.setScale(0, RoundingMode.HALF_UP);

        if (bd0.compareTo(bd2) != 0) {
            return bd2;
        } else {
            return bd0;
        }
    }

    /**
     * This method rounds its argument up to the nearest multiple of the given step.
     *
     * @return rounded value
     */
    public static BigDecimal roundUpToStepDecimal(float value, float step) {
        if (step == 0) {    // avoid arithmetic exception
            return new BigDecimal(value);
        }

        // Same as roundUpToStep, but the result keeps at most two fraction digits and drops a
        // whole-number fraction.
        BigDecimal rounded = new BigDecimal(Float.toString(value))
                .divide(new BigDecimal(Float.toString(step)), 0, RoundingMode.UP)
                .multiply(new BigDecimal(Float.toString(step)));

        return roundToHalfCent(rounded);

    }

    /**
     * This method rounds its argument up to the nearest multiple of the given step.
     *
     * @return rounded value
     */
    public static long roundUpToStepLong(long value, long step) {
        if (step != 0) {    // avoid arithmetic exception
            return new BigDecimal(value)
                    .divide(new BigDecimal(step), 0, RoundingMode.UP)
                    .multiply(new BigDecimal(step))
                    .longValue();
        } else {
            return value;
        }
    }

    /**
     * Scaling using {@link BigDecimal#valueOf(double)} allows correctly handling doubles without
     * rounding errors.
     * Moreover it decreases number of digits in a number from 15-17 to just 2 (in case of checking
     * on a 2-digit form).
     *
     * @return BigDecimal with at most 2 fraction digits
     */
    public static BigDecimal toRoundedBigDecimal(float value) {
        return roundToHalfCent(BigDecimal.valueOf(value));
    }

    /**
     * @param fare  true if format to 2 cent digits
     * @return decimal with 2 cent digits or integer
     */
    public static BigDecimal scaleToCentsOrUnits(float value, boolean fare) {
        return BigDecimal.valueOf(value).setScale(fare ? 2 : 0, RoundingMode.HALF_UP);
    }

    /**
     * Rounds a non-negative float to the nearest integer, halves up
     *
     * @return rounded integer
     */
    public static Integer roundToNearestInt(float number) {
        // Adding 0.5 and truncating rounds halves up only for non-negative input. For -2.5 the
        // result is -2.
        return (int) (0.5f + number);
    }

    public static Bitmap loadScaledBitmap(int dp_w, int dp_h, int drawable_id) {
        float scale = ServiceLocator.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        int w = (int) (dp_w * scale + 0.5f);
        int h = (int) (dp_h * scale + 0.5f);

        Bitmap crude = BitmapFactory.decodeResource(ServiceLocator.getContext().getResources(), drawable_id);

        return Bitmap.createScaledBitmap(crude, w, h, false);
    }

    /**
     * Rounding function to given number of digits after decimal point
     *
     * @return float exact to specified number of digits after decimal point
     */
    public static float roundToDecimals(float number, int digits) {
        // base is 10^digits for digits of 1 or more. Zero or negative digits still use 10.
        int base = 10;
        int d = 1;
        while (d < digits) {
            base *= 10;
            d++;
        }
        float product = number * base;
        int whole = (int) product;
        float frac = product - whole;

        // Rounds half up on the positive side. For example, 2.46 with 1 digit gives 24.6, then 25,
        // then 2.5.
        if (frac >= 0.5f) {
            whole++;
        }

        return (float) whole / (float) base;
    }


    private static void swapChars(char[] chars, int i, int j) {
        char c = chars[i];
        chars[i] = chars[j];
        chars[j] = c;
    }

    /**
     * Reverses the array in place and returns the same array.
     */
    private static char[] reverseChars(char[] chars) {
        int length = chars.length;
        for (int i = 0; i < length / 2; i++) {
            swapChars(chars, i, chars.length - 1 - i);
        }
        return chars;
    }

    /**
     * Groups the integer part by three digits with half-size separators;
     * the fraction digits are returned separately.
     */
    public static FormattedAmount buildSpacedPrice(String price) {
        // Text before the first "." is grouped. Text after it becomes the cents part.
        String[] split = price.split("\\.");
        // Digits are reversed so that groups of three are counted from the units end.
        char[] string = reverseChars(split[0].toCharArray());
        char[] reverse = new char[string.length + (string.length - 1) / 3];
        int sep = 0, count = 0;
        for (int i = 0; i < string.length; i++, sep++) {
            if (sep == 3) {
                reverse[i + count] = ' ';
                count++;
                sep = 0;
            }
            reverse[i + count] = string[i];
        }
        char[] source = reverseChars(reverse);
        SpannableString res = new SpannableString(new String(source));

        int spanIndex = res.length();
        // Separators sit every fourth character from the end. For "1 234 567" they are at
        // positions 5 and 1, and each is drawn at half size.
        for (int i = 0, index = 3; i < count; i++, index += 4) {
            res.setSpan(new RelativeSizeSpan(0.5f), spanIndex - index - 1, spanIndex - index, 0);
        }

        // Without a "." the cents part is empty.
        String cents = split.length > 1 ? split[1] : "";
        return new FormattedAmount(res, cents);
    }

    /**
     * Same as {@link #buildSpacedPrice(String)} for a float scaled to 2 cent digits.
     */
    public static FormattedAmount buildSpacedPriceFromFloat(float price) {
        // Scale 2 always produces a "." in the string, so split[1] at the return always exists.
        String[] split = scaleToCentsOrUnits(price, true).toString().split("\\.");
        char[] string = reverseChars(split[0].toCharArray());
        char[] reverse = new char[string.length + (string.length - 1) / 3];
        int sep = 0, count = 0;
        for (int i = 0; i < string.length; i++, sep++) {
            if (sep == 3) {
                reverse[i + count] = ' ';
                count++;
                sep = 0;
            }
            reverse[i + count] = string[i];
        }
        char[] source = reverseChars(reverse);
        SpannableString res = new SpannableString(new String(source));

        int spanIndex = res.length();
        for (int i = 0, index = 3; i < count; i++, index += 4) {
            res.setSpan(new RelativeSizeSpan(0.5f), spanIndex - index - 1, spanIndex - index, 0);
        }

        return new FormattedAmount(res, split[1]);
    }

    public static String splitDigitsAndLetters(String input) {
        char[] chars = input.toCharArray();
        // Reads chars[0] directly, so an empty string throws.
        String res = "" + chars[0];
        // Anything that is not a digit counts as one group. "AB123" becomes "AB 123", and "A-1"
        // becomes "A- 1".
        int state = Character.isDigit(chars[0]) ? 1 : -1;
        for (int i = 1; i < chars.length; i++) {
            int curr = Character.isDigit(chars[i]) ? 1 : -1;
            if (state * curr < 0) {
                res += " ";
            }
            res += chars[i];
            state = curr;
        }
        return res;
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(ServiceLocator.getContext(), id);
    }

    public static int dpToPx(int dp) {
        float density = ServiceLocator.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * @param px
     * @return dp
     */
    public static int pxToDp(float px) {
        float density = ServiceLocator.getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest dp for non-negative px.
        return (int) ((px / density) + 0.5);
    }

    public static Spannable underlineText(String text) {
        Spannable res = new SpannableString(text);
        res.setSpan(new UnderlineSpan(), 0, res.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return res;
    }
}
