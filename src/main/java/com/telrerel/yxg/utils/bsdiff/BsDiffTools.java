package com.telrerel.yxg.utils.bsdiff;

/**
 * 增量升级：用原生 bspatch 把旧安装包和差分包合成新安装包。原生库 bsdiff 不在时不合成，
 * 新包文件不会出现，调用方按合成失败处理。
 */
public class BsDiffTools {

    private static boolean loaded;

    static {
        try {
            System.loadLibrary("bsdiff");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
    }

    /**
     * @param oldApkPath 旧安装包
     * @param newApkPath 合成的新安装包
     * @param patchPath  差分包
     */
    public void doPatchNative(String oldApkPath, String newApkPath, String patchPath) {
        if (loaded) {
            bspatch(oldApkPath, newApkPath, patchPath);
        }
    }

    private native int bspatch(String oldApkPath, String newApkPath, String patchPath);
}
