/*
 * Creates a folder named after the package at the root of external storage, along with any missing
 * parents; a failure is only logged, and nothing is returned or thrown.
 */
package com.mellenor.snakemerge.util.common;

import android.os.Environment;

import com.mellenor.snakemerge.SMApplication;
import com.mellenor.snakemerge.util.LogUtils;

import java.io.File;

public class FolderUtils {

    /**
     * 创建应用在外部存储上的目录
     */
    public static void initFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), SMApplication.getInstance().getPackageName());
        if (!folder.exists() && !folder.mkdirs()) {
            LogUtils.i("FolderUtils", "can not create " + folder);
        }
    }
}
