/*
 * Shows a list of feed beans as cards, each in one of six layouts. getItemViewType maps each
 * feed's media type to an int code, onCreateViewHolder inflates the matching data-binding layout
 * into a holder, and onBindViewHolder sends that holder and its feed to one bind method per card
 * kind. The feed list is the shared state: setFeeds replaces it and addFeeds extends it, and both
 * then refresh every row. Each bind method fills text and images, switches access-denied overlays
 * and related-content blocks, and wires taps to the single listener from setOnItemClickListener
 * while also reporting each tap to the analytics auto-track helper.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.databinding.ItemTeacherNullViewBinding;
import com.telrerel.yxg.databinding.ItemTeacherPdfBinding;
import com.telrerel.yxg.databinding.ItemTeacherReferBinding;
import com.telrerel.yxg.databinding.ItemTeacherShortVideoBinding;
import com.telrerel.yxg.databinding.ItemTeacherVideoBinding;
import com.telrerel.yxg.databinding.ItemTeacherVoteBinding;
import com.telrerel.yxg.databinding.ItemTitleImageBinding;
import com.telrerel.yxg.module.bean.FeedsBean;
import com.telrerel.yxg.module.bean.ReferBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.adapter.topiccircle.TopicContentFormatter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：
 * 干货列表
 */
public class TeacherFeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list so addFeeds and getItemCount work before setFeeds is called;
     * getItemCount treats a null list as zero rows.
     */
    private List<FeedsBean> feeds = new ArrayList<>();
    /**
     * Used by every bind method for resources, screen metrics and image loading.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are bound still gets
     * the taps; while it is null, taps only reach analytics.
     */
    private OnItemClickListener2 listener;

    // 摘要、关联内容的文本处理
    private TopicContentFormatter topicHelper;

    /**
     * The context is cast to Activity for the formatter, so passing a non-Activity context throws
     * ClassCastException; origin is passed to the formatter's track info together with a fixed
     * page label.
     */
    public TeacherFeedsAdapter(Context context, String origin) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        topicHelper = new TopicContentFormatter((Activity) context);
        topicHelper.setTrackInfo("老师主页", origin);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes show up
     * at the next refresh; notifyDataSetChanged rebinds every visible row.
     */
    public void setFeeds(List<FeedsBean> feeds) {
        this.feeds = feeds;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which after setFeeds is the caller's own list, so the caller's
     * list grows too.
     */
    public void addFeeds(List<FeedsBean> feeds) {
        this.feeds.addAll(feeds);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it need a refresh call to appear.
     */
    public List<FeedsBean> getFeeds() {
        return this.feeds;
    }

    /**
     * View type codes: 0 quote card, 1 image-and-text, 2 video, 3 PDF, 4 short video, 5 vote card;
     * they must match the values getItemViewType returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            ItemTitleImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_title_image, parent, false);
            return new ImageTitleHolder(binding);
        } else if (viewType == 0) {
            ItemTeacherReferBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_teacher_refer, parent, false);
            return new ReferHolder(binding);
        } else if (viewType == 2) {
            ItemTeacherVideoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_teacher_video, parent, false);
            return new VideoHolder(binding);
        }else if (viewType == 3) {
            ItemTeacherPdfBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_teacher_pdf, parent, false);
            return new PdfHolder(binding);
        }else if (viewType == 4) {
            ItemTeacherShortVideoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_teacher_shortvideo, parent, false);
            return new ShortVideoHolder(binding);
        }else if (viewType == 5) {
            ItemTeacherVoteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_teacher_vote_layout, parent, false);
            return new VoteHolder(binding);
        } else {
            // Any code outside 0 to 5 gets the empty layout, which onBindViewHolder leaves unbound
            // because its switch has no case for it.
            ItemTeacherNullViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_teacher_nullview, parent, false);
            return new EmptyViewHolder(binding);
        }
    }

    // 投票卡片
    private void bindVoteItem(VoteHolder holder, FeedsBean feed) {
        // 设置时间
        if (!CollectionUtils.isEmpty(feed.getFeed_time())) {
            // Vote card: fills time, category and summary, sizes the image from the screen width,
            // and sends taps on the card, summary and image to onItemClick. Unlike the other
            // cards, time here is formatted by TimeHandleUtils without seconds rather than by
            // DateFormatter.
            holder.binding.timeText.setText(TimeHandleUtils.getProcessedWithoutSecondTime(feed.getFeed_time()));
        } else {
            // Blank text is written instead of leaving the view alone because holders are recycled
            // and would otherwise keep the previous feed's time.
            holder.binding.timeText.setText("");
        }

        // 设置标签
        if (!CollectionUtils.isEmpty(feed.getCategory_name())) {
            holder.binding.categoryText.setText(feed.getCategory_name());
        } else {
            holder.binding.categoryText.setText("");
        }

        // 设置摘要
        if (!CollectionUtils.isEmpty(feed.getSummary()) && !CollectionUtils.isEmpty(feed.getCard_type_text())) {
            // When both summary and card type text are present, both strings go to the formatter
            // together with the two colour resources; the numeric arguments are passed through as
            // they stand.
            holder.binding.summaryText.setVisibility(View.VISIBLE);
            topicHelper.setHighlightedText(holder.binding.summaryText, feed.getCard_type_text(), feed.getSummary(), 13, context.getResources().getColor(R.color.color_fa6900), context.getResources().getColor(R.color.color_f8f4f2), 1.0F, 3);
        } else if (!CollectionUtils.isEmpty(feed.getSummary()) && CollectionUtils.isEmpty(feed.getCard_type_text())) {
            // A summary without card type text is shown as plain text, with no formatter
            // processing.
            holder.binding.summaryText.setVisibility(View.VISIBLE);
            holder.binding.summaryText.setText(feed.getSummary());
        } else {
            // Without a summary the view is removed from layout, not just blanked.
            holder.binding.summaryText.setVisibility(View.GONE);
        }

        // 设置缩略图
        if (!CollectionUtils.isEmpty(feed.getThumb_cdn_url())) {
            // 按屏幕宽度计算图片高度
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Width minus 56dp, divided by 2.823 and truncated by the cast; for example a 1080 px
            // screen at density 3 gives (1080 - 168) / 2.823 = 323.06, so the height is 323 px.
            int voteImageHeight = (int) ((screenWidth - DensityUtils.dp2px(56.0F)) / 2.823);

            ViewGroup.LayoutParams layoutParams = holder.binding.voteImage.getLayoutParams();
            // The height is written into the view's existing layout params and set back, so the
            // view lays itself out again at the new size.
            layoutParams.height = voteImageHeight;
            holder.binding.voteImage.setLayoutParams(layoutParams);
            // CENTER_CROP fills the computed box and crops what overflows; the vote mipmap is the
            // fallback image given to the loader.
            holder.binding.voteImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImageView(context, feed.getThumb_cdn_url(), holder.binding.voteImage, R.mipmap.img_vote_deflaut);
        }

        // 设置点击事件
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            // Handlers are set on every bind so that a recycled holder's taps refer to the feed
            // bound now; each anonymous class captures this call's feed.
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onItemClick(feed, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Same action as the card body, also set on the summary and the image, so a tap on either
        // reaches onItemClick with this feed.
        holder.binding.summaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onItemClick(feed, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.binding.voteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onItemClick(feed, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * PDF card: access_deny of 1 shows the overlay and cuts the summary to 2 lines; any other
     * value, including 0, hides the overlay and allows 20 lines.
     */
    private void bindPdfItem(PdfHolder holder, FeedsBean feed) {
        if (feed.getAccess_deny() == 1) {
            holder.binding.accessDenyView.setVisibility(View.VISIBLE);
            holder.binding.summaryText.setMaxLines(2);
        } else {
            holder.binding.summaryText.setMaxLines(20);
            holder.binding.accessDenyView.setVisibility(View.GONE);
        }
        // 设置摘要
        if (StringUtils2.isEmpty(feed.getSummary())) {
            holder.binding.summaryText.setVisibility(View.GONE);
        } else {
            holder.binding.summaryText.setVisibility(View.VISIBLE);
            // A non-empty summary goes through the formatter's link handling instead of a plain
            // setText.
            topicHelper.setTextWithLinks(holder.binding.summaryText, feed.getSummary());
        }
        // 文件名
        if (!StringUtils2.isEmpty(feed.getFile_name())) {
            // The file name is passed through ValueUtil.removeSuffixPdf before it is shown.
            String fileName = ValueUtil.removeSuffixPdf(feed.getFile_name());
            holder.binding.fileNameText.setText(fileName);
        } else {
            holder.binding.fileNameText.setText("");
        }

        // 文件大小
        if (!StringUtils2.isEmpty(feed.getFile_size())) {
            // The file size is shown as the given string, with no unit conversion.
            holder.binding.fileSizeText.setText(feed.getFile_size());
        } else {
            holder.binding.fileSizeText.setText("");
        }
        // 时间
        if (!StringUtils2.isEmpty(feed.getFeed_time())) {
            holder.binding.timeText.setText(DateFormatter.formatTime(feed.getFeed_time()));
        } else {
            holder.binding.timeText.setText("");
        }

        // The category is hidden when it is empty or equals either of two string resources, and
        // shown otherwise; the comparison uses resource strings resolved at bind time.
        if (!StringUtils2.isEmpty(feed.getCategory_name())) {
            if (context.getResources().getString(R.string.str_zan_zhuan).equals(feed.getCategory_name())) {
                holder.binding.categoryText.setVisibility(View.GONE);
            } else if (context.getResources().getString(R.string.str_teacher_review).equals(feed.getCategory_name())) {
                holder.binding.categoryText.setVisibility(View.GONE);
            } else {
                holder.binding.categoryText.setVisibility(View.VISIBLE);
                holder.binding.categoryText.setText(feed.getCategory_name());
            }
        } else {
            holder.binding.categoryText.setVisibility(View.GONE);
        }
        // 关联产品
        if (feed.getRefer() != null && feed.getRefer().getRef_thumb() != null && feed.getRefer().getRef_title() != null) {
            // The block needs a non-null refer whose thumb and title are both non-null; for
            // example, an empty thumb with a title shows the block without its image, while a null
            // thumb hides the whole block.
            holder.binding.referView.container.setVisibility(View.VISIBLE);
            // Prefixing with an empty string turns the title into a String before it reaches the
            // formatter.
            topicHelper.setTextWithLinks(holder.binding.referView.titleText, "" + feed.getRefer().getRef_title());
            if (!StringUtils.isEmpty(feed.getRefer().getRef_thumb())) {
                holder.binding.referView.thumbImage.setVisibility(View.VISIBLE);
                // Loaded with a corner value of 4 and the rectangular error mipmap as fallback.
                GlideUtils.loadRoundedImage(context, feed.getRefer().getRef_thumb(), holder.binding.referView.thumbImage, 4, R.mipmap.ic_error_rect);
            } else {
                holder.binding.referView.thumbImage.setVisibility(View.GONE);
            }
        } else {
            holder.binding.referView.container.setVisibility(View.GONE);
        }
        // The handler is set whether or not the block is visible; a GONE container gets no taps,
        // so onReferClick fires only for shown blocks, and those always have a non-null refer.
        holder.binding.referView.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onReferClick(feed.getRefer());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 点击事件
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            // A tap anywhere else on the card opens the feed itself through onItemClick.
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onItemClick(feed, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Image-and-text card: the thumbnail needs both a non-empty URL and access_deny exactly 0. For
     * example, access_deny of 2 hides thumbnail and label, keeps the summary at 99 lines and hides
     * the overlay, because the overlay step below only reacts to 1.
     */
    private void bindImageTitleItem(ImageTitleHolder holder, FeedsBean feed) {
        // 设置图片
        if (!StringUtils.isEmpty(feed.getThumb_cdn_url()) && feed.getAccess_deny() == 0) {
            holder.binding.thumbImage.setVisibility(View.VISIBLE);
            // loadLabelImage receives both the thumbnail and the label view in one call.
            GlideUtils.loadLabelImage(context, feed.getThumb_cdn_url(), holder.binding.thumbImage, holder.binding.labelImage);
        } else {
            holder.binding.thumbImage.setVisibility(View.GONE);
            // The label image is hidden together with the thumbnail.
            holder.binding.labelImage.setVisibility(View.GONE);
        }

        // 时间
        if (!StringUtils2.isEmpty(feed.getFeed_time())) {
            holder.binding.timeText.setText(DateFormatter.formatTime(feed.getFeed_time()));
        } else {
            holder.binding.timeText.setText("");
        }

        // Same category rule as the PDF card: hidden when empty or equal to either string
        // resource.
        if (!StringUtils2.isEmpty(feed.getCategory_name())) {
            if (context.getResources().getString(R.string.str_zan_zhuan).equals(feed.getCategory_name())) {
                holder.binding.categoryText.setVisibility(View.GONE);
            } else if (context.getResources().getString(R.string.str_teacher_review).equals(feed.getCategory_name())) {
                holder.binding.categoryText.setVisibility(View.GONE);
            } else {
                holder.binding.categoryText.setVisibility(View.VISIBLE);
                holder.binding.categoryText.setText(feed.getCategory_name());
            }
        } else {
            holder.binding.categoryText.setVisibility(View.GONE);
        }

        // 摘要
        if (!StringUtils.isEmpty(feed.getSummary())) {
            holder.binding.summaryText.setVisibility(View.VISIBLE);
            topicHelper.setTextWithLinks(holder.binding.summaryText, feed.getSummary());
        } else {
            holder.binding.summaryText.setVisibility(View.GONE);
        }

        // This runs after the summary step, so it sets the line limit even when the summary view
        // is hidden; 2 lines while denied, 99 otherwise.
        if (feed.getAccess_deny() == 1) {
            holder.binding.summaryText.setMaxLines(2);
            holder.binding.accessDeny.container.setVisibility(View.VISIBLE);
        } else {
            holder.binding.summaryText.setMaxLines(99);
            holder.binding.accessDeny.container.setVisibility(View.GONE);
        }

        // 关联产品
        if (feed.getRefer() != null && feed.getRefer().getRef_thumb() != null && feed.getRefer().getRef_title() != null) {
            // Same related-content rule as the PDF card: refer, thumb and title must all be
            // non-null for the block to appear.
            holder.binding.referView.container.setVisibility(View.VISIBLE);
            topicHelper.setTextWithLinks(holder.binding.referView.titleText, "" + feed.getRefer().getRef_title());
            if (!StringUtils.isEmpty(feed.getRefer().getRef_thumb())) {
                holder.binding.referView.thumbImage.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundedImage(context, feed.getRefer().getRef_thumb(), holder.binding.referView.thumbImage, 4, R.mipmap.ic_error_rect);
            } else {
                holder.binding.referView.thumbImage.setVisibility(View.GONE);
            }
        } else {
            holder.binding.referView.container.setVisibility(View.GONE);
        }
        // Passes the feed's refer bean, not the feed, to onReferClick.
        holder.binding.referView.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onReferClick(feed.getRefer());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 点击事件
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onItemClick(feed, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Quote card: unlike the other cards, an empty summary is blanked rather than hidden, so the
     * summary view keeps its visibility from the layout.
     */
    private void bindReferItem(ReferHolder holder, FeedsBean feed) {
        // 摘要
        if (!StringUtils.isEmpty(feed.getSummary())) {
            holder.binding.summaryText.setText(feed.getSummary());
            // The plain text is set first and the same summary is then passed to the formatter's
            // link handling.
            topicHelper.setTextWithLinks(holder.binding.summaryText, feed.getSummary());
        } else {
            holder.binding.summaryText.setText("");
        }

        // 时间
        if (!StringUtils2.isEmpty(feed.getFeed_time())) {
            holder.binding.timeText.setText(DateFormatter.formatTime(feed.getFeed_time()));
        } else {
            holder.binding.timeText.setText("");
        }

        // 标签
        if (!StringUtils2.isEmpty(feed.getCategory_name())) {
            // Same category rule as the PDF and image cards.
            if (context.getResources().getString(R.string.str_zan_zhuan).equals(feed.getCategory_name())) {
                holder.binding.categoryText.setVisibility(View.GONE);
            } else if (context.getResources().getString(R.string.str_teacher_review).equals(feed.getCategory_name())) {
                holder.binding.categoryText.setVisibility(View.GONE);
            } else {
                holder.binding.categoryText.setVisibility(View.VISIBLE);
                holder.binding.categoryText.setText(feed.getCategory_name());
            }
        } else {
            holder.binding.categoryText.setVisibility(View.GONE);
        }

        // 关联产品
        if (feed.getRefer() != null && feed.getRefer().getRef_thumb() != null && feed.getRefer().getRef_title() != null) {
            // Same related-content rule as the other cards that show a refer block.
            holder.binding.referView.container.setVisibility(View.VISIBLE);
            topicHelper.setTextWithLinks(holder.binding.referView.titleText, "" + feed.getRefer().getRef_title());
            if (!StringUtils.isEmpty(feed.getRefer().getRef_thumb())) {
                holder.binding.referView.thumbImage.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundedImage(context, feed.getRefer().getRef_thumb(), holder.binding.referView.thumbImage, 4, R.mipmap.ic_error_rect);
            } else {
                holder.binding.referView.thumbImage.setVisibility(View.GONE);
            }
        } else {
            holder.binding.referView.container.setVisibility(View.GONE);
        }

        // Here the overlay changes only visibility; no line limit is adjusted, unlike the other
        // cards.
        if (feed.getAccess_deny() == 1) {
            holder.binding.accessDeny.container.setVisibility(View.VISIBLE);
        } else {
            holder.binding.accessDeny.container.setVisibility(View.GONE);
        }

        holder.binding.referView.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onReferClick(feed.getRefer());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 点击事件
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onItemClick(feed, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Video card, used for every media type getItemViewType does not match. The talkshow tag shows
     * only when the feed type equals "talkshow_video"; the type must be non-null since equals is
     * called on it.
     */
    private void bindVideoItem(VideoHolder holder, FeedsBean feed) {
        if (feed.getType().equals("talkshow_video")) {
            holder.binding.talkshowTag.setVisibility(View.VISIBLE);
        } else {
            holder.binding.talkshowTag.setVisibility(View.GONE);
        }

        // 设置图片
        if (!StringUtils2.isEmpty(feed.getThumb_cdn_url())) {
            // The layout is shown here when a URL exists, but the access step further down decides
            // its final visibility.
            holder.binding.thumbLayout.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(feed.getThumb_cdn_url())) {
                GlideUtils.loadImageView(context, feed.getThumb_cdn_url(), holder.binding.thumbImage, R.mipmap.ic_error_img);
            } else {
                holder.binding.thumbImage.setImageResource(R.mipmap.ic_image_placeholder);
            }
        } else {
            holder.binding.thumbLayout.setVisibility(View.GONE);
        }
        // 标题
        if (!StringUtils2.isEmpty(feed.getTitle())) {
            // Text is set before the view is shown, and an empty title hides the view.
            holder.binding.titleText.setText(feed.getTitle());
            holder.binding.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.binding.titleText.setVisibility(View.GONE);
        }
        // 摘要

        if (!StringUtils2.isEmpty(feed.getSummary())) {
            // The summary goes through the formatter's link handling, as on the other cards.
            holder.binding.summaryText.setVisibility(View.VISIBLE);
            topicHelper.setTextWithLinks(holder.binding.summaryText, feed.getSummary());
        } else {
            holder.binding.summaryText.setVisibility(View.GONE);
        }

        // 时间
        if (!StringUtils2.isEmpty(feed.getFeed_time())) {
            // Time uses DateFormatter, like every card except the vote card.
            holder.binding.timeText.setText(DateFormatter.formatTime(feed.getFeed_time()));
        } else {
            holder.binding.timeText.setText("");
        }
        // 标签
        if (!StringUtils2.isEmpty(feed.getCategory_name())) {
            // Video and short video compare the category against a literal string and only blank
            // the text; the category view's visibility is not changed here.
            if ("赞评转".equals(feed.getCategory_name())) {
                holder.binding.categoryText.setText("");
            } else {
                holder.binding.categoryText.setText(feed.getCategory_name());
            }
        } else {
            holder.binding.categoryText.setText("");
        }

        // This step runs after the thumbnail step, so the visibility it gives thumbLayout
        // overrides the one set there. When access is denied, the thumbnail is always hidden.
        // Otherwise the layout is shown only when there is a thumbnail URL.
        if (feed.getAccess_deny() == 1) {
            // While denied, the title is cut to 2 lines; otherwise it may take up to 99.
            holder.binding.titleText.setMaxLines(2);
            holder.binding.thumbLayout.setVisibility(View.GONE);
            holder.binding.accessDeny.container.setVisibility(View.VISIBLE);
        } else {
            holder.binding.titleText.setMaxLines(99);
            holder.binding.thumbLayout.setVisibility(StringUtils2.isEmpty(feed.getThumb_cdn_url()) ? View.GONE : View.VISIBLE);
            holder.binding.accessDeny.container.setVisibility(View.GONE);
        }

        // 点击事件
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onItemClick(feed, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Short-video card: the thumbnail, demo tag and access overlay are handled together, then
     * title, line limit, date and category follow.
     */
    private void bindShortVideoItem(ShortVideoHolder holder, FeedsBean feed) {
        // 设置背景图
        if (!StringUtils2.isEmpty(feed.getThumb_cdn_url())) {
            holder.binding.thumbLayout.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(feed.getThumb_cdn_url())) {
                GlideUtils.loadImageView(context, feed.getThumb_cdn_url(), holder.binding.thumbImage, R.mipmap.ic_error_img);
            } else {
                holder.binding.thumbImage.setImageResource(R.mipmap.ic_image_placeholder);
            }

            // 权限问题start

            if (feed.getAccess_deny() == 1) {
                // Inside the thumbnail branch: denied with a demo (both flags 1) shows the demo
                // tag and hides the overlay; denied without a demo shows the overlay; any
                // access_deny other than 1 hides both.
                if (feed.getExist_demo_url() == 1) {
                    holder.binding.accessDenyView.setVisibility(View.GONE);
                    holder.binding.demoTag.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.demoTag.setVisibility(View.GONE);
                    holder.binding.accessDenyView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.binding.demoTag.setVisibility(View.GONE);
                holder.binding.accessDenyView.setVisibility(View.GONE);
            }

            // 权限问题end

        } else {
            // With no URL, only the thumbnail layout's visibility is set; the demo tag and overlay
            // are not touched in this branch.
            holder.binding.thumbLayout.setVisibility(View.GONE);
        }
        // 标题
        if (!StringUtils2.isEmpty(feed.getTitle())) {
            holder.binding.titleText.setText(feed.getTitle());
            holder.binding.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.binding.titleText.setVisibility(View.GONE);
        }
        // 权限判断
        if (feed.getAccess_deny() == 1) {

            // The title limit follows access_deny alone, whether or not a thumbnail exists.
            holder.binding.titleText.setMaxLines(2);
        } else {
            holder.binding.titleText.setMaxLines(99);
        }
        // 日期
        if (!StringUtils2.isEmpty(feed.getFeed_time())) {
            holder.binding.timeText.setText(DateFormatter.formatTime(feed.getFeed_time()));
        } else {
            holder.binding.timeText.setText("");
        }
        // 标签
        if (!StringUtils2.isEmpty(feed.getCategory_name())) {
            // Same literal category check as the video card: matching text is blanked, not hidden.
            if ("赞评转".equals(feed.getCategory_name())) {
                holder.binding.categoryText.setText("");
            } else {
                holder.binding.categoryText.setText(feed.getCategory_name());
            }
        } else {
            holder.binding.categoryText.setText("");
        }
        // 点击事件
        holder.binding.itemLayout.setOnClickListener(view -> {
            // The lambda does the same as the anonymous handlers on the other cards and captures
            // this bind's feed.
            if (null != listener) {
                listener.onItemClick(feed, view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * The type is recomputed from the position and the holder's class is checked before each cast,
     * so a holder of the wrong kind is left unbound instead of throwing ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                if (holder instanceof ImageTitleHolder) {
                    bindImageTitleItem((ImageTitleHolder) holder, feeds.get(position));
                }
                break;
            case 0:
                if (holder instanceof ReferHolder) {
                    bindReferItem((ReferHolder) holder, feeds.get(position));
                }
                break;
            case 2:
                if (holder instanceof VideoHolder) {
                    bindVideoItem((VideoHolder) holder, feeds.get(position));
                }
                break;
            case 3:
                if (holder instanceof PdfHolder) {
                    bindPdfItem((PdfHolder) holder, feeds.get(position));
                }
                break;
            case 4:
                if (holder instanceof ShortVideoHolder) {
                    bindShortVideoItem((ShortVideoHolder) holder, feeds.get(position));
                }
                break;
            case 5:
                if (holder instanceof VoteHolder) {
                    bindVoteItem((VoteHolder) holder, feeds.get(position));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which setFeeds accepts, counts as zero rows.
        return feeds == null ? 0 : feeds.size();
    }

    /**
     * Checked in order; for example "pdf" gives 3 and any unmatched value, such as "audio", falls
     * through to 2, the video card. Every feed's media type must be non-null since equals is
     * called on it.
     */
    @Override
    public int getItemViewType(int position) {
        if (feeds.get(position).getMedia_type().equals("mixed_image_text")) {
            return 1;
        } else if (feeds.get(position).getMedia_type().equals("quote_image_text")){
            return 0;
        }else if (feeds.get(position).getMedia_type().equals("pdf")) {
            return 3;
        } else if (feeds.get(position).getMedia_type().equals("short_video")) {
            return 4;
        }else if (feeds.get(position).getMedia_type().equals("card")) {
            return 5;
        } else {
            return 2;
        }
    }

    /**
     * 设置点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        // Replaces any earlier listener; passing null stops the callbacks, but taps are still
        // reported to analytics.
        this.listener = listener;
    }

    /**
     * Each holder keeps its binding so the bind methods can reach child views directly.
     */
    static class ImageTitleHolder extends RecyclerView.ViewHolder {
        ItemTitleImageBinding binding;

        public ImageTitleHolder(ItemTitleImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        ItemTeacherVideoBinding binding;

        public VideoHolder(ItemTeacherVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Unlike the other holders this is a non-static inner class, so each instance keeps a
     * reference to its adapter.
     */
    public class ReferHolder extends RecyclerView.ViewHolder {
        ItemTeacherReferBinding binding;

        public ReferHolder(ItemTeacherReferBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VoteHolder extends RecyclerView.ViewHolder {
        ItemTeacherVoteBinding binding;
        public VoteHolder(ItemTeacherVoteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    static class ShortVideoHolder extends RecyclerView.ViewHolder {
        ItemTeacherShortVideoBinding binding;

        public ShortVideoHolder(ItemTeacherShortVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    static class PdfHolder extends RecyclerView.ViewHolder {
        ItemTeacherPdfBinding binding;
        public PdfHolder(ItemTeacherPdfBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * onItemClick gets the tapped feed and view; onReferClick gets the feed's refer bean from a
     * related-content block.
     */
    public interface OnItemClickListener2 {
        void onItemClick(FeedsBean bean, View view);

        void onReferClick(ReferBean bean);
    }

    /**
     * Holder for the empty layout; no bind method fills it.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        ItemTeacherNullViewBinding binding;

        public EmptyViewHolder(ItemTeacherNullViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
