/*
 * Shows a user's collected items in a RecyclerView, choosing one of seven row layouts per item and
 * filling it from a CollectionListBean. getItemViewType turns each item's invalid flag and media
 * type into a numeric view type. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder routes the item to the bind method for that type. Most bind methods fill the
 * shared header fields, apply the access-denied rules, attach a root click handler and then call
 * bindRefer, which draws the linked-reference block. Every tap handler goes through the single
 * nullable ItemActionListener, and the list changes only through setItems and addItems, each of
 * which calls notifyDataSetChanged.
 */
package com.telrerel.yxg.view.adapter.mycollection;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.CollectionListBean;
import com.telrerel.yxg.module.bean.ReferBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.view.adapter.topiccircle.TopicContentFormatter;
import com.telrerel.yxg.view.widget.TopCropImageView;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.telrerel.yxg.view.widget.image.RadiuImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps no per-row state of its own; each bind recomputes the row from its bean. That
 * is why each bind method sets both the shown and the hidden state of every view it touches:
 * holders are recycled within a view type, so a view hidden for one item must be shown again for
 * the next.
 */
public class MyCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the activity passed to the constructor. It is used for image loading, emoji spans and
     * reading the string resource that category names are compared against.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so binding and addItems work before setItems is called. setItems
     * swaps in the caller's own list object, and later addItems calls then modify that object in
     * place.
     */
    private List<CollectionListBean> items = new ArrayList<>();
    /**
     * May be null. Every click handler checks it at tap time rather than at bind time, so a
     * listener set after rows are bound still receives their taps.
     */
    private ItemActionListener listener;

    /**
     * Shared by every row that shows a reference block; bindRefer uses it to render the reference
     * title through setTextWithLinks.
     */
    TopicContentFormatter topicHelper;

    /**
     * Builds an adapter whose formatter never gets setTrackInfo called on it; the two-argument
     * constructor is the one that supplies a page string.
     */
    public MyCollectionAdapter(Activity activity) {
        super();
        this.context = activity;
        inflater = LayoutInflater.from(activity);
        topicHelper = new TopicContentFormatter(activity);
    }

    /**
     * Same setup as the one-argument constructor, plus a setTrackInfo call on the formatter with a
     * fixed label and the given page string.
     */
    public MyCollectionAdapter(Activity activity,String page) {
        super();
        this.context = activity;
        inflater = LayoutInflater.from(activity);
        topicHelper = new TopicContentFormatter(activity);
        topicHelper.setTrackInfo("我的收藏",page);
    }

    /**
     * Stores the given list itself, not a copy, and redraws all rows. getItemCount tolerates null
     * here and reports zero, but addItems calls addAll on whatever list was stored, so it needs a
     * non-null list.
     */
    public void setItems(List<CollectionListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the stored list. If that list came from setItems it must accept
     * additions, since an unmodifiable list throws on addAll. The whole data set is redrawn rather
     * than only the appended range.
     */
    public void addItems(List<CollectionListBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it reach the screen only after one of the
     * notify calls.
     */
    public List<CollectionListBean> getItems() {
        return items;
    }

    /**
     * The numbers must match getItemViewType. Any value not listed here, including the 19 that
     * getItemViewType returns for ordinary items, gets the general layout. Each layout is inflated
     * against the parent without being attached, as RecyclerView requires.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 21 失效, 18 混合, 20 pdf, 17 引用, 22 短视频, 23 外链, 其余为普通
        if (viewType == 21) {
            return new InvalidViewHolder(inflater.inflate(R.layout.item_invalid_layout, viewGroup, false));
        } else if (viewType == 18) {
            return new MixedViewHolder(inflater.inflate(R.layout.item_home_selected_mixed, viewGroup, false));
        } else if (viewType == 20) {
            return new PdfViewHolder(inflater.inflate(R.layout.item_home_selected_pdf, viewGroup, false));
        } else if (viewType == 17) {
            return new QuoteViewHolder(inflater.inflate(R.layout.item_home_selected_quote, viewGroup, false));
        } else if (viewType == 22) {
            return new ShortVideoViewHolder(inflater.inflate(R.layout.item_home_selected_shortvideo, viewGroup, false));
        } else if (viewType == 23) {
            return new ExternalViewHolder(inflater.inflate(R.layout.item_external_layout, viewGroup, false));
        }
        return new GeneralViewHolder(inflater.inflate(R.layout.item_home_selected_general, viewGroup, false));
    }

    /**
     * Calls getItemViewType again for each branch, so the same rules that chose the holder also
     * choose the bind method. For example, an item with is_invalid 1 and media type pdf yields 21,
     * so it lands in bindInvalid and none of its pdf fields are drawn. The instanceof checks leave
     * the row unbound if the holder does not match.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 18) {
            //混合
            if (holder instanceof MixedViewHolder) {
                bindMixed(((MixedViewHolder) holder), items.get(position), position);
            }
        } else if (getItemViewType(position) == 20) {
            //pdf
            if (holder instanceof PdfViewHolder) {
                bindPdf(((PdfViewHolder) holder), items.get(position), position);
            }
        } else if (getItemViewType(position) == 17) {
            //引用
            if (holder instanceof QuoteViewHolder) {
                bindQuote(((QuoteViewHolder) holder), items.get(position), position);
            }
        } else if (getItemViewType(position) == 21) {
            //失效
            if (holder instanceof InvalidViewHolder) {
                bindInvalid(((InvalidViewHolder) holder), items.get(position), position);
            }
        } else if (getItemViewType(position) == 22) {
            //短视频
            if (holder instanceof ShortVideoViewHolder) {
                bindShortVideo(((ShortVideoViewHolder) holder), items.get(position), position);
            }
        } else if (getItemViewType(position) == 23) {
            //外链
            if (holder instanceof ExternalViewHolder) {
                bindExternal(((ExternalViewHolder) holder), items.get(position), position);
            }
        }else {
            //普通
            if (holder instanceof GeneralViewHolder) {
                bindGeneral(((GeneralViewHolder) holder), items.get(position), position);
            }
        }
    }

    /**
     * Fills a short-video row. The category is shown as the source unless it is empty or equals
     * the zan_zhuan string resource; in either of those cases the source is blanked. The whole
     * cover block depends on the thumbnail URL alone. With no URL the block is hidden and the lock
     * and try-see icons keep whatever state they had.
     */
    private void bindShortVideo(ShortVideoViewHolder holder, final CollectionListBean bean, int position) {
        // Mirrors the bean's pressed flag, so the row's selected state follows the item rather
        // than whatever the recycled holder last showed.
        holder.rootLayout.setSelected(bean.isPressed());
        //头像
        if (!CollectionUtils.isEmpty(bean.getOwner_avatar())) {
            // An empty avatar URL sets the fallback image directly instead of starting a load, so
            // the previous row's avatar is overwritten either way.
            GlideUtils.loadCircleImage(context, bean.getOwner_avatar(), holder.avatar, R.mipmap.ic_error_img_round);
        } else {
            holder.avatar.setImageResource(R.mipmap.ic_error_img_round);
        }
        //老师名称
        if (!CollectionUtils.isEmpty(bean.getOwner_name())) {
            holder.teacherName.setText(bean.getOwner_name());
        } else {
            holder.teacherName.setText("");
        }
        //时间
        if (!CollectionUtils.isEmpty(bean.getAdd_time())) {
            holder.time.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getAdd_time()));
        } else {
            holder.time.setText("");
        }
        //来源
        if (!CollectionUtils.isEmpty(bean.getCategory_name()) &&
                !context.getResources().getString(R.string.zan_zhuan).equals(bean.getCategory_name())) {
            holder.source.setText(bean.getCategory_name());
        } else {
            holder.source.setText("");
        }
        //标题
        if (!StringUtils.isEmpty(bean.getTitle())) {
            holder.videoTitle.setVisibility(View.VISIBLE);
            holder.videoTitle.setText(bean.getTitle());
        } else {
            holder.videoTitle.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(bean.getThumb_cdn_url())) {
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            //封面
            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), holder.cover, R.mipmap.ic_image_placeholder, R.mipmap.ic_image_placeholder);

            // The access and preview flags pick at most one icon. Deny 1 with demo 1 shows
            // try-see, deny 1 with demo 0 shows the lock, and any other deny value hides both.
            if (bean.getAccess_deny() == 1) {
                if (bean.getExist_demo_url() == 1) {
                    //有试看选项
                    holder.lockIcon.setVisibility(View.GONE);
                    holder.tryseeIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                    holder.tryseeIcon.setVisibility(View.GONE);
                }
            } else {
                holder.tryseeIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.GONE);
            }
        }
        // The lambda captures this bean, so a tap reports the item the row was last bound to. The
        // auto-track call runs after the listener whether or not one is set.
        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(bean, view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        //带跳转关联引用
        bindRefer(holder, bean);
    }

    /**
     * Fills a mixed image-text row. The summary, not the title, goes into the title view with
     * emoji spans, limited to 2 lines when access_deny is 1 and 3 otherwise.
     */
    private void bindMixed(MixedViewHolder holder, final CollectionListBean item, int position) {
        holder.rootLayout.setSelected(item.isPressed());
        //头像
        if (!CollectionUtils.isEmpty(item.getOwner_avatar())) {
            GlideUtils.loadCircleImage(context, item.getOwner_avatar(), holder.avatar, R.mipmap.ic_error_img_round);
        } else {
            holder.avatar.setImageResource(R.mipmap.ic_error_img_round);
        }
        //老师名称
        if (!CollectionUtils.isEmpty(item.getOwner_name())) {
            holder.teacherName.setText(item.getOwner_name());
        } else {
            holder.teacherName.setText("");
        }
        //时间
        if (!CollectionUtils.isEmpty(item.getAdd_time())) {
            holder.time.setText(TimeHandleUtils.getProcessedWithoutSecondTime(item.getAdd_time()));
        } else {
            holder.time.setText("");
        }
        //来源
        if (!CollectionUtils.isEmpty(item.getCategory_name()) &&
                !context.getResources().getString(R.string.zan_zhuan).equals(item.getCategory_name())) {
            holder.source.setText(item.getCategory_name());
        } else {
            holder.source.setText("");
        }
        //标题
        if (!CollectionUtils.isEmpty(item.getSummary())) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(EmojiHelper.toEmojiSpannable(context, holder.title, item.getSummary()));

            if (item.getAccess_deny() == 1) {
                holder.title.setMaxLines(2);
            } else {
                holder.title.setMaxLines(3);
            }

        } else {
            holder.title.setVisibility(View.GONE);
        }

        //图片
        if (!CollectionUtils.isEmpty(item.getThumb_cdn_url()) && item.getAccess_deny() == 0) {
            // This branch needs access_deny to be exactly 0, while bindGeneral only checks that it
            // is not 1. So an item with access_deny 2 shows its image in a general row but not in
            // a mixed one. loadLabelImage is also given the long-image tag, which is why the tag
            // is hidden whenever the image is.
            holder.thumb.setVisibility(View.VISIBLE);
            GlideUtils.loadLabelImage(context, item.getThumb_cdn_url(), holder.thumb, holder.longImageTag);
        } else {
            holder.thumb.setVisibility(View.GONE);
            holder.longImageTag.setVisibility(View.GONE);
        }

        //无权限
        if (item.getAccess_deny() == 1) {
            holder.noPermissionTip.setVisibility(View.VISIBLE);
        } else {
            holder.noPermissionTip.setVisibility(View.GONE);
        }

        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item, view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        //带跳转关联引用
        bindRefer(holder, item);
    }

    /**
     * Fills a quote row. Unlike the other header bindings, the source here shows the category even
     * when it equals the zan_zhuan string. The reference views set here share their ids with the
     * ReferViewHolder fields, so the bindRefer call at the end redraws the same views. It may hide
     * the block, replaces the title with the formatter's output, reloads the image with a
     * different placeholder and replaces the click listener set here.
     */
    private void bindQuote(QuoteViewHolder holder, final CollectionListBean item, final int position) {
        holder.rootLayout.setSelected(item.isPressed());
        //头像
        if (!CollectionUtils.isEmpty(item.getOwner_avatar())) {
            GlideUtils.loadCircleImage(context, item.getOwner_avatar(), holder.avatar, R.mipmap.ic_error_img_round);
        } else {
            holder.avatar.setImageResource(R.mipmap.ic_error_img_round);
        }
        //老师名称
        if (!CollectionUtils.isEmpty(item.getOwner_name())) {
            holder.teacherName.setText(item.getOwner_name());
        } else {
            holder.teacherName.setText("");
        }
        //时间
        if (!CollectionUtils.isEmpty(item.getAdd_time())) {
            holder.time.setText(TimeHandleUtils.getProcessedWithoutSecondTime(item.getAdd_time()));
        } else {
            holder.time.setText("");
        }
        //来源
        if (!CollectionUtils.isEmpty(item.getCategory_name())) {
            holder.source.setText(item.getCategory_name());
        } else {
            holder.source.setText("");
        }
        //标题
        if (!CollectionUtils.isEmpty(item.getTitle())) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.getTitle());
        } else {
            holder.title.setVisibility(View.GONE);
        }
        //摘要
        if (!CollectionUtils.isEmpty(item.getSummary())) {
            holder.summary.setVisibility(View.VISIBLE);
            holder.summary.setText(EmojiHelper.toEmojiSpannable(context, holder.summary, item.getSummary()));

            if (item.getAccess_deny() == 1) {
                holder.summary.setMaxLines(2);
            } else {
                holder.summary.setMaxLines(3);
            }

        } else {
            holder.summary.setVisibility(View.GONE);
        }

        //无权限
        if (item.getAccess_deny() == 1) {
            holder.noPermissionTip.setVisibility(View.VISIBLE);
        } else {
            holder.noPermissionTip.setVisibility(View.GONE);
        }

        //内容
        if (item.getRefer() != null) {
            // The label is built by string concatenation, so a null ref_title becomes the text
            // null. bindRefer later hides the block in that case, because it checks for a null
            // title.
            holder.referLayout.setVisibility(View.VISIBLE);
            holder.referLabel.setText(EmojiHelper.toEmojiSpannable(context, holder.referLabel, "" + item.getRefer().getRef_title()));
            //图片
            if (!CollectionUtils.isEmpty(item.getRefer().getRef_thumb())) {
                holder.referCover.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundedImage(context, item.getRefer().getRef_thumb(), holder.referCover, 4, R.mipmap.img_trans_default);
            } else {
                holder.referCover.setVisibility(View.GONE);
            }
        } else {
            holder.referLayout.setVisibility(View.GONE);
        }

        // The click listener set here is replaced by the one bindRefer attaches to the same view;
        // both call onReferClick with the item's refer.
        if (item.getRefer() != null) {
            holder.referLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onReferClick(item.getRefer());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // This long press is the only place onItemLongClick is called. It passes the bind-time
            // position and the row's root layout rather than the pressed view, and returns true to
            // consume the press.
            holder.referLayout.setOnLongClickListener(view -> {
                if (listener != null) {
                    listener.onItemLongClick(item, position, holder.rootLayout);
                }
                return true;
            });
        }
        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item, view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        //带跳转关联引用
        bindRefer(holder, item);
    }

    /**
     * Fills the default row used for every item that getItemViewType does not match. The title
     * allows up to 99 lines for readable items and 2 when access_deny is 1.
     */
    private void bindGeneral(GeneralViewHolder holder, final CollectionListBean item, int position) {
        holder.rootLayout.setSelected(item.isPressed());
        //头像
        if (!CollectionUtils.isEmpty(item.getOwner_avatar())) {
            GlideUtils.loadCircleImage(context, item.getOwner_avatar(), holder.avatar, R.mipmap.ic_error_img_round);
        } else {
            holder.avatar.setImageResource(R.mipmap.ic_error_img_round);
        }
        //老师名称
        if (!CollectionUtils.isEmpty(item.getOwner_name())) {
            holder.teacherName.setText(item.getOwner_name());
        } else {
            holder.teacherName.setText("");
        }
        //时间
        if (!CollectionUtils.isEmpty(item.getAdd_time())) {
            holder.time.setText(TimeHandleUtils.getProcessedWithoutSecondTime(item.getAdd_time()));
        } else {
            holder.time.setText("");
        }
        //来源
        if (!CollectionUtils.isEmpty(item.getCategory_name()) &&
                !context.getResources().getString(R.string.zan_zhuan).equals(item.getCategory_name())) {
            holder.source.setText(item.getCategory_name());
        } else {
            holder.source.setText("");
        }

        //标题
        if (!CollectionUtils.isEmpty(item.getTitle())) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.getTitle());

            if (item.getAccess_deny() == 1) {
                holder.title.setMaxLines(2);
            } else {
                holder.title.setMaxLines(99);
            }
        } else {
            holder.title.setVisibility(View.GONE);
        }

        //内容
        if (CollectionUtils.isEmpty(item.getSummary()) && CollectionUtils.isEmpty(item.getThumb_cdn_url())) {
            // The content block disappears only when both summary and thumbnail are empty. If
            // either exists the block stays visible, and the views inside decide their own
            // visibility.
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            //摘要
            if (!CollectionUtils.isEmpty(item.getSummary())) {
                holder.summary.setVisibility(View.VISIBLE);
                holder.summary.setText(EmojiHelper.toEmojiSpannable(context, holder.summary, item.getSummary()));
                if (item.getAccess_deny() == 1) {
                    holder.summary.setMaxLines(2);
                } else {
                    holder.summary.setMaxLines(3);
                }
            } else {
                // INVISIBLE, unlike GONE, keeps the summary's space in the layout when only the
                // thumbnail is present.
                holder.summary.setVisibility(View.INVISIBLE);
            }
            //图片
            if (!CollectionUtils.isEmpty(item.getThumb_cdn_url()) && item.getAccess_deny() != 1) {
                // Worked case: an empty summary, a thumbnail and access_deny 1 give a visible
                // content block holding an invisible summary and no image, with the no-permission
                // tip shown.
                holder.thumb.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(context, item.getThumb_cdn_url(), holder.thumb, R.mipmap.ic_image_placeholder, R.mipmap.ic_image_placeholder);
            } else {
                holder.thumb.setVisibility(View.GONE);
            }
        }

        //无权限
        if (item.getAccess_deny() == 1) {
            holder.noPermissionTip.setVisibility(View.VISIBLE);
        } else {
            holder.noPermissionTip.setVisibility(View.GONE);
        }

        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item, view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        //带跳转关联引用
        bindRefer(holder, item);
    }

    /**
     * Fills a PDF row. The summary goes into the content view with emoji spans and the same 2-or-3
     * line limit as the other types, and the file name and size come straight from the bean as
     * text. pdfLayout is looked up by the holder but not changed here, so it keeps its inflated
     * state.
     */
    private void bindPdf(PdfViewHolder holder, final CollectionListBean item, int position) {
        holder.rootLayout.setSelected(item.isPressed());
        //头像
        if (!CollectionUtils.isEmpty(item.getOwner_avatar())) {
            GlideUtils.loadCircleImage(context, item.getOwner_avatar(), holder.avatar, R.mipmap.ic_error_img_round);
        } else {
            holder.avatar.setImageResource(R.mipmap.ic_error_img_round);
        }
        //老师名称
        if (!CollectionUtils.isEmpty(item.getOwner_name())) {
            holder.teacherName.setText(item.getOwner_name());
        } else {
            holder.teacherName.setText("");
        }
        //时间
        if (!CollectionUtils.isEmpty(item.getAdd_time())) {
            holder.time.setText(TimeHandleUtils.getProcessedWithoutSecondTime(item.getAdd_time()));
        } else {
            holder.time.setText("");
        }
        //来源
        if (!CollectionUtils.isEmpty(item.getCategory_name()) &&
                !context.getResources().getString(R.string.zan_zhuan).equals(item.getCategory_name())) {
            holder.source.setText(item.getCategory_name());
        } else {
            holder.source.setText("");
        }

        //摘要
        if (CollectionUtils.isEmpty(item.getSummary())) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(EmojiHelper.toEmojiSpannable(context, holder.content, item.getSummary()));
            if (item.getAccess_deny() == 1) {
                holder.content.setMaxLines(2);
            } else {
                holder.content.setMaxLines(3);
            }
        }

        // The file name and size are cleared when absent, and the views are never hidden.
        if (!CollectionUtils.isEmpty(item.getFile_name())) {
            holder.pdfName.setText(item.getFile_name());
        } else {
            holder.pdfName.setText("");
        }

        if (!CollectionUtils.isEmpty(item.getFile_size())) {
            holder.pdfSize.setText(item.getFile_size());
        } else {
            holder.pdfSize.setText("");
        }

        //无权限
        if (item.getAccess_deny() == 1) {
            holder.noPermissionTip.setVisibility(View.VISIBLE);
        } else {
            holder.noPermissionTip.setVisibility(View.GONE);
        }

        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item, view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        //带跳转关联引用
        bindRefer(holder, item);
    }

    /**
     * 绑定外链视图
     */
    private void bindExternal(ExternalViewHolder holder, final CollectionListBean bean, int position) {
        // External rows show no avatar or owner name and format the time with
        // getProcessedWithoutDate, unlike the other types. ExternalViewHolder does not extend
        // ReferViewHolder, so no reference block is bound here.
        holder.rootLayout.setSelected(bean.isPressed());
        //时间
        if (!CollectionUtils.isEmpty(bean.getAdd_time())) {
            holder.time.setText(TimeHandleUtils.getProcessedWithoutDate(bean.getAdd_time()));
        } else {
            holder.time.setText("");
        }
        //来源
        String typeName = "";
        String authorName = "";
        String sourceName = "";
        // Builds the source line from type and author. Type A with author B gives A · B, author
        // alone gives B, type alone gives A, and neither gives an empty line. The separator is
        // added only when a type name is present.
        if (!CollectionUtils.isEmpty(bean.getType_name())) {
            typeName = bean.getType_name();
        }
        if (!CollectionUtils.isEmpty(bean.getAuthor())) {
            authorName = bean.getAuthor();
            if (!CollectionUtils.isEmpty(typeName)) {
                authorName = " · " + bean.getAuthor();
            }
        }
        sourceName = typeName + authorName;
        holder.source.setText(sourceName);

        //标题
        if (CollectionUtils.isEmpty(bean.getTitle())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(EmojiHelper.toEmojiSpannable(context, holder.title, bean.getTitle()));
        }

        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(bean, view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
    /**
     * Invalid rows only mirror the pressed state. No click listener is set and nothing from the
     * bean is written, so the row shows only what its layout inflates with. Holders are reused
     * only within their own view type, so no listener from another row type carries over.
     */
    private void bindInvalid(InvalidViewHolder holder, final CollectionListBean item, int position) {
        holder.rootLayout.setSelected(item.isPressed());
    }


    //带跳转关联引用
    private void bindRefer(ReferViewHolder holder, CollectionListBean bean) {
        // The block is shown only when refer, its thumbnail and its title are all non-null. An
        // empty but non-null thumbnail still shows the block, just without the image: the
        // container is visible and the thumbnail view is gone.
        if (bean.getRefer() == null || bean.getRefer().getRef_thumb() == null || bean.getRefer().getRef_title() == null) {
            holder.referContainer.setVisibility(View.GONE);
        } else {
            holder.referContainer.setVisibility(View.VISIBLE);
            topicHelper.setTextWithLinks(holder.referTitle, "" + bean.getRefer().getRef_title());
            if (!StringUtils.isEmpty(bean.getRefer().getRef_thumb())) {
                holder.referThumb.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundedImage(context, bean.getRefer().getRef_thumb(), holder.referThumb, 4, R.mipmap.ic_error_rect);
            } else {
                holder.referThumb.setVisibility(View.GONE);
            }
        }

        // The listener is attached in every case, even when the block was just hidden. It reads
        // bean.getRefer() at tap time and hands the result to onReferClick. For quote rows it
        // replaces the listener bindQuote set on the same view.
        holder.referContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReferClick(bean.getRefer());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Decides the row type in a fixed order. The invalid flag wins over any media type; then the
     * media type string is matched exactly; anything else returns 19, which onCreateViewHolder
     * treats as a general row. equals is called on the returned media type, so every item not
     * flagged invalid must carry a non-null media type.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getIs_invalid()==1){
            return 21;
        }else if (items.get(position).getMedia_type().equals("mixed_image_text")) {
            return 18;
        } else if (items.get(position).getMedia_type().equals("quote_image_text")) {
            return 17;
        } else if (items.get(position).getMedia_type().equals("pdf")) {
            return 20;
        } else if (items.get(position).getMedia_type().equals("short_video")) {
            return 22;
        } else if (items.get(position).getMedia_type().equals("external_image_text")) {
            return 23;
        }
        return 19;
    }

    /**
     * Returns 0 for a null list, which setItems allows; the bind and type methods index into items
     * directly.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * interface
     */
    public interface ItemActionListener {

        /**
         * Called from the root layout tap of every row type except invalid rows, with the tapped
         * view.
         */
        void onItemClick(CollectionListBean item, View targetView);

        /**
         * Only the quote row's reference block calls this, on long press. position is the adapter
         * position at bind time and clickView is the row's root layout.
         */
        void onItemLongClick(CollectionListBean item, int position, View clickView);

        /**
         * Called from reference-block taps; the argument is whatever getRefer returns when the tap
         * happens.
         */
        void onReferClick(ReferBean referBean);
    }

    /**
     * Passing null silences all row callbacks, while the auto-track calls in the click handlers
     * keep running.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }


    /**
     * holders
     */
    static class ReferViewHolder extends RecyclerView.ViewHolder {
        //带跳转
        LinearLayout referContainer;
        ImageView referThumb;
        TextView referTitle;

        /**
         * bindRefer uses all three views without null checks, so every layout inflated for a
         * subclass of this holder must contain these ids.
         */
        public ReferViewHolder(@NonNull View itemView) {
            super(itemView);
            //带跳转
            referContainer = itemView.findViewById(R.id.item_refer_container);
            referThumb = itemView.findViewById(R.id.iv_refer_img);
            referTitle = itemView.findViewById(R.id.tv_refer_title);
        }
    }

    /**
     * 失效
     */
    static class InvalidViewHolder extends RecyclerView.ViewHolder {
        //根布局
        LinearLayout rootLayout;
        //失效
        TextView invalidText;
        /**
         * Extends the plain holder rather than ReferViewHolder, so it cannot be passed to
         * bindRefer.
         */
        public InvalidViewHolder(View view) {
            super(view);
            invalidText=view.findViewById(R.id.tv_invalid);
            rootLayout = view.findViewById(R.id.root_linear);
        }
    }

    /**
     * Shares root_linear, avatar_img and the other header ids with the mixed, quote, general and
     * PDF holders, and adds its own cover, icon, content and title ids.
     */
    static class ShortVideoViewHolder extends ReferViewHolder {
        //根布局
        LinearLayout rootLayout;
        //头像
        ImageView avatar;
        //老师名称
        TextView teacherName;
        //时间
        TextView time;
        //来源
        TextView source;
        //标题
        TextView videoTitle;
        //内容
        LinearLayout contentLayout;
        //封面图
        RadiuImageView cover;
        //试看
        ImageView tryseeIcon;
        //锁
        ImageView lockIcon;

        public ShortVideoViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar_img);
            rootLayout = view.findViewById(R.id.root_linear);
            cover = view.findViewById(R.id.img_cover);
            tryseeIcon = view.findViewById(R.id.image_trysee);
            lockIcon = view.findViewById(R.id.image_lock);
            contentLayout  = view.findViewById(R.id.content_linear);
            videoTitle = view.findViewById(R.id.title_video);
            teacherName = view.findViewById(R.id.teacher_name_tv);
            source = view.findViewById(R.id.source_tv);
            time = view.findViewById(R.id.time_tv);
        }
    }

    /**
     * thumb is a TopCropImageView, and longImageTag is the label view handed to loadLabelImage
     * together with it.
     */
    static class MixedViewHolder extends ReferViewHolder {
        //根布局
        LinearLayout rootLayout;
        //头像
        ImageView avatar;
        //老师名称
        TextView teacherName;
        //时间
        TextView time;
        //来源
        TextView source;
        //标题
        TextView title;
        //图片
        TopCropImageView thumb;
        //无权限
        LinearLayout noPermissionTip;
        //长图标签
        TextView longImageTag;

        public MixedViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar_img);
            teacherName = view.findViewById(R.id.teacher_name_tv);
            time = view.findViewById(R.id.time_tv);
            source = view.findViewById(R.id.source_tv);
            title = view.findViewById(R.id.title_tv);
            thumb = view.findViewById(R.id.thumb_img);
            noPermissionTip = view.findViewById(R.id.no_permission_tip_linear);
            rootLayout = view.findViewById(R.id.root_linear);
            longImageTag = view.findViewById(R.id.tvLongImageTag);
        }
    }


    /**
     * referLayout, referCover and referLabel use the same ids as the inherited referContainer,
     * referThumb and referTitle, so each pair names one view. This is why bindQuote and bindRefer
     * both write to the same reference block.
     */
    static class QuoteViewHolder extends ReferViewHolder {
        //根布局
        LinearLayout rootLayout;
        //头像
        ImageView avatar;
        //老师名称
        TextView teacherName;
        //时间
        TextView time;
        //来源
        TextView source;
        //标题
        TextView title;
        //摘要
        TextView summary;
        //无权限
        LinearLayout noPermissionTip;
        //图文引用-布局
        LinearLayout referLayout;
        //图文引用-图片
        ImageView referCover;
        //图文引用-名称
        TextView referLabel;

        public QuoteViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar_img);
            time = view.findViewById(R.id.time_tv);
            source = view.findViewById(R.id.source_tv);
            title = view.findViewById(R.id.title_tv);
            teacherName = view.findViewById(R.id.teacher_name_tv);
            summary = view.findViewById(R.id.summary_tv);
            noPermissionTip = view.findViewById(R.id.no_permission_tip_linear);
            referLayout = view.findViewById(R.id.item_refer_container);
            referCover = view.findViewById(R.id.iv_refer_img);
            referLabel = view.findViewById(R.id.tv_refer_title);
            rootLayout = view.findViewById(R.id.root_linear);
        }
    }


    /**
     * contentLayout is the block bindGeneral hides when both summary and thumbnail are empty.
     * summary and thumb inside it are toggled separately.
     */
    static class GeneralViewHolder extends ReferViewHolder {
        //根布局
        LinearLayout rootLayout;
        //头像
        ImageView avatar;
        //老师名称
        TextView teacherName;
        //时间
        TextView time;
        //来源
        TextView source;
        //标题
        TextView title;
        //内容
        RelativeLayout contentLayout;
        //摘要
        TextView summary;
        //图片
        RadiuImageView thumb;
        //无权限
        LinearLayout noPermissionTip;

        public GeneralViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar_img);
            time = view.findViewById(R.id.time_tv);
            source = view.findViewById(R.id.source_tv);
            title = view.findViewById(R.id.title_tv);
            teacherName = view.findViewById(R.id.teacher_name_tv);
            summary = view.findViewById(R.id.summary_tv);
            thumb = view.findViewById(R.id.thumb_img);
            noPermissionTip = view.findViewById(R.id.no_permission_tip_linear);
            rootLayout = view.findViewById(R.id.root_linear);
            contentLayout = view.findViewById(R.id.content_linear);
        }
    }


    /**
     * The summary is shown in content, which is looked up from tv_content rather than the
     * summary_tv id used by the general and quote holders.
     */
    static class PdfViewHolder extends ReferViewHolder {
        //根布局
        LinearLayout rootLayout;
        //头像
        ImageView avatar;
        //老师名称
        TextView teacherName;
        //时间
        TextView time;
        //来源
        TextView source;
        //内容
        TextView content;
        //无权限
        LinearLayout noPermissionTip;
        //pdf-布局
        LinearLayout pdfLayout;
        //pdf-名称
        TextView pdfName;
        //pdf-大小
        TextView pdfSize;

        public PdfViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar_img);
            rootLayout = view.findViewById(R.id.root_linear);
            pdfSize = view.findViewById(R.id.pdf_size);
            pdfName = view.findViewById(R.id.pdf_name);
            pdfLayout = view.findViewById(R.id.pdf_linear);
            noPermissionTip = view.findViewById(R.id.no_permission_tip_linear);
            content = view.findViewById(R.id.tv_content);
            teacherName = view.findViewById(R.id.teacher_name_tv);
            source = view.findViewById(R.id.source_tv);
            time = view.findViewById(R.id.time_tv);
        }
    }

    /**
     * 外链
     */
    static class ExternalViewHolder extends RecyclerView.ViewHolder {
        //根布局
        ConstraintLayout rootLayout;
        //时间
        TextView time;
        //来源
        TextView source;
        //标题
        TextView title;

        /**
         * root_linear is assigned to a ConstraintLayout field here, so in the external layout that
         * id must be a ConstraintLayout or the assignment throws a ClassCastException.
         */
        public ExternalViewHolder(@NonNull View view) {
            super(view);
            time = view.findViewById(R.id.tv_time);
            source = view.findViewById(R.id.tv_source);
            title = view.findViewById(R.id.title_tv);
            rootLayout = view.findViewById(R.id.root_linear);
        }
    }
}
