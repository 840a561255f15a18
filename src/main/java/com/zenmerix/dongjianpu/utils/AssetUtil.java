/*
 * Reads text assets line by line. Both public methods share one reader that returns trimmed,
 * non-blank lines in file order, so callers parse the key:value pairs or filter words themselves.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：按行读取 assets 文本文件
 */
public class AssetUtil {

    /** free.txt：每行 key:value */
    public static List<String> getLoalSetting(String assetName, Context context) {
        return readLines(assetName, context);
    }

    /** searchFliter.txt：每行一个要从搜索词中去掉的词 */
    public static List<String> getSearchFilterBean(String assetName, Context context) {
        return readLines(assetName, context);
    }

    /** 返回非空行（去掉首尾空白），文件不存在或读取失败返回空列表 */
    private static List<String> readLines(String assetName, Context context) {
        List<String> list = new ArrayList<>();
        BufferedReader reader = null;
        try {
            // The asset is decoded as UTF-8 whatever the device's default charset is.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming before the length check drops lines that hold only spaces, tabs or a
                // trailing carriage return.
                line = line.trim();
                if (line.length() > 0) {
                    list.add(line);
                }
            }
        } catch (IOException e) {
            // Lines read before a failure are still returned.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
