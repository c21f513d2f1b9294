/*
 * Persists chart indicator settings in the preferences file FILE. The chosen main and sub
 * indicators are stored as JSON lists of IndexCacheData. The indicators currently shown on the
 * main and sub charts are stored as comma-joined id lists, alongside an int weight type and the
 * indicator file version. Reads fall back to defaults when nothing is stored: MA for main; VOL,
 * MACD, KDJ, RSI for sub; and empty shown lists. A default entry's name and description each parse
 * the indicator file again through XMLContentHandler, so every default costs two full parses.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.module.bean.IndexCacheData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * 本地保存的指标设置：已选的主图、副图指标（有序），正在显示的主图、副图，多日线权重，
 * 以及指标文件的版本。名称与说明取自指标文件。
 */
public class IndexCacheUtils {

    private static final String FILE = "index_data";
    private static final String KEY_MAIN_SKILLS = "main_skill_list";
    private static final String KEY_SUB_SKILLS = "sub_skill_list";
    private static final String KEY_MAIN_CHART = "main_chart";
    private static final String KEY_SUB_CHART = "sub_chart";
    private static final String KEY_WEIGHT = "weight_type";
    private static final String KEY_VERSION = "index_file_version";
    /** 随应用发布的 sys_index.xml 的版本 */
    private static final String INDEX_FILE_VERSION = "1.0";

    /**
     * Order matters: readSkills builds default lists in this order, and readNewMainIndexType
     * returns DEFAULT_MAIN[0] when nothing is shown.
     */
    private static final String[] DEFAULT_MAIN = {"MA"};
    private static final String[] DEFAULT_SUB = {"VOL", "MACD", "KDJ", "RSI"};

    public static List<IndexCacheData> readMainSkillList(Context context) {
        return readSkills(context, KEY_MAIN_SKILLS, DEFAULT_MAIN, true);
    }

    public static List<IndexCacheData> readSubSkillList(Context context) {
        return readSkills(context, KEY_SUB_SKILLS, DEFAULT_SUB, false);
    }

    public static void writeMainSkillList(Context context, List<IndexCacheData> list) {
        PreferencesUtils.putString(context, FILE, KEY_MAIN_SKILLS, new Gson().toJson(list));
    }

    public static void writeSubSkillList(Context context, List<IndexCacheData> list) {
        PreferencesUtils.putString(context, FILE, KEY_SUB_SKILLS, new Gson().toJson(list));
    }

    /** 已选的主图与副图指标 */
    public static List<IndexCacheData> getEnableSkillList(Context context) {
        // Main entries come first, then sub entries, collected in a new list so the combined
        // result is independent of either read.
        List<IndexCacheData> list = new ArrayList<>(readMainSkillList(context));
        list.addAll(readSubSkillList(context));
        return list;
    }

    private static List<IndexCacheData> readSkills(Context context, String key, String[] defaults, boolean main) {
        String json = PreferencesUtils.getString(context, FILE, key);
        // Stored JSON wins even if it is an empty array, so a user who removed every indicator
        // gets an empty list, not the defaults. Only an empty string, or JSON that parses to null
        // such as "null", falls through. A JsonSyntaxException from malformed text propagates to
        // the caller.
        if (!TextUtils.isEmpty(json)) {
            List<IndexCacheData> list = new Gson().fromJson(json, new TypeToken<List<IndexCacheData>>() {
            }.getType());
            if (list != null) return list;
        }
        List<IndexCacheData> list = new ArrayList<>();
        for (String id : defaults) {
            IndexCacheData data = new IndexCacheData();
            data.id = id;
            data.name = getSkillName(context, id);
            data.desc = getSkillDesc(context, id);
            // Marks which chart the default belongs to, taken from the main flag.
            data.isMainSkill = main;
            list.add(data);
        }
        return list;
    }

    /**
     * 只留下已选（主图或副图）指标中的
     */
    public static List<String> filterSkillFromCommonMap(Context context, List<String> skills, boolean main) {
        List<String> out = new ArrayList<>();
        if (skills == null) return out;
        // The result keeps the order and any duplicates of skills. For example, [KDJ, BOLL, VOL]
        // against the default sub list gives [KDJ, VOL].
        List<IndexCacheData> enabled = main ? readMainSkillList(context) : readSubSkillList(context);
        for (String skill : skills) {
            for (IndexCacheData data : enabled) {
                if (TextUtils.equals(data.id, skill)) {
                    out.add(skill);
                    break;
                }
            }
        }
        return out;
    }

    public static String getSkillName(Context context, String id) {
        Index index = findIndex(context, id);
        // Falls back to the id itself when the file cannot be read, has no entry, or the entry's
        // name is empty; an unknown id "XYZ" shows as "XYZ".
        return index == null || TextUtils.isEmpty(index.name) ? id : index.name;
    }

    public static String getSkillDesc(Context context, String id) {
        Index index = findIndex(context, id);
        // Unlike getSkillName, a missing entry gives an empty string, while a found entry's desc
        // is returned as stored.
        return index == null ? "" : index.desc;
    }

    private static Index findIndex(Context context, String id) {
        InputStream in = null;
        // Any failure while opening or parsing returns null, so callers see it the same as an
        // unknown id.
        try {
            in = IndexManager.getManager().openIndexFile(context);
            if (in == null) return null;
            XMLContentHandler handler = new XMLContentHandler(context);
            SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
            in.close();
            Group group = handler.getGroup();
            return group == null ? null : group.findIndexBy(id);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static List<String> readMainChart(Context context) {
        return readList(context, KEY_MAIN_CHART);
    }

    public static List<String> readSubChart(Context context) {
        return readList(context, KEY_SUB_CHART);
    }

    /** 加一个正在显示的主图指标 */
    public static void writeMainChart(Context context, String key) {
        List<String> list = readMainChart(context);
        // Appends at the end so the newest key is last, which readNewMainIndexType relies on. An
        // empty or already present key leaves the order unchanged, but the value is still
        // rewritten.
        if (!TextUtils.isEmpty(key) && !list.contains(key)) list.add(key);
        writeList(context, KEY_MAIN_CHART, list);
    }

    /** 保存正在显示的主图指标，再加上 key（空则不加） */
    public static void writeMainChart(Context context, List<String> list, String key) {
        // The caller's list is copied and left unchanged; its order is stored as given.
        List<String> copy = new ArrayList<>(list);
        if (!TextUtils.isEmpty(key) && !copy.contains(key)) copy.add(key);
        writeList(context, KEY_MAIN_CHART, copy);
    }

    /**
     * Same append rules as writeMainChart, under the sub chart key.
     */
    public static void writeSubChart(Context context, String key) {
        List<String> list = readSubChart(context);
        if (!TextUtils.isEmpty(key) && !list.contains(key)) list.add(key);
        writeList(context, KEY_SUB_CHART, list);
    }

    public static void writeSubChart(Context context, List<String> list, String key) {
        List<String> copy = new ArrayList<>(list);
        if (!TextUtils.isEmpty(key) && !copy.contains(key)) copy.add(key);
        writeList(context, KEY_SUB_CHART, copy);
    }

    /** 最近选的主图指标，默认 MA */
    public static String readNewMainIndexType(Context context) {
        List<String> list = readMainChart(context);
        // The last stored id is the one most recently appended; for example, stored "MA,BOLL"
        // gives BOLL.
        return list.isEmpty() ? DEFAULT_MAIN[0] : list.get(list.size() - 1);
    }

    public static int readWeightType(Context context) {
        // 0 when no weight has been saved.
        return PreferencesUtils.getInt(context, FILE, KEY_WEIGHT, 0);
    }

    public static void writeWeightType(Context context, int weightType) {
        PreferencesUtils.putInt(context, FILE, KEY_WEIGHT, weightType);
    }

    /** 缓存的指标文件的版本，未记录时为随应用发布的版本 */
    public static String readIndexFileVersion(Context context) {
        String version = PreferencesUtils.getString(context, FILE, KEY_VERSION);
        // An empty stored value also maps to the bundled version.
        return TextUtils.isEmpty(version) ? INDEX_FILE_VERSION : version;
    }

    private static List<String> readList(Context context, String key) {
        String value = PreferencesUtils.getString(context, FILE, key);
        if (TextUtils.isEmpty(value)) return new ArrayList<>();
        // Wrapped in a new ArrayList because Arrays.asList is fixed-size and the write methods add
        // to the result. Ids therefore must not contain commas.
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    private static void writeList(Context context, String key, List<String> list) {
        // An empty list is stored as an empty string, which readList turns back into an empty
        // list.
        PreferencesUtils.putString(context, FILE, key, TextUtils.join(",", list));
    }
}
