/*
 * Converts between JSON and objects through a shared Gson instance, and reshapes tabular JSON
 * whose first row holds column names into lists of objects. bean2JsonArray and jsonToBeanList
 * handle plain lists. Both toJsonToBeanList variants first build one object per data row keyed by
 * the header, with every value stored as a string. They then hand the rebuilt array to the
 * Gson-based list parser.
 */
package com.telrerel.yxg.utils.market;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * 将指定对象转换为json字符串。
     *
     * @param object object.
     * @return json string.
     */
    public static String beanToJson(Object object) {
        return GsonUtil.getInstance().toJson(object);
    }

    /**
     * 将实体列表转换为字符串。
     *
     * @param list list.
     * @return json.
     */
    public static String bean2JsonArray(List<?> list) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null or empty lists become "[]"; otherwise each element is serialized separately and
        // joined with commas, so two beans give [{...},{...}].
        if (list == null || list.size() == 0) {
            return stringBuilder.append("[]").toString();
        }
        int size = list.size();
        stringBuilder.append("[");
        for (int i = 0; i < size; i++) {
            stringBuilder.append(beanToJson(list.get(i)));
            if (i != (size - 1)) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return GsonUtil.getInstance().fromJson(json, cls);
    }

    public static <T> List<T> jsonToBeanList(String json, java.lang.reflect.Type token) {
        return GsonUtil.getInstance().fromJson(json, token);
    }

    public static <T> List<T> jsonToBeanList(JsonArray array, Class<T> cls) {
        // A null array gives an empty list; each element must be a JSON object, because
        // getAsJsonObject throws otherwise.
        if (array == null) {
            return new ArrayList<>(0);
        }
        int size = array.size();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(jsonToBean(array.get(i).getAsJsonObject().toString(), cls));
        }
        return list;
    }

    /**
     * 转换成未自定义的bean
     *
     * @param jsonObject 数据
     * @return bean
     */
    public static <T> List<T> toJsonToBeanList(JSONObject jsonObject) {
        // Row 0 of data holds the keys and the later rows hold the values, so n rows give n-1
        // objects; e.g. [["a","b"],["1","2"]] becomes [{"a":"1","b":"2"}].
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray != null && jsonArray.length() > 0) {
            JSONArray data = new JSONArray();
            for (int i = 0; i < jsonArray.length() - 1; i++) {
                JSONObject jsonObj = new JSONObject();
                for (int j = 0; j < jsonArray.optJSONArray(0).length(); j++) {
                    String key = jsonArray.optJSONArray(0).optString(j);
                    // optString yields an empty string when a value row is shorter than the
                    // header.
                    String value = jsonArray.optJSONArray(i + 1).optString(j);
                    try {
                        jsonObj.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                data.put(jsonObj);
            }
            List<T> list = JsonUtil.jsonToBeanList(data.toString(), new TypeToken<List<T>>() {
            }.getType());
            return list;
        }
        // Missing or empty data gives an empty list.
        return new ArrayList<>();

    }

    /**
     * 转换成未自定义的bean
     *
     * @param array 数据
     * @return bean
     */
    public static <T> List<T> toJsonToBeanList(JsonArray array, java.lang.reflect.Type token) {
        if (array != null && array.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            // Row i+1 is the one converted, so the header row itself never becomes an object.
            for (int i = 0; i < array.size() - 1; i++) {
                JsonObject jsonObject = new JsonObject();
                JsonArray jsonArrayTitle = array.get(0).getAsJsonArray();
                JsonArray jsonArrayValue = array.get(i + 1).getAsJsonArray();
                // The column count comes from the header row.
                for (int j = 0; j < jsonArrayTitle.size(); j++) {
                    // A null header cell becomes the key "", and a missing or null value cell
                    // becomes "".
                    String key = "";
                    if (!jsonArrayTitle.get(j).isJsonNull()) {
                        key = jsonArrayTitle.get(j).getAsString();
                    }
                    String value = "";
                    if (j < jsonArrayValue.size() && !jsonArrayValue.get(j).isJsonNull()) {
                        value = jsonArrayValue.get(j).getAsString();
                    }
                    try {
                        jsonObject.addProperty(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                jsonArray.add(jsonObject);
            }
            List<T> list = JsonUtil.jsonToBeanList(jsonArray.toString(), token);
            return list;
        }
        return new ArrayList<>();

    }
}
