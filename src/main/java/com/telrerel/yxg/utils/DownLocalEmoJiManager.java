/*
 * Downloads an image through Glide's download-only request and moves the cached file into the
 * local emoji directory under a name the caller chooses. saveImgToLocal starts the request; when
 * Glide reports the file ready, saveToAlbum copies it to filePath and removes the downloaded copy
 * only after the copy succeeded. Nothing is done on a failed load beyond Glide's own handling.
 */
package com.telrerel.yxg.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrerel.lib_common.util.file.FileUtils;

import java.io.File;

public class DownLocalEmoJiManager {

    private DownLocalEmoJiManager() {
    }

    static class Holder {
        public static final DownLocalEmoJiManager INSTANCE = new DownLocalEmoJiManager();
    }

    public static DownLocalEmoJiManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Target directory for saved images: the root path with "emoji" appended directly, with no
     * separator added here.
     */
    public String filePath = "" + FileUtils.rootPath + "emoji";

    /**
     * 下载图片并保存到本地表情目录
     */
    public void saveImgToLocal(final Context context, final String url, final String fileName) {
        Glide.with(context).downloadOnly()
                .load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<File> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                saveToAlbum(fileName, file.getAbsolutePath());
                // Returning false lets Glide still hand the file to its target after this callback
                // runs; the copy itself happens synchronously inside the callback.
                return false;
            }
        }).submit();

    }

    private void saveToAlbum(String fileName, String path) {
            String outFile = FileUtils.getFile(filePath, fileName).getAbsolutePath();
            // The copy comes first and the source is deleted only when it reports success, so a
            // failed copy leaves the downloaded file where it was.
            boolean isCopySuccess =  FileUtils.copyFile(path, outFile);
            if (isCopySuccess){
                FileUtils.deletePath(path);
            }
    }
}
