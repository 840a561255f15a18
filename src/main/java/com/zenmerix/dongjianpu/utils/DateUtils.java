/*
 * Formats server timestamps using the device's default locale and time zone.
 */
package com.zenmerix.dongjianpu.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能：时间格式化
 */
public class DateUtils {

    /**
     * 服务器返回的 unix 时间戳（秒）转为 "yyyy/MM/dd"；无法解析时原样返回（null 返回 ""）。
     */
    public static String timeslashData(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            long seconds = Long.parseLong(time.trim());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            // Seconds become milliseconds. Example: "0" gives 1970/01/01 in UTC and 1969/12/31 in
            // zones west of it.
            return sdf.format(new Date(seconds * 1000L));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
