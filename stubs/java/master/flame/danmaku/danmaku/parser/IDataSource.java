// Stand-in for DanmakuFlameMaster's IDataSource (master.flame.danmaku.danmaku.parser): what a parser reads.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();
}
