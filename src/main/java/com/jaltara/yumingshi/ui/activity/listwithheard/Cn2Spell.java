package com.jaltara.yumingshi.ui.activity.listwithheard;

import java.nio.charset.Charset;

/**
 * Pinyin initials for the A–Z indexes. The first-level characters of GB2312 are ordered by pinyin,
 * so the initial of such a character follows from the code range it falls in. Other characters
 * (ASCII, symbols, second-level characters) are kept as they are.
 */
public class Cn2Spell {

    /** First GB2312 code of each initial; the last entry ends the first level. */
    private static final int[] BOUNDS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
            't', 'w', 'x', 'y', 'z'};

    private static final Charset GB2312 = gb2312();

    /**
     * The pinyin initial of every Chinese character of text, lower case, with the other characters
     * kept: "张三abc" gives "zsabc".
     */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            builder.append(initial(text.charAt(i)));
        }
        return builder.toString();
    }

    private static char initial(char c) {
        if (c < 0x80 || GB2312 == null) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < BOUNDS[0] || code >= BOUNDS[BOUNDS.length - 1]) {
            return c;
        }
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= BOUNDS[i]) {
                return LETTERS[i];
            }
        }
        return c;
    }

    private static Charset gb2312() {
        try {
            return Charset.forName("GB2312");
        } catch (Exception e) {
            return null;
        }
    }
}
