/*
 * Builds a string of 8 random digits or letters followed by the current year, month and day.
 */
package com.zenmerix.dongjianpu.utils;

import java.util.Calendar;
import java.util.Random;

/**
 * Description :制造随机数
 */
public class RandomUtils {

    public static String getRundom() {
        StringBuffer sb = new StringBuffer();
        Random rd = new Random();
        for (int i = 0; i < 8; i++) { //字母+数字的8位组合
            // nextInt(3) already gives 0 to 2, so the % 4 changes nothing, and each of the three
            // cases can be chosen.
            int index = rd.nextInt(3) % 4;
            char c = 0;
            switch (index) {
                case 0:
                    c = (char) (rd.nextInt(57) % 10 + 48);//生成数字
                    break;
                case 1:
                    c = (char) (rd.nextInt(90) % 26 + 65);//生成大写字母
                    break;
                case 2:
                    c = (char) (rd.nextInt(122) % 26 + 97);//生成小写字母
                    break;
            }
            sb.append(c);
        }
        Calendar rightNow = Calendar.getInstance();
        int day = rightNow.get(Calendar.DAY_OF_MONTH);
        int month = rightNow.get(Calendar.MONTH);
        int year = rightNow.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1; month and day are not zero-padded, so the
        // length of the date part varies.
        String time = year + "" + (month + 1) + day;
        String order = sb.toString() + time;
        return order;

    }

}
