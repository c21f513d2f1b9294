/*
 * Binds one BannerBean to a banner page: initView looks up the image control once, and each
 * updateUI call loads the bean's poster URL into it through GlideUtils with rounded corners.
 */
package com.telrerel.yxg.utils.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;

/**
 * 名称：banner图显示holder（圆角）
 */
public class BannerNetCircleImageHolder extends Holder<BannerBean> {
    /**
     * 图片控件
     */
    private CircleImageView mImageView;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 初始化
     */
    public BannerNetCircleImageHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.item_image);
        // CENTER_CROP fills the whole rounded frame and crops any overflow instead of leaving
        // empty bars.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * 绑定数据
     */
    @Override
    public void updateUI(BannerBean data) {
        // An empty poster_url skips every step, so the view keeps whatever image it already
        // showed.
        if (!StringUtils.isEmpty(data.poster_url)) {
            GlideUtils.loadImageView(mContext, data.poster_url, mImageView);
            // The corner type and a 10 dp radius, converted to pixels, are applied again on every
            // bind, after the load has been started.
            mImageView.setType(1);
            mImageView.setRoundRadius(DensityUtils.dp2px(10.0F));
        }
    }
}
