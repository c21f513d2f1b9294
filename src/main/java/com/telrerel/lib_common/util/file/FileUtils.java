/*
 * The path constants are computed once, when the class loads, from the Application in AppGlobals,
 * so that must be set before this class is first touched. Several constants are aliases of the
 * same pdf, picture and web folders. The helpers build File objects and create parent folders,
 * delete and measure trees recursively, hash, copy, unzip archives and read asset text. Most
 * report failure through the return value (false, 0 or an empty string), while unzipFile throws
 * IOException.
 */
package com.telrerel.lib_common.util.file;

import android.content.Context;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.digest.DigestUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 应用文件目录与文件操作。目录都在应用专属外部存储下（没有时为内部存储），无需存储权限。
 */
public class FileUtils {

    /**
     * 应用文件根目录（不以 / 结尾）与带 / 的形式
     */
    public static final String rootDir = appRoot().getAbsolutePath();
    /**
     * Each directory constant below is this prefix plus a name, e.g. rootPath + "pdf" gives the
     * root followed by /pdf; nothing is created on disk here.
     */
    public static final String rootPath = rootDir + File.separator;

    public static final String PDF_DIR = rootPath + "pdf";
    public static final String PICTURE_DIR = rootPath + "picture";
    public static final String WEB_DIR = rootPath + "web";
    public static final String FLUTTER_FONT_DIR = rootPath + "flutter_font";
    /**
     * 设置页统计缓存大小用的目录，与清理的目录相同
     */
    public static final String PDF_PATH = PDF_DIR;
    public static final String PICTURE_PATH = PICTURE_DIR;
    public static final String WEB_PATH = WEB_DIR;

    /**
     * 拍照图片目录
     */
    public static final String IMAGE_DIR = PICTURE_DIR;
    /**
     * 临时文件（如压缩后的图片）目录
     */
    public static final String CACHE_DIR = AppGlobals.getApplication().getCacheDir().getAbsolutePath();
    /**
     * 离线 H5 包解压目录（以 / 结尾），网页资源按文件名在此查找
     */
    public static final String cachePath = WEB_DIR + File.separator;
    /**
     * Alias of cachePath; it ends with a separator, so a file name can be appended directly.
     */
    public static final String baseDir = cachePath;
    /**
     * 下载文件目录
     */
    public static final String downloadDir = PDF_DIR;

    private static File appRoot() {
        Context context = AppGlobals.getApplication();
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is the fallback.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * dir 下名为 name 的文件（只建目录，不建文件）
     */
    public static File createFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // The mkdirs result is ignored; if creation fails, the returned File still points
            // there and the failure shows on the first write.
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    /**
     * 例如 createFileName("IMG", "jpg") 为 "IMG_20240101_120000.jpg"
     */
    public static String createFileName(String prefix, String extension) {
        // Locale.CHINA fixes ASCII digits whatever the device locale is. The time uses the
        // device's local zone at second precision, so two calls within one second give the same
        // name.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return prefix + "_" + time + "." + extension;
    }

    public static File getFile(String path) {
        return new File(path);
    }

    public static File getFile(String dir, String name) {
        // Unlike getFile(path), this variant also creates dir.
        return createFile(dir, name);
    }

    /**
     * 下载地址最后一段作为文件名，放在 dir 下
     */
    public static File getDownloadFile(String dir, String url) {
        String name = url;
        // The query string is cut first, so a URL ending in /report.pdf?v=2 gives report.pdf; a
        // URL ending in / gives an empty name.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        return createFile(dir, name);
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String path) {
        // Unlike exists, this returns false for a directory at path.
        return path != null && new File(path).isFile();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory; listFiles is null
        // for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Only the top item's result is returned. A child that fails to delete is not reported
        // separately, but it leaves its directory non-empty, so this delete fails too.
        return file.delete();
    }

    public static boolean deletePath(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean delete(String path) {
        return deletePath(path);
    }

    /**
     * 删除目录里的内容，保留目录本身
     */
    public static void clearDirectory(File dir) {
        // A null dir or a plain file makes listFiles null, so nothing is deleted.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /**
     * 文件或目录（含子目录）的字节数
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // Only file lengths are summed; directories add nothing themselves, so a tree of empty
        // folders is 0.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * 不含点的扩展名；没有时为 ""
     */
    public static String getExtension(String name) {
        if (name == null) return "";
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        // Comparing with the last slash ignores dots in folder names: "a.b/c" gives "",
        // "x/photo.jpg" gives "jpg", and "file." gives "".
        return dot > slash ? name.substring(dot + 1) : "";
    }

    /**
     * 文件内容的 MD5（小写十六进制）；读取失败时为 ""
     */
    public static String getFileMd5(File file) {
        try {
            return DigestUtils.toHex(DigestUtils.md5(file));
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean copyFile(String source, String target) {
        File dest = new File(target);
        // Creates the target's folder first; FileOutputStream then overwrites any existing target.
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把 zip 文件解压到 outputDir
     */
    public static void unzipFile(String zipPath, String outputDir) throws IOException {
        File root = new File(outputDir);
        root.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                // Canonical paths resolve .. and symlinks, so an entry such as ../x that would
                // land outside outputDir is rejected with IOException. That stops the whole
                // extraction, and files already written stay.
                String base = root.getCanonicalPath();
                String target = out.getCanonicalPath();
                // Comparing against base plus a separator stops a sibling folder whose name merely
                // starts with the base name from passing the prefix check.
                if (!target.equals(base) && !target.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parent folders are created per file, so files unpack even when the archive
                    // lists them before, or without, their directory entries.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        // copy stops at the end of the current entry, because ZipInputStream
                        // returns -1 at each entry boundary; only os is closed, so the zip stream
                        // stays open for the next entry.
                        copy(zip, os);
                    }
                }
                zip.closeEntry();
            }
        }
    }

    /**
     * 读取 assets 下的文本文件；读取失败时为 ""
     */
    public static String readFile(String assetName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                AppGlobals.getApplication().getAssets().open(assetName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, gets a trailing '\n', so CRLF endings become LF.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            // On failure, the text read so far is returned, which is empty if the asset could not
            // be opened.
            e.printStackTrace();
        }
        return sb.toString();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Closes neither stream; callers own them, and unzipFile relies on this to keep reading
        // later entries.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
