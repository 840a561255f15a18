/*
 * Hashes text with MD5 into a 32-char lowercase hex string, and builds random salts of letters and
 * digits.
 */
package com.zenmerix.dongjianpu.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * Description :MD5加密算法
 */
public class Md5Utils {
    /**
     * 使用md5的算法进行加密
     */
    public static String getMd5Code(String plainText) {
        StringBuilder buf = null;
        try {
            MessageDigest md;

            md = MessageDigest.getInstance("MD5");

            // The bytes come from the platform default charset, so non-ASCII text hashes alike
            // only where that charset is the same.
            md.update(plainText.getBytes());

            byte b[] = md.digest();

            int i;
            buf = new StringBuilder();
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Maps a signed byte to 0..255 and pads it to two digits: byte -1 becomes 255,
                // "ff", and 10 becomes "0a", so 16 bytes make 32 chars.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            // 32位加密
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return buf.toString();
        }
    }

    /**
     * 获取N位数字加字母的随机的盐
     */
    public static String getSalt(int n) {
        String baseString = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        char[] baseChar = baseString.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Each char is drawn from the 62 letters and digits; an n of zero or less gives an
            // empty string.
            sb.append(baseChar[new Random().nextInt(baseChar.length)]);
        }
        return sb.toString();
    }
}
