/*
 * Formats and compares chat timestamps kept as yyyy-MM-dd HH:mm:ss strings, the pattern returnTime
 * gives for the current moment. getTime decides whether a message gets a time label and asks
 * getDay for a date prefix. setMessageListTime picks clock time, yesterday, a weekday or a date
 * for list rows. timeTostamp feeds epoch seconds to isExceedTime and timeToDayHoursMin. Each
 * method builds its own formatter, and parse failures are printed and become null, empty or zero
 * results.
 */
package com.chat.chatsdk.utlis;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.selvonix.wlwsdk.utils.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    //两个时间点相差不少于5分钟时返回时间字符串
    @SuppressLint("SimpleDateFormat")
    public static String getTime(String time, String nexttime) {
        String timeString = null;
        if (nexttime != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date now_date = format.parse(time);
                Date next_date = format.parse(nexttime);
                long l = now_date.getTime() - next_date.getTime();
                long day=l/(24*60*60*1000);
                long min;
                    long hour=l/(60*60*1000)-day*24;
                     min=l/(60*1000);
                if (min >= 5) {
                    timeString = time.substring(11);
                } else timeString = null;
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            timeString = time.substring(11);
        }
        // The date prefix is added only when a label was chosen and getDay finds the message is
        // not from the same day.
        String day = getDay(time);

        if (timeString != null && day != null) {
            return day + " " + timeString;
        }
        return timeString;
    }

    //获得当前时间
    @SuppressLint("SimpleDateFormat")
    public static String returnTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }
    //获得两个时间点的日期差
    @SuppressLint("SimpleDateFormat")
    private static String getDay(String time) {
        String nowTime = returnTime();

        String timeString = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date now_date = format.parse(nowTime);
            Date next_date = format.parse(time);

            long day = (now_date.getTime() - next_date.getTime()) / (24 * 60 * 60 * 1000);
            if (day >= 365) {
                timeString = time.substring(0, 10);
            } else if ((day >= 1 && day < 365) || now_date.getDay() != next_date.getDay()) {
                timeString = time.substring(5, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }
    //消息列表时间显示
    @SuppressLint("SimpleDateFormat")
    public static String setMessageListTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        } else {
            String timeString;
            String now = returnTime().substring(0, 10);
            // Comparisons below measure from today's midnight, not from the current moment.
            now = now + " 00:00:00";
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                SimpleDateFormat futureTime = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                Date now_date = format.parse(now);
                Date next_date = format.parse(time);

                long day = Math.abs(now_date.getTime() - next_date.getTime());
                day = day / (24 * 60 * 60 * 1000);
                // Calendar counts Sunday as 1, so this numbers Monday 1 through Sunday 7.
                int week = getWeek(now) - 1;
                if (week == 0) {
                    week = 7;
                }
                // Times after midnight and less than a day ahead show as HH:mm.
                if (day < 1 && now_date.getTime() - next_date.getTime() < 0) {
                    timeString = time.substring(11, 16);
                } else if (next_date.getTime() < now_date.getTime() && next_date.getTime() > now_date.getTime() - 86400000) {
                    timeString = "昨天";
                } else {
                    // After the decrement, week counts the days since Monday. On a Wednesday (3
                    // becomes 2), times from Monday 00:00 onward show a weekday name and older
                    // ones show yyyy/MM/dd. With week at most 6, the int product stays in range.
                    week--;
                    if (next_date.getTime() > now_date.getTime() - 86400000 * week) {
                        timeString = getWeek(getWeek(time));
                    } else {
                        timeString = futureTime.format(next_date);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                timeString = "";
            }
            return timeString;
        }
    }

    /**
     * Parses only the first ten characters and returns DAY_OF_WEEK, 1 for Sunday to 7 for
     * Saturday. On a parse failure the calendar keeps the current moment, so today's weekday comes
     * back.
     */
    public static int getWeek(String now) {
        now = now.substring(0, 10);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            Date dt = sdf.parse(now);
            calendar.setTime(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    private static String getWeek(int week) {
        String result = "";
        if (week == 1) {
            result = result + "星期日";
        }
        if (week == 2) {
            result = result + "星期一";
        }
        if (week == 3) {
            result = result + "星期二";
        }
        if (week == 4) {
            result = result + "星期三";
        }
        if (week == 5) {
            result = result + "星期四";
        }
        if (week == 6) {
            result = result + "星期五";
        }
        if (week == 7) {
            result = result + "星期六";
        }
        return result;
    }
    //时间戳转化
    public static int timeTostamp(String timeString) {
        Date date;
        int ts = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = formatter.parse(timeString);
            ts = (int) (date.getTime() / 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    //判断是否超出规定时间
    public static boolean isExceedTime(String time, int seconds) {
        // The comparison is strictly greater, so a gap of exactly seconds is not exceeded.
        return timeTostamp(returnTime()) - timeTostamp(time)  > seconds;
    }

    /**
     * The input is divided by 1000, so it is taken as milliseconds, and hours fold into minutes.
     * For example, 3,725,000 is 3725 s, or 1 h 2 min 5 s, giving 62:05, with each field
     * zero-padded to two digits.
     */
    public static String convertSecToTimeString(long secons) {
        long jian;
        long shi;
        long fen;
        secons = secons / 1000;

        String stfen;
        String stjian;


        shi = secons / 3600;
        fen = (secons - shi * 3600) / 60;
        jian = (secons - shi * 3600) % 60;
        fen = fen + shi * 60;

        if (String.valueOf(fen).length() < 2) {
            stfen = "0" + fen;
        } else {
            stfen = fen + "";
        }


        if (String.valueOf(jian).length() < 2) {
            stjian = "0" + jian;
        } else {
            stjian = jian + "";
        }


        return stfen + ":" + stjian;
    }

    //时间戳转 天时分
    public static String timeToDayHoursMin(String time) {
        // Uses the absolute gap in seconds, so future times also read as ago, and the largest
        // nonzero unit wins. For example, 7,500 s is 0 days and 2 hours, hence 2小时前.
        int timestamp = timeTostamp(returnTime()) - timeTostamp(time) ;
        long day =  Math.abs(timestamp)/ (86400);
        long hours =  Math.abs(timestamp)/3600;
        long min =  Math.abs(timestamp)/60;
        L.e("returnTime():"+returnTime()+" time;"+time );
        L.e("returnTime():"+returnTime()+" time;"+time );
        L.e("timestamp:"+timestamp+" day;"+day+" hours;"+hours+" min;"+min);
        if (day > 0) {
            return day + "天前";
        } else if (hours > 0 ) {
            return hours + "小时前";
        } else if (min < 60   ) {
            return min + "分钟前";
        } else  {
            return "---";
        }

    }

}
