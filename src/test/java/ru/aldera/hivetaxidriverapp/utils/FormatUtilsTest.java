/*
 * Checks FormatUtils price formatting, which splits an amount into a space-grouped integer part
 * and a fractional part, and its rounding up to a step.
 */
package ru.aldera.hivetaxidriverapp.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.aldera.hivetaxidriverapp.ShadowLeakCanary;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLeakCanary.class)
public class FormatUtilsTest {
    @Test
    public void amountsAreGroupedByThreeDigitsWithNothingInFront() {
        // Three digits get no separator in front, longer amounts are grouped from the right, and
        // the fraction after the point is kept as given, trailing zero included.
        assertEquals("220", FormatUtils.buildSpacedPrice("220").integerPart.toString());
        assertEquals("123 456", FormatUtils.buildSpacedPrice("123456.70").integerPart.toString());
        assertEquals("70", FormatUtils.buildSpacedPrice("123456.70").fractionalPart);
        assertEquals("1 234 567", FormatUtils.buildSpacedPrice("1234567").integerPart.toString());
        assertEquals("220", FormatUtils.buildSpacedPriceFromFloat(220f).integerPart.toString());
        assertEquals("123 456", FormatUtils.buildSpacedPriceFromFloat(123456f).integerPart.toString());
    }

    @Test
    public void aValueOnTheStepIsNotRoundedUp() {
        // Values already on the step come back unchanged: 100 stays 100 at step 0.01, and 1.1
        // stays exactly 1.1f at step 0.1, as the delta of 0 requires.
        assertEquals(new BigDecimal("100"), FormatUtils.roundUpToStepDecimal(100f, 0.01f));
        assertEquals(1.1f, FormatUtils.roundUpToStep(1.1f, 0.1f), 0);
    }
}
