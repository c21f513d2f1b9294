/*
 * Maps request keys to URLs read from a JSON asset bundled with the app. The first instance built
 * reads the asset text through parseFile and parses it with Gson into a static map from key to
 * JSON object, which later instances reuse. replaceUrl looks up a key in that map and returns the
 * object's "url" member.
 */
package com.telrerel.yxg.network.net.converter;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.callback.IUrlConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class UrlConverterImpl implements IUrlConverter {

    private Context context;
    /**
     * Shared by all instances and filled only while still null, so the asset is parsed once per
     * process unless parsing yields null.
     */
    private static HashMap<String, JsonObject> netUrlConfig;

    private UrlConverterImpl(Context context) {
        this.context = context;
        if (netUrlConfig == null) {
            String str = parseFile("product-HttpRequestUrl.json");
            netUrlConfig = new Gson().fromJson(str, new TypeToken<HashMap<String, JsonObject>>() {
            }.getType());
        }
    }


    @Override
    public String replaceUrl(String key) {
        // Returns null when the key is absent or its object has no "url" member.
        JsonObject jsonObject = netUrlConfig.get(key);
        if (jsonObject != null) {
            if (jsonObject.has("url")) {
                return jsonObject.get("url").getAsString();
            }
        }
        return null;

    }

    public static UrlConverterImpl create(Context context) {
        return new UrlConverterImpl(context);
    }

    /**
     * Copies the named asset into /sdcard/test/, creating that directory first, and returns true
     * only if the copy finishes without an IOException.
     */
    public static boolean copyFassetsToSd(Context context, String fileName) {
        File file = new File("/sdcard/test/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File("/sdcard/test/" + fileName);
        try (InputStream is = context.getAssets().open(fileName);
             FileOutputStream fos = new FileOutputStream(file1)) {
            byte[] buffer = new byte[1024];
            int count = 0;
            // read returns -1 at end of stream, and only the count bytes actually read are
            // written.
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            is.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lines are joined without separators, which JSON tolerates. On an IOException the text read
     * so far, possibly empty, is returned; Gson turns an empty string into null, which leaves the
     * map null so a later construction retries.
     */
    private String parseFile(String fileName) {
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        InputStream inputStream = null;
        StringBuilder sb = new StringBuilder();
        try {
            inputStream = assetManager.open(fileName);
            bf = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bf != null) {
                    bf.close();
                }
            } catch (Exception e) {
            }
        }
        return sb.toString();
    }


}
