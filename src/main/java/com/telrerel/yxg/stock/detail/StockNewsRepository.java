/*
 * Fetches stock news from three POST endpoints (category list, paged news list and single news
 * detail) and turns each JSON response into the bean shape its ListLoadCallback expects. Each
 * public load method builds a JsonParams body and sends it through HttpRequest tied to the stored
 * lifecycle owner. Request errors go straight to onUpdateError, and the response is handed to a
 * private parse method. Each parse method reports a missing result through onUpdateEmptyList and
 * success through onUpdateDataList with total 0. It turns any exception thrown while parsing into
 * onUpdateError with code -1.
 */
package com.telrerel.yxg.stock.detail;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.InfoTitlesBean;
import com.telrerel.yxg.module.bean.stock.BaseHKStockListBean;
import com.telrerel.yxg.module.bean.stock.HKStockInfoContentBean;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;
import com.telrerel.yxg.module.bean.stock.NewsContentBean;
import com.telrerel.yxg.network.net.request.JsonParams;
import com.telrerel.yxg.user.ServerUrls;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯数据
 */
public class StockNewsRepository {
    /**
     * Shared by all three load methods, each of which passes it to its request through
     * lifecycle().
     */
    private LifecycleOwner lifecycleOwner;

    public StockNewsRepository(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Sends infoType 2 as the only body field; with a null callback both errors and results are
     * silently dropped.
     */
    public void loadCategories(final ListLoadCallback<InfoTitlesBean> callback) {
        JsonParams params = new JsonParams();
        params.put("infoType", 2);

        HttpRequest.builder()
                .url(ServerUrls.newsUrl("/getCategory"))
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onUpdateError(code, msg);
                        }
                    }
                })
                .builder()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        // The cast runs before parseCategories' try block, so an exception from it
                        // is not routed into the callback's onUpdateError.
                        JsonObject jsonObject = (JsonObject) result;
                        handleResult(jsonObject);
                    }

                    public void handleResult(JsonObject jsonObject) {
                        if (callback != null) {
                            parseCategories(jsonObject, callback);
                        }
                    }
                });
    }

    /**
     * Gson's getAsJsonArray returns null when "result" is absent and throws ClassCastException
     * when it is not an array; the catch below turns that exception into an error callback with
     * code -1.
     */
    private void parseCategories(JsonObject jsonObject, ListLoadCallback<InfoTitlesBean> callback) {
        try {

            JsonArray resultObject = jsonObject.getAsJsonArray("result");
            if (resultObject == null || resultObject.size() <= 0) {
                callback.onUpdateEmptyList("Empty");
                return;
            }

            List<InfoTitlesBean> dataList = JsonUtil.jsonToBeanList(resultObject.toString(), new TypeToken<List<InfoTitlesBean>>() {
            }.getType());
            // A second empty check: the array was non-empty, but the list JsonUtil produced from
            // it is null or has no elements.
            if (dataList == null || dataList.size() <= 0) {
                callback.onUpdateEmptyList("Empty");
                return;
            }

            // The total argument is always 0 here, not the size of dataList.
            callback.onUpdateDataList(dataList, 0, "Success");
        } catch (Exception e) {
            callback.onUpdateError(- 1, "Error:" + e.getMessage());
        }
    }

    /**
     * Arguments map onto body keys by position rather than by name: newsType goes to categoryId
     * through NumberUtils.toInt, market to stockType, newsId to fontType, page to pageNum and num
     * to pageSize, and type is fixed at 0. For example, loadNews("5", 1, 3, "00700", 2, 20, cb)
     * sends categoryId 5, stockType 1, fontType 3, code "00700", pageNum 2, pageSize 20.
     */
    public void loadNews(String newsType, int market, int newsId, String code, int page, int num, final ListLoadCallback<HKStockInfoListBean> callback) {
        JsonParams params = new JsonParams();
        params.put("type", 0);
        params.put("categoryId", NumberUtils.toInt(newsType));
        params.put("code", code);
        params.put("stockType", market);
        params.put("pageNum", page);
        params.put("pageSize", num);
        params.put("fontType", newsId);

        HttpRequest.builder()
                .url(ServerUrls.newsUrl("/getNews"))
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onUpdateError(code, msg);
                        }
                    }
                })
                .builder()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        JsonObject jsonObject = (JsonObject) result;
                        handleResult(jsonObject);
                    }

                    public void handleResult(JsonObject jsonObject) {
                        if (callback != null) {
                            parseNews(jsonObject, callback);
                        }
                    }
                });
    }

    /**
     * Reports empty only when "result" is missing; a result whose list has no items still reaches
     * onUpdateDataList with an empty news list. If the bean or its list comes back null, the
     * resulting NullPointerException is caught and reported as code -1.
     */
    private void parseNews(JsonObject jsonObject, ListLoadCallback<HKStockInfoListBean> callback) {
        try {
            JsonObject resultObject = jsonObject.getAsJsonObject("result");
            if (resultObject == null) {
                callback.onUpdateEmptyList("Empty");
                return;
            }

            BaseHKStockListBean listBean = JsonUtil.jsonToBean(resultObject.toString(), BaseHKStockListBean.class);
            HKStockInfoListBean infoListBean = new HKStockInfoListBean();

            ArrayList<HKStockInfoListBean.NewListBean> newListBeans = new ArrayList<>();
            // Copies each item field by field: id to newID, img to imageUrl, time to createTime,
            // title to newTitle and source to sourceName.
            for (BaseHKStockListBean.InfoList news : listBean.list) {
                HKStockInfoListBean.NewListBean newListBean = new HKStockInfoListBean.NewListBean();
                newListBean.setNewID(news.id);
                newListBean.setImageUrl(news.img);
                newListBean.setCreateTime(news.time);
                newListBean.setNewTitle(news.title);
                newListBean.setSourceName(news.source);

                newListBeans.add(newListBean);
            }
            infoListBean.setNewList(newListBeans);

            // The whole page is wrapped in one HKStockInfoListBean, so the callback always
            // receives a one-element list whatever the item count.
            List<HKStockInfoListBean> dataList = new ArrayList<>(1);
            dataList.add(infoListBean);

            callback.onUpdateDataList(dataList, 0, "Success");
        } catch (Exception e) {
            callback.onUpdateError(- 1, "Error:" + e.getMessage());
        }
    }

    public void loadNewsDetail(int newId, final ListLoadCallback<HKStockInfoContentBean> callback) {
        JsonParams params = new JsonParams();
        params.put("id", newId);

        HttpRequest.builder()
                .url(ServerUrls.newsUrl("/getNewsDetail"))
                .body(params.toString())
                .lifecycle(lifecycleOwner)
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onUpdateError(code, msg);
                        }
                    }
                })
                .builder()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        JsonObject jsonObject = (JsonObject) result;
                        handleResult(jsonObject);
                    }

                    public void handleResult(JsonObject jsonObject) {
                        parseNewsDetail(jsonObject, callback);
                    }
                });
    }

    /**
     * Only checks that the "result" key exists; a JSON null value passes this check, and the cast
     * in getAsJsonObject then throws, which the catch turns into code -1.
     */
    private void parseNewsDetail(JsonObject jsonObject, ListLoadCallback<HKStockInfoContentBean> callback) {
        try {
            boolean isResultExisted = jsonObject.has("result");
            if (! isResultExisted) {
                callback.onUpdateEmptyList("Empty");
                return;
            }

            NewsContentBean result = JsonUtil.jsonToBean(jsonObject.getAsJsonObject("result").toString(), NewsContentBean.class);

            HKStockInfoContentBean contentBean = new HKStockInfoContentBean();

            HKStockInfoContentBean.DataBean dataBean = new HKStockInfoContentBean.DataBean();
            // The result's categoryId becomes newID and categoryCode becomes code; the other
            // fields map by matching name.
            dataBean.setNewID(result.categoryId);
            dataBean.setNewTitle(result.title);
            dataBean.setCreateTime(result.time);
            dataBean.setCode(result.categoryCode);
            dataBean.setNewContent(result.content);
            dataBean.setImageUrl(result.img);

            contentBean.setData(dataBean);

            List<HKStockInfoContentBean> dataList = new ArrayList<>(1);
            dataList.add(contentBean);

            callback.onUpdateDataList(dataList, 0, "Success");
        } catch (Exception e) {
            callback.onUpdateError(- 1, "Error:" + e.getMessage());
        }
    }
}
