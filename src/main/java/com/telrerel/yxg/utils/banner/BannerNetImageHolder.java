/*
 * Binds one BannerBean to a banner page: initView finds the image control once, and updateUI loads
 * the bean's poster URL into it through GlideUtils, with no scaling or corner changes of its own.
 */
package com.telrerel.yxg.utils.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;

/**
 * 名称：banner图显示holder
 */
public class BannerNetImageHolder extends Holder<BannerBean> {
    /**
     * 图片控件
     */
    private ImageView mImageView;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 初始化
     */
    public BannerNetImageHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.item_image);
    }

    /**
     * 绑定数据
     */
    @Override
    public void updateUI(BannerBean data) {
        // When poster_url is empty no load runs, and the view keeps its previous image.
        if (!StringUtils.isEmpty(data.poster_url)) {
            GlideUtils.loadImageView(mContext, data.poster_url, mImageView);
        }
    }
}
