package com.jaltara.yumingshi.utlis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Password rules and date comparison.
 */
public class StringUtils {

    /**
     * True for a run of digits that is all one digit ("111111") or counts up or down by one
     * ("123456", "654321"): too easy as a payment password.
     */
    public static boolean isContinuousIdentical(String password) {
        if (password == null || password.length() < 2 || !password.matches("\\d+")) {
            return false;
        }
        boolean identical = true, up = true, down = true;
        for (int i = 1; i < password.length(); i++) {
            int step = password.charAt(i) - password.charAt(i - 1);
            identical &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return identical || up || down;
    }

    /**
     * A login password must mix upper-case letters, lower-case letters and digits, and hold nothing
     * else (the callers' message: "密码必须字母大小写与数字相结合").
     */
    public static boolean judgePasswordFormat(String password) {
        return password != null && password.matches("[A-Za-z0-9]+") && password.matches(".*[A-Z].*")
                && password.matches(".*[a-z].*") && password.matches(".*\\d.*");
    }

    /**
     * Compares two dates written in format.
     *
     * @return 1 when date1 is later, -1 when it is earlier, 0 when equal or unreadable
     */
    public static int compare_date(String date1, String date2, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date d1 = dateFormat.parse(date1);
            Date d2 = dateFormat.parse(date2);
            return Integer.signum(d1.compareTo(d2));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
