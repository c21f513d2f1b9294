/*
 * Binds rows of recently visited topic circles, each with a round icon and a name, and opens the
 * topic when a row is tapped. convert casts each item to a recent-record bean and passes it to
 * bindRecentItem. A tap refreshes that record's visit time, sets the tracking source, and then
 * opens either the no-permission screen or the topic's room chat.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentBean;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.lib_common.view.glidetransform.GlideCircleTransform;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class RecentTopicCircleAdapter extends BaseQuickAdapter {

    /**
     * Copied from the base adapter's context on every bind, so the click handler has a context for
     * starting the chat screen.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindRecentItem(holder, (TopicCircleRecentBean) item);
    }

    protected void bindRecentItem(BaseViewHolder holder, final TopicCircleRecentBean recent) {
        context = mContext;
        // With an icon URL the image loads as a circle with a round error image. Without one, the
        // placeholder gets the same circle transform.
        if (!TextUtils.isEmpty(recent.getIcon_url())) {
            GlideUtils.loadCircleImage(
                    context,
                    recent.getIcon_url(),
                    holder.itemView.findViewById(R.id.iv_recent_topic),
                    R.mipmap.ic_error_img_round
            );
        } else {
            GlideImageLoader.with(AppContextHolder.getContext())
                    .load(R.mipmap.ic_image_placeholder)
                    .transform(new GlideCircleTransform(AppContextHolder.getContext()))
                    .into((ImageView) holder.getView(R.id.iv_recent_topic));
        }
        holder.setText(
                R.id.tv_recent_topic_title,
                recent.getName()
        );
        holder.getView(R.id.ll_topic_recent_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without params there is no room id, so no recent record is written.
                if (recent.getParams() != null) {
                    LocalRecordsUtils.assembleTopicCircleRecent(
                            recent.getCode(),
                            recent.getName(),
                            recent.getIcon_url(),
                            recent.getAccess_deny(),
                            recent.getParams().getRoom_id(),
                            System.currentTimeMillis()
                    );
                }
                BaseTracker.sourcePage = "话题圈";
                BaseTracker.sourceEntrance = recent.getName();

                // Denied access takes priority. When access is allowed but params are null, no
                // screen opens and only the click is tracked.
                if (recent.getAccess_deny() == 1) {
                    NoPermissionActivity.start(mContext, recent.getName(), null);
                } else if (recent.getParams() != null) {
                    TopicCircleActivity.startActivityShowUnreadBtn(
                            context,
                            recent.getParams().getRoom_id(),
                            30,
                            recent.getName(),
                            null,
                            true
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Passes 0 as the layout id and supplies no data list. Because it is protected, only this
     * package or a subclass can call it.
     */
    protected RecentTopicCircleAdapter() {
        super(0);
    }
}
