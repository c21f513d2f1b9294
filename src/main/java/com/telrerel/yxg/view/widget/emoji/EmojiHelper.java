/*
 * Turns bracketed emoji tags such as "[微笑]" and written-out escapes made of a backslash, u and
 * five hex digits into inline images and real emoji characters. Static maps built at class load
 * hold a bundled image resource id for each built-in tag. They also hold the download URL, display
 * status, type and first-talk-tab names read from the user's stored emoji configuration. The span
 * methods scan a SpannableStringBuilder with tagPattern, prefer a downloaded file in
 * DownLocalEmoJiManager's folder, and fall back to the bundled resource before attaching an
 * ImageSpan. They finish by passing a matcher for unicodePattern to replaceUnicodeEscapes, which
 * rewrites the escapes in place in the same builder.
 */
package com.telrerel.yxg.view.widget.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.LocalEmojiBean;
import com.telrerel.yxg.module.bean.LocalEmojiEntity;
import com.telrerel.yxg.module.bean.LocalEmojiTabsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.DownLocalEmoJiManager;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiHelper {
    // 正则表达式来匹配表情标签
    public static String tagPattern = "\\[([\u4e00-\u9fa5\\w])+\\]";
    public static String unicodePattern = "\\\\[u][0-9a-fA-F][0-9a-fA-F][0-9a-fA-F][0-9a-fA-F][0-9a-fA-F]";
    // 存储表情标签和图片资源的映射
    public static LinkedHashMap<String, Integer> emojiResIds = new LinkedHashMap<>();

    /**
     * Maps a tag name to an image URL from the stored configuration; for a type 3 entry without a
     * URL the value is the name itself, which, having no "/", sends the span methods to the
     * bundled resource. While this map has entries, loadEmojiData does nothing.
     */
    public static LinkedHashMap<String, String> emojiUrls = new LinkedHashMap<>();
    /**
     * See isEmojiEnabled for how a stored value and an absent name are read.
     */
    public static LinkedHashMap<String, Integer> emojiStatuses = new LinkedHashMap<>();    //表情是否可以展示
    /**
     * Used as a set: key and value are both the name, so a repeated name is kept once.
     */
    public static LinkedHashMap<String, String> likeNames=new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> emojiTypes=new LinkedHashMap<>();

    /**
     * Maps a tag to escape text in the seven-character form unicodePattern matches; filled after
     * emojiResIds in the static block below.
     */
    public static LinkedHashMap<String, String> emojiUnicodes = new LinkedHashMap<>();

    static {
        // Runs before the built-in tags are put and reads the user configuration at class load;
        // the maps above already exist because static initializers run in textual order.
        loadEmojiData();//加载自定义表情

        // 初始化表情资源映射
        emojiResIds.put("[微笑]", R.mipmap.weixiao);
        emojiResIds.put("[撇嘴]", R.mipmap.piezui);
        emojiResIds.put("[色]", R.mipmap.se);
        emojiResIds.put("[发呆]", R.mipmap.fadai);
        emojiResIds.put("[得意]", R.mipmap.deyi);
        emojiResIds.put("[流泪]", R.mipmap.liulei);
        emojiResIds.put("[害羞]", R.mipmap.haixiu);
        emojiResIds.put("[闭嘴]", R.mipmap.bizui);
        emojiResIds.put("[睡]", R.mipmap.shui);
        emojiResIds.put("[大哭]", R.mipmap.daku);
        emojiResIds.put("[尴尬]", R.mipmap.ganga);
        emojiResIds.put("[发怒]", R.mipmap.fanu);
        emojiResIds.put("[调皮]", R.mipmap.tiaopi);
        emojiResIds.put("[呲牙]", R.mipmap.ziya);
        emojiResIds.put("[惊讶]", R.mipmap.jingya);
        emojiResIds.put("[难过]", R.mipmap.nanguo);
        emojiResIds.put("[囧]", R.mipmap.jiong);
        emojiResIds.put("[抓狂]", R.mipmap.zhuakuang);
        emojiResIds.put("[吐]", R.mipmap.tu);
        emojiResIds.put("[偷笑]", R.mipmap.touxiao);
        emojiResIds.put("[愉快]", R.mipmap.yukuai);
        emojiResIds.put("[白眼]", R.mipmap.baiyan);
        emojiResIds.put("[傲慢]", R.mipmap.aoman);
        emojiResIds.put("[困]", R.mipmap.kun);
        emojiResIds.put("[惊恐]", R.mipmap.jingkong);
        emojiResIds.put("[流汗]", R.mipmap.liuhan);
        emojiResIds.put("[憨笑]", R.mipmap.hanxiao);
        emojiResIds.put("[悠闲]", R.mipmap.youxian);
        emojiResIds.put("[咒骂]", R.mipmap.zhouma);
        emojiResIds.put("[疑问]", R.mipmap.yiwen);
        emojiResIds.put("[嘘]", R.mipmap.xu);
        emojiResIds.put("[晕]", R.mipmap.yun);
        emojiResIds.put("[衰]", R.mipmap.shuai);
        emojiResIds.put("[骷髅]", R.mipmap.kulou);
        emojiResIds.put("[再见]", R.mipmap.zaijian);
        emojiResIds.put("[擦汗]", R.mipmap.cahan);
        emojiResIds.put("[抠鼻]", R.mipmap.koubi);
        emojiResIds.put("[鼓掌]", R.mipmap.guzhang);
        emojiResIds.put("[坏笑]", R.mipmap.huaixiao);
        emojiResIds.put("[右哼哼]", R.mipmap.youhengheng);
        emojiResIds.put("[鄙视]", R.mipmap.bishi);
        emojiResIds.put("[委屈]", R.mipmap.weiqu);
        emojiResIds.put("[快哭了]", R.mipmap.kuaikule);
        emojiResIds.put("[阴险]", R.mipmap.yinxian);
        emojiResIds.put("[亲亲]", R.mipmap.qinqin);
        emojiResIds.put("[可怜]", R.mipmap.kelian);
        emojiResIds.put("[口罩]", R.mipmap.kouzhao);
        emojiResIds.put("[啤酒]", R.mipmap.pijiu);
        emojiResIds.put("[咖啡]", R.mipmap.kafei);
        emojiResIds.put("[嘴唇]", R.mipmap.zuichun);
        emojiResIds.put("[爱心]", R.mipmap.aixin);
        emojiResIds.put("[心碎]", R.mipmap.xinsui);
        emojiResIds.put("[拥抱]", R.mipmap.yongbao);
        emojiResIds.put("[强]", R.mipmap.qiang);
        emojiResIds.put("[弱]", R.mipmap.ruo);
        emojiResIds.put("[握手]", R.mipmap.woshou);
        emojiResIds.put("[胜利]", R.mipmap.shengli);
        emojiResIds.put("[抱拳]", R.mipmap.baoquan);
        emojiResIds.put("[勾引]", R.mipmap.gouyin);
        emojiResIds.put("[拳头]", R.mipmap.quantou);
        emojiResIds.put("[OK]", R.mipmap.ok);
        emojiResIds.put("[笑哭]", R.mipmap.xiaoku);
        emojiResIds.put("[傻呆]", R.mipmap.shadai);
        emojiResIds.put("[恐惧]", R.mipmap.kongju);
        emojiResIds.put("[悲伤]", R.mipmap.beishang);
        emojiResIds.put("[不屑]", R.mipmap.buxie);
        emojiResIds.put("[哈嘿]", R.mipmap.hahei);
        // Two tags may share one image; lookups go by tag text only.
        emojiResIds.put("[嘿哈]", R.mipmap.hahei);
        emojiResIds.put("[捂脸]", R.mipmap.wulian);
        emojiResIds.put("[奸笑]", R.mipmap.jianxiao);
        emojiResIds.put("[机智]", R.mipmap.jizhi);
        emojiResIds.put("[皱眉]", R.mipmap.zhoumei);
        emojiResIds.put("[耶]", R.mipmap.ye);
        emojiResIds.put("[合十]", R.mipmap.heshi);
        emojiResIds.put("[加油]", R.mipmap.jiayou);
        emojiResIds.put("[玫瑰]", R.mipmap.meigui);
        emojiResIds.put("[凋谢]", R.mipmap.diaoxie);
        emojiResIds.put("[菜刀]", R.mipmap.caidao);
        emojiResIds.put("[蛋糕]", R.mipmap.dangao);
        emojiResIds.put("[炸弹]", R.mipmap.zhadan);
        emojiResIds.put("[便便]", R.mipmap.bianbian);
        emojiResIds.put("[月亮]", R.mipmap.yueliang);
        emojiResIds.put("[太阳]", R.mipmap.taiyang);
        emojiResIds.put("[庆祝]", R.mipmap.qingzhu);
        emojiResIds.put("[礼物]", R.mipmap.liwu);
        emojiResIds.put("[红包]", R.mipmap.hongbao);
        emojiResIds.put("[猪头]", R.mipmap.zhutou);
        emojiResIds.put("[跳跳]", R.mipmap.tiaotiao);
        emojiResIds.put("[发抖]", R.mipmap.fadou);
        emojiResIds.put("[转圈]", R.mipmap.zhuanquan);
        emojiResIds.put("[奋斗]", R.mipmap.fendou);
        emojiResIds.put("[高兴]", R.mipmap.gaoxing);
        emojiResIds.put("[鬼脸]", R.mipmap.guilian);
        emojiResIds.put("[哈欠]", R.mipmap.haqian);
        emojiResIds.put("[鸡]", R.mipmap.ji);
        emojiResIds.put("[怄火]", R.mipmap.ouhuo);
        emojiResIds.put("[吐舌头]", R.mipmap.tushetou);
        emojiResIds.put("[西瓜]", R.mipmap.xigua);
        emojiResIds.put("[左哼哼]", R.mipmap.zuohengheng);
        emojiResIds.put("[赞成]", R.mipmap.zancheng);
        emojiResIds.put("[很棒]", R.mipmap.henbang);
        emojiResIds.put("[绝了]", R.mipmap.juele);
        emojiResIds.put("[YYDS]", R.mipmap.yydis);
        emojiResIds.put("[收到]", R.mipmap.shoudao);
        emojiResIds.put("[不愧是你]", R.mipmap.bukuishini);
        emojiResIds.put("[妙呀]", R.mipmap.miaoya);
        emojiResIds.put("[热烈鼓掌]", R.mipmap.relieguzhang);
        emojiResIds.put("[大受震撼]", R.mipmap.dashouzhenghan);
        emojiResIds.put("[因吹斯汀]", R.mipmap.yinchuisiting);
        emojiResIds.put("[有点东西]", R.mipmap.yddx);
        emojiResIds.put("[格局打开]", R.mipmap.gejudakai);

        //unicode表情，需要转换成emoji字符
        emojiUnicodes.put("[强]", "\\u1F44D");
        emojiUnicodes.put("[得意]", "\\u1F60E");
        emojiUnicodes.put("[呲牙]", "\\u1F601");
        emojiUnicodes.put("[玫瑰]", "\\u1F339");
        // The leading zero pads the code point to the five digits unicodePattern requires: 02764
        // parses as 0x2764, which is a single char.
        emojiUnicodes.put("[爱心]", "\\u02764");
        emojiUnicodes.put("[握手]", "\\u1F91D");
        emojiUnicodes.put("[拳头]", "\\u0270A");
        emojiUnicodes.put("[ok]", "\\u1F44C");
    }

    /**
     * Fills emojiUrls, emojiStatuses, emojiTypes and likeNames from UserConfig's stored emoji
     * entity. It returns at once when there is no stored entity or emojiUrls already has entries,
     * so after a load that stored any URL a second call changes nothing; if no bean gave a URL, a
     * later call runs again and overwrites the same keys.
     */
    public static void loadEmojiData(){
        if(CollectionUtils.isEmpty(UserConfig.getInstance().getLocalEmoji())){
            return;
        }
        if(emojiUrls.size()!=0){
            return;
        }
        LocalEmojiEntity localEmojiEntity = UserConfig.getInstance().getLocalEmoji();
        if(!CollectionUtils.isEmpty(localEmojiEntity.getData())){
            if(!CollectionUtils.isEmpty(localEmojiEntity.getData().getAll())){
                for (int i = 0; i < localEmojiEntity.getData().getAll().getEmojiListVOList().size(); i++) {
                    addEmoji(localEmojiEntity.getData().getAll().getEmojiListVOList().get(i));
                }
            }

            if(!CollectionUtils.isEmpty(localEmojiEntity.getData().getTalk()) &&
                    !CollectionUtils.isEmpty(localEmojiEntity.getData().getTalk().getLikeTabsBeans())){
                // Only the first like tab's names are read; any further tabs are skipped.
                for (int i = 0; i <localEmojiEntity.getData().getTalk().getLikeTabsBeans().get(0).getEmojiNames().size() ; i++) {
                    addLikeName(localEmojiEntity.getData().getTalk().getLikeTabsBeans().get(0).getEmojiNames().get(i));
                }
            }
        }
    }

    private static void addLikeName(String name){
        likeNames.put(name,name);
    }

    /**
     * Status and type are stored for every bean, a URL only when there is one or the type is 3; a
     * later bean with the same name overwrites the earlier values.
     */
    public static void addEmoji(LocalEmojiBean bean){
        if(!CollectionUtils.isEmpty(bean.getImgUrl())){
            emojiUrls.put(bean.getEmojiName(),bean.getImgUrl());
        }else {
            if (bean.getEmojiType() == 3) {
                //类型为3且没有图片链接时，使用表情名称作为数据源
                emojiUrls.put(bean.getEmojiName(), bean.getEmojiName());
            }
        }
        emojiStatuses.put(bean.getEmojiName(),bean.getEmojiStatus());
        emojiTypes.put(bean.getEmojiName(),bean.getEmojiType());
    }

    /**
     * Returns the live map itself, so a caller's changes affect every later lookup.
     */
    public static LinkedHashMap<String, String> getEmojiUrls() {
        return emojiUrls;
    }

    public static LinkedHashMap<String, String> getLikeNames() {
        return likeNames;
    }

    public static LinkedHashMap<String, Integer> getEmojiTypes() {
        return emojiTypes;
    }

    // 根据表情标签获取对应的图片资源，找不到时返回-1
    public static int getResourceId(String emoji) {
        // Looks only in the built-in table filled by the static block, not in the maps loaded from
        // the configuration.
        Integer resourceId = emojiResIds.get(emoji);
        return resourceId == null ? -1 : resourceId;
    }

    /**
     * Returns "" instead of null so callers can apply the same emptiness check and call contains
     * on the result.
     */
    public static String getImageUrl(String emoji) {
        String url=emojiUrls.get(emoji);
        if(!CollectionUtils.isEmpty(url)){
            return url;
        }
        return "";
    }

    /**
     * 判断表情是否需要展示
     * @param emoji
     * @return
     */
    public static boolean isEmojiEnabled(String emoji){
        // An absent name, such as a built-in tag with no configuration entry, counts as enabled; a
        // stored status counts only when it equals 1, so 0 or 2 hides the emoji.
        if(emojiStatuses.get(emoji)!=null){
            return emojiStatuses.get(emoji)==1;
        }
        return true;
    }

    /**
     * 替换表情
     * @param context
     * @param textView
     * @param text
     */
    public static SpannableStringBuilder toEmojiSpannable(Context context, TextView textView, String text) {
        // 创建一个新的SpannableStringBuilder来包含文本和图片
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);

        // 遍历文本内容并替换为表情图片
        applyEmojiSpans(spannableBuilder,context,textView,text);
        // applyEmojiSpans edits this builder in place, so this reference already carries the spans
        // and decoded escapes.
        return spannableBuilder;
    }

    /**
     * Builds a fresh builder from text only when none is passed; otherwise text is ignored and the
     * given builder is edited. Image size follows the TextView's text size, and escapes are
     * decoded last.
     */
    public static SpannableStringBuilder applyEmojiSpans(SpannableStringBuilder spannableBuilder,Context context, TextView textView, String text) {
        if (spannableBuilder == null){
            spannableBuilder = new SpannableStringBuilder(text);
        }
        // 获取Resources和循环体
        Resources res = context.getResources();
        Pattern pattern = Pattern.compile(tagPattern);
        Pattern unicodepattern = Pattern.compile(unicodePattern);

        // 替换特定的表情标签为相应的图片
        Matcher matcher = pattern.matcher(spannableBuilder);
        // Created before the tag loop; setSpan leaves the characters unchanged, so this matcher
        // still sees the same text when replaceUnicodeEscapes runs it.
        Matcher unicodematcher = unicodepattern.matcher(spannableBuilder);
        // Each find yields one whole tag like "[微笑]" or "[OK]"; a bracket pair holding a space or
        // punctuation does not match and is left as text.
        while (matcher.find()) {
            String emoji = matcher.group();
            int start = matcher.start();
            Bitmap resizedBitmap = null;
            Bitmap bitmap = null;
            String imageUrl = getImageUrl(emoji);
            // A URL containing "/" is mapped to a local file; a missing URL, or a type 3 entry
            // whose value is just its name, goes straight to the bundled image.
            if(!CollectionUtils.isEmpty(imageUrl) && imageUrl.contains("/")){
                String localFilePath = imageUrl.replace(imageUrl.substring(0, imageUrl.lastIndexOf("/")), DownLocalEmoJiManager.getInstance().filePath);
                if(FileUtils.isFileExists(localFilePath)){
                    //本地存在图片则使用本地图片
                    bitmap = BitmapFactory.decodeFile(localFilePath);
                }else {
                    //本地文件不存在，则使用本地默认静态图片展示
                    bitmap = BitmapFactory.decodeResource(res, getResourceId(emoji));
                }
            }else {
                //图片链接为空，则使用本地默认静态图片展示
                bitmap = BitmapFactory.decodeResource(res, getResourceId(emoji));
            }
            // When no bitmap is decoded, the tag keeps its text and the loop moves on to the next
            // match.
            if (bitmap == null) continue;
            // The cast applies before the multiply, so a 42.6 px text size becomes 42 and then 42
            // * 13 / 10 = 54 px, about 1.3 times the text size.
            int size  = (int)textView.getTextSize() * 13 / 10;  // 设置表情图片的大小
            float letterSpacingAdjustment = textView.getTextSize();

            // Scaled to a square, so an image that is not square is stretched to size by size.
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            // 将ImageSpan应用到SpannableStringBuilder上
            spannableBuilder.setSpan(new ImageSpan(context, resizedBitmap), start, start + emoji.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 获取非BMP表情的matcher并替换为unicode表情
        return replaceUnicodeEscapes(spannableBuilder,unicodematcher);
    }

    /**
     * Same lookup and sizing as applyEmojiSpans, but it works only on a builder the caller
     * supplies, which must not be null; that builder is edited in place and returned.
     */
    public static SpannableStringBuilder applyEmojiSpansTo(Context context, TextView textView, SpannableStringBuilder spannableBuilder){
        // 获取Resources和循环体
        Resources res = context.getResources();
        Pattern pattern = Pattern.compile(tagPattern);
        Pattern unicodepattern = Pattern.compile(unicodePattern);

        // 替换特定的表情标签为相应的图片
        Matcher matcher = pattern.matcher(spannableBuilder);
        Matcher unicodematcher = unicodepattern.matcher(spannableBuilder);
        while (matcher.find()) {
            String emoji = matcher.group();
            int start = matcher.start();
            Bitmap resizedBitmap = null;
            Bitmap bitmap = null;
            String imageUrl = getImageUrl(emoji);
            if(!CollectionUtils.isEmpty(imageUrl) && imageUrl.contains("/")){
                String localFilePath = imageUrl.replace(imageUrl.substring(0, imageUrl.lastIndexOf("/")), DownLocalEmoJiManager.getInstance().filePath);
                if(FileUtils.isFileExists(localFilePath)){
                    //本地存在图片则使用本地图片
                    bitmap = BitmapFactory.decodeFile(localFilePath);
                }else {
                    //本地文件不存在，则使用本地默认静态图片展示
                    bitmap = BitmapFactory.decodeResource(res, getResourceId(emoji));
                }
            }else {
                //图片链接为空，则使用本地默认静态图片展示
                bitmap = BitmapFactory.decodeResource(res, getResourceId(emoji));
            }
            if (bitmap == null) continue;
            int size  = (int)textView.getTextSize() * 13 / 10;  // 设置表情图片的大小

            resizedBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            // 将ImageSpan应用到SpannableStringBuilder上
            spannableBuilder.setSpan(new ImageSpan(context, resizedBitmap), start, start + emoji.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 获取非BMP表情的matcher并替换为unicode表情
        return replaceUnicodeEscapes(spannableBuilder,unicodematcher);
    }

    /**
     * 设置表情为固定大小
     * @param context
     * @param spannableBuilder
     * @return
     */
    public static SpannableStringBuilder applyFixedSizeEmojiSpans(Context context, SpannableStringBuilder spannableBuilder) {
        // 获取Resources和循环体
        Resources res = context.getResources();
        Pattern pattern = Pattern.compile(tagPattern);
        Pattern unicodepattern = Pattern.compile(unicodePattern);

        // 替换特定的表情标签为相应的图片
        Matcher matcher = pattern.matcher(spannableBuilder);
        Matcher unicodematcher = unicodepattern.matcher(spannableBuilder);
        // A fixed 65 px square regardless of any view's text size, so this variant needs no
        // TextView.
        int size = 65;
        while (matcher.find()) {
            String emoji = matcher.group();
            int start = matcher.start();
            Bitmap resizedBitmap = null;
            Bitmap bitmap = null;
            String imageUrl = getImageUrl(emoji);
            if(!CollectionUtils.isEmpty(imageUrl) && imageUrl.contains("/")){
                String localFilePath = imageUrl.replace(imageUrl.substring(0, imageUrl.lastIndexOf("/")), DownLocalEmoJiManager.getInstance().filePath);
                if(FileUtils.isFileExists(localFilePath)){
                    //本地存在图片则使用本地图片
                    bitmap = BitmapFactory.decodeFile(localFilePath);
                }else {
                    //本地文件不存在，则使用本地默认静态图片展示
                    bitmap = BitmapFactory.decodeResource(res, getResourceId(emoji));
                }
            }else {
                //图片链接为空，则使用本地默认静态图片展示
                bitmap = BitmapFactory.decodeResource(res, getResourceId(emoji));
            }
            if (bitmap == null) continue;
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            // 将ImageSpan应用到SpannableStringBuilder上
            spannableBuilder.setSpan(new ImageSpan(context, resizedBitmap), start, start + emoji.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 获取非BMP表情的matcher并替换为unicode表情
        return replaceUnicodeEscapes(spannableBuilder,unicodematcher);
    }

    /**
     * 将第一个“\\u”加5位十六进制的unicode转义解析为表情字符
     * @param unicodeString
     * @return
     */
    public static String decodeUnicodeEscape(String unicodeString){
        try {
            Pattern unicodepattern = Pattern.compile(unicodePattern);
            Matcher unicodematcher = unicodepattern.matcher(unicodeString);
            while(unicodematcher.find()){
                String unicodeEmoji = unicodematcher.group();//结果为“\\uxxxxx”
                // Each match begins with a backslash and u, so this keeps the five hex digits; at
                // most 0xFFFFF, which is within Character.toChars' valid range.
                String decodeStr = unicodeEmoji.substring(unicodeEmoji.indexOf("u")+1);
                if(!CollectionUtils.isEmpty(decodeStr)){
                    char[] code = Character.toChars(Integer.parseInt(decodeStr, 16));
                    return new String(code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean canRenderEmoji(String emoji) {
        // A new default Paint is used, so the glyph check is against the default typeface, not a
        // TextView's font.
        Paint paint = new Paint();
        // 检查字体是否支持这个表情符号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return paint.hasGlyph(emoji);
        } else {
            // Below API 23 hasGlyph is unavailable, so every emoji is reported as not renderable.
            return false;
        }
    }

    /**
     * Rewrites each seven-character escape into its real character in place and returns the same
     * builder; the matcher must have been created over this builder. Any exception stops the pass,
     * and the builder is returned with the replacements made so far.
     */
    public static SpannableStringBuilder replaceUnicodeEscapes(SpannableStringBuilder spannableBuilder,Matcher unicodeMatcher) {
        try {
            while (unicodeMatcher.find()) {
                String unicodeString = unicodeMatcher.group();//结果为“\\uxxxxx”
                String decodeStr = unicodeString.substring(unicodeString.indexOf("u")+1);
                if(!CollectionUtils.isEmpty(decodeStr)){
                    int start = unicodeMatcher.start();
                    //解析unicode字符
                    char[] code = Character.toChars(Integer.parseInt(decodeStr, 16));
                    String s = new String(code);
                    //替换
                    spannableBuilder = spannableBuilder.replace(start,start + unicodeString.length(),s);
                    // The text just shrank (7 chars became 1 or 2), so the matcher is re-pointed
                    // to start after the inserted character and run to the new end; without this,
                    // find would resume at an offset taken from the old text.
                    unicodeMatcher.region(start + s.length(), spannableBuilder.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableBuilder;
    }
}
