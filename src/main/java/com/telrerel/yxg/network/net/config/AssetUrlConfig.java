/*
 * Maps API function names to request URLs using a JSON object kept in the app's assets, serving as
 * a UrlConverter. The first instance built through create reads and parses the asset into a static
 * map. Later instances reuse that map, so the file is read once per process unless the parse
 * yields null. convert then looks a name up and returns its "url" member.
 */
package com.telrerel.yxg.network.net.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_network.callback.UrlConverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * @descripe 从assets中读取请求地址配置
 */
public class AssetUrlConfig implements UrlConverter {

    private Context context;
    /**
     * Shared by all instances: each top-level key of the asset is a function name mapped to an
     * object holding a "url" string.
     */
    private static HashMap<String, JsonObject> urlMap;

    private AssetUrlConfig(Context context) {
        this.context = context;
        if (urlMap == null) {
            String s = readAsset("release-HttpRequestUrl.json");
            urlMap = GsonUtil.getGson().fromJson(s, new TypeToken<HashMap<String, JsonObject>>() {
            }.getType());
        }
    }

    public static AssetUrlConfig create(Context context) {
        return new AssetUrlConfig(context);
    }

    /**
     * @param fun api方法名
     * @return String
     */
    @Override
    public String convert(String fun) {
        JsonObject obj = urlMap.get(fun);
        // A missing name, or an entry without "url", gives null rather than an exception.
        return (obj == null || !obj.has("url")) ? null : obj.get("url").getAsString();
    }

    private String readAsset(String fileName) {
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        InputStream is = null;
        StringBuilder buffer = new StringBuilder();
        try {
            is = assetManager.open(fileName);
            bf = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators; JSON treats line breaks between tokens as
                // whitespace.
                buffer.append(line);
            }
        } catch (IOException e) {
            // On a read failure the text gathered so far, possibly empty, is still returned and
            // parsed.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bf != null) {
                    bf.close();
                }
            } catch (Exception ignore) {
            }
        }
        return buffer.toString();
    }
}
