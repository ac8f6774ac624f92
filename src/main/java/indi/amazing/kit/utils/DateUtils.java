/*
 * Converts yyyy-MM-dd strings to epoch milliseconds and formats timestamps given in seconds or
 * milliseconds. Each call builds its own SimpleDateFormat in the default time zone.
 */
package indi.amazing.kit.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {


    /**
     * 时间转时间戳(yyyy-MM-dd)
     */
    public static long parseTime(String times){
        // Stays 0 when parsing fails, so a bad string and the epoch date give the same result.
        long time = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(times);
            time = d.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 值不大于 9999999999 时按秒处理
     */
    @SuppressLint("SimpleDateFormat")
    public static String dateFormat(long milliseconds, String dataFormat) {
        long timeStamp = milliseconds;
        // Values up to 9999999999 are taken as seconds: 1700000000 becomes 1700000000000 ms, while
        // 1700000000000 is left unchanged.
        if (milliseconds <= 9999999999L)
            timeStamp *= 1000;

        if (TextUtils.isEmpty(dataFormat))
            dataFormat = "yyyy-MM-dd HH:mm:ss";

        @SuppressWarnings("deprecation")
        Date date = new Date(timeStamp);
        SimpleDateFormat formatter = new SimpleDateFormat(dataFormat);
        return formatter.format(date);
    }


}
