/*
 * Loads and saves an index configuration held as XML and parsed into a Group. Reading goes through
 * openIndexFile, which picks the cached copy in the app files dir when its stored version matches,
 * and otherwise the bundled sys_index.xml asset; a SAX handler turns the stream into a Group.
 * putGroup serializes a Group back to XML and writes it through writeIndexFile to the cache file,
 * and to a second copy when a permission check passes. The cache file name comes from getFileName,
 * so reads and writes share one path.
 */
package com.telrerel.yxg.utils.market;

import android.app.Activity;
import android.content.Context;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.StepResultCallback;
import com.telrerel.yxg.module.bean.Group;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class IndexManager {
    /**
     * 单例。
     */
    private static IndexManager manager;

    /**
     * 构造器。
     */
    private IndexManager() {
    }

    /**
     * 获取实例。
     *
     * @return manager.
     */
    public static synchronized IndexManager getManager() {
        // Lazy creation inside the synchronized getter means concurrent first calls still share
        // one instance.
        if (null == manager) {
            manager = new IndexManager();
        }
        return manager;
    }

    /**
     * 获取指标配置文件。
     *
     * @param activity 活动。
     * @return 取得的 Group。
     */
    public Group getGroup(Activity activity) {
        // The stream is the cached copy when its version matches, else the bundled asset;
        // try-with-resources closes it whether parsing succeeds or throws.
        try (InputStream inputStream = openIndexFile(activity)) {
            //初始化 SAXParser
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            XMLContentHandler handler = new XMLContentHandler(activity);
            parser.parse(inputStream, handler);
            return handler.getGroup();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in opening or parsing yields an empty Group rather than null, so callers
            // of this method need no null check.
            return new Group();
        }
    }

    /**
     * 从assets中获取指标配置文件。
     *
     * @param activity 活动。
     * @return 取得的 Group。
     */
    public Group getGroupFromAssets(Activity activity) {
        // Reads only the bundled asset, skipping the cache file and the version check.
        try (InputStream inputStream = openDefaultIndex(activity)) {
            //初始化 SAXParser
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            XMLContentHandler handler = new XMLContentHandler(activity);
            parser.parse(inputStream, handler);
            return handler.getGroup();
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike getGroup, a failure here returns null.
            return null;
        }
    }

    /**
     * 将参数中Group对象的xml格式内容，写入缓存目录中的指标文件中。
     *
     * @param context  context.
     * @param group    group 对象。
     * @param callback callback.
     */
    public void putGroup(Context context, Group group, StepResultCallback callback) {
        // A null group writes nothing and the callback is never called.
        if (group != null) {
            String xmlString = group.toXmlString();
            // Primary copy in the app files dir; only this write reports to the callback.
            File toLocalCacheDir = new File(context.getFilesDir().getAbsolutePath() + "/" + getFileName(context));
            // The second copy goes under a fixed dzdemo/debug/1.x subfolder, is written only when
            // the permission check passes, and gets no callback; the cast and the check sit in the
            // try, so a non-Activity context or any error there only skips this copy.
            File file = new File(AppContextHolder.getContext().getFilesDir() + "/dzdemo/debug/1.x/" + getFileName(context));
            writeIndexFile(toLocalCacheDir, xmlString, callback);
            try {
                if (PermissionUtils.hasWriteStoragePermission((Activity) context)) {
                    // Parent directories must exist before the file can be created.
                    file.getParentFile().mkdirs();
                    writeIndexFile(file, xmlString, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 写入指标文件。
     *
     * @param file          file.
     * @param xmlString     xmlString.
     * @param stepCallback  stepCallback.
     */
    private void writeIndexFile(File file, String xmlString, StepResultCallback stepCallback) {
        // 创建文件
        if (!file.exists()) {
            try {
                boolean isCreateSuccess = file.createNewFile();
                if (!isCreateSuccess) {
                    throw new IOException("createNewFile()接口返回false");
                }
            } catch (IOException e) {
                // A failed create is only logged; the write below still runs, and FileOutputStream
                // either creates the file itself or throws FileNotFoundException, which is
                // reported as 404.
                LogUtils.errorWithThrowable("创建指标缓存文件失败，无法更新缓存指标文件。", e);
            }
        }
        FileOutputStream fileOutputStream = null;
        try {
            // 将xml作为字符串写入文件
            fileOutputStream = new FileOutputStream(file);
            byte[] bytes = xmlString.getBytes(StandardCharsets.UTF_8);
            // Writes the whole UTF-8 byte array, replacing any earlier content because the stream
            // is not opened in append mode.
            fileOutputStream.write(bytes, 0, bytes.length);
            fileOutputStream.flush();
            fileOutputStream.close();
            // 写入成功的回调
            if (stepCallback != null) {
                // Callback codes are 200 on success, 404 when the file can't be opened and 501 on
                // other write errors; the content is logged only when a callback exists.
                stepCallback.nextStep(200, "Success");
                LogUtils.info("完成更新缓存指标文件\n" + xmlString);
            }
        } catch (FileNotFoundException e) {
            LogUtils.errorWithThrowable("无法找到缓存文件，无法更新缓存指标文件。", e);
            if (stepCallback != null) {
                stepCallback.nextStep(404, e.getMessage());
            }
        } catch (IOException e) {
            // 写入失败的回调
            if (stepCallback != null) {
                stepCallback.nextStep(501, e.getMessage());
            }
            LogUtils.errorWithThrowable("写入缓存文件异常，无法更新缓存指标文件。", e);
        } finally {
            // Closes again on every path, so the stream is released even when write or flush
            // throws before the close above.
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtils.errorWithThrowable("关闭输出流异常，", e);
                }
            }
        }
    }

    /**
     * 如果存在缓存的Group xml文件就返回本地缓存的输入流，否则返回默认的assets中读取的文件输入流。
     *
     * @param context context。
     * @return InputStream.
     */
    public InputStream openIndexFile(Context context) throws IOException {
        // 缓存路径到本地的指标文件名称。
        String fileName = context.getFilesDir().getAbsolutePath() + "/" + getFileName(context);
        // 首先查找本地文件系统中的缓存的指标文件。
        File file = new File(fileName);
        // 缓存指标文件版本号。
        double savedVersion = NumberUtils.toDouble(IndexCacheUtils.readIndexFileVersion(context));
        // sys_index.xml的版本号。
        double sysVersion = NumberUtils.toDouble("1.0");
        // 当存在本地缓存文件且本地版本与系统版本相同时，返回本地的输入流，其它情况下返回默认的输入流。
        if (file.exists() && savedVersion == sysVersion) {
            // The cache is used only when the file exists and its stored version converts to 1.0,
            // the value it is compared against; a stored 1.1 or a missing file falls through to
            // the asset.
            return new FileInputStream(file);
        } else {
            // May return null when the asset can't be opened.
            return openDefaultIndex(context);
        }
    }

    /**
     * 打开默认的系统预置指标文件。
     *
     * @param context context.
     * @return InputStream.
     */
    private InputStream openDefaultIndex(Context context) {
        try {
            return context.getAssets().open("sys_index.xml");
        } catch (IOException e) {
            LogUtils.errorWithThrowable("读取系统默认指标文件失败。", e);
            // Null signals the failure; callers of openIndexFile then receive null as the stream.
            return null;
        }
    }

    /**
     * 获取本地缓存指标文件的文件名。
     *
     * @param context context.
     * @return 本地缓存文件名。
     */
    private String getFileName(Context context) {
        String userDir = "guest";
        // The context is not used, so every call yields sys_index_guest.xml.
        return "sys_index_" + userDir + ".xml";
    }
}
