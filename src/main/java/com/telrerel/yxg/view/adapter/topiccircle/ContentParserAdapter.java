/*
 * Turns post text into clickable content for a TextView and also renders emoji. Text is first
 * normalized with RegularUtils.toSemiangle. RegularUtils then finds stock-symbol and URL matches,
 * each keyed by start index. Symbol matches are kept only when StockDbManager knows the code,
 * while URL matches are always kept. Each kept match becomes a span on one SpannableString:
 * symbols open StockIndexActivity and URLs open WebActivity. Emoji are then applied to that same
 * span before it is shown. The Activity passed to the constructor serves both as the span context
 * and as the launcher for those screens.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.util.Pair;
import android.widget.TextView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.utils.RegularUtils;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.activities.topiccircle.OptionalStockDialog;
import com.telrerel.yxg.view.widget.emoji.EmojiUtils;
import com.telrerel.yxg.view.widget.topiccircle.TextViewRightSpan;
import com.telrerel.yxg.view.widget.topiccircle.TextViewSpan;
import com.telrerel.yxg.web.WebActivity;

import java.util.List;
import java.util.Map;

/**
 * 作用 : 解析内容
 */
public class ContentParserAdapter {

    private OptionalStockDialog dialog;
    private Activity context;

    public ContentParserAdapter(Activity context){
        this.context = context;
    }

    /**
     * Links known stock codes and URLs with TextViewRightSpan via linkSymbolRight and
     * linkUrlRight, then forces white text. With no matches at all, only emoji are parsed.
     */
    public void makeContentSmartLinks(TextView tvContent,String content){
        String text = RegularUtils.toSemiangle(content);
        // Each map entry is keyed by the match's start index, and its Pair holds the end index
        // (first) and the matched string (second). The key and first are passed unchanged as the
        // span range.
        Map<Integer, Pair<Integer, String>> symbolIndex = RegularUtils.findSymbolIndex(text);
        Map<Integer, Pair<Integer, String>> urlIndex = RegularUtils.findUrlIndex(text);
        if(symbolIndex.size() > 0 || urlIndex.size() > 0){
            Map<Integer, Pair<Integer, String>> targets = new ArrayMap<>();
            Pair<Integer, String> param;
            for(Map.Entry<Integer, Pair<Integer, String>> entry : symbolIndex.entrySet()){
                param = entry.getValue();
                // A code such as "600000" is linked only if the database lookup returns a
                // non-empty list, so unknown codes stay plain text.
                if(!ObjectUtils.isEmpty(StockDbManager.getStockByCode(param.second))){
                    targets.put(entry.getKey(), entry.getValue());
                }
            }
            // URL matches skip any lookup and are merged into the same map as the accepted
            // symbols.
            targets.putAll(urlIndex);
            // Every code was unknown and there were no URLs, so only emoji are parsed and nothing
            // below runs.
            if(targets.size() == 0){
                tvContent.setText(parseEmojj(tvContent, text, null));
                return;
            }
            SpannableString span = new SpannableString(text);

            for(Map.Entry<Integer, Pair<Integer, String>> entry : targets.entrySet()){
                // Symbols and URLs share one map, so an entry's kind is recovered by checking
                // whether its start index came from symbolIndex.
                if(symbolIndex.containsKey(entry.getKey())){
                    linkSymbolRight(text,span, entry);
                }else {
                    linkUrlRight(text, span, entry);
                }

            }
            // Emoji parsing runs after the links on the same span, and its return value can be
            // dropped because parseEmojj hands back the very object it was given.
            parseEmojj(tvContent,text,span);
            tvContent.setText(span);
            tvContent.setTextColor(Color.parseColor("#ffffff"));
            // Without LinkMovementMethod the TextView would not route touches to the spans, and no
            // click handler would fire.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            SpannableString spannableString = parseEmojj(tvContent, text, null);
            if(spannableString == null) {
                tvContent.setText(text);
            }else{
                tvContent.setText(spannableString);
            }
        }
    }

    /**
     * Same flow as makeContentSmartLinks, but it uses TextViewSpan through linkSymbol and linkUrl
     * and leaves the text colour unchanged.
     */
    public void makeContentSmartLinksRight(TextView tvContent,String content){
        String text = RegularUtils.toSemiangle(content);
        Map<Integer, Pair<Integer, String>> symbolIndex = RegularUtils.findSymbolIndex(text);
        Map<Integer, Pair<Integer, String>> urlIndex = RegularUtils.findUrlIndex(text);
        if(symbolIndex.size() > 0 || urlIndex.size() > 0){
            Map<Integer, Pair<Integer, String>> targets = new ArrayMap<>();
            Pair<Integer, String> param;
            for(Map.Entry<Integer, Pair<Integer, String>> entry : symbolIndex.entrySet()){
                param = entry.getValue();
                if(!ObjectUtils.isEmpty(StockDbManager.getStockByCode(param.second))){
                    targets.put(entry.getKey(), entry.getValue());
                }
            }
            targets.putAll(urlIndex);
            if(targets.size() == 0){
                tvContent.setText(parseEmojj(tvContent, text, null));
                return;
            }
            SpannableString span = new SpannableString(text);

            for(Map.Entry<Integer, Pair<Integer, String>> entry : targets.entrySet()){
                if(symbolIndex.containsKey(entry.getKey())){
                    linkSymbol(text,span, entry);
                }else {
                    linkUrl(text, span, entry);
                }

            }
            parseEmojj(tvContent,text,span);
            tvContent.setText(span);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            SpannableString spannableString = parseEmojj(tvContent, text, null);
            if(spannableString == null) {
                tvContent.setText(text);
            }else{
                tvContent.setText(spannableString);
            }
        }
    }

    /**
     * Applies emoji only: it skips the toSemiangle normalization, and no symbol or URL spans are
     * made.
     */
    public void makeContentEmojj(TextView tvContent,String content){
        String text = content;
        SpannableString spannableString = parseEmojj(tvContent, text, null);
        if(spannableString == null) {
            tvContent.setText(text);
        }else{
            tvContent.setText(spannableString);
        }
    }

    /**
     * When no span is passed in, a fresh one is built from content. Either way, EmojiUtils works
     * on that object and the same object is returned.
     */
    private SpannableString parseEmojj(TextView tvContent,String content,SpannableString spannableString){
        if(spannableString == null) {
            spannableString = new SpannableString(content);
        }
        EmojiUtils.getEmotionContent(spannableString,context,tvContent,content);
        return spannableString;
    }

    /**
     * Makes a URL clickable by opening WebActivity, using the Activity's current title as the page
     * title. Unlike the other three link helpers, it uses SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private boolean linkUrl(final String content, SpannableString span, Map.Entry<Integer, Pair<Integer, String>> entry) {
        final String url = entry.getValue().second;
        span.setSpan(new TextViewSpan(context, content, new TextViewSpan.OnTextClickListener() {
            @Override
            public void onTextClick() {
                CharSequence text = context.getTitle();
                WebActivity.start(context, url, text.toString(), null, true, true, null);
            }
        }), entry.getKey(), entry.getValue().first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    private boolean linkUrlRight(final String content, SpannableString span, Map.Entry<Integer, Pair<Integer, String>> entry) {
        final String url = entry.getValue().second;
        span.setSpan(new TextViewRightSpan(context, content, new TextViewSpan.OnTextClickListener() {
            @Override
            public void onTextClick() {
                CharSequence text = context.getTitle();
                WebActivity.start(context, url, text.toString(), null, true, true, null);
            }
        }), entry.getKey(), entry.getValue().first, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return true;
    }
    private boolean linkSymbolRight(final String content, SpannableString span, Map.Entry<Integer, Pair<Integer, String>> entry) {
        final String code = entry.getValue().second;
        // Only six-character codes get a span, so linkSymbolRight returns false and adds nothing
        // for any other length.
        if(code == null || code.length() != 6){
            return false;
        }
        span.setSpan(new TextViewRightSpan(context, content, new TextViewSpan.OnTextClickListener() {
            @Override
            public void onTextClick() {
                // The code is looked up again at click time, and the first stock returned supplies
                // the symbol for the detail screen. If the list is now empty, the tap does
                // nothing.
                List<StockDigest> stockByCode = StockDbManager.getStockByCode(code);
                if(!ObjectUtils.isEmpty(stockByCode)){
                    StockDigest digest = stockByCode.get(0);
                    StockIndexActivity.startStockDetail(context,digest.symbol);
                }
            }
        }), entry.getKey(), entry.getValue().first, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return true;
    }


    private boolean linkSymbol(final String content, SpannableString span, Map.Entry<Integer, Pair<Integer, String>> entry) {
        final String code = entry.getValue().second;
        // Same six-character rule as linkSymbolRight. Here the span is a TextViewSpan.
        if(code == null || code.length() != 6){
            return false;
        }
        span.setSpan(new TextViewSpan(context, content, new TextViewSpan.OnTextClickListener() {
            @Override
            public void onTextClick() {
                List<StockDigest> stockByCode = StockDbManager.getStockByCode(code);
                if(!ObjectUtils.isEmpty(stockByCode)){
                    StockDigest digest = stockByCode.get(0);
                    StockIndexActivity.startStockDetail(context,digest.symbol);
                }
            }

        }), entry.getKey(), entry.getValue().first, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return true;
    }


}
