// Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku.danmaku.model): a set of danmaku items.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    int size();
}
