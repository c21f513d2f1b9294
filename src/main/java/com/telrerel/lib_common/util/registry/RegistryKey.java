/*
 * String keys under which callbacks are stored in ObjectRegistry; each constant's comment names
 * the value its callback receives.
 */
package com.telrerel.lib_common.util.registry;

/**
 * ObjectRegistry 中通用回调的键
 */
public final class RegistryKey {
    /**
     * 拍照结果（Uri）
     */
    public static final String TAKE_PHOTO = "take_photo";
    /**
     * 系统相册选图结果（Uri）
     */
    public static final String PICK_PHOTO = "pick_photo";
    /**
     * 多选图片结果（List<Uri>）
     */
    public static final String MATISSE_MEDIA = "matisse_media";
    /**
     * 裁剪结果（Uri）
     */
    public static final String ON_CROP = "on_crop";
    /**
     * 文件选择结果（Uri）
     */
    public static final String ON_FILE = "on_file";
    /**
     * 录像结果（文件路径）
     */
    public static final String REQ_TAKE_VIDEO = "req_take_video";
    /**
     * 已获得相机权限（无参数）
     */
    public static final String GET_CAMERA_PERMISSION = "get_camera_permission";

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private RegistryKey() {
    }
}
