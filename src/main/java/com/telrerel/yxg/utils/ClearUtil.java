/*
 * Deletes cached files, stored settings and database rows at two levels of depth, through one
 * shared instance. clearRegular removes PDF, picture and web cache directories, the Glide image
 * cache and the kline table. clearDeepCache does all of that plus the Flutter font directory, the
 * whole MMKV store and the rows of many database tables. The File fields are created lazily and
 * reused by later calls on the shared instance.
 */
package com.telrerel.yxg.utils;

import android.content.Context;

import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.db.kline.KlineDbManager;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.utils.manager.WebCacheManager;

import java.io.File;

/**
 * 清除所有缓存
 */
public class ClearUtil {

    /**
     * Each File is built from its FileUtils directory constant on first use and then kept for
     * later calls.
     */
    private File PDFfile;
    private File pictureFile;
    private File webFile;
    private File flutterFontFile;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's
     * class-initialization guarantees make that creation happen once.
     */
    public static ClearUtil getInstance(){
        return Holder.INSTANCE;
    }
    private static class Holder{
        private static final ClearUtil INSTANCE = new ClearUtil();
    }

    /**
     * Clearing MMKV with clearAll wipes every key in that store, not only cache entries, so stored
     * app preferences are reset as well.
     */
    public void clearDeepCache(Context context){
        clearPdf();
        clearPicture();
        clearWeb();
        clearFlutterFont();
        GlideCacheUtil.getInstance().clearImageAllCache(context);
        MmkvStore.getInstance().clearAll();
        ZyDatabase.get().getDownloadDao().deleteAll();
        ZyDatabase.get().getH5Dao().deleteAll();
        ZyDatabase.get().getRecentlyViewedDao().deleteAll();
        ZyDatabase.get().getSymbolDao().deleteSymbolTable();
        ZyDatabase.get().getStockDao().deleteAll();
        ZyDatabase.get().getVideoDao().deleteAll();
        ZyDatabase.get().getStudyHistoryDao().deleteAll();
        ZyDatabase.get().getMessageDao().deleteAll();
        ZyDatabase.get().getMedalsDao().deleteAll();
        ZyDatabase.get().getPreChatRoomCodeDao().deleteAll();
        ZyDatabase.get().getRoomDao().deleteAll();
        ZyDatabase.get().getTopicCircleRecentDao().deleteAll();
        ZyDatabase.get().getVideoShowTypeDao().deleteAll();
        KlineDbManager.deleteKlineTable();
    }

    /**
     * Lighter pass: keeps MMKV data, the Flutter font directory and every database table except
     * the kline table.
     */
    public void clearRegular(Context context){
        clearPdf();
        clearPicture();
        clearWeb();
        GlideCacheUtil.getInstance().clearImageAllCache(context);
        KlineDbManager.deleteKlineTable();
    }

    public void clearPdf(){
        if (null == PDFfile){
            PDFfile = new File(FileUtils.PDF_DIR);
        }
        FileUtils.deleteFile(PDFfile);
    }

    public void clearPicture(){
        if (null == pictureFile){
            pictureFile = new File(FileUtils.PICTURE_DIR);
        }
        FileUtils.deleteFile(pictureFile);
    }

    public void clearWeb(){
        if (null == webFile){
            webFile = new File(FileUtils.WEB_DIR);
        }
        FileUtils.deleteFile(webFile);
        // After the web directory is deleted, the offline H5 setting and the record of visited
        // URLs are reset as well, so neither still points at files that are gone.
        AppConfigStore.setOfflineH5(null);
        WebCacheManager.clearUrlVisited();

    }

    public void clearFlutterFont(){
        if (null == flutterFontFile){
            flutterFontFile = new File(FileUtils.FLUTTER_FONT_DIR);
        }
        FileUtils.deleteFile(flutterFontFile);
    }

    /**
     * Neither clear method calls this; it resets only the stored web proxy and cookie.
     */
    public void clearWebSetting(){
        AppConfigStore.setWebProxy(null);
        AppConfigStore.setWebCookie(null);
    }
}
