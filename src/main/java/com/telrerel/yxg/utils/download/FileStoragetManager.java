package com.telrerel.yxg.utils.download;

import android.content.Context;
import android.os.Environment;

import com.telrerel.lib_common.config.AppContextHolder;

import java.io.File;

/**
 * 下载文件存放的位置：App 自己的下载目录，或要留给用户的“本地”下载目录。
 */
public class FileStoragetManager {

    private static final FileStoragetManager INSTANCE = new FileStoragetManager();

    public static FileStoragetManager getInstance() {
        return INSTANCE;
    }

    private FileStoragetManager() {
    }

    /**
     * App 私有的下载文件
     */
    public File getFileByName(String name) {
        Context context = AppContextHolder.getContext();
        File dir = new File(context.getFilesDir(), "download");
        return fileIn(dir, name);
    }

    /**
     * 保存到本地、用户可见的下载文件
     */
    public File getLocalFileByName(String name) {
        Context context = AppContextHolder.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return fileIn(dir, name);
    }

    private File fileIn(File dir, String name) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }
}
