/*
 * Gives the directory for received message files, creating it under external storage on each call.
 */
package com.bridetra.im.communication;

import android.os.Environment;

import java.io.File;

/**
 * 消息文件（语音、图片）的存放
 */
public class FileHelper {

    /**
     * 收到的消息文件的保存目录，以分隔符结尾
     */
    public static String getMsgFileSavePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "bb/msg");
        // The result of mkdirs is ignored; it is false when the directory already exists.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
