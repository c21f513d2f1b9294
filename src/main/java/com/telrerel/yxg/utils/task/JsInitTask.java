/*
 * Seeds the indicator script on first use. When UserConfig holds no indicator JS key, the asset
 * class.special.index.js is read into one string and stored as that key. A ZyIndicatorConfigEntity
 * stamped with JS_VERSION is then saved. Later runs find the key non-empty and do nothing. The
 * task may run in any process, not only the main one.
 */
package com.telrerel.yxg.utils.task;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.launchstarter.task.Task;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.user.UserConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JsInitTask extends Task {
    /**
     * This version is written into the saved config only in the same step that seeds the script
     * from the asset.
     */
    private final String JS_VERSION = "v1.0.20201223.001";

    @Override
    public void run() {
        initData();
    }

    void initData() {
        String jsKey = UserConfig.getInstance().getIndicatorJsKey();
        // Null and empty keys both count as missing. In either case the asset is read again and
        // the config is saved again.
        if (TextUtils.isEmpty(jsKey)) {
            String indicatorStr = readStringFromAssets("class.special.index.js");
            UserConfig.getInstance().setIndicatorJsKey(indicatorStr);

            ZyIndicatorConfigEntity zyConfig = new ZyIndicatorConfigEntity();
            zyConfig.setJs_version( JS_VERSION);
            UserConfig.getInstance().saveZyConfig(zyConfig);
        }
    }


    private String readStringFromAssets(String FileName) {
        String result = "";
        AssetManager assetManager = AppContextHolder.getContext().getAssets();
        // 声明一个StringBuffer对象，存放从assets读取的内容
        StringBuffer stringBuffer = new StringBuffer();
        InputStream inputStream = null;
        BufferedReader bufReader = null;
        InputStreamReader isr = null;
        try {
            inputStream = assetManager.open(FileName);
            isr = new InputStreamReader(inputStream);
            bufReader = new BufferedReader(isr);
            String line = "";

            // 从bufReader中读取数据到line中，并将内容写入stringBuffer
            stringBuffer.append(bufReader.readLine());
            while ((line = bufReader.readLine()) != null) {
                stringBuffer.append("\n" + line);
            }
            bufReader.close();
            isr.close();
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The closes in finally cover the path where an exception skipped the closes above. On
            // a read failure, whatever had been appended is still returned, and that can be an
            // empty string.
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        result = stringBuffer.toString();
        return result;
    }

    /**
     * Returning false lets the launcher run this task outside the main process as well.
     */
    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
