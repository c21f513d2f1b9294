/*
 * Re-encodes images read from content URIs as JPEG files in the cache directory. The work runs on
 * a background executor, and results are posted to the main-thread handler. JPEG quality is picked
 * from the source size in kilobytes. The batch method reports through one success callback. If any
 * image fails, the list it gets holds files made from each URI's path instead of compressed files.
 */
package com.telrerel.lib_common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.thread.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressor {
    public static void compressAllFiles(Context context, List<Uri> imageUris, BatchCompressCallback callback) {
        ThreadPool.getBackgroundExecutor().execute(() -> {
            List<File> compressedFiles = new ArrayList<>();
            try {
                // URIs are done one by one, in order, so the result list keeps the input order.
                for (Uri uri : imageUris) {
                    File compressedFile = compressToFile(context, uri);
                    if (compressedFile != null) {
                        compressedFiles.add(compressedFile);
                    } else {
                        // Throwing ends the loop and moves to the catch. Files already compressed
                        // in this run are not passed on.
                        throw new IOException("Compress failed for uri: " + uri.toString());
                    }
                }

                // Posting to the main handler runs the callback on the UI thread.
                AppContextHolder.getMainHandler().post(() -> callback.onBatchCompressSuccess(compressedFiles));

            } catch (Exception e) {
                e.printStackTrace();
                // The fallback skips URIs whose path is empty. The result is still delivered
                // through onBatchCompressSuccess.
                List<File> failedFiles = new ArrayList<>();
                for (Uri uri : imageUris) {
                    if(StringUtils.isNotEmpty(uri.getPath()))
                        failedFiles.add(new File(uri.getPath()));
                }
                AppContextHolder.getMainHandler().post(() -> callback.onBatchCompressSuccess(failedFiles));
            }
        });
    }

    public static void compressOneFile(Context context, Uri imageUri, CompressCallback callback) {
        ThreadPool.getBackgroundExecutor().execute(() -> {
            try {
                File compressedFile = compressToFile(context, imageUri);
                // Both a null result and an exception end in onCompressFailure, with a File built
                // from the URI's path.
                if (compressedFile != null) {
                    AppContextHolder.getMainHandler().post(() -> callback.onCompressSuccess(compressedFile));
                } else {
                    AppContextHolder.getMainHandler().post(() -> callback.onCompressFailure(new File(imageUri.getPath())));
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppContextHolder.getMainHandler().post(() -> callback.onCompressFailure(new File(imageUri.getPath())));
            }
        });
    }

    private static File compressToFile(Context context, Uri imageUri) throws IOException {
        InputStream inputStream;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;

        inputStream = context.getContentResolver().openInputStream(imageUri);
        // The stream is decoded in full at its original size. A stream that cannot be decoded
        // becomes an IOException below.
        Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream);
        if (inputStream != null) {
            inputStream.close();
        }

        if (originalBitmap == null) {
            throw new IOException("Failed to decode bitmap from Uri: " + imageUri.toString());
        }

        // A second stream is opened because the first one was used up by decoding. Its available()
        // count, divided by 1024 with integer division, is the size in KB.
        inputStream = context.getContentResolver().openInputStream(imageUri);
        int originalSize = 0;
        if (inputStream != null) {
            originalSize = inputStream.available() / 1024;
            inputStream.close();
        }


        // For example, 1,500,000 bytes gives 1464 KB, which is not under 500 or 1024 but is under
        // 2048, so quality is 94. If the stream is null the size stays 0 and quality is 100.
        int quality = 100;
        if (originalSize < 500) {
            quality = 100;
        } else if (originalSize < 1 * 1024) {
            quality = 97;
        } else if (originalSize < 2 * 1024) {
            quality = 94;
        } else {
            quality = 80;
        }


        File compressedFile = FileUtils.createFile(FileUtils.CACHE_DIR, "compressed_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(compressedFile);
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        fos.flush();
        fos.close();
        // The bitmap is recycled only after it has been written and the file closed. Recycling
        // frees its pixel memory, and it cannot be drawn afterwards.
        originalBitmap.recycle();

        return compressedFile;
    }



    public interface CompressCallback {
        void onCompressSuccess(File compressedFile);
        void onCompressFailure(File originalFile);
    }

    public interface BatchCompressCallback {
        void onBatchCompressSuccess(List<File> compressedFiles);

    }

}
