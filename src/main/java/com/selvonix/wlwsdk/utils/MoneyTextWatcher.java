/*
 * Keeps an EditText holding a money amount: at most maxLength integer digits (9 by default), one
 * decimal point and at most maxDecimal fraction digits (2 by default). The constructors only
 * install a key listener and do not attach the watcher, so the caller must add it to the same
 * EditText. onTextChanged corrects an edit by calling setText with trimmed text, which fires the
 * watcher again, so the corrected value is checked once more. Any exception during correction
 * resets the field to "0".
 */
package com.selvonix.wlwsdk.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {

    private EditText editText;

    private int maxLength = 9;

    private int maxDecimal = 2;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
        setDigits();
    }

    public MoneyTextWatcher(EditText editText, int maxLength, int maxDecimal) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.maxDecimal = maxDecimal;
        setDigits();
    }

    /**
     * With maxDecimal 0 the point key is left out, so only whole numbers can be typed.
     */
    private void setDigits() {
        if (maxDecimal == 0) {
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else {
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (TextUtils.isEmpty(charSequence.toString())) {
            return;
        }
        try {
            //首位为0
            if (charSequence.toString().length() > 1 && charSequence.toString().startsWith("0") && !charSequence.toString().contains(".")) {
                editText.setText("0");
                editText.setSelection(1);
            }

            if (charSequence.toString().contains(".")) {
                int index = charSequence.toString().indexOf(".");
                // Searches for a second point starting after the first one. For "1.2.3", index1 is
                // 3, so the text becomes "1.2".
                int index1 = charSequence.toString().indexOf(".", index + 1);
                if (index1 > 0) {
                    editText.setText(charSequence.toString().substring(0, index1));
                    editText.setSelection(editText.getText().toString().length());
                }
            }
            // A text that starts with a point gets a zero in front, so ".5" becomes "0.5".
            if (charSequence.toString().trim().substring(0, 1).equals(".")) {
                editText.setText("0" + charSequence.toString());
                editText.setSelection(editText.getText().toString().length());
            }
            if (charSequence.toString().contains(".")) {
                // With maxLength 9, "1234567890.5" keeps the first 9 digits plus ".5", giving
                // "123456789.5", and the cursor sits just before the point.
                if (charSequence.toString().indexOf(".") > maxLength) {
                    CharSequence subSequence = charSequence.toString().subSequence(0, maxLength);
                    String substring = charSequence.toString().substring(charSequence.toString().indexOf("."));
                    charSequence = subSequence + substring;
                    editText.setText(charSequence);
                    editText.setSelection(maxLength);
                }
            } else {
                if (charSequence.toString().length() > maxLength) {
                    charSequence = charSequence.toString().subSequence(0, maxLength);
                    editText.setText(charSequence);
                    editText.setSelection(maxLength);
                }
            }
            if (charSequence.toString().contains(".")) {
                // The fraction length is length minus 1 minus the point index. For "12.345" that
                // is 3, which exceeds 2, so the text is cut at index plus 3 to give "12.34".
                if ((charSequence.length() - 1) - charSequence.toString().indexOf(".") > maxDecimal) {

                    charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + (maxDecimal + 1));
                    editText.setText(charSequence);
                    editText.setSelection(editText.getText().toString().length());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            editText.setText("0");
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
