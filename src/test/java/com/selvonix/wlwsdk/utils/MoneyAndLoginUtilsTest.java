/*
 * Checks, under Robolectric so real Android widgets run on the JVM, that MD5Utlis.Md5 gives
 * lowercase hex and that MoneyTextWatcher rewrites an amount field's text. Each amount case goes
 * through type(), which sets text on a fresh EditText carrying the watcher and reads back what the
 * watcher left. The dot test instead asks the field's key listener, as an InputFilter, what it
 * does with a typed ".".
 */
package com.selvonix.wlwsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.InputFilter;
import android.text.SpannedString;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the SDK utilities that login (MD5Utlis) and amounts (MoneyTextWatcher) rest on. */
@RunWith(RobolectricTestRunner.class)
public class MoneyAndLoginUtilsTest {

    @Test
    public void md5IsLowercaseHexWithPaddedBytes() {
        // 0x90 is a negative byte, 0x01 needs its leading zero
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utlis.Md5("abc"));
    }

    @Test
    public void fractionIsCutToTwoDigits() {
        assertEquals("1.23", type("1.234"));
    }

    @Test
    public void integerPartIsCutToNineDigits() {
        assertEquals("123456789", type("1234567890"));
    }

    @Test
    public void overlongIntegerPartIsCutAndFractionKept() {
        // For 1234567890.5 the ten-digit integer part loses its last digit, leaving 123456789, and
        // .5 is kept as it was.
        assertEquals("123456789.5", type("1234567890.5"));
    }

    @Test
    public void leadingZeroWithoutDotCollapsesToZero() {
        assertEquals("0", type("05"));
    }

    @Test
    public void secondDotAndWhatFollowsAreDropped() {
        assertEquals("1.2", type("1.2.3"));
    }

    @Test
    public void leadingDotGetsAZero() {
        assertEquals("0.5", type(".5"));
    }

    @Test
    public void unparseableTextResetsToZero() {
        // A lone space does not parse as an amount, so the watcher replaces it with "0".
        assertEquals("0", type(" "));
    }

    @Test
    public void dotCanBeTypedOnlyWhenDecimalsAreAllowed() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        // The watcher is not added as a text listener here, so the check relies on the constructor
        // itself having set the key listener.
        new MoneyTextWatcher(amount);
        assertNull(dotFilteredBy(amount));

        EditText whole = new EditText(RuntimeEnvironment.getApplication());
        new MoneyTextWatcher(whole, 9, 0);
        assertEquals("", dotFilteredBy(whole).toString());
    }

    /**
     * A fresh field per call keeps the cases apart, and setText fires the watcher, whose edit is
     * what gets returned.
     */
    private static String type(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new MoneyTextWatcher(editText));
        editText.setText(text);
        return editText.getText().toString();
    }

    /** What the field's key listener lets through of a typed ".": null means unchanged. */
    private static CharSequence dotFilteredBy(EditText editText) {
        return ((InputFilter) editText.getKeyListener()).filter(".", 0, 1, new SpannedString(""), 0, 0);
    }
}
