package com.telrerel.lib_common.ui.camera;

/**
 * 摄像头，请求码标准定义
 */
public class RequestCodes {


    /**
     * 拍照请求码
     */
    public static final int TAKE_PHOTO=664;


    /**
     * 从相册选择图片请求码
     */
    public static final int PICK_PHOTO=665;


    /**
     * 裁剪照片请求码
     */
    public static final int CROP_PHOTO=69;


    /**
     * 裁剪照片错误
     */
    public static final int CROP_ERROR=96;


    /**
     * 扫描二维码返回
     */
    public static final int SCAN=667;


    /**
     * 文件选择器返回
     */
    public static final int RETURN_FILE=668;


    /**
     * 视频和图片选择器
     */
    public static final int MATISSE_RESULT_CODE=669;


    /**
     * 拍摄视频
     */
    public static final int TAKE_VIDEO=670;



}
