/*
 * Fills the local stock digest database and then keeps it current. If StockDbManager has no
 * stocks, the bundled A-Stocks.json asset is parsed with Gson into AllStockDigestBean and saved.
 * Either way, an incremental request goes to MarketDataRepository from the highest stored sync
 * time, with this task as its callback. Responses are saved through the same saveDb path. The
 * ipRetried flag limits the SSL fallback to one retry for each task instance.
 */
package com.telrerel.yxg.utils.task;

import android.content.res.AssetManager;
import android.os.Looper;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.launchstarter.task.Task;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.callback.StockDigestCallback;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.AllStockDigestBean;
import com.telrerel.yxg.user.DnsConfigStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import javax.net.ssl.SSLProtocolException;

public class StockDbInitTask extends Task implements StockDigestCallback {
    /**
     * This flag is set at the first SSL fallback. A second SSL failure then ends the retries
     * instead of repeating the request again.
     */
    private boolean ipRetried;

    @Override
    public void run() {
        initData();
    }

    void initData() {
        // Only an empty table is seeded from the asset. A non-empty table goes straight to the
        // incremental load.
        if (StringUtils.isEmpty(StockDbManager.getAllStocks())) {
            String all = parseFile("A-Stocks.json");
            AllStockDigestBean allStockDigestBean = GsonUtil.getInstance().fromJson(all, AllStockDigestBean.class);
            saveDb(allStockDigestBean);
        }
        // This runs whether or not the asset was loaded, and the request starts from
        // StockDbManager.getMaxSyncTime().
        getIncrementData();
    }

    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private void getIncrementData() {
        MarketDataRepository marketDataRepository = new MarketDataRepository();
        marketDataRepository.loadStockDigest(StockDbManager.getMaxSyncTime(), this);
    }

    private void saveDb(AllStockDigestBean allStockDigestBean) {
        // The bean's data list becomes an array sized to the list, so saveAll receives every
        // digest in one call.
        StockDbManager.saveAll(allStockDigestBean.data.toArray(new StockDigest[allStockDigestBean.data.size()]));
    }

    private String parseFile(String FileName) {
        String result = "";
        AssetManager assetManager = AppContextHolder.getContext().getAssets();
        // 声明一个StringBuilder对象，存放从assets读取的内容
        StringBuilder stringBuffer = new StringBuilder();
        InputStream inputStream = null;
        BufferedReader bufReader = null;
        try {
            inputStream = assetManager.open(FileName);
            bufReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // Lines are joined with no separator, which does not change the meaning of the JSON
            // between tokens. A failed read hands Gson a partial or empty string.
            while ((line = bufReader.readLine()) != null) {
                stringBuffer.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Errors raised while closing are swallowed, so the text collected so far is still
                // returned.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (Exception ignored) {
            }
        }
        result = stringBuffer.toString();
        return result;
    }

    @Override
    public void getStockDigested(AllStockDigestBean allStockDigestBean) {
        // Incremental results are stored the same way as the asset snapshot.
        saveDb(allStockDigestBean);
    }

    /**
     * Only SSL failures switch to IP connection and repeat the request, once per task; other failures are
     * dropped. A throwable that is not an SSLProtocolException and has a null message throws
     * NullPointerException here.
     */
    @Override
    public void getFair(Throwable throwable) {
        if ((throwable instanceof SSLProtocolException || Objects.requireNonNull(throwable.getMessage()).toUpperCase().contains("SSL")) && !ipRetried) {
            ipRetried = true;
            // IP connection is switched on before getIncrementData runs again, so the repeated
            // request is made after the switch.
            DnsConfigStore.setIpConnect(true);
            getIncrementData();
        }
    }

    /**
     * Returning false lets the launcher run this task outside the main process as well.
     */
    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
