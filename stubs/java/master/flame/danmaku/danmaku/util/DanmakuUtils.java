// Stand-in for DanmakuFlameMaster's DanmakuUtils (master.flame.danmaku.danmaku.util): sets an item's
// text; "/n" in it breaks the text into lines.
package master.flame.danmaku.danmaku.util;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuUtils {

    public static void fillText(BaseDanmaku danmaku, CharSequence text) {
        danmaku.text = text;
        if (text == null || !text.toString().contains("/n")) {
            danmaku.lines = null;
            return;
        }
        danmaku.lines = text.toString().split("/n", -1);
    }
}
