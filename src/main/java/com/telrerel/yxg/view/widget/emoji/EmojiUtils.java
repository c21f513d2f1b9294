/*
 * Replaces bracketed emoji names such as "[微笑]" in text with inline images. A static,
 * insertion-ordered map links each name to a mipmap resource. The getEmotionContent variants scan
 * text with one regex for bracketed tokens, look each token up through getImgByName, decode and
 * scale the bitmap, and cover the token with an ImageSpan. The TextView variants size icons from
 * the view's text size, while the danmaku variant uses a fixed size; filterCharToNormal separately
 * reduces a string to CJK ideographs, digits and ASCII letters.
 */
package com.telrerel.yxg.view.widget.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.telrerel.yxg.R;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {
    /**
     * Public and mutable, so entries added elsewhere are recognised by every lookup here;
     * LinkedHashMap keeps put order, which is the order iteration returns, for example through
     * getEmojiMap.
     */
    public static LinkedHashMap<String, Integer> EMOJI_MAP = new LinkedHashMap<String, Integer>();

    static {
        // Keys include their square brackets and must equal the regex match exactly, so a name is
        // found only in the form "[name]".
        EMOJI_MAP.put("[微笑]", R.mipmap.e_weixiao);
        EMOJI_MAP.put("[撇嘴]", R.mipmap.e_piezui);
        EMOJI_MAP.put("[色]", R.mipmap.e_se);
        EMOJI_MAP.put("[发呆]", R.mipmap.e_fadai);
        EMOJI_MAP.put("[得意]", R.mipmap.e_deyi);
        EMOJI_MAP.put("[流泪]", R.mipmap.e_liulei);
        EMOJI_MAP.put("[害羞]", R.mipmap.e_haixiu);
        EMOJI_MAP.put("[闭嘴]", R.mipmap.e_bizui);
        EMOJI_MAP.put("[睡]", R.mipmap.e_shui);
        EMOJI_MAP.put("[大哭]", R.mipmap.e_daku);
        EMOJI_MAP.put("[尴尬]", R.mipmap.e_ganga);
        EMOJI_MAP.put("[发怒]", R.mipmap.e_fanu);
        EMOJI_MAP.put("[调皮]", R.mipmap.e_tiaopi);
        EMOJI_MAP.put("[呲牙]", R.mipmap.e_ciya);
        EMOJI_MAP.put("[惊讶]", R.mipmap.e_jingya);
        EMOJI_MAP.put("[难过]", R.mipmap.e_nanguo);
        EMOJI_MAP.put("[囧]", R.mipmap.e_jiong);
        EMOJI_MAP.put("[抓狂]", R.mipmap.e_zhuakuang);
        EMOJI_MAP.put("[吐]", R.mipmap.e_tu);
        EMOJI_MAP.put("[偷笑]", R.mipmap.e_touxiao);
        EMOJI_MAP.put("[愉快]", R.mipmap.e_yukuai);
        EMOJI_MAP.put("[白眼]", R.mipmap.e_baiyan);
        EMOJI_MAP.put("[傲慢]", R.mipmap.e_aoman);
        EMOJI_MAP.put("[困]", R.mipmap.e_kun);
        EMOJI_MAP.put("[惊恐]", R.mipmap.e_jingkong);
        EMOJI_MAP.put("[流汗]", R.mipmap.e_liuhan);
        EMOJI_MAP.put("[憨笑]", R.mipmap.e_hanxiao);
        EMOJI_MAP.put("[悠闲]", R.mipmap.e_youxian);
        EMOJI_MAP.put("[奋斗]", R.mipmap.e_fendou);
        EMOJI_MAP.put("[咒骂]", R.mipmap.e_zhouma);
        EMOJI_MAP.put("[疑问]", R.mipmap.e_yiwen);
        EMOJI_MAP.put("[嘘]", R.mipmap.e_xu);
        EMOJI_MAP.put("[晕]", R.mipmap.e_yun);
        EMOJI_MAP.put("[衰]", R.mipmap.e_shuai);
        EMOJI_MAP.put("[骷髅]", R.mipmap.e_kulou);
        EMOJI_MAP.put("[敲打]", R.mipmap.e_qiaoda);
        // This key was already put above; putting it again keeps its first position and the same
        // resource, so the map still holds one entry for it.
        EMOJI_MAP.put("[嘘]", R.mipmap.e_xu);
        EMOJI_MAP.put("[再见]", R.mipmap.e_zaijian);
        EMOJI_MAP.put("[擦汗]", R.mipmap.e_cahan);
        EMOJI_MAP.put("[抠鼻]", R.mipmap.e_koubi);
        EMOJI_MAP.put("[鼓掌]", R.mipmap.e_guzhang);
        EMOJI_MAP.put("[坏笑]", R.mipmap.e_huaixiao);
        EMOJI_MAP.put("[左哼哼]", R.mipmap.e_zuohengheng);
        EMOJI_MAP.put("[右哼哼]", R.mipmap.e_youhengheng);
        EMOJI_MAP.put("[哈欠]", R.mipmap.e_haqi);
        EMOJI_MAP.put("[鄙视]", R.mipmap.e_bishi);
        EMOJI_MAP.put("[委屈]", R.mipmap.e_weiqu);
        EMOJI_MAP.put("[快哭了]", R.mipmap.e_kuaikule);
        EMOJI_MAP.put("[阴险]", R.mipmap.e_yinxian);
        EMOJI_MAP.put("[亲亲]", R.mipmap.e_qinqin);
        EMOJI_MAP.put("[可怜]", R.mipmap.e_kelian);
        EMOJI_MAP.put("[菜刀]", R.mipmap.e_caidao);
        EMOJI_MAP.put("[西瓜]", R.mipmap.e_xigua);
        EMOJI_MAP.put("[啤酒]", R.mipmap.e_pijiu);
        EMOJI_MAP.put("[咖啡]", R.mipmap.e_kafei);
        EMOJI_MAP.put("[猪头]", R.mipmap.e_zhutou);
        EMOJI_MAP.put("[玫瑰]", R.mipmap.e_meigui);
        EMOJI_MAP.put("[凋谢]", R.mipmap.e_diaoxie);
        EMOJI_MAP.put("[嘴唇]", R.mipmap.e_zuichun);
        EMOJI_MAP.put("[爱心]", R.mipmap.e_aixin);
        EMOJI_MAP.put("[心碎]", R.mipmap.e_xinsui);
        EMOJI_MAP.put("[蛋糕]", R.mipmap.e_dangao);
        EMOJI_MAP.put("[炸弹]", R.mipmap.e_zhadan);
        EMOJI_MAP.put("[便便]", R.mipmap.e_bianbian);
        EMOJI_MAP.put("[月亮]", R.mipmap.e_yueliang);
        EMOJI_MAP.put("[太阳]", R.mipmap.e_taiyang);
        EMOJI_MAP.put("[拥抱]", R.mipmap.e_yongbao);
        EMOJI_MAP.put("[强]", R.mipmap.e_qiang);
        EMOJI_MAP.put("[弱]", R.mipmap.e_ruo);
        EMOJI_MAP.put("[握手]", R.mipmap.e_woshou);
        EMOJI_MAP.put("[胜利]", R.mipmap.e_shengli);
        EMOJI_MAP.put("[抱拳]", R.mipmap.e_baoquan);
        EMOJI_MAP.put("[勾引]", R.mipmap.e_gouyin);
        EMOJI_MAP.put("[拳头]", R.mipmap.e_quantou);
        // "[OK]" matches the token regex because \w covers ASCII letters.
        EMOJI_MAP.put("[OK]", R.mipmap.e_ok);
        EMOJI_MAP.put("[跳跳]", R.mipmap.e_tiaotiao);
        EMOJI_MAP.put("[发抖]", R.mipmap.e_fadou);
        EMOJI_MAP.put("[怄火]", R.mipmap.e_ouhuo);
        EMOJI_MAP.put("[转圈]", R.mipmap.e_zhuanquan);
        EMOJI_MAP.put("[高兴]", R.mipmap.e_gaoxing);
        EMOJI_MAP.put("[口罩]", R.mipmap.e_kouzhao);
        EMOJI_MAP.put("[笑哭]", R.mipmap.e_xiaoku);
        EMOJI_MAP.put("[吐舌头]", R.mipmap.e_tushetou);
        EMOJI_MAP.put("[傻呆]", R.mipmap.e_shadai);
        EMOJI_MAP.put("[恐惧]", R.mipmap.e_kongju);
        EMOJI_MAP.put("[悲伤]", R.mipmap.e_beishang);
        EMOJI_MAP.put("[不屑]", R.mipmap.e_buxie);
        EMOJI_MAP.put("[嘿哈]", R.mipmap.e_heiha);
        EMOJI_MAP.put("[捂脸]", R.mipmap.e_wulian);
        EMOJI_MAP.put("[奸笑]", R.mipmap.e_jianxiao);
        EMOJI_MAP.put("[机智]", R.mipmap.e_jizhi);
        EMOJI_MAP.put("[皱眉]", R.mipmap.e_zhoumei);
        EMOJI_MAP.put("[耶]", R.mipmap.e_ye);
        EMOJI_MAP.put("[鬼脸]", R.mipmap.e_guilian);
        EMOJI_MAP.put("[合十]", R.mipmap.e_heshi);
        EMOJI_MAP.put("[加油]", R.mipmap.e_jiayou);
        EMOJI_MAP.put("[庆祝]", R.mipmap.e_qingzhu);
        EMOJI_MAP.put("[礼物]", R.mipmap.e_liwu);
        EMOJI_MAP.put("[红包]", R.mipmap.e_hongbao);
        EMOJI_MAP.put("[鸡]", R.mipmap.e_ji);
    }

    /**
     * 获取表情名称到图片资源的映射
     */
    public static LinkedHashMap<String, Integer> getEmojiMap() {
        // Returns the live map, not a copy, so changes made by a caller alter every later lookup.
        return EMOJI_MAP;
    }

    /**
     * 通过名称获取图片，未找到时返回 -1
     */
    public static int getImgByName(String name) {
        Integer integer = EMOJI_MAP.get(name);
        // Unboxed, so an absent name maps to -1 rather than null.
        return integer == null ? -1 : integer;
    }

    /**
     * Wraps content in a new SpannableString and passes it to the four-argument overload, which
     * adds the spans to that same object.
     */
    public static SpannableString getEmotionContent(
            Context context, final TextView txt, String content) {
        SpannableString spannableString = new SpannableString(content);
        getEmotionContent(spannableString,context,txt,content);
        return spannableString;
    }

    /**
     * 替换文字
     */
    public static SpannableString getEmotionContent(SpannableString spannableString,
                                                    Context context, final TextView txt, String c) {
        // When a spannable is given, c is not read; matching and spans use the spannable only.
        if (spannableString == null) {
            spannableString = new SpannableString(c);
        }
        Resources res = context.getResources();
        // Matches one or more CJK ideographs in U+4E00..U+9FA5 or word characters (letters,
        // digits, underscore) between brackets; in "hi[微笑]!" the match is "[微笑]" from index 2 to
        // 6.
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        // find resumes after the previous match, so each token is visited once, from left to
        // right.
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            // 利用表情名字获取到对应的图片
            Integer imgRes = getImgByName(key);
            if (imgRes != null) {
                // 压缩表情图片
                int size = (int) txt.getTextSize() * 13 / 10;
                // The side computed above truncates the text size before scaling: 40.7px gives 40
                // * 13 / 10 = 52px, a square about 1.3 times the text size.
                Bitmap bitmap = null;
                    bitmap = BitmapFactory.decodeResource(res, imgRes);
                if (bitmap != null) {

                    // Stretched to size × size, so a non-square source image loses its aspect
                    // ratio.
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                    ImageSpan span = new ImageSpan(context, scaleBitmap);
                    // The span covers the whole token, so the image replaces all of its
                    // characters; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of
                    // the span.
                    spannableString.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // This is the same object that was passed in or created above, now carrying the spans.
        return spannableString;
    }

    /**
     * 替换文字用于控件显示(处理大小)
     */
    public static SpannableString getEmotionContent(Context context, final TextView txt, SpannableString c) {
        // Uses the same matching as the overload above, but the spans go straight onto c, which
        // must be non-null, and that same c is returned.
        Resources res = context.getResources();
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(c);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            // 利用表情名字获取到对应的图片
            Integer imgRes = getImgByName(key);
            if (imgRes != null) {
                // 压缩表情图片
                int size = (int) txt.getTextSize() * 13 / 10;
                // The icon side follows the TextView's text size as above, so 30px text gives a
                // 39px icon.
                Bitmap bitmap = null;
                    bitmap = BitmapFactory.decodeResource(res, imgRes);
                if (bitmap != null) {
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                    ImageSpan span = new ImageSpan(context, scaleBitmap);
                    // Each call attaches a new span object, so running this twice on the same c
                    // stacks a second span over every token.
                    c.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return c;
    }

    /**
     * 替换文字用于弹幕显示
     */
    public static SpannableStringBuilder getEmotionContentDanmu(Context context, SpannableStringBuilder c) {
        // Builder variant for danmaku text: with no TextView to measure, every icon is a fixed 65
        // × 65 pixel square whatever the text size, and c is changed in place and returned.
        Resources res = context.getResources();
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(c);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            // 利用表情名字获取到对应的图片
            Integer imgRes = getImgByName(key);
            if (imgRes != null) {
                Bitmap bitmap = null;
                bitmap = BitmapFactory.decodeResource(res, imgRes);
                if (bitmap != null) {
                    // 压缩表情图片
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, 65,65, true);
                    ImageSpan span = new ImageSpan(context, scaleBitmap);
                    c.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return c;
    }

    /**
     * 只保留文字中的汉字、数字和字母，过滤掉其余字符
     */
    public static String filterCharToNormal(String str) {
        // Keeps qualifying characters in input order, so "Hi, 你好!_123" becomes "Hi你好123". Unlike
        // the emoji regex's \w, underscore is dropped, and a null str throws NullPointerException
        // at length().
        StringBuilder lsbuilder = new StringBuilder();
        int strlength = str.length();
        for (int l = 0; l < strlength; l++) {
            char c = str.charAt(l);
            // This is the same ideograph range as the emoji regex; characters outside the BMP
            // arrive as surrogate halves and are dropped.
            if (c >= 0x4e00 && c <= 0x9fa5) {
                lsbuilder.append(c);
                continue;
            }
            if (c >= '0' && c <= '9') {
                lsbuilder.append(c);
                continue;
            }
            if (c >= 'A' && c <= 'Z') {
                lsbuilder.append(c);
                continue;
            }
            if (c >= 'a' && c <= 'z') {
                lsbuilder.append(c);
                continue;
            }
        }
        // Returns an empty string when nothing qualifies, including for empty input.
        return lsbuilder.toString();
    }
}
