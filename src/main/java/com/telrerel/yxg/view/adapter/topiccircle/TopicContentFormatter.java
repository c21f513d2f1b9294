/*
 * Turns topic and comment text into spannables for TextViews. The link methods get tag and URL
 * matches from RegularUtils, each keyed by start offset with a Pair of end offset and matched
 * text. They keep only tags whose code StockDbManager finds and attach DebouncedClickSpans that
 * open a stock page or WebActivity, then add emoji spans. The @ variants first swap {userId}
 * placeholders for @names, and the keyword variants color search matches. currentUserId is read
 * while formatting, but the tracking fields are read only when a span is tapped.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.CompletionCallback;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.bean.AtInfoBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.utils.ClickableSpanTouchListener;
import com.telrerel.yxg.utils.RegularUtils;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.telrerel.yxg.view.widget.RoundBackgroundSpan;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.telrerel.yxg.view.widget.topiccircle.DebouncedClickSpan;
import com.telrerel.yxg.web.WebActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;

/**
 * 话题内容格式化工具类
 * 职责：处理话题文本的样式化、链接解析、股票标签处理、@提及等
 */
public class TopicContentFormatter {
    
    /**
     * Used for resources, the page title passed to WebActivity, starting activities and building
     * the link dialog.
     */
    private Activity hostActivity;
    /**
     * Copied into BaseTracker when a link is tapped, and only if both this and trackPage are
     * non-empty at that moment.
     */
    private String trackSource;
    private String trackPage;
    /**
     * Stays 0 until set. replaceAtMentions then colors no mention, because highlighting needs a
     * positive id.
     */
    private int currentUserId;
    
    public TopicContentFormatter(Activity activity) {
        this.hostActivity = activity;
    }

    /**
     * 设置跟踪信息
     */
    public void setTrackInfo(String trackPage, String trackSource) {
        // Click handlers read these fields when tapped, not when the text is formatted. A later
        // call therefore also changes what spans already on screen report.
        this.trackPage = trackPage;
        this.trackSource = trackSource;
    }
    
    /**
     * 设置当前用户ID
     */
    public void setCurrentUserId(int userId) {
        this.currentUserId = userId;
    }

    /**
     * 设置文章列表带有#标签 *标签的item样式
     *
     * @param textView 需要设置Item的View
     * @param content  item内容
     */
    public void setTextWithLinks(TextView textView, String content) {
        // Each map is keyed by start offset, and its value holds the end offset and the matched
        // text. For a tag, that text is the code passed to the stock lookup.
        Map<Integer, Pair<Integer, String>> mapSymbol = RegularUtils.findSymbolIndex(content);
        Map<Integer, Pair<Integer, String>> mapUrl = RegularUtils.findUrlIndex(content);

        // With no tags or URLs, only emoji are applied and no touch listener is installed, so this
        // text has no click handling.
        if (mapSymbol.size() <= 0 && mapUrl.size() <= 0) {
            // 没有特殊内容，但需要处理表情
            SpannableStringBuilder spannableString = applyEmoji(textView, content, null);
            if (spannableString == null) {
                textView.setText(content);
            } else {
                textView.setText(spannableString);
            }
            return;
        }

        //去掉无效的股票代码
        Map<Integer, Pair<Integer, String>> mapAll = new ArrayMap();
        // One database lookup per tag. Codes the database does not know are dropped and stay plain
        // text.
        for (Map.Entry<Integer, Pair<Integer, String>> entry : mapSymbol.entrySet()) {
            List<StockDigest> stocks = StockDbManager.getStockByCode(entry.getValue().second);
            if (!StringUtils.isEmpty(stocks)) {
                mapAll.put(entry.getKey(), entry.getValue());
            }
        }

        //超链接+合法股票代码
        mapAll.putAll(mapUrl);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        for (Map.Entry<Integer, Pair<Integer, String>> entry : mapAll.entrySet()) {
            // Entries are sorted back out by key. Without the market feature, stock tags get no
            // span at all.
            if (mapSymbol.containsKey(entry.getKey())) {
                if (FeaturePermissions.hasFxMarketFeatures()) {
                    // Passing true means no text is replaced, so offsets stay valid whatever order
                    // the map iterates in.
                    addStockSpanOrMask(content, spannableString, entry, true);
                }
            } else {
                addLinkSpan(content, spannableString, entry);
            }
        }
        
        // 应用表情符号
        applyEmoji(textView, content, spannableString);

        textView.setText(spannableString);
        // The shared listener is installed only on paths that attached click spans.
        textView.setOnTouchListener(ClickableSpanTouchListener.getInstance());
    }

    /**
     * 设置文章列表带有#标签 *标签的item样式*@提及 支持长按回调
     *
     * @param textView 需要设置Item的View
     * @param content  item内容
     */
    public void setTextWithLinksAndAt(TextView textView, String content, List<AtInfoBean> atInfos, int barColor, CompletionCallback callback) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

        // 处理@提及
        if (atInfos != null && atInfos.size() > 0) {
            // Mentions are expanded before detection, so the offsets found below refer to the text
            // actually shown, not to the raw content.
            spannableString = replaceAtMentions(content, spannableString, atInfos);
        }

        // 检测股票和网址
        Map<Integer, Pair<Integer, String>> mapSymbol = RegularUtils.findSymbolIndex(spannableString.toString());
        // Runs on the expanded text, because the @names can shift every offset compared to the raw
        // content.
        Map<Integer, Pair<Integer, String>> mapUrl = RegularUtils.findUrlIndex(spannableString.toString());

        if (mapSymbol.size() <= 0 && mapUrl.size() <= 0) {
            spannableString = applyEmoji(textView, content, spannableString);
            if (spannableString == null) {
                textView.setText(content);
            } else {
                textView.setText(spannableString);
            }
            return;
        }

        // 处理股票和网址
        Map<Integer, Pair<Integer, String>> mapAll = new ArrayMap();
        for (Map.Entry<Integer, Pair<Integer, String>> entry : mapSymbol.entrySet()) {
            List<StockDigest> stocks = StockDbManager.getStockByCode(entry.getValue().second);
            if (!StringUtils.isEmpty(stocks)) {
                mapAll.put(entry.getKey(), entry.getValue());
            }
        }

        // 超链接+合法股票代码
        mapAll.putAll(mapUrl);

        for (Map.Entry<Integer, Pair<Integer, String>> entry : mapAll.entrySet()) {
            if (mapSymbol.containsKey(entry.getKey())) {
                if (FeaturePermissions.hasFxMarketFeatures()) {
                    // Same routing as setTextWithLinks, but spans get barColor and a long-press
                    // callback, and tags are never masked here.
                    addStockSpanWithCallback(content, spannableString, entry, true, barColor, callback);
                }
            } else {
                addUrlSpan(content, spannableString, entry, barColor, callback);
            }
        }

        // 应用表情符号
        applyEmoji(textView, content, spannableString);

        textView.setText(spannableString);
        textView.setOnTouchListener(ClickableSpanTouchListener.getInstance());
    }



    /**
     * 处理@用户名的高亮显示
     * @param content 原始内容
     * @param spannableStringBuilder 文本构建器
     * @param atInfos @列表
     * @return 处理后的内容
     */
    public SpannableStringBuilder replaceAtMentions(String content, SpannableStringBuilder spannableStringBuilder, List<AtInfoBean> atInfos) {
        // Without mentions, the given builder is returned unchanged, spans included.
        if (atInfos == null || atInfos.size() == 0) {
            return spannableStringBuilder;
        }

        boolean hasAtConfig = false;
        String updatedContent = content;

        // 先修改内容
        for (AtInfoBean atInfo : atInfos) {
            int userId = atInfo.getUserId();
            String displayName = atInfo.getDisplayName();
            // A mention is highlighted if either this id or userId equals the current user.
            int atTargetUserId = atInfo.getDisplayId();

            // Matches the literal placeholder. For example, userId 42 gives a pattern matching
            // "{42}".
            String regex = "\\{" + userId + "\\}";
            // 检查是否需要高亮
            if (!hasAtConfig && currentUserId > 0 &&
                    (atTargetUserId == currentUserId || userId == currentUserId)) {
                hasAtConfig = true;
            }
            // Replaces every copy of the placeholder. quoteReplacement keeps any $ or \ in a name
            // literal. Example: "see {42}" with name Amy becomes "see @Amy".
            updatedContent = updatedContent.replaceAll(regex, Matcher.quoteReplacement("@" + displayName));
        }

        // 重新创建SpannableString
        spannableStringBuilder = new SpannableStringBuilder(updatedContent);

        // The builder was rebuilt from plain text, so spans on the incoming builder are dropped.
        // When no mention involves the current user, that plain builder is returned.
        if (!hasAtConfig) {
            return spannableStringBuilder;
        }

        // 处理需要高亮的@用户
        for (AtInfoBean atInfo : atInfos) {
            int atTargetUserId = atInfo.getDisplayId();
            int userId = atInfo.getUserId();
            String displayName = atInfo.getDisplayName();

            if (atTargetUserId == currentUserId || userId == currentUserId) {
                String atUserName = "@" + displayName;
                // Colors every "@name" in the text, including any typed by hand rather than
                // produced from a placeholder. The search resumes at endIndex, so matches never
                // overlap.
                int index = updatedContent.indexOf(atUserName);

                while (index != -1) {
                    int endIndex = index + atUserName.length();

                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.color_main_theme));
                    spannableStringBuilder.setSpan(colorSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    index = updatedContent.indexOf(atUserName, endIndex);
                }
            }
        }

        return spannableStringBuilder;
    }

    /**
     * 设置文章列表带有#标签 *标签的item样式 支持 no_stock屏蔽
     *
     * @param textView 需要设置Item的View
     * @param content  item内容
     * @param stockValid 股票代码是否可见 true-全量展示股票code条目,false-用"****"屏蔽code条目
     */
    public void setTextWithLinksMaskable(TextView textView, String content, boolean stockValid) {
        Map<Integer, Pair<Integer, String>> mapSymbol = RegularUtils.findSymbolIndex(content);
        Map<Integer, Pair<Integer, String>> mapUrl = RegularUtils.findUrlIndex(content);

        if (mapSymbol.size() <= 0 && mapUrl.size() <= 0) {
            // 没有特殊内容，但需要处理表情
            SpannableStringBuilder spannableString = applyEmoji(textView, content, null);
            if (spannableString == null) {
                textView.setText(content);
            } else {
                textView.setText(spannableString);
            }
            return;
        }

        // Processed from the highest offset down, so masking never moves offsets still to come.
        Map<Integer, Pair<Integer, String>> mapAll = new TreeMap<>(Collections.reverseOrder());
        // One database lookup per tag. Unknown codes are neither linked nor masked.
        for (Map.Entry<Integer, Pair<Integer, String>> entry : mapSymbol.entrySet()) {
            List<StockDigest> stocks = StockDbManager.getStockByCode(entry.getValue().second);
            if (!StringUtils.isEmpty(stocks)) {
                mapAll.put(entry.getKey(), entry.getValue());
            }
        }

        //超链接+合法股票代码
        mapAll.putAll(mapUrl);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        for (Map.Entry<Integer, Pair<Integer, String>> entry : mapAll.entrySet()) {
            if (mapSymbol.containsKey(entry.getKey())) {
                // FX有股票权限时，根据stockValid决定是点击还是掩码
                if (FeaturePermissions.hasFxMarketFeatures()) {
                    // With stockValid false, the tag text is masked instead of linked. Without the
                    // market feature, tags stay unmasked and unlinked.
                    addStockSpanOrMask(content, spannableString, entry, stockValid);
                }
            } else {
                // URL spans use the default style here. No long-press callback is attached.
                addLinkSpan(content, spannableString, entry);
            }
        }
        
        // 应用表情符号
        applyEmoji(textView, content, spannableString);

        textView.setText(spannableString);
        textView.setOnTouchListener(ClickableSpanTouchListener.getInstance());
    }

    /**
     * 设置带有表情符号的文本
     *
     * @param textView 需要设置Item的View
     * @param content  text内容
     */
    public void setTextWithEmoji(TextView textView, String content) {
        // 对于纯文本，也需要处理表情
        SpannableStringBuilder spannableString = applyEmoji(textView, content, null);
        if (spannableString == null) {
            textView.setText(content);
        } else {
            textView.setText(spannableString);
        }
    }

    /**
     * 应用表情符号到文本
     *
     * @param textView 目标TextView
     * @param content  文本内容
     * @param existingSpannable 已存在的SpannableStringBuilder，如果为null则创建新的
     * @return 处理后的SpannableStringBuilder
     */
    private SpannableStringBuilder applyEmoji(TextView textView, String content, SpannableStringBuilder existingSpannable) {
        // Emoji spans are added in place. The method returns the builder it decorated: the given
        // one, or a new one built from content when none is given.
        SpannableStringBuilder spannableString;
        if (existingSpannable != null) {
            spannableString = existingSpannable;
        } else {
            spannableString = new SpannableStringBuilder(content);
        }
        
        // Emoji are looked up in content while spans go into the builder. Callers that expanded
        // mentions pass the raw content here, not the expanded text.
        EmojiHelper.applyEmojiSpans(spannableString, hostActivity, textView, content);
        
        return spannableString;
    }

    // ===================================================================================
    // ==================================== 私有辅助方法 ==================================
    // ===================================================================================

    /**
     * 添加链接SPAN
     */
    private boolean addLinkSpan(String content, SpannableStringBuilder spannableString, Map.Entry<Integer, Pair<Integer, String>> entry) {
        // The matched URL text is captured when the span is built and opened as is on tap.
        final String url = entry.getValue().second;
        DebouncedClickSpan clickSpan = new DebouncedClickSpan(hostActivity, content, new DebouncedClickSpan.ClickCallback() {
            @Override
            public void onClickAction() {
                // Tracking is set only when both values are present. Otherwise BaseTracker keeps
                // whatever it held before.
                if (!CollectionUtils.isEmpty(trackSource) && !CollectionUtils.isEmpty(trackPage)) {
                    BaseTracker.sourcePage = trackPage;
                    BaseTracker.sourceEntrance = trackSource;
                }
                // The host activity's current title is used as the web page title.
                String title = hostActivity.getTitle().toString();
                WebActivity.start(hostActivity, url, title, null, true, true, null);
            }
        });
        // Exclusive flags keep the span to exactly [start, end), so text typed at its edges is not
        // clickable.
        spannableString.setSpan(
                clickSpan,
                entry.getKey(),
                entry.getValue().first,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return true;
    }

    /**
     * 默认颜色 - 添加股票SPAN或掩码文本
     */
    private boolean addStockSpanOrMask(String content, SpannableStringBuilder spannableString, Map.Entry<Integer, Pair<Integer, String>> entry, boolean stockValid) {
        final String url = entry.getValue().second;
        // Only six-character codes get a span or a mask. Anything else is left as plain text, and
        // false is returned.
        if (url == null || url.length() != 6) {
            return false;
        }
        
        if (!stockValid) {
            // 股票不可见时，将"#600001#"替换为"#****#"
            spannableString.replace(entry.getKey() + 1, entry.getValue().first - 1, new String("****"));
            return false;
        } else {
            // 股票可见时，正常处理
            DebouncedClickSpan clickSpan = new DebouncedClickSpan(hostActivity, content, new DebouncedClickSpan.ClickCallback() {
                @Override
                public void onClickAction() {
                    if (!CollectionUtils.isEmpty(trackSource) && !CollectionUtils.isEmpty(trackPage)) {
                        BaseTracker.sourcePage = trackPage;
                        BaseTracker.sourceEntrance = trackSource;
                    }
                    
                    // The code is looked up again when tapped, and the first match's symbol opens
                    // the detail page. If the lookup is now empty, the tap does nothing.
                    List<StockDigest> stocks = StockDbManager.getStockByCode(url);
                    if (!StringUtils.isEmpty(stocks)) {
                        StockIndexActivity.startStockDetail(hostActivity, stocks.get(0).symbol);
                    }
                }
            });
            
            // Inclusive flags let text inserted right at the span's edges become part of the stock
            // link.
            spannableString.setSpan(
                    clickSpan,
                    entry.getKey(),
                    entry.getValue().first,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            return true;
        }
    }

    /**
     * 自定义颜色 - 添加股票SPAN(带回调)
     */
    private boolean addStockSpanWithCallback(String content, SpannableStringBuilder spannableString, Map.Entry<Integer, Pair<Integer, String>> entry, boolean stockValid, int barColor, CompletionCallback callback) {
        final String url = entry.getValue().second;
        
        if (url == null || url.length() != 6) {
            return false;
        }

        if (!stockValid) {
            // 股票不可见时，将"#600001#"替换为"#****#"
            spannableString.replace(entry.getKey() + 1, entry.getValue().first - 1, new String("****"));
            return false;
        } else {
            // 股票可见时，正常处理
            DebouncedClickSpan clickSpan = new DebouncedClickSpan(hostActivity, content, barColor,
                new DebouncedClickSpan.ClickCallback() {
                    @Override
                    public void onClickAction() {
                        if (!CollectionUtils.isEmpty(trackSource) && !CollectionUtils.isEmpty(trackPage)) {
                            BaseTracker.sourcePage = trackPage;
                            BaseTracker.sourceEntrance = trackSource;
                        }
                        
                        List<StockDigest> stocks = StockDbManager.getStockByCode(url);
                        if (!StringUtils.isEmpty(stocks)) {
                            StockIndexActivity.startStockDetail(hostActivity, stocks.get(0).symbol);
                        }
                    }
                },
                new DebouncedClickSpan.LongClickCallback() {
                    @Override
                    public void onLongClickAction() {
                        // The callback is optional. A null one makes long press do nothing.
                        if (callback != null) {
                            callback.onCompleted();
                        }
                    }
                });
            
            spannableString.setSpan(
                    clickSpan,
                    entry.getKey(),
                    entry.getValue().first,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            return true;
        }
    }

    /**
     * 自定义颜色 - 添加URL链接SPAN(带回调)
     */
    private boolean addUrlSpan(String content, SpannableStringBuilder spannableString, Map.Entry<Integer, Pair<Integer, String>> entry, int barColor, CompletionCallback callback) {
        final String url = entry.getValue().second;
        
        DebouncedClickSpan clickSpan = new DebouncedClickSpan(hostActivity, content, barColor,
            new DebouncedClickSpan.ClickCallback() {
                @Override
                public void onClickAction() {
                    // URLs that UrlUtils accepts open directly in WebActivity. All others first go
                    // through a confirmation dialog.
                    if (UrlUtils.containDomain(url)) {
                        if (!CollectionUtils.isEmpty(trackSource) && !CollectionUtils.isEmpty(trackPage)) {
                            BaseTracker.sourcePage = trackPage;
                            BaseTracker.sourceEntrance = trackSource;
                        }
                        String title = hostActivity.getTitle().toString();
                        WebActivity.start(hostActivity, url, title, null, true, true, null);
                    } else {
                        // In this branch, tracking is copied only if the user confirms in the
                        // dialog.
                        showExternalLinkDialog(hostActivity, url);
                    }
                }
            },
            new DebouncedClickSpan.LongClickCallback() {
                @Override
                public void onLongClickAction() {
                    if (callback != null) {
                        callback.onCompleted();
                    }
                }
            });
        
        spannableString.setSpan(
                clickSpan,
                entry.getKey(),
                entry.getValue().first,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return true;
    }

    /**
     * 显示外部链接确认对话框
     */
    private void showExternalLinkDialog(Activity context, String url) {
        // Both listeners refer to this same dialog, so each button closes it before acting.
        CancelAccountDialog dialog = new CancelAccountDialog(context, R.style.CancelDialog);
        dialog.setTitleText(context.getResources().getString(R.string.tips));
        dialog.setMessageText("即将跳转风险网站");
        dialog.setYesButton(context.getResources().getString(R.string.str_ok), new CancelAccountDialog.YesClickListener() {
            @Override
            public void onYesOnclick() {
                dialog.dismiss();
                if (!CollectionUtils.isEmpty(trackSource) && !CollectionUtils.isEmpty(trackPage)) {
                    BaseTracker.sourcePage = trackPage;
                    BaseTracker.sourceEntrance = trackSource;
                }
                
                String title = context.getTitle().toString();
                WebActivity.start(context, url, title, null, true, true, null);
            }
        });
        dialog.setNoButton(context.getResources().getString(R.string.str_cancel), new CancelAccountDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setNoVisibility(View.VISIBLE);
        dialog.setLineVisibility(View.VISIBLE);
    }

    /**
     * 设置带背景和文本的高亮显示
     * @param textView 目标TextView
     * @param backgroundText 背景文本
     * @param regularText 常规文本
     * @param backgroundTextSize 背景文本大小
     * @param backgroundTextColor 背景文本颜色
     * @param backgroundColor 背景颜色
     * @param cornerRadius 圆角半径
     * @param horizontalPadding 水平内边距
     */
    public void setHighlightedText(TextView textView, String backgroundText, String regularText,
                                   int backgroundTextSize, int backgroundTextColor,
                                   int backgroundColor, float cornerRadius, int horizontalPadding) {
        // Both texts must be non-empty. Otherwise the TextView is left unchanged.
        if (textView == null || TextUtils.isEmpty(backgroundText) || TextUtils.isEmpty(regularText)) {
            return;
        }

        // 创建SpannableString
        String content = backgroundText + " " + regularText;
        // Example: "Hot" and "news" give "Hot news". Both spans cover offsets 0 to 3, so only the
        // badge is styled.
        SpannableString spannableString = new SpannableString(content);

        // 设置背景Span
        RoundBackgroundSpan backgroundSpan = new RoundBackgroundSpan(
                backgroundColor,
                backgroundTextColor,
                cornerRadius,
                horizontalPadding,
                backgroundTextSize
        );
        spannableString.setSpan(backgroundSpan, 0, backgroundText.length(), 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置背景文本的字体大小
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(backgroundTextSize, true);
        // The size is read as dp, because the second argument is true.
        spannableString.setSpan(textSizeSpan, 0, backgroundText.length(), 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置到TextView
        textView.setText(spannableString);
    }

    /**
     * 设置带背景和文本的高亮显示，支持关键词高亮
     * @param textView 目标TextView
     * @param backgroundText 背景文本
     * @param regularText 常规文本
     * @param backgroundTextSize 背景文本大小
     * @param backgroundTextColor 背景文本颜色
     * @param backgroundColor 背景颜色
     * @param cornerRadius 圆角半径
     * @param horizontalPadding 水平内边距
     * @param keyword 要高亮的关键词
     * @param keywordHighlightColor 关键词高亮颜色
     */
    public void setHighlightedTextWithKeyword(TextView textView, String backgroundText, String regularText,
                                            int backgroundTextSize, int backgroundTextColor,
                                            int backgroundColor, float cornerRadius, int horizontalPadding,
                                            String keyword, int keywordHighlightColor) {
        // Same preconditions and badge layout as setHighlightedText. Keyword coloring follows and
        // searches the whole content, badge included.
        if (textView == null || TextUtils.isEmpty(backgroundText) || TextUtils.isEmpty(regularText)) {
            return;
        }

        // 创建SpannableString
        String content = backgroundText + " " + regularText;
        SpannableString spannableString = new SpannableString(content);

        // 设置背景Span
        RoundBackgroundSpan backgroundSpan = new RoundBackgroundSpan(
                backgroundColor,
                backgroundTextColor,
                cornerRadius,
                horizontalPadding,
                backgroundTextSize
        );
        spannableString.setSpan(backgroundSpan, 0, backgroundText.length(), 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置背景文本的字体大小
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(backgroundTextSize, true);
        spannableString.setSpan(textSizeSpan, 0, backgroundText.length(), 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置关键词高亮
        spannableString = highlightKeyword(spannableString, keyword, keywordHighlightColor);
        
        // 设置到TextView
        textView.setText(spannableString);
    }

    /**
     * 高亮显示关键词
     */
    private SpannableString highlightKeyword(SpannableString original, String keyword, int highlightColor) {
        // 空关键词无需高亮
        if (TextUtils.isEmpty(keyword)) {
            // A null or empty keyword returns the text untouched. This also keeps the search loop
            // from running with a zero-length step.
            return original;
        }
        // Both sides are lower-cased, so matching ignores case. Example: keyword "APPLE" in "Tag
        // Apple apple" colors offsets 4 to 9 and 10 to 15.
        String fullText = original.toString().toLowerCase();
        String keywordLower = keyword.toLowerCase();
        
        int startIndex = fullText.indexOf(keywordLower);
        while (startIndex >= 0) {
            int endIndex = startIndex + keyword.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
            original.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            // The search restarts after the current match, so overlapping matches are not colored.
            startIndex = fullText.indexOf(keywordLower, startIndex + keyword.length());
        }
        
        return original;
    }

    /**
     * 设置带关键词高亮的文本内容
     * @param textView 目标TextView
     * @param content 文本内容
     * @param atInfos @列表
     * @param barColor 传给点击Span的参数
     * @param callback 长按回调
     * @param keyword 要高亮的关键词
     * @param keywordHighlightColor 关键词高亮颜色
     */
    public void setTextWithKeyword(TextView textView, String content, List<AtInfoBean> atInfos, 
                                  int barColor, CompletionCallback callback,
                                  String keyword, int keywordHighlightColor) {
        // Order matters: mentions are expanded first, then keyword colors are added, then links.
        // Every step finds offsets on the expanded text.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

        // 处理@提及
        if (atInfos != null && atInfos.size() > 0) {
            spannableString = replaceAtMentions(content, spannableString, atInfos);
        }

        // 先应用关键词高亮
        if (keyword != null && keyword.length() > 0 && !CollectionUtils.isEmpty(keywordHighlightColor)) {
            // Keyword spans stay on the same builder that link spans are added to later, so a link
            // can also carry the keyword color.
            spannableString = highlightKeywordInBuilder(spannableString, keyword, keywordHighlightColor);
        }

        // 检测股票和网址
        Map<Integer, Pair<Integer, String>> mapSymbol = RegularUtils.findSymbolIndex(spannableString.toString());
        // Detection runs after expansion, so offsets match the builder that gets the spans.
        Map<Integer, Pair<Integer, String>> mapUrl = RegularUtils.findUrlIndex(spannableString.toString());

        if (mapSymbol.size() <= 0 && mapUrl.size() <= 0) {
            spannableString = applyEmoji(textView, content, spannableString);
            if (spannableString == null) {
                textView.setText(content);
            } else {
                textView.setText(spannableString);
            }
            return;
        }

        // 处理股票和网址
        Map<Integer, Pair<Integer, String>> mapAll = new ArrayMap();
        for (Map.Entry<Integer, Pair<Integer, String>> entry : mapSymbol.entrySet()) {
            List<StockDigest> stocks = StockDbManager.getStockByCode(entry.getValue().second);
            // Tags the database does not know are dropped here. If nothing remains, the early
            // return below handles it.
            if (!CollectionUtils.isEmpty(stocks)) {
                mapAll.put(entry.getKey(), entry.getValue());
            }
        }

        // 超链接+合法股票代码
        mapAll.putAll(mapUrl);

        // Reached when every symbol is unknown to the stock database and no URL matched. The text
        // is shown with its @ and keyword colors and emoji only.
        if (mapAll.size() == 0) {
            textView.setText(applyEmoji(textView, content, spannableString));
            return;
        }

        // Stock tags need the market feature; without it they keep only any keyword or mention
        // color.
        for (Map.Entry<Integer, Pair<Integer, String>> entry : mapAll.entrySet()) {
            if (mapSymbol.containsKey(entry.getKey())) {
                if (FeaturePermissions.hasFxMarketFeatures()) {
                    addStockSpanWithCallback(content, spannableString, entry, true, 
                                           barColor, callback);
                }
            } else {
                addUrlSpan(content, spannableString, entry, barColor, callback);
            }
        }

        // The builder is returned unchanged, and the assignment keeps the same instance that goes
        // to setText.
        spannableString = applyEmoji(textView, content, spannableString);

        textView.setText(spannableString);
        textView.setOnTouchListener(ClickableSpanTouchListener.getInstance());
    }

    /**
     * 在SpannableStringBuilder中高亮显示关键词
     */
    private SpannableStringBuilder highlightKeywordInBuilder(SpannableStringBuilder builder, String keyword, int highlightColor) {
        // Callers must pass a non-empty keyword, since each step advances by its length.
        // setTextWithKeyword checks this before calling. Matching ignores case, like
        // highlightKeyword.
        String fullText = builder.toString().toLowerCase();
        String keywordLower = keyword.toLowerCase();
        
        int startIndex = fullText.indexOf(keywordLower);
        while (startIndex >= 0) {
            int endIndex = startIndex + keyword.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
            builder.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            startIndex = fullText.indexOf(keywordLower, startIndex + keyword.length());
        }
        
        return builder;
    }
}
