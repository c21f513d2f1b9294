// Stand-in for DanmakuFlameMaster's JSONSource (master.flame.danmaku.danmaku.parser.android): a JSON
// array of danmaku entries, given as text.
package master.flame.danmaku.danmaku.parser.android;

import master.flame.danmaku.danmaku.parser.IDataSource;

import org.json.JSONArray;
import org.json.JSONException;

public class JSONSource implements IDataSource<JSONArray> {

    private final JSONArray array;

    public JSONSource(String json) throws JSONException {
        this.array = new JSONArray(json);
    }

    @Override
    public JSONArray data() {
        return array;
    }
}
