/*
 * Lazily loads navigation configuration from two JSON assets and caches the parsed objects in
 * static fields. getDestinations parses destination.json into a map from string keys to
 * Destination, and getBottomBar parses main_tabs_config.json into a BottomBar. Both read the text
 * through readAsset, which uses the context from AppContextHolder, so that holder must be set
 * before either getter is first called.
 */
package com.telrerel.lib_common.config;

import android.content.res.AssetManager;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.ui.navigator.BottomBar;
import com.telrerel.lib_common.ui.navigator.Destination;
import com.telrerel.lib_network.util.GsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class NavigatorConfig {

    private static HashMap<String, Destination> destinations;
    private static BottomBar bottomBar;

    public static HashMap<String, Destination> getDestinations() {
        // The asset is parsed on the first call only; if parsing yields null, the field stays null
        // and the asset is read again on the next call.
        if (destinations == null) {
            String configs = readAsset("destination.json");
            destinations = GsonUtil.getInstance().fromJson(configs, new TypeToken<HashMap<String, Destination>>() {
            }.getType());
        }
        return destinations;
    }

    public static BottomBar getBottomBar() {
        if (bottomBar == null) {
            String configs = readAsset("main_tabs_config.json");
            bottomBar = GsonUtil.getInstance().fromJson(configs, BottomBar.class);
        }
        return bottomBar;
    }

    private static String readAsset(String filename) {
        AssetManager assetManager = AppContextHolder.getContext().getAssets();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        StringBuilder resultBuilder = new StringBuilder();
        String line;
        try {
            inputStream = assetManager.open(filename);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // readLine strips line breaks and they are not re-added, so the lines are joined
            // directly; this is harmless for JSON but would merge text across lines.
            while ((line = bufferedReader.readLine()) != null) {
                resultBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read failure the method still returns whatever was appended so far, possibly an
            // empty string.
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (bufferedReader != null) bufferedReader.close();
            } catch (Exception exception) {

            }
        }

        return resultBuilder.toString();
    }
}
