/*
 * Exposes the thirty-eight views of the video player layout as final public fields, so screens
 * reach them without lookups. Each field is assigned once in the constructor from the argument of
 * the same name. Nothing here observes data or schedules binding. VideoPlayerBinding supplies the
 * views from its slot array, matched to these parameters by position.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {

    /**
     * Order matters. Many neighbouring parameters share a type, such as the ImageView and TextView
     * ones, so a slot passed in the wrong position compiles and binds the wrong view.
     */
    protected VideoPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnCancel
        , android.widget.TextView btnStart
        , net.lucode.hackware.magicindicator.MagicIndicator courseIndicator
        , androidx.viewpager.widget.ViewPager courseViewpager
        , android.widget.RelativeLayout endCons
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivFull
        , android.widget.ImageView ivLoad
        , android.widget.ImageView ivPictureInPic
        , android.widget.ImageView ivPlay
        , com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView keyboardView
        , android.widget.LinearLayout liearTitle
        , com.telrerel.yxg.view.widget.video.CustomLinearLayout rootLayout
        , android.widget.LinearLayout llCourse
        , android.widget.ImageView noPermissionBack
        , android.widget.ImageView noPermissionShare
        , android.widget.TextView noPermissionTitle
        , android.widget.LinearLayout programRefresh
        , android.widget.SeekBar seekVideo
        , android.widget.LinearLayout statusHeigh
        , android.widget.RelativeLayout teacherVideoCustomer
        , android.widget.LinearLayout teacherVideoLoading
        , android.widget.TextView teacherVideoNewPlay
        , android.widget.LinearLayout teacherVideoNoPer
        , android.widget.SeekBar teacherVideoPicSeekbar
        , android.widget.RelativeLayout teacherVideoPlayLoding
        , android.widget.RelativeLayout teacherVideoPlayRelative
        , android.widget.LinearLayout teacherVideoProbar
        , android.widget.RelativeLayout teacherVideoRelative
        , android.widget.ImageView teacherVideoShare
        , android.widget.TextView teacherVideoTitle
        , com.vhall.player.vod.VodPlayerView teacherVideoView
        , android.widget.LinearLayout topVideo
        , android.widget.TextView tvCountdown
        , android.widget.TextView tvNextTitle
        , android.widget.TextView tvStrTimeSpeed
        , android.widget.TextView tvTimeMax
        , android.widget.TextView tvTimeNow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnStart = btnStart;
        this.courseIndicator = courseIndicator;
        this.courseViewpager = courseViewpager;
        this.endCons = endCons;
        this.ivBack = ivBack;
        this.ivFull = ivFull;
        this.ivLoad = ivLoad;
        this.ivPictureInPic = ivPictureInPic;
        this.ivPlay = ivPlay;
        this.keyboardView = keyboardView;
        this.liearTitle = liearTitle;
        this.rootLayout = rootLayout;
        this.llCourse = llCourse;
        this.noPermissionBack = noPermissionBack;
        this.noPermissionShare = noPermissionShare;
        this.noPermissionTitle = noPermissionTitle;
        this.programRefresh = programRefresh;
        this.seekVideo = seekVideo;
        this.statusHeigh = statusHeigh;
        this.teacherVideoCustomer = teacherVideoCustomer;
        this.teacherVideoLoading = teacherVideoLoading;
        this.teacherVideoNewPlay = teacherVideoNewPlay;
        this.teacherVideoNoPer = teacherVideoNoPer;
        this.teacherVideoPicSeekbar = teacherVideoPicSeekbar;
        this.teacherVideoPlayLoding = teacherVideoPlayLoding;
        this.teacherVideoPlayRelative = teacherVideoPlayRelative;
        this.teacherVideoProbar = teacherVideoProbar;
        this.teacherVideoRelative = teacherVideoRelative;
        this.teacherVideoShare = teacherVideoShare;
        this.teacherVideoTitle = teacherVideoTitle;
        this.teacherVideoView = teacherVideoView;
        this.topVideo = topVideo;
        this.tvCountdown = tvCountdown;
        this.tvNextTitle = tvNextTitle;
        this.tvStrTimeSpeed = tvStrTimeSpeed;
        this.tvTimeMax = tvTimeMax;
        this.tvTimeNow = tvTimeNow;
    }
    /**
     * Comes from slot 22 in VideoPlayerBinding, found by the btn_cancel id.
     */
    @NonNull
    public final android.widget.TextView btnCancel;
    /**
     * Slot 23, id btn_start; it directly follows btnCancel both here and in the slot table.
     */
    @NonNull
    public final android.widget.TextView btnStart;
    /**
     * Slot 35, paired with courseViewpager in slot 36.
     */
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator courseIndicator;
    @NonNull
    public final androidx.viewpager.widget.ViewPager courseViewpager;
    /**
     * Slot 18, a RelativeLayout found by id end_cons.
     */
    @NonNull
    public final android.widget.RelativeLayout endCons;
    /**
     * Slot 32, the highest of the ImageView slots passed in.
     */
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivFull;
    /**
     * Slot 13, found by id iv_load.
     */
    @NonNull
    public final android.widget.ImageView ivLoad;
    @NonNull
    public final android.widget.ImageView ivPictureInPic;
    @NonNull
    public final android.widget.ImageView ivPlay;
    /**
     * Slot 37, the highest slot in the table, which is why the array size is 38.
     */
    @NonNull
    public final com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView keyboardView;
    /**
     * Slot 19, found by the liear_title id as spelled in the layout.
     */
    @NonNull
    public final android.widget.LinearLayout liearTitle;
    /**
     * The only view taken from slot 0, matched by its tag rather than an id; VideoPlayerBinding
     * clears that tag after construction.
     */
    @NonNull
    public final com.telrerel.yxg.view.widget.video.CustomLinearLayout rootLayout;
    /**
     * Slot 34; it follows rootLayout in the parameter list even though its slot comes after the
     * course views.
     */
    @NonNull
    public final android.widget.LinearLayout llCourse;
    /**
     * Slots 7, 9 and 8 feed noPermissionBack, noPermissionShare and noPermissionTitle, so their
     * parameter order differs from slot order.
     */
    @NonNull
    public final android.widget.ImageView noPermissionBack;
    @NonNull
    public final android.widget.ImageView noPermissionShare;
    @NonNull
    public final android.widget.TextView noPermissionTitle;
    @NonNull
    public final android.widget.LinearLayout programRefresh;
    /**
     * One of two SeekBars; this one is slot 27 and teacherVideoPicSeekbar is slot 33, so swapping
     * them would still compile.
     */
    @NonNull
    public final android.widget.SeekBar seekVideo;
    /**
     * Slot 1, the first id in the table.
     */
    @NonNull
    public final android.widget.LinearLayout statusHeigh;
    @NonNull
    public final android.widget.RelativeLayout teacherVideoCustomer;
    @NonNull
    public final android.widget.LinearLayout teacherVideoLoading;
    /**
     * Slot 5, a TextView found by id teacher_video_new_play.
     */
    @NonNull
    public final android.widget.TextView teacherVideoNewPlay;
    @NonNull
    public final android.widget.LinearLayout teacherVideoNoPer;
    @NonNull
    public final android.widget.SeekBar teacherVideoPicSeekbar;
    /**
     * Slot 12, found by the id spelled teacher_video_play_loding.
     */
    @NonNull
    public final android.widget.RelativeLayout teacherVideoPlayLoding;
    @NonNull
    public final android.widget.RelativeLayout teacherVideoPlayRelative;
    @NonNull
    public final android.widget.LinearLayout teacherVideoProbar;
    @NonNull
    public final android.widget.RelativeLayout teacherVideoRelative;
    @NonNull
    public final android.widget.ImageView teacherVideoShare;
    @NonNull
    public final android.widget.TextView teacherVideoTitle;
    /**
     * Slot 11, the player view class from the com.vhall vod package.
     */
    @NonNull
    public final com.vhall.player.vod.VodPlayerView teacherVideoView;
    /**
     * Slot 2, found by id top_video.
     */
    @NonNull
    public final android.widget.LinearLayout topVideo;
    /**
     * Slots 20 and 21 feed tvCountdown and tvNextTitle, the only two TextViews passed in slot
     * order.
     */
    @NonNull
    public final android.widget.TextView tvCountdown;
    @NonNull
    public final android.widget.TextView tvNextTitle;
    /**
     * Slot 29; tvTimeMax and tvTimeNow after it come from slots 28 and 26, in reverse slot order.
     */
    @NonNull
    public final android.widget.TextView tvStrTimeSpeed;
    @NonNull
    public final android.widget.TextView tvTimeMax;
    @NonNull
    public final android.widget.TextView tvTimeNow;
}
