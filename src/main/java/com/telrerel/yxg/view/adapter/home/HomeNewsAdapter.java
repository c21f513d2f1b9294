/*
 * Binds hot-news items into a list using one row layout: each row shows a title, an optional first
 * picture and a line built from the source and publish time. Taps on a row go to a listener set
 * through setOnNewsClickListener. convert casts every item to HotNewsBean and every holder to
 * MultipleViewHolder, which works only because createBaseViewHolder builds MultipleViewHolder
 * instances.
 */
package com.telrerel.yxg.view.adapter.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class HomeNewsAdapter extends BaseQuickAdapter {
    /**
     * 新闻点击事件
     */
    private OnNewsClickListener listener;

    public HomeNewsAdapter() {
        super(R.layout.item_home_news_layout);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // convert casts every holder to MultipleViewHolder, so holders must be created here and
        // not by the base class.
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindNews((MultipleViewHolder) helper, (HotNewsBean) o);
    }

    protected void bindNews(MultipleViewHolder holder, HotNewsBean bean) {
        if (!StringUtils.isEmpty(bean.getTitle())) {
            holder.setText(R.id.tv_title, bean.getTitle());
        } else {
            // Clears the title so a recycled row does not keep the previous item's text.
            holder.setText(R.id.tv_title, "");
        }
        if (!StringUtils.isEmpty(bean.getPicUrls())) {
            holder.getView(R.id.iv_new_logo).setVisibility(View.VISIBLE);
            // Only the first picture URL is shown, with a corner radius of 10 and the launcher
            // icon passed as the fallback image.
            GlideUtils.loadRoundedImage(mContext, bean.getPicUrls().get(0), holder.getView(R.id.iv_new_logo), 10, R.mipmap.ic_launcher);
        } else {
            holder.getView(R.id.iv_new_logo).setVisibility(View.GONE);
        }
        // Example: source "S" with publish time T gives "S " followed by T formatted without
        // seconds. With no source but a time, the text starts with a space. With no time, it is
        // the source alone or empty.
        String source = StringUtils.isEmpty(bean.getSource()) ? "" : bean.getSource();
        source = StringUtils.isEmpty(bean.getPublishTime()) ? source :
                (source + " " + TimeHandleUtils.getProcessedWithoutSecondTime(bean.getPublishTime()));
        holder.setText(R.id.tv_time, source);
        // A new listener is set on each bind so that it captures this row's bean. The listener
        // field is read at click time, so a listener set after binding still receives taps.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNewsClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.listener = listener;
    }

    public interface OnNewsClickListener {
        void onNewsClick(HotNewsBean newsBean);
    }


}
