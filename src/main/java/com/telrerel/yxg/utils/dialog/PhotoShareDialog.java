/*
 * Shows a bottom sheet that previews a base64 image and offers share-to-friend, share-to-circle,
 * save and cancel actions, handing the chosen action and the decoded bitmap to an
 * OnShareChooseListener. getInstance creates the dialog and, when the user is logged in with no
 * cached token, asks a shared QuickMarkViewModel to fetch. setPhotoData stores the image and
 * listener, then shows the dialog so that onCreate can decode and size the image. Share actions
 * are refused while UserConfig has no cached token, and every dismiss reports cancel to the
 * listener.
 */
package com.telrerel.yxg.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.quickmark.QuickMarkViewModel;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.ImageUtls;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PhotoShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Action keys passed to onShareChoose so the listener knows which button was tapped.
     */
    public static final String WX_FRIEND = "wx_friend";
    public static final String WX_CIRCLE = "wx_circle";
    public static final String SAVE_PHOTO = "save_photo";
    private String photoBase64;

    /**
     * 微信好友
     */
    private LinearLayout share_wx_friend_linear;

    /**
     * 微信朋友圈
     */
    private LinearLayout share_wx_circle_linear;

    /**
     * 保存图片
     */
    private LinearLayout save_photo_linear;

    /**
     * 取消
     */
    private TextView cancel_tv;

    /**
     * 图片
     */
    private ImageView iv_share;

    /**
     * 图片容器
     */
    private RelativeLayout img_relative;

    private Bitmap shareBitmap;

    /**
     * 分享数据请求
     */
    private static QuickMarkViewModel sharePresenter;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 监听器
     */
    private OnShareChooseListener onShareChooseListener;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    private PhotoShareDialog(Context context) {
        super(context, R.style.TransparentDialog);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
    }

    /**
     * 获取实例
     *
     * @param context 上下文
     * @return PhotoShareDialog 实例
     */
    public static PhotoShareDialog getInstance(Context context) {
        PhotoShareDialog shareDialog = new PhotoShareDialog(context);

        // The fetch runs only for a logged-in user whose cached token is still empty; the view
        // model is static, so one instance is created lazily and reused by every dialog.
        boolean hasLoggedInData = UserConfig.getInstance().isLoggedIn() && CollectionUtils.isEmpty(UserConfig.getInstance().cachedToken);
        if (hasLoggedInData) {
            if (sharePresenter == null) {
                sharePresenter = new QuickMarkViewModel();
            }
            sharePresenter.fetchQuickMark();
        }
        return shareDialog;
    }

    /**
     * base64位图片数据
     *
     * @param img_base64 图片数据
     */
    public void setPhotoData(String img_base64, OnShareChooseListener listener) {
        this.photoBase64 = img_base64;
        this.onShareChooseListener = listener;
        // show() triggers onCreate on first display, which decodes photoBase64, so the data must
        // be stored before this call; onCreate runs only once per dialog, so calling again with
        // new data does not decode it again.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_share_layout);
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // Full display width with bottom gravity and a zero y offset pins the dialog to the bottom
        // edge like a sheet.
        lp.width = d.getWidth(); //宽度
        lp.gravity = Gravity.BOTTOM;
        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;
        }
        window.setAttributes(lp);

        initView();
        initData();
    }



    /**
     * 绑定布局id
     */
    private void initView() {
        share_wx_friend_linear = findViewById(R.id.share_wx_friend_linear);
        share_wx_circle_linear = findViewById(R.id.share_wx_circle_linear);
        save_photo_linear = findViewById(R.id.save_photo_linear);
        cancel_tv = findViewById(R.id.cancel_tv);
        iv_share = findViewById(R.id.iv_share);
        img_relative = findViewById(R.id.img_relative);

        share_wx_friend_linear.setOnClickListener(this);
        share_wx_circle_linear.setOnClickListener(this);
        save_photo_linear.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
    }

    private void initData() {
        shareBitmap = ImageUtls.base64ToBitmap(photoBase64);
        // If the decoded bitmap counts as empty, a toast is shown and the preview stays blank;
        // shareBitmap is still what later share clicks pass on.
        if (CollectionUtils.isEmpty(shareBitmap)) {
            ToastUtils.showToast("图片异常");
            return;
        }

        // Posting defers sizing until the container has been laid out, when getMeasuredHeight and
        // getMeasuredWidth are no longer zero.
        img_relative.post(new Runnable() {
            @Override
            public void run() {
                //调整图片尺寸，防止太大超出
                adjustImageView(iv_share, shareBitmap, img_relative.getMeasuredHeight(), img_relative.getMeasuredWidth());
            }
        });
    }


    /**
     * 设置ImageView尺寸
     *
     * @param imageView ImageView对象
     * @param bitmap 要显示的位图
     * @param height 图片最高值，尺寸超出后设置高度固定为此值，宽度包裹内容
     * @param width  图片宽度，若尺寸不超出height，则设置为此值
     */
    public void adjustImageView(ImageView imageView, Bitmap bitmap, int height, int width) {
        // 判断是否超出高度，超出就把高度设为控件高度,宽度为包裹内容
        if (bitmap.getHeight() > height) {
            imageView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.getLayoutParams().height = height;
        } else {
            // 没有超出则宽度设为指定值，高度包裹内容
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // For a 600 x 800 px container, a bitmap 1500 px tall gets height 800 and a wrapped width,
        // while a bitmap 500 px tall gets width 600 and a wrapped height; setAdjustViewBounds then
        // keeps the aspect ratio in the wrapped dimension.
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);
        imageView.requestLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wx_friend_linear:
                clickShare(WX_FRIEND, shareBitmap);
                break;
            case R.id.share_wx_circle_linear:
                clickShare(WX_CIRCLE, shareBitmap);
                break;
            case R.id.save_photo_linear:
                clickShare(SAVE_PHOTO, shareBitmap);
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            default:
                break;
        }
        // Every click, cancel included, is tracked after its action runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * @param type   分享到哪里:
     *               WX_FRIEND : 好友
     *               WX_CIRCLE :朋友圈
     *               SAVE_PHOTO: 保存图片
     * @param bitmap 图片
     */
    private void clickShare(String type, Bitmap bitmap) {
        // Without a cached token, the share or save is rejected with a toast, the listener never
        // hears of it, and the dialog stays open.
        if (TextUtils.isEmpty(UserConfig.getInstance().cachedToken)) {
            ToastUtils.showToast("分享链接获取失败");
            return;
        }
        if (onShareChooseListener != null) {
            onShareChooseListener.onShareChoose(type, bitmap);
        }
    }

    /**
     * 关闭弹窗并通知取消
     */
    @Override
    public void dismiss() {
        // Every dismissal goes through here, so the listener's cancel also fires when the caller
        // dismisses after a share, not only on the cancel button.
        super.dismiss();
        if (onShareChooseListener != null) {
            onShareChooseListener.cancel();
        }
    }

    /**
     * 设置分享监听
     */
    public void setOnShareChooseListener(OnShareChooseListener onShareChooseListener) {
        // Replaces the listener that setPhotoData also sets.
        this.onShareChooseListener = onShareChooseListener;
    }

    /**
     * 分享监听
     */
    public interface OnShareChooseListener {
        void onShareChoose(String type, Bitmap bitmap);

        void cancel();
    }

}
