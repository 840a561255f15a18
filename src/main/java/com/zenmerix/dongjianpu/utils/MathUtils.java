/*
 * Turns a string of decimal digits into a short count label. Values below 1000 come back as they
 * are; larger ones are divided by 1000, 10000 or 100000000, suffixed 千, 万 or 亿, and keep at most
 * one decimal. Empty, null or non-digit input (including a sign or a decimal point) yields "0",
 * and isNumeric does the digit check.
 */
package com.zenmerix.dongjianpu.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Description :转换数字（大数字）
 */
public class MathUtils {

    public static String formatBigNum(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        BigDecimal unitS = new BigDecimal("1000");
        BigDecimal unitW = new BigDecimal("10000");
        BigDecimal unitY = new BigDecimal("100000000");
        String bigNumStr = "";
        String bigNumUnit = "";
        try {
            StringBuffer sb = new StringBuffer();
            if (isNumeric(number)) {
                BigDecimal bigInterger = new BigDecimal(number);
                if (bigInterger.compareTo(unitS) == -1) {
                    sb.append(bigInterger.toString());
                } else if (bigInterger.compareTo(unitS) == 0 || bigInterger.compareTo(unitS) == 1 && bigInterger.compareTo(unitW) == -1) {
                    // Dividing by a power of ten always ends, so the exact quotient is kept: 12345
                    // falls in the 万 range and gives 1.2345.
                    bigNumStr = bigInterger.divide(unitS).toString();
                    bigNumUnit = "千";
                } else if (bigInterger.compareTo(unitW) == 0 || bigInterger.compareTo(unitW) == 1 && bigInterger.compareTo(unitY) == -1) {
                    bigNumStr = bigInterger.divide(unitW).toString();
                    bigNumUnit = "万";
                } else if (bigInterger.compareTo(unitY) == 0 || bigInterger.compareTo(unitY) == 1) {
                    bigNumStr = bigInterger.divide(unitY).toString();
                    bigNumUnit = "亿";
                }
                if (!"".equals(bigNumStr)) {
                    int point = bigNumStr.indexOf(".");
                    if (point == -1) {
                        sb.append(bigNumStr).append(bigNumUnit);
                    } else {
                        // Keeps one digit after the point and truncates rather than rounds: 1.2345
                        // becomes "1.2万", while 1050 gives 1.05, whose first decimal is zero, so
                        // it becomes "1千".
                        String pointStr = bigNumStr.substring(point + 1, point + 2);
                        if (!pointStr.equals("0")) {
                            sb.append(bigNumStr.substring(0, point + 2)).append(bigNumUnit);
                        } else {
                            sb.append(bigNumStr.substring(0, point)).append(bigNumUnit);
                        }
                    }
                }
            } else {
                return "0";
            }
            if (sb.length() == 0) {
                return "0";
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * Checks each char with Character.isDigit, starting from the end; an empty string passes, so
     * callers must reject it first, as formatBigNum does.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
