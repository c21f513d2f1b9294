/*
 * Drives the home "selected dynamic" feed, a multi-type list in which each MultipleItem carries
 * its bean under MultipleFields.OBJECT_DATA and its item type picks a layout registered in the
 * constructor. convertItem sends banner items to bindBanner and elite posts to bindEliteItem.
 * bindEliteItem switches on the type (quote, mixed, general, PDF, short video, vote) and combines
 * the shared helpers bindOwner, bindRefer and bindClicks. All taps go to one
 * OnDynamicClickListener, which is read at click time. The adapter keeps the last bound banner
 * view and an autoTurning flag, exposed through getBanner and isAutoTurning, so banner
 * auto-scrolling starts only once.
 */
package com.telrerel.yxg.view.adapter.home;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.callback.EmptyMarker;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.DaynamicBannerItem;
import com.telrerel.yxg.module.bean.HomeEliteBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.utils.banner.BannerNetCircleImageHolder;
import com.telrerel.yxg.view.adapter.file.MultipleRecyclerAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicContentFormatter;
import com.telrerel.yxg.view.widget.TopCropImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

/**
 * Layout selection comes from each MultipleItem's type, which must match one registered with
 * addItemType.
 */
public class SelectDynamicAdapter extends MultipleRecyclerAdapter {
    /**
     * 图文格式处理
     */
    TopicContentFormatter textStyler;
    /**
     * 事件处理
     */
    private OnDynamicClickListener listener;
    /**
     * 轮播图
     */
    private ConvenientBanner banner;
    /**
     * 轮播图自动播放
     */
    private boolean autoTurning;

    /**
     * Registers item types 17 to 23 with their layouts (quote, mixed, general, PDF, short video,
     * banner, vote picture). The activity is given to TopicContentFormatter, which renders linked
     * and highlighted text. setTrackInfo tags that formatter's tracking with page and section
     * labels.
     */
    public SelectDynamicAdapter(Activity activity) {
        super();
        textStyler = new TopicContentFormatter(activity);
        this.addItemType(17, R.layout.item_home_selected_quote);
        this.addItemType(18, R.layout.item_home_selected_mixed);
        this.addItemType(19, R.layout.item_home_selected_general);
        this.addItemType(20, R.layout.item_home_selected_pdf);
        this.addItemType(21, R.layout.item_home_selected_shortvideo);
        this.addItemType(22, R.layout.item_dynamic_banner);
        this.addItemType(23, R.layout.item_home_vote_picture_layout);
        textStyler.setTrackInfo("首页", "精选动态");
    }

    @Override
    protected void convertItem(MultipleViewHolder helper, MultipleItem item) {
        // The base binding runs first. Items whose data is neither a banner item nor a
        // HomeEliteBean get only that base binding.
        super.convertItem(helper, item);
        EmptyMarker object = (EmptyMarker) item.getField(MultipleFields.OBJECT_DATA);
        if (object instanceof DaynamicBannerItem) {
            DaynamicBannerItem dynamicBannerItem = (DaynamicBannerItem) object;
            bindBanner(helper, dynamicBannerItem.getBannerList());
        } else if (object instanceof HomeEliteBean) {
            bindEliteItem(helper, item, (HomeEliteBean) object);
        }
    }

    private void bindBanner(MultipleViewHolder holder, List<BannerBean> banners) {
        // An empty or null banner list returns without touching the view, so a recycled banner row
        // keeps what it showed before.
        if (CollectionUtils.isEmpty(banners)) {//banner数据为空时不处理
            return;
        }
        // The field is overwritten on every banner bind, so getBanner returns the most recently
        // bound banner view.
        banner = (ConvenientBanner) holder.getView(R.id.convenient_banner);
        if (CollectionUtils.isEmpty(banner)) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // Each page holder inflates item_banner_circle_image. Its view is excluded from
        // SensorsData auto-tracking, so banner taps are reported only through the listener below.
        banner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Holder createHolder(View itemView) {
                                SensorsDataAPI.sharedInstance().ignoreView(itemView);
                                return new BannerNetCircleImageHolder(itemView, mContext);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.item_banner_circle_image;
                            }
                        }, banners)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable
                        .shape_banner_indicator_gray_dot, R.drawable.shape_banner_indicator_white_dot})
                //设置指示器的方向居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                //设置是否可以无限轮播
                .setCanLoop(banners.size() != 1)
                .setPointViewVisible(banners.size() != 1)
                //设置点击监听事件
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position indexes the same list that was passed to setPages. The
                        // listener also receives the banner view itself.
                        BannerBean bean = banners.get(position);
                        if (listener != null)
                            listener.onBannerClick(bean, position, banner);
                    }
                });

        // Example: one banner gives setCanLoop(false), hidden dots and no turning. Three banners
        // give looping, visible dots and a 3000 ms turn interval. Because autoTurning stays true
        // afterwards, later binds never call startTurning again.
        if (banners.size() > 1 && !autoTurning) {
            banner.startTurning(3000);
            autoTurning = true;
        }
    }

    /**
     * 绑定精选数据源
     *
     * @param holder   holder
     * @param multItem multItem
     * @param bean     bean
     */
    private void bindEliteItem(MultipleViewHolder holder, MultipleItem multItem, HomeEliteBean bean) {
        // Each case relies on the view IDs of the layout registered for that type. Calling a
        // helper on a layout that lacks those IDs would fail.
        switch (multItem.getItemType()) {
            // Quote layout: owner card, linked title and summary, a permission tip, a reference
            // and the click targets.
            case 17:
                //名片
                bindOwner(holder, bean);
                //标题
                if (!StringUtils.isEmpty(bean.getTitle())) {
                    textStyler.setTextWithLinks((TextView) holder.getView(R.id.title_tv), bean.getTitle());
                    holder.getView(R.id.title_tv).setVisibility(View.VISIBLE);
                } else {
                    // Clearing and hiding the title keeps a recycled row from showing stale text.
                    holder.setText(R.id.title_tv, "");
                    holder.getView(R.id.title_tv).setVisibility(View.GONE);
                }
                //摘要
                if (!StringUtils.isEmpty(bean.getSummary())) {
                    textStyler.setTextWithLinks((TextView) holder.getView(R.id.summary_tv), bean.getSummary());
                    holder.getView(R.id.summary_tv).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.summary_tv).setVisibility(View.GONE);
                }
                //权限管理
                if (bean.getAccess_deny() == 1) {
                    // An access_deny value of exactly 1 shows the no-permission tip. Any other
                    // value hides it.
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.GONE);
                }
                //引用
                bindRefer(holder, bean);
                //点击
                bindClicks(holder, bean);
                break;
            // Mixed layout: an image thumbnail, with the summary shown in the title view.
            case 18:
                //名片
                bindOwner(holder, bean);
                //摘要图
                if (!StringUtils.isEmpty(bean.getThumb_cdn_url()) && bean.getAccess_deny() == 0) {
                    // The thumbnail is shown only when access_deny is exactly 0. loadLabelImage
                    // also receives the long-image tag view. In the other branch that tag is
                    // hidden along with the image.
                    holder.getView(R.id.thumb_img).setVisibility(View.VISIBLE);
                    GlideUtils.loadLabelImage(mContext, bean.getThumb_cdn_url(), (TopCropImageView) holder.getView(R.id.thumb_img),
                            (TextView) holder.getView(R.id.tvLongImageTag));
                } else {
                    holder.getView(R.id.thumb_img).setVisibility(View.GONE);
                    //长图标签
                    holder.getView(R.id.tvLongImageTag).setVisibility(View.GONE);
                }
                //权限管理
                if (bean.getAccess_deny() == 1) {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.GONE);
                }
                //标题
                if (!StringUtils.isEmpty(bean.getSummary())) {
                    // The summary appears with at most 2 lines for restricted posts and 3 lines
                    // otherwise.
                    holder.getView(R.id.title_tv).setVisibility(View.VISIBLE);
                    textStyler.setTextWithLinks((TextView) holder.getView(R.id.title_tv), bean.getSummary());
                    if (bean.getAccess_deny() == 1) {
                        ((TextView) holder.getView(R.id.title_tv)).setMaxLines(2);
                    } else {
                        ((TextView) holder.getView(R.id.title_tv)).setMaxLines(3);
                    }
                } else {
                    holder.getView(R.id.title_tv).setVisibility(View.GONE);
                }
                //引用
                bindRefer(holder, bean);
                //点击
                bindClicks(holder, bean);
                break;
            // General layout: the title is limited to 2 lines when access_deny is 1 and to 99
            // lines otherwise.
            case 19:
                //名片
                bindOwner(holder, bean);
                //标题
                if (!StringUtils.isEmpty(bean.getTitle())) {
                    holder.getView(R.id.title_tv).setVisibility(View.VISIBLE);
                    textStyler.setTextWithLinks((TextView) holder.getView(R.id.title_tv), bean.getTitle());
                    if (bean.getAccess_deny() == 1) {
                        ((TextView) holder.getView(R.id.title_tv)).setMaxLines(2);
                    } else {
                        ((TextView) holder.getView(R.id.title_tv)).setMaxLines(99);
                    }
                } else {
                    holder.getView(R.id.title_tv).setVisibility(View.GONE);
                }
                //当summary和thumb都为空时，整个内容区布局隐藏
                if (StringUtils.isEmpty(bean.getSummary()) && StringUtils.isEmpty(bean.getThumb_cdn_url())) {
                    // The whole content block is hidden only when both the summary and the
                    // thumbnail URL are empty.
                    holder.getView(R.id.content_linear).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.content_linear).setVisibility(View.VISIBLE);
                    //摘要
                    if (!StringUtils.isEmpty(bean.getSummary())) {
                        textStyler.setTextWithLinks((TextView) holder.getView(R.id.summary_tv), bean.getSummary());
                        if (bean.getAccess_deny() == 1) {
                            ((TextView) holder.getView(R.id.summary_tv)).setMaxLines(2);
                        } else {
                            ((TextView) holder.getView(R.id.summary_tv)).setMaxLines(3);
                        }

                        holder.getView(R.id.summary_tv).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.summary_tv).setVisibility(View.GONE);
                    }
                    //摘要图
                    if (!StringUtils.isEmpty(bean.getThumb_cdn_url()) && bean.getAccess_deny() != 1) {
                        // Unlike the mixed layout, the image here is hidden only when access_deny
                        // equals 1. An access_deny of 2, for example, hides it in the mixed layout
                        // but shows it here.
                        holder.getView(R.id.thumb_img).setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(mContext, bean.getThumb_cdn_url(), (ImageView) holder.getView(R.id.thumb_img), R.mipmap.ic_image_placeholder);
                    } else {
                        holder.getView(R.id.thumb_img).setVisibility(View.GONE);
                    }
                }
                //权限管理
                if (bean.getAccess_deny() == 1) {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.GONE);
                }
                //引用
                bindRefer(holder, bean);
                //点击
                bindClicks(holder, bean);
                break;
            // PDF layout: the file name and size are set without an empty check. The summary uses
            // StringUtils2 for its empty test.
            case 20:
                //名片
                bindOwner(holder, bean);
                //标题
                textStyler.setTextWithLinks((TextView) holder.getView(R.id.pdf_name), bean.getFile_name());
                //文件大小
                holder.setText(R.id.pdf_size, bean.getFile_size());
                TextView contentTextView = (TextView) holder.getView(R.id.tv_content);
                if (StringUtils2.isEmpty(bean.getSummary())) {
                    contentTextView.setVisibility(View.GONE);
                } else {
                    contentTextView.setVisibility(View.VISIBLE);
                    //摘要
                    textStyler.setTextWithLinks((TextView) holder.getView(R.id.tv_content), bean.getSummary());
                }
                //权限管理
                if (bean.getAccess_deny() == 1) {
                    // Restricted posts limit the summary to 2 lines, others to 3. The limit is set
                    // even when the summary view is hidden.
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.VISIBLE);
                    contentTextView.setMaxLines(2);
                } else {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.GONE);
                    contentTextView.setMaxLines(3);
                }
                //引用
                bindRefer(holder, bean);
                //点击
                bindClicks(holder, bean);
                break;
            // Short-video layout: without a cover URL, the whole content block (cover, lock and
            // preview badges) is hidden.
            case 21:
                //名片
                bindOwner(holder, bean);
                //标题
                if (!StringUtils.isEmpty(bean.getTitle())) {
                    holder.getView(R.id.title_video).setVisibility(View.VISIBLE);
                    holder.setText(R.id.title_video, bean.getTitle());
                } else {
                    holder.getView(R.id.title_video).setVisibility(View.GONE);
                }
                //摘要图
                if (StringUtils.isEmpty(bean.getThumb_cdn_url())) {
                    holder.getView(R.id.content_linear).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.content_linear).setVisibility(View.VISIBLE);
                    //封面
                    GlideUtils.loadImageView(mContext, bean.getThumb_cdn_url(), (ImageView) holder.getView(R.id.img_cover), R.mipmap.ic_error_img);
                    // A restricted video shows the preview badge when getExist_demo_url is 1 and
                    // the lock otherwise. Unrestricted videos show neither.
                    if (bean.getAccess_deny() == 1) {
                        if (bean.getExist_demo_url() == 1) {
                            holder.getView(R.id.image_lock).setVisibility(View.GONE);
                            holder.getView(R.id.image_trysee).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.image_lock).setVisibility(View.VISIBLE);
                            holder.getView(R.id.image_trysee).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.image_trysee).setVisibility(View.GONE);
                        holder.getView(R.id.image_lock).setVisibility(View.GONE);
                    }
                }
                //引用
                bindRefer(holder, bean);
                //点击
                bindClicks(holder, bean);
                break;
            // The vote layout is bound entirely by bindVote, which also sets its own click
            // targets.
            case 23:
                //投票卡片类型
                bindVote(holder, bean);
                break;
            // Type 22 and any unregistered type bind nothing here.
            default:
                break;
        }
    }

    /**
     * 绑定投票类型
     * @param holder
     * @param bean
     */
    private void bindVote(MultipleViewHolder holder, HomeEliteBean bean) {
        // A vote item with both a summary and a card type text renders that text as a highlighted
        // label before the summary at 16sp. With only a summary it is shown as plain text.
        // Otherwise the text view is hidden.
        bindOwner(holder, bean);
        TextView contentTv = (TextView)holder.getView(R.id.title_tv);
        ImageView imgVote = holder.getView(R.id.img_vote);
        if (!CollectionUtils.isEmpty(bean.getSummary()) && !CollectionUtils.isEmpty(bean.getCard_type_text())) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            // The highlight uses the color_fa6900 and color_f8f4f2 resources. The remaining
            // numeric arguments are passed straight to the formatter.
            textStyler.setHighlightedText(contentTv,bean.getCard_type_text(),bean.getSummary(),13,
                    mContext.getResources().getColor(R.color.color_fa6900),mContext.getResources().getColor(R.color.color_f8f4f2),1,3);
        } else if(!CollectionUtils.isEmpty(bean.getSummary()) && CollectionUtils.isEmpty(bean.getCard_type_text())){
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(bean.getSummary());
        }else {
            contentTv.setVisibility(View.GONE);
        }
        if (!CollectionUtils.isEmpty(bean.getThumb_cdn_url())) {
            imgVote.setVisibility(View.VISIBLE);
            // The image height keeps a fixed ratio to the width left after 56dp of margins.
            // Example: 1080px width at density 3 gives (1080 − 168) / 2.823 ≈ 323px.
            int windowWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            double windowScale = 2.823;
            int height = (int) ((windowWidth - DensityUtils.dp2px(56.0F)) / windowScale);
            ViewGroup.LayoutParams linearLayoutParams = imgVote.getLayoutParams();
            linearLayoutParams.height = height;
            imgVote.setLayoutParams(linearLayoutParams);
            imgVote.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImageView(mContext, bean.getThumb_cdn_url(), imgVote,R.mipmap.img_vote_deflaut);
        } else {
            imgVote.setVisibility(View.GONE);
        }

        // In addition to the shared targets, the vote text and image also open the item through
        // onItemClick2.
        bindClicks(holder, bean);

        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick2(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        imgVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick2(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 引用
     *
     * @param holder holder
     * @param bean   bean
     */
    void bindRefer(MultipleViewHolder holder, HomeEliteBean bean) {
        // The reference block is hidden when the refer bean is empty or its thumb or title is
        // null. An empty-string thumb passes this check and hides only the image below.
        if (CollectionUtils.isEmpty(bean.getRefer())
                || bean.getRefer().getRef_thumb() == null || bean.getRefer().getRef_title() == null) {
            holder.getView(R.id.item_refer_container).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_refer_container).setVisibility(View.VISIBLE);
            textStyler.setTextWithLinks((TextView) holder.getView(R.id.tv_refer_title), bean.getRefer().getRef_title());
            if (!StringUtils.isEmpty(bean.getRefer().getRef_thumb())) {
                holder.getView(R.id.iv_refer_img).setVisibility(View.VISIBLE);
                GlideUtils.loadRoundedImage(mContext, bean.getRefer().getRef_thumb(), holder.getView(R.id.iv_refer_img), 4, R.mipmap.ic_image_placeholder);
            } else {
                holder.getView(R.id.iv_refer_img).setVisibility(View.GONE);
            }
            // Tapping the reference passes the refer bean, not the post, to onReferClick.
            holder.getView(R.id.item_refer_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReferClick(bean.getRefer());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 名片
     *
     * @param holder holder
     * @param bean   bean
     */
    void bindOwner(MultipleViewHolder holder, HomeEliteBean bean) {
        // Each owner field is written only when non-empty. Otherwise the view keeps whatever it
        // already holds.
        if (!StringUtils.isEmpty(bean.getOwner_avatar())) {
            GlideUtils.loadCircleImage(mContext, bean.getOwner_avatar(), holder.getView(R.id.avatar_img), R.mipmap.ic_error_img_round);
        }
        if (!StringUtils.isEmpty(bean.getFeed_owner())) {
            holder.setText(R.id.teacher_name_tv, bean.getFeed_owner());
            // bindClicks, which every elite type calls after this method, replaces this listener
            // with one that does the same.
            holder.getView(R.id.teacher_name_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAvatarClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (!StringUtils.isEmpty(bean.getFeed_time())) {
            String feedTime = TimeHandleUtils.getProcessedWithoutSecondTime(bean.getFeed_time());
            holder.setText(R.id.time_tv, feedTime);
        }
        if (!StringUtils.isEmpty(bean.getCategory_name())) {
            // The category appears in source_tv unless it equals the str_zan_zhuan string
            // resource. In that case source_tv is left untouched.
            if (!mContext.getResources().getString(R.string.str_zan_zhuan).equals(bean.getCategory_name()))
                holder.setText(R.id.source_tv, bean.getCategory_name());
        }
        // An is_top value of 1 shows the pinned icon. Any other value hides it.
        if (bean.getIs_top() == 1) {
            holder.getView(R.id.iv_feed_top).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_feed_top).setVisibility(View.GONE);
        }

    }

    /**
     * 点击
     *
     * @param holder holder
     * @param bean   bean
     */
    void bindClicks(MultipleViewHolder holder, HomeEliteBean bean) {
        // The root and the time open the post through onItemClick2, while the avatar and the name
        // open the owner through onAvatarClick. Each handler checks the listener at click time and
        // reports the click to SensorsData.
        holder.getView(R.id.root_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick2(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.getView(R.id.avatar_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.getView(R.id.teacher_name_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.getView(R.id.time_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick2(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * This may be set before or after binding, because every handler reads the field when tapped.
     */
    public void setOnDynamicClickListener(OnDynamicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null until a banner item with a non-empty list has been bound.
     */
    public ConvenientBanner getBanner() {
        return banner;
    }

    /**
     * Becomes true the first time a multi-page banner starts turning and is never reset in this
     * class.
     */
    public boolean isAutoTurning() {
        return autoTurning;
    }

    public interface OnDynamicClickListener {

        /**
         * The view passed in is the ConvenientBanner, not the tapped page.
         */
        void onBannerClick(BannerBean bean, int position, View view);

        void onReferClick(HomeEliteBean.ReferBean refer);

        void onItemClick2(HomeEliteBean data);

        void onAvatarClick(HomeEliteBean data);
    }
}
