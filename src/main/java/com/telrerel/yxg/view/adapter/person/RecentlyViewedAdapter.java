/*
 * Shows a list of recently viewed content digests in a RecyclerView, choosing one of seven card
 * layouts for each item. getItemViewType maps each digest to a type code, checking the invalid
 * flag first and then the media type; onCreateViewHolder inflates the matching layout into a
 * holder; onBindViewHolder sends the holder to a bind method for that type. Every bind method
 * first calls bindTime, which shows a date header only where the date changes from the row before,
 * so the order of the list matters. Most bind methods also call bindRefer to fill the
 * referenced-content block. The digest list is shared adapter state, replaced by setDigests or
 * extended by appendDigests, and taps are reported through an optional OnDigestActionListener.
 */
package com.telrerel.yxg.view.adapter.person;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.db.recently.RecentlyViewedDigest;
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
 * Type codes 17 to 23 are used only inside this adapter, and getItemViewType, onCreateViewHolder
 * and onBindViewHolder must agree on them, so a new media type needs a matching case in all three
 * methods or it falls through to the general card.
 */
public class RecentlyViewedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resource strings and image loading; the constructor also casts it to Activity.
     */
    private Context context;
    private LayoutInflater inflater;

    /**
     * Formats reference titles in bindRefer; built once in the constructor and shared by all rows.
     */
    private TopicContentFormatter tabHelper;

    /**
     * Starts as an empty mutable list so appendDigests works before any setDigests call;
     * setDigests replaces it with the caller's own list object.
     */
    private List<RecentlyViewedDigest> digests = new ArrayList<>();
    /**
     * Optional; every callback site checks it for null, so without a listener a tap only reaches
     * the click tracking.
     */
    private OnDigestActionListener listener;

    /**
     * The context must be an Activity, because it is cast for TopicContentFormatter; any other
     * Context type throws ClassCastException here.
     */
    public RecentlyViewedAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        tabHelper = new TopicContentFormatter((Activity) context);
        // Sets the formatter's two tracking labels once, before any row is bound.
        tabHelper.setTrackInfo( "浏览记录","浏览列表");
    }

    /**
     * Keeps the given list object itself, so later changes the caller makes to it are shown after
     * the next notify. The list must be mutable if appendDigests will be called. A null list makes
     * getItemCount return 0, but appendDigests would then throw a NullPointerException.
     */
    public void setDigests(List<RecentlyViewedDigest> digests) {
        this.digests = digests;

        notifyDataSetChanged();
    }

    public void appendDigests(List<RecentlyViewedDigest> digests) {
        this.digests.addAll(digests);

        // A full refresh rebinds every row, which also re-evaluates the date header of the first
        // appended row against the last old row, and renews the positions captured by the
        // long-click listeners.
        notifyDataSetChanged();
    }


    /**
     * Returns the live list, not a copy; changes made through it need a notify call before they
     * appear.
     */
    public List<RecentlyViewedDigest> getDigests() {
        return digests;
    }

    /**
     * Invalid items take priority: is_invalid == 1 yields 21 whatever the media type, so an
     * invalid "pdf" digest gets the invalid layout, not 20. Otherwise the media type string picks
     * the code. The media type must be non-null for valid items, since equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {

        if (digests.get(position).getIs_invalid() == 1) {
            return 21;
        } else {
            if (digests.get(position).getMedia_type().equals("mixed_image_text")) {
                return 18;//图片+文字
            } else if (digests.get(position).getMedia_type().equals("quote_image_text")) {
                return 17;//引用
            } else if (digests.get(position).getMedia_type().equals("pdf")) {
                return 20;//PDF
            } else if (digests.get(position).getMedia_type().equals("short_video")) {
                return 22;//短视频
            } else if (digests.get(position).getMedia_type().equals("external_image_text")) {
                return 23;//渠道文章
            } else {
                // 19 is the catch-all, so an unknown media type still renders with the general
                // layout instead of failing.
                return 19;//图文
            }

        }

    }

    /**
     * Each type code gets its own layout and holder class; the final else covers 19 and any other
     * code, mirroring the fallback in getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 21) {//失效
            // 布局
            View invalidView = inflater.inflate(R.layout.item_invalid_layout, parent, false);
            return new InvalidItemHolder(invalidView);
        } else if (viewType == 18) {//图片+文字
            // 布局
            View mixedView = inflater.inflate(R.layout.item_home_selected_mixed, parent, false);
            return new MixedItemHolder(mixedView);
        } else if (viewType == 20) {//PDF
            // 布局
            View pdfView = inflater.inflate(R.layout.item_home_selected_pdf, parent, false);
            return new PdfItemHolder(pdfView);
        } else if (viewType == 17) {//引用
            // 布局
            View quoteView = inflater.inflate(R.layout.item_home_selected_quote, parent, false);
            return new QuoteItemHolder(quoteView);
        } else if (viewType == 22) {//短视频
            // 布局
            View shortVideoView = inflater.inflate(R.layout.item_home_selected_shortvideo, parent, false);
            return new ShortVideoHolder(shortVideoView);
        } else if (viewType == 23) {//渠道文章
            // 布局
            View externalView = inflater.inflate(R.layout.item_recent_external_layout, parent, false);
            return new ExternalItemHolder(externalView);
        } else {//图文
            // 布局
            View generalView = inflater.inflate(R.layout.item_home_selected_general, parent, false);
            return new GeneralItemHolder(generalView);
        }
    }

    /**
     * Recomputes the type code for the position and checks the holder's class before casting, so a
     * holder of the wrong class is left unbound instead of throwing a ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 18) {
            if (holder instanceof MixedItemHolder) {
                bindMixed((MixedItemHolder) holder, digests.get(position), position);
            }
        } else if (getItemViewType(position) == 20) {
            if (holder instanceof PdfItemHolder) {
                bindPdf((PdfItemHolder) holder, digests.get(position), position);
            }
        } else if (getItemViewType(position) == 17) {
            if (holder instanceof QuoteItemHolder) {
                bindQuote((QuoteItemHolder) holder, digests.get(position), position);
            }
        } else if (getItemViewType(position) == 21) {
            if (holder instanceof InvalidItemHolder) {
                bindInvalid((InvalidItemHolder) holder, digests.get(position), position);
            }
        } else if (getItemViewType(position) == 22) {
            if (holder instanceof ShortVideoHolder) {
                bindShortVideo((ShortVideoHolder) holder, digests.get(position), position);
            }
        } else if (getItemViewType(position) == 23) {
            if (holder instanceof ExternalItemHolder) {
                bindExternal((ExternalItemHolder) holder, digests.get(position), position);
            }
        } else {
            if (holder instanceof GeneralItemHolder) {
                bindGeneral((GeneralItemHolder) holder, digests.get(position), position);
            }
        }
    }

    /**
     * Fills a short video card with the owner header, the category, a title and a cover with a
     * lock or try-see icon. Unlike the mixed, quote, general, pdf and invalid cards, it sets no
     * long-click listener.
     */
    private void bindShortVideo(ShortVideoHolder holder, final RecentlyViewedDigest digest, final int position) {
        // 绑定时间
        bindTime(holder, digest, position);

        // The selected state mirrors the digest's pressed flag and is reapplied on every bind,
        // because holders are reused across items.
        holder.rootLayout.setSelected(digest.isPressed());

        //导师头像设置
        if (!CollectionUtils.isEmpty(digest.getOwner_avatar())) {
            // The same round placeholder resource is passed to the loader and is also set directly
            // when there is no avatar URL, so a reused holder is reset for a digest without an
            // avatar.
            GlideUtils.loadCircleImage(context, digest.getOwner_avatar(), holder.avatarImage, R.mipmap.ic_error_img_round);
        } else {
            holder.avatarImage.setImageResource(R.mipmap.ic_error_img_round);
        }
        //导师名称
        if (!CollectionUtils.isEmpty(digest.getOwner_name())) {
            holder.teacherName.setText(digest.getOwner_name());
        } else {
            holder.teacherName.setText("");
        }

        if (!CollectionUtils.isEmpty(digest.getAdd_time())) {
            holder.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(digest.getAdd_time()));
        }

        // The category is hidden when it equals the R.string.zan_zhuan resource text, so that one
        // category never appears as a source label on this card.
        if (!CollectionUtils.isEmpty(digest.getCategory_name())&&!context.getResources().getString(R.string.zan_zhuan).equals(digest.getCategory_name())) {
            holder.sourceText.setText(digest.getCategory_name());
        } else {
            holder.sourceText.setText("");
        }
        //标题设置
        if (!StringUtils.isEmpty(digest.getTitle())) {
            // Visibility is set in both branches so a holder reused from a titled video hides its
            // title for an untitled one.
            holder.videoTitle.setVisibility(View.VISIBLE);
            holder.videoTitle.setText(digest.getTitle());
        } else {
            holder.videoTitle.setVisibility(View.GONE);
        }
        //设置封面
        if (StringUtils.isEmpty(digest.getThumb_cdn_url())) {
            // An empty cover URL hides the whole content block; the lock and try-see icons are
            // only updated when a cover exists.
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(context, digest.getThumb_cdn_url(), holder.coverImage, R.mipmap.ic_image_placeholder, R.mipmap.ic_image_placeholder);
            //是否有权限访问，权限可见(0:可见, 1:不可见)
            if (digest.getAccess_deny() == 1) {//无权限有试看//支持试听(0:不支持, 1:支持)
                if (digest.getExist_demo_url() == 1) {
                    holder.lockImage.setVisibility(View.GONE);
                    holder.tryseeImage.setVisibility(View.VISIBLE);
                } else {//无权限不试看
                    holder.lockImage.setVisibility(View.VISIBLE);
                    holder.tryseeImage.setVisibility(View.GONE);
                }
            } else {
                holder.tryseeImage.setVisibility(View.GONE);
                holder.lockImage.setVisibility(View.GONE);
            }
        }
        // The listener runs before click tracking. The lambda captures this digest, so the
        // callback reports the item that was bound when the listener was set.
        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(digest, view);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //设置refer
        bindRefer(holder, digest);
    }

    /**
     * Fills an image-plus-text card whose body is the summary and a thumbnail; note that titleText
     * shows the digest's summary, not its title.
     */
    private void bindMixed(MixedItemHolder holder, final RecentlyViewedDigest digest, final int position) {
        // 绑定时间
        bindTime(holder, digest, position);

        holder.rootLayout.setSelected(digest.isPressed());

        //导师头像设置
        if (!CollectionUtils.isEmpty(digest.getOwner_avatar())) {
            GlideUtils.loadCircleImage(context, digest.getOwner_avatar(), holder.avatarImage, R.mipmap.ic_error_img_round);
        } else {
            holder.avatarImage.setImageResource(R.mipmap.ic_error_img_round);
        }
        //导师名称
        if (!CollectionUtils.isEmpty(digest.getOwner_name())) {
            holder.teacherName.setText(digest.getOwner_name());
        } else {
            holder.teacherName.setText("");
        }

        if (!CollectionUtils.isEmpty(digest.getAdd_time())) {
            holder.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(digest.getAdd_time()));
        }

        if (!CollectionUtils.isEmpty(digest.getCategory_name())&&!context.getResources().getString(R.string.zan_zhuan).equals(digest.getCategory_name())) {
            holder.sourceText.setText(digest.getCategory_name());
        } else {
            holder.sourceText.setText("");
        }

        // title html展示
        if (!CollectionUtils.isEmpty(digest.getSummary())) {
            holder.titleText.setVisibility(View.VISIBLE);
            // The summary is converted by EmojiHelper, which takes the target view as well as the
            // text. Denied items are limited to two lines and others to three.
            holder.titleText.setText(EmojiHelper.toEmojiSpannable(context, holder.titleText, digest.getSummary()));
            if (digest.getAccess_deny() == 1) {
                holder.titleText.setMaxLines(2);
            } else {
                holder.titleText.setMaxLines(3);
            }
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        // The thumbnail is shown only when a URL exists and access_deny is exactly 0;
        // loadLabelImage also receives the long-image tag view, and that tag is hidden in the
        // other branch.
        if (!CollectionUtils.isEmpty(digest.getThumb_cdn_url()) && digest.getAccess_deny() == 0) {
            holder.thumbImage.setVisibility(View.VISIBLE);
            GlideUtils.loadLabelImage(context, digest.getThumb_cdn_url(), holder.thumbImage, holder.longImageTag);

        } else {
            holder.thumbImage.setVisibility(View.GONE);
            holder.longImageTag.setVisibility(View.GONE);
        }

        // The no-permission tip follows access_deny alone, independent of whether a summary or
        // thumbnail is present.
        if (digest.getAccess_deny() == 1) {
            holder.noPermissionTip.setVisibility(View.VISIBLE);
        } else {
            holder.noPermissionTip.setVisibility(View.GONE);
        }


        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(digest, view);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Returning true consumes the long press, so the click listener does not also fire for the
        // same gesture.
        holder.rootLayout.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onItemLongClick(digest, position, view);
            }
            return true;
        });


        //设置refer
        bindRefer(holder, digest);
    }

    /**
     * Fills a quote card with title, summary and the quoted item taken from the digest's refer.
     * The refer block is set here through the ...2 fields and then set again by bindRefer at the
     * end.
     */
    private void bindQuote(QuoteItemHolder holder, final RecentlyViewedDigest digest, final int position) {
        // 绑定时间
        bindTime(holder, digest, position);

        holder.rootLayout.setSelected(digest.isPressed());

        //导师头像设置
        if (!CollectionUtils.isEmpty(digest.getOwner_avatar())) {
            GlideUtils.loadCircleImage(context, digest.getOwner_avatar(), holder.avatarImage, R.mipmap.ic_error_img_round);
        } else {
            holder.avatarImage.setImageResource(R.mipmap.ic_error_img_round);
        }
        //导师名称
        if (!CollectionUtils.isEmpty(digest.getOwner_name())) {
            holder.teacherName.setText(digest.getOwner_name());
        } else {
            holder.teacherName.setText("");
        }

        if (!CollectionUtils.isEmpty(digest.getAdd_time())) {
            holder.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(digest.getAdd_time()));
        }

        // Unlike the other cards, the quote card shows any non-empty category name, including the
        // one matching R.string.zan_zhuan.
        if (!CollectionUtils.isEmpty(digest.getCategory_name())) {
            holder.sourceText.setText(digest.getCategory_name());
        } else {
            holder.sourceText.setText("");
        }
        //标题设置
        if (!CollectionUtils.isEmpty(digest.getTitle())) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(digest.getTitle());
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        // content html展示
        if (!CollectionUtils.isEmpty(digest.getSummary())) {
            holder.summaryText.setVisibility(View.VISIBLE);
            holder.summaryText.setText(EmojiHelper.toEmojiSpannable(context, holder.summaryText, digest.getSummary()));
            // Same rule as the other cards: two summary lines when access is denied, three
            // otherwise.
            if (digest.getAccess_deny() == 1) {
                holder.summaryText.setMaxLines(2);
            } else {
                holder.summaryText.setMaxLines(3);

            }
        } else {
            holder.summaryText.setVisibility(View.GONE);
        }
        if (digest.getAccess_deny() == 1) {
            holder.noPermissionTip.setVisibility(View.VISIBLE);
        } else {
            holder.noPermissionTip.setVisibility(View.GONE);
        }
        ////引用
        if (digest.getRefer() != null) {
            holder.referContainer2.setVisibility(View.VISIBLE);
            holder.referTitle2.setText(EmojiHelper.toEmojiSpannable(context, holder.referTitle2, digest.getRefer().getRef_title() + ""));
            if (!CollectionUtils.isEmpty(digest.getRefer().getRef_thumb())) {
                holder.referImage2.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundedImage(context, digest.getRefer().getRef_thumb(), holder.referImage2, 4, R.mipmap.img_trans_default);
            } else {
                holder.referImage2.setVisibility(View.GONE);
            }
        } else {
            holder.referContainer2.setVisibility(View.GONE);

        }
        //绑定引用点击事件
        if (digest.getRefer() != null) {

            holder.referContainer2.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onReferClick(digest.getRefer());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // A long press on the quoted block reports the card's root layout as the view, so the
            // listener sees the same view as for a long press on the card itself.
            holder.referContainer2.setOnLongClickListener(view -> {
                if (listener != null) {
                    listener.onItemLongClick(digest, position, holder.rootLayout);
                }
                return true;
            });
        }

        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(digest, view);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        holder.rootLayout.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onItemLongClick(digest, position, view);
            }
            return true;
        });

        //设置refer
        bindRefer(holder, digest);
    }

    /**
     * Fills a general article card: title, then a content block made of summary and thumbnail,
     * then the permission tip and refer block.
     */
    private void bindGeneral(GeneralItemHolder holder, final RecentlyViewedDigest digest, final int position) {
        // 绑定时间
        bindTime(holder, digest, position);
        holder.rootLayout.setSelected(digest.isPressed());
        //导师头像设置
        if (!CollectionUtils.isEmpty(digest.getOwner_avatar())) {
            GlideUtils.loadCircleImage(context, digest.getOwner_avatar(), holder.avatarImage, R.mipmap.ic_error_img_round);
        } else {
            holder.avatarImage.setImageResource(R.mipmap.ic_error_img_round);
        }
        //导师名称
        if (!CollectionUtils.isEmpty(digest.getOwner_name())) {
            holder.teacherName.setText(digest.getOwner_name());
        } else {
            holder.teacherName.setText("");
        }

        if (!CollectionUtils.isEmpty(digest.getAdd_time())) {
            holder.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(digest.getAdd_time()));
        }

        if (!CollectionUtils.isEmpty(digest.getCategory_name())&&!context.getResources().getString(R.string.zan_zhuan).equals(digest.getCategory_name())) {
            holder.sourceText.setText(digest.getCategory_name());
        } else {
            holder.sourceText.setText("");
        }

        //标题设置
        if (!CollectionUtils.isEmpty(digest.getTitle())) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(digest.getTitle());
            // Denied items keep the title to two lines; otherwise the limit is 99, far above the
            // three lines used for summaries.
            if (digest.getAccess_deny() == 1) {
                holder.titleText.setMaxLines(2);
            } else {
                holder.titleText.setMaxLines(99);
            }
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        // The content block is hidden only when both the summary and the thumbnail URL are empty;
        // when either is present it is shown and each part sets its own visibility.
        if (CollectionUtils.isEmpty(digest.getSummary()) && CollectionUtils.isEmpty(digest.getThumb_cdn_url())) {
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            // summary html展示
            if (!CollectionUtils.isEmpty(digest.getSummary())) {
                holder.summaryText.setVisibility(View.VISIBLE);
                holder.summaryText.setText(EmojiHelper.toEmojiSpannable(context, holder.summaryText, digest.getSummary()));
                if (digest.getAccess_deny() == 1) {
                    holder.summaryText.setMaxLines(2);
                } else {
                    holder.summaryText.setMaxLines(3);
                }
            } else {
                // INVISIBLE rather than GONE, so the summary keeps its space inside the block when
                // only a thumbnail is present.
                holder.summaryText.setVisibility(View.INVISIBLE);
            }

            // The thumbnail shows here for any access_deny other than 1, while bindMixed requires
            // exactly 0; for example, access_deny 2 shows a thumbnail on a general card but not on
            // a mixed card.
            if (!CollectionUtils.isEmpty(digest.getThumb_cdn_url()) && digest.getAccess_deny() != 1) {
                holder.thumbImage.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(context, digest.getThumb_cdn_url(), holder.thumbImage, R.mipmap.ic_image_placeholder, R.mipmap.ic_image_placeholder);
            } else {
                holder.thumbImage.setVisibility(View.GONE);
            }
        }
        if (digest.getAccess_deny() == 1) {
            holder.noPermissionTip.setVisibility(View.VISIBLE);
        } else {
            holder.noPermissionTip.setVisibility(View.GONE);
        }

        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(digest, view);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        holder.rootLayout.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onItemLongClick(digest, position, view);
            }
            return true;
        });

        //设置refer
        bindRefer(holder, digest);

    }

    /**
     * Fills a PDF card: summary text plus file name and size, with both file fields falling back
     * to empty text so a reused holder is cleared.
     */
    private void bindPdf(PdfItemHolder holder, final RecentlyViewedDigest digest, final int position) {
        // 绑定时间
        bindTime(holder, digest, position);
        holder.rootLayout.setSelected(digest.isPressed());

        //导师头像设置
        if (!CollectionUtils.isEmpty(digest.getOwner_avatar())) {
            GlideUtils.loadCircleImage(context, digest.getOwner_avatar(), holder.avatarImage, R.mipmap.ic_error_img_round);
        } else {
            holder.avatarImage.setImageResource(R.mipmap.ic_error_img_round);
        }
        //导师名称
        if (!CollectionUtils.isEmpty(digest.getOwner_name())) {
            holder.teacherName.setText(digest.getOwner_name());
        } else {
            holder.teacherName.setText("");
        }

        if (!CollectionUtils.isEmpty(digest.getAdd_time())) {
            holder.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(digest.getAdd_time()));
        }

        if (!CollectionUtils.isEmpty(digest.getCategory_name())&&!context.getResources().getString(R.string.zan_zhuan).equals(digest.getCategory_name())) {
            holder.sourceText.setText(digest.getCategory_name());
        } else {
            holder.sourceText.setText("");
        }

        // content html展示
        if (CollectionUtils.isEmpty(digest.getSummary())) {
            // With no summary the content text is removed from the layout entirely; otherwise it
            // follows the two-or-three line rule based on access_deny.
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(EmojiHelper.toEmojiSpannable(context, holder.contentText, digest.getSummary()));
            if (digest.getAccess_deny() == 1) {
                holder.contentText.setMaxLines(2);
            } else {
                holder.contentText.setMaxLines(3);
            }
        }

        if (!CollectionUtils.isEmpty(digest.getFile_name())) {
            holder.pdfName.setText(digest.getFile_name());
        } else {
            holder.pdfName.setText("");
        }

        if (!CollectionUtils.isEmpty(digest.getFile_size())) {
            holder.pdfSize.setText(digest.getFile_size());
        } else {
            holder.pdfSize.setText("");
        }

        if (digest.getAccess_deny() == 1) {
            holder.noPermissionTip.setVisibility(View.VISIBLE);
        } else {
            holder.noPermissionTip.setVisibility(View.GONE);
        }

        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(digest, view);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        holder.rootLayout.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onItemLongClick(digest, position, view);
            }
            return true;
        });

        //设置refer
        bindRefer(holder, digest);
    }

    /**
     * An invalid card gets only the date header, the selected state and a long-click listener; it
     * has no click listener, and invalidText is never written by this adapter.
     */
    private void bindInvalid(InvalidItemHolder holder, final RecentlyViewedDigest digest, final int position) {
        // 绑定时间
        bindTime(holder, digest, position);
        holder.rootLayout.setSelected(digest.isPressed());
        holder.rootLayout.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onItemLongClick(digest, position, view);
            }
            return true;
        });
    }

    /**
     * Groups rows under date headers: the header shows at position 0, and at a later position only
     * when its formatted date differs from that of the row before it. For dates A, A, B at
     * positions 0, 1, 2, headers appear at 0 and 2. Grouping relies on rows with the same date
     * being adjacent in digests.
     */
    private void bindTime(BaseDigestHolder holder, final RecentlyViewedDigest digest, int pos) {
        // When the item has no last-show time, the header is hidden.
        if (!CollectionUtils.isEmpty(digest) && !CollectionUtils.isEmpty(digest.getLast_show_time())) {
            if (pos == 0) {
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeTitle.setText(TimeHandleUtils.getProcessedWithoutDate(digest.getLast_show_time()));
            } else {
                // Both dates go through the same formatter, so rows are compared by formatted
                // text, not raw timestamps; two times that format to the same text share one
                // header.
                String formateTime = TimeHandleUtils.getProcessedWithoutDate(digest.getLast_show_time());
                // pos - 1 never goes below zero here, because position 0 took the other branch.
                String lastFormateTime = TimeHandleUtils.getProcessedWithoutDate(digests.get(pos - 1).getLast_show_time());
                if (!lastFormateTime.equals(formateTime)) {
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    holder.timeTitle.setText(TimeHandleUtils.getProcessedWithoutDate(digest.getLast_show_time()));
                } else {
                    // Hiding is required on reuse: a holder that showed a header for an earlier
                    // row must drop it when its new row continues the previous date.
                    holder.timeLayout.setVisibility(View.GONE);

                }
            }
        } else {
            holder.timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the referenced-content block only when the digest has a refer with non-null thumb and
     * title. Within that, the image appears only when StringUtils does not treat the thumb as
     * empty, so such a refer shows the title alone.
     */
    private void bindRefer(BaseDigestHolder holder, final RecentlyViewedDigest item) {
        if (item.getRefer() != null && item.getRefer().getRef_thumb() != null && item.getRefer().getRef_title() != null) {
            holder.referContainer.setVisibility(View.VISIBLE);

            tabHelper.setTextWithLinks(holder.referTitle, item.getRefer().getRef_title() + "");

            if (!StringUtils.isEmpty(item.getRefer().getRef_thumb())) {
                holder.referImage.setVisibility(View.VISIBLE);
                // Radius 4 and the rectangular error placeholder differ from the quote card's own
                // call, and since this runs last, these are the values a quote card ends up with.
                GlideUtils.loadRoundedImage(context, item.getRefer().getRef_thumb(), holder.referImage, 4, R.mipmap.ic_error_rect);
            } else {
                holder.referImage.setVisibility(View.GONE);
            }
        } else {
            holder.referContainer.setVisibility(View.GONE);
        }

        //绑定引用点击事件
        holder.referContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set on every bind, even when the block is hidden; a GONE view receives no taps,
                // so onReferClick only fires for a shown block and gets the refer that was
                // displayed.
                if (listener != null) {
                    listener.onReferClick(item.getRefer());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Fills a channel article card with only time, source and title. It calls neither bindRefer
     * nor setOnLongClickListener, and unlike the other cards formats the add time with
     * getProcessedWithoutDate.
     */
    private void bindExternal(ExternalItemHolder holder, final RecentlyViewedDigest digest, final int position) {
        // 绑定时间
        bindTime(holder, digest, position);

        holder.rootLayout.setSelected(digest.isPressed());

        if (!CollectionUtils.isEmpty(digest.getAdd_time())) {
            holder.timeText.setText(TimeHandleUtils.getProcessedWithoutDate(digest.getAdd_time()));
        }

        // Builds the source label from type name and author: "News" and "Ann" give "News · Ann",
        // an empty type name gives "Ann", an empty author gives "News", and both empty give an
        // empty label.
        String name = CollectionUtils.isEmpty(digest.getType_name()) ? "" : digest.getType_name();
        String author = CollectionUtils.isEmpty(digest.getAuthor()) ? "" : CollectionUtils.isEmpty(name) ? digest.getAuthor() : " · " + digest.getAuthor();
        holder.sourceText.setText(name + author);

        // The title is set in both branches, so a reused holder is cleared when the digest has no
        // title.
        if (!CollectionUtils.isEmpty(digest.getTitle())) {
            holder.titleText.setText(EmojiHelper.toEmojiSpannable(context, holder.titleText, digest.getTitle()));
        } else {
            holder.titleText.setText("");
        }

        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(digest, view);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which is the state after setDigests(null).
        return digests == null ? 0 : digests.size();
    }

    /**
     * Replacing the listener also affects rows already bound, since the click lambdas read this
     * field at tap time instead of capturing its value.
     */
    public void setOnDigestActionListener(OnDigestActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for a tap on a card, a tap on its referenced block, and a long press;
     * onItemLongClick receives the position captured when the row was last bound.
     */
    public interface OnDigestActionListener {
        void onItemClick(RecentlyViewedDigest digest, View view);

        void onReferClick(ReferBean refer);

        void onItemLongClick(RecentlyViewedDigest digest, int pos, View view);
    }


    /**
     * Views shared by every card type: the date header used by bindTime and the reference block
     * used by bindRefer. Every holder in this adapter runs this constructor, so each layout needs
     * a time_linear view, which must be a ConstraintLayout or the cast throws.
     */
    static class BaseDigestHolder extends RecyclerView.ViewHolder {
        ConstraintLayout timeLayout;    // 标题布局
        TextView timeTitle;     // 标题

        //refer
        LinearLayout referContainer;
        ImageView referImage;
        TextView referTitle;

        public BaseDigestHolder(View itemView) {
            super(itemView);
            timeLayout = (ConstraintLayout) itemView.findViewById(R.id.time_linear);
            timeTitle = itemView.findViewById(R.id.title_time);
            //refer
            referContainer = itemView.findViewById(R.id.item_refer_container);
            referImage = itemView.findViewById(R.id.iv_refer_img);
            referTitle = itemView.findViewById(R.id.tv_refer_title);
        }
    }

    /**
     * contentLayout here is a RelativeLayout, while ShortVideoHolder's view with the same id is a
     * LinearLayout; each cast must match the type in its own layout.
     */
    static class GeneralItemHolder extends BaseDigestHolder {
        ImageView avatarImage;          // 头像
        TextView timeText;       // 日期
        TextView sourceText;     // 来源
        //标题
        TextView titleText;
        TextView teacherName;
        TextView summaryText;
        RadiuImageView thumbImage;
        LinearLayout noPermissionTip;
        LinearLayout rootLayout;
        RelativeLayout contentLayout;

        public GeneralItemHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_img);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            sourceText = (TextView) itemView.findViewById(R.id.source_tv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            teacherName = (TextView) itemView.findViewById(R.id.teacher_name_tv);
            summaryText = (TextView) itemView.findViewById(R.id.summary_tv);
            thumbImage = (RadiuImageView) itemView.findViewById(R.id.thumb_img);
            noPermissionTip = (LinearLayout) itemView.findViewById(R.id.no_permission_tip_linear);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_linear);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.content_linear);
        }
    }

    /**
     * thumbImage is a TopCropImageView rather than the RadiuImageView of the general card, and
     * longImageTag is handed to the image loader in bindMixed.
     */
    static class MixedItemHolder extends BaseDigestHolder {
        ImageView avatarImage;          // 头像
        TextView timeText;       // 日期
        TextView sourceText;     // 来源
        TextView titleText;
        TextView teacherName;//导师
        TopCropImageView thumbImage;    // 图片
        LinearLayout noPermissionTip;
        LinearLayout rootLayout;
        TextView longImageTag;

        public MixedItemHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_img);
            teacherName = (TextView) itemView.findViewById(R.id.teacher_name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            sourceText = (TextView) itemView.findViewById(R.id.source_tv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            thumbImage = (TopCropImageView) itemView.findViewById(R.id.thumb_img);
            noPermissionTip = (LinearLayout) itemView.findViewById(R.id.no_permission_tip_linear);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_linear);
            longImageTag = itemView.findViewById(R.id.tvLongImageTag);
        }
    }

    /**
     * Declares its own refer fields next to the inherited ones; both sets are looked up by the
     * same ids and so point to the same views.
     */
    static class QuoteItemHolder extends BaseDigestHolder {
        ImageView avatarImage;          // 头像
        TextView timeText;       // 日期
        TextView sourceText;     // 来源
        TextView teacherName;//导师
        TextView titleText;
        TextView summaryText;
        LinearLayout noPermissionTip;
        LinearLayout rootLayout;

        //refer
        LinearLayout referContainer2;
        ImageView referImage2;
        TextView referTitle2;

        public QuoteItemHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_img);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            sourceText = (TextView) itemView.findViewById(R.id.source_tv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            teacherName = (TextView) itemView.findViewById(R.id.teacher_name_tv);
            summaryText = (TextView) itemView.findViewById(R.id.summary_tv);
            noPermissionTip = (LinearLayout) itemView.findViewById(R.id.no_permission_tip_linear);

            //refer 2
            referContainer2 = itemView.findViewById(R.id.item_refer_container);
            referImage2 = itemView.findViewById(R.id.iv_refer_img);
            referTitle2 = itemView.findViewById(R.id.tv_refer_title);

            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_linear);

        }
    }

    /**
     * contentText shows the digest's summary, while the file name and size go to pdfName and
     * pdfSize.
     */
    static class PdfItemHolder extends BaseDigestHolder {
        ImageView avatarImage;          // 头像
        TextView timeText;       // 日期
        TextView sourceText;     // 来源
        LinearLayout rootLayout;
        TextView pdfSize;
        TextView pdfName;
        LinearLayout pdfLayout;
        LinearLayout noPermissionTip;
        TextView teacherName;//导师
        TextView contentText;

        public PdfItemHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_img);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_linear);
            pdfSize = (TextView) itemView.findViewById(R.id.pdf_size);
            pdfName = (TextView) itemView.findViewById(R.id.pdf_name);
            pdfLayout = (LinearLayout) itemView.findViewById(R.id.pdf_linear);
            noPermissionTip = (LinearLayout) itemView.findViewById(R.id.no_permission_tip_linear);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            sourceText = (TextView) itemView.findViewById(R.id.source_tv);
            teacherName = (TextView) itemView.findViewById(R.id.teacher_name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);

        }
    }

    /**
     * rootLayout carries the selected state and the long-click listener set in bindInvalid.
     */
    static class InvalidItemHolder extends BaseDigestHolder {
        TextView invalidText;
        LinearLayout rootLayout;

        public InvalidItemHolder(View itemView) {
            super(itemView);
            invalidText = (TextView) itemView.findViewById(R.id.tv_invalid);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_linear);
        }
    }

    /**
     * tryseeImage and lockImage are switched by bindShortVideo from access_deny and
     * exist_demo_url; both are only touched when the digest has a cover URL.
     */
    static class ShortVideoHolder extends BaseDigestHolder {
        ImageView avatarImage;          // 头像
        LinearLayout rootLayout;
        TextView sourceText;     // 来源
        RadiuImageView coverImage;   //封面
        ImageView tryseeImage;
        ImageView lockImage;
        TextView timeText;       // 日期
        LinearLayout contentLayout;//封面+标题
        TextView videoTitle;
        TextView teacherName;


        public ShortVideoHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_img);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_linear);
            coverImage = (RadiuImageView) itemView.findViewById(R.id.img_cover);
            tryseeImage = (ImageView) itemView.findViewById(R.id.image_trysee);
            lockImage = (ImageView) itemView.findViewById(R.id.image_lock);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.content_linear);
            videoTitle = (TextView) itemView.findViewById(R.id.title_video);
            teacherName = (TextView) itemView.findViewById(R.id.teacher_name_tv);
            sourceText = (TextView) itemView.findViewById(R.id.source_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }

    /**
     * Uses the tv_time and tv_source ids, unlike the time_tv and source_tv ids of the other cards,
     * to match its separate layout.
     */
    static class ExternalItemHolder extends BaseDigestHolder {
        TextView timeText;       // 日期
        TextView sourceText;     // 来源
        //标题
        TextView titleText;
        LinearLayout rootLayout;

        public ExternalItemHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            sourceText = itemView.findViewById(R.id.tv_source);
            titleText = itemView.findViewById(R.id.title_tv);
            rootLayout = itemView.findViewById(R.id.root_linear);
        }
    }
}
