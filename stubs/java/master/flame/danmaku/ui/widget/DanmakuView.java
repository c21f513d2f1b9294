// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget): the layer danmaku fly
// across. The app only places it in a layout (ActivityTopicCircleDetailBinding) and starts no danmaku
// on it, so it is a plain, see-through view.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
