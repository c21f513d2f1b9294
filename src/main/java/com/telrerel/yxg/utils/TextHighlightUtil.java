/*
 * Colours case-insensitive, non-overlapping occurrences of a keyword in a text by attaching a
 * ForegroundColorSpan to each match. Both methods run the same search and differ only in returning
 * a SpannableString with fixed text or an editable SpannableStringBuilder. Matching works on
 * lowercased copies of both strings, while the spans go on the original text, so the original
 * casing is kept.
 */
package com.telrerel.yxg.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class TextHighlightUtil {
    // 核心方法：高亮关键字（返回 SpannableString）
    public static SpannableString highlightKeyword(
            String fullText,
            String keyword,
            int color
    ) {
        // A null text yields an empty result. A null or empty keyword yields the text with no
        // spans, because an empty keyword would match at every position.
        if (fullText == null || keyword == null || keyword.isEmpty()) {
            // 如果文本或关键字为空，返回原文本
            return new SpannableString(fullText != null ? fullText : "");
        }

        // 创建可忽略大小写的查找
        String lowerFullText = fullText.toLowerCase();
        String lowerKeyword = keyword.toLowerCase();

        SpannableString spannable = new SpannableString(fullText);
        int index = lowerFullText.indexOf(lowerKeyword);
        while (index >= 0) {
            // 使用传入的颜色
            spannable.setSpan(
                    new ForegroundColorSpan(color),
                    index,
                    index + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The search resumes after the end of each match, so matches never overlap: the
            // keyword "aa" in "aaaa" marks 0–2 and 2–4, and in "aaa" it marks only 0–2.
            index = lowerFullText.indexOf(lowerKeyword, index + keyword.length());
        }
        return spannable;
    }

    // 替代方案：返回 SpannableStringBuilder
    public static SpannableStringBuilder highlightKeywordWithBuilder(
            String fullText,
            String keyword,
            int color
    ) {
        if (fullText == null || keyword == null || keyword.isEmpty()) {
            return new SpannableStringBuilder(fullText != null ? fullText : "");
        }

        String lowerFullText = fullText.toLowerCase();
        String lowerKeyword = keyword.toLowerCase();

        // 不使用 SpannableString，而是直接用 SpannableStringBuilder
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        int index = lowerFullText.indexOf(lowerKeyword);

        while (index >= 0) {
            // 使用传入的颜色
            spannable.setSpan(
                    new ForegroundColorSpan(color),
                    index,
                    index + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // Uses the same non-overlapping step as highlightKeyword.
            index = lowerFullText.indexOf(lowerKeyword, index + keyword.length());
        }
        return spannable;
    }
}
