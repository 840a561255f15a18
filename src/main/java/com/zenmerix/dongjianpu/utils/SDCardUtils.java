/*
 * Reads and writes whole files as byte arrays on external storage. Saving and loading both first
 * check that external storage is mounted. They return false or null when it is not, or when any
 * step throws. Files are saved under the storage root in the given subfolder, while loading takes
 * any path.
 */
package com.zenmerix.dongjianpu.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/***
 * 功能：文件的读写操作
 ***/

public class SDCardUtils {

    /* * 有内存卡才能写数据到内存卡 */
    public static boolean isMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获得内存路径根目录
     */
    public static String getSDPath() {
        if (SDCardUtils.isMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            // When external storage is not mounted, the system root directory is returned instead.
            return Environment.getRootDirectory().getAbsolutePath();
        }
    }


    /**
     * 保存文件到内存卡中
     *
     * @param name 文件名称
     */
    public static boolean saveFileIntoSDCard(byte[] bytes, String expansion, String name) {
        if (isMounted()) {
            BufferedOutputStream os = null;
            try {
                // With expansion "music" and name "a.mp3" the target is <root>/music/a.mp3; the
                // path is plain concatenation, so expansion may name nested folders.
                String path = SDCardUtils.getSDPath() + File.separator + expansion;//文件路径
                File destDir = new File(path);//目标路径
                if (!destDir.exists()) {
                    // Creates any missing parent folders; if this fails, opening the stream throws
                    // and the method returns false.
                    destDir.mkdirs();
                }
                os = new BufferedOutputStream(new FileOutputStream(new File(destDir, name)));
                os.write(bytes, 0, bytes.length);
                os.flush();
                // The finally block still closes the stream after this return.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /** 从内存卡中获取文件*/
    public static byte[] getFileFromSDCard(String path) {
        if (isMounted()) {
            // 打开文件
            File dataFile = new File(path);
            if (dataFile.exists()) {
                BufferedInputStream in = null;
                ByteArrayOutputStream out = null;
                try {
                    out = new ByteArrayOutputStream();
                    in = new BufferedInputStream(new FileInputStream(dataFile));
                    byte[] buffer = new byte[8192];
                    int len = 0;
                    // Copies in 8192-byte chunks until read returns -1 at end of file.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    return out.toByteArray();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // out is closed here only when in was opened; closing a ByteArrayOutputStream
                    // has no effect.
                    if (in != null) {
                        try {
                            in.close();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Null means external storage is unmounted, the file is missing, or reading failed.
        return null;
    }
}
