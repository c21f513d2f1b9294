/*
 * Fetches market news for A-share and Hong Kong stocks (category lists, paged headline lists and
 * article details) and reports each result through an IUpdatable callback. Each public request
 * method builds a parameter object and posts it with HttpUtils. On success the response is either
 * parsed in the callback itself or handed to ZyExecutor's IO executor, where a private handle
 * method turns it into beans. Results always arrive as lists, with a single bean wrapped in a
 * one-element list; a missing or empty payload goes to onUpdateEmptyList, and transport errors or
 * caught parse exceptions go to onUpdateError. The class has no fields, so calls share no state
 * and need no order, but listeners may be called on the IO executor thread.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.executor.ZyExecutor;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.config.APIConfig;
import com.telrerel.yxg.listener.ConfigResponseListener;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.AStockInfoListBean;
import com.telrerel.yxg.module.bean.InfoTitlesBean;
import com.telrerel.yxg.module.bean.stock.AStockInfoContentBean;
import com.telrerel.yxg.module.bean.stock.BaseHKStockListBean;
import com.telrerel.yxg.module.bean.stock.HKStockInfoContentBean;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;
import com.telrerel.yxg.module.bean.stock.InfoTabBean;
import com.telrerel.yxg.module.bean.stock.InfoTabItemBean;
import com.telrerel.yxg.module.bean.stock.InfoTabItemContentBean;
import com.telrerel.yxg.module.bean.stock.NewsContentBean;
import com.telrerel.yxg.network.net.volley.http.HttpContentParams;
import com.telrerel.yxg.network.net.volley.http.HttpContentParams2;
import com.telrerel.yxg.network.net.volley.http.HttpUtils;
import com.telrerel.yxg.network.net.volley.http.VolleyCompleteListener;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资讯model
 */
public class InfoModel {


    /**
     * 抓取港股资讯分类
     */
    public void requestHKStockInfoCategory(IUpdatable<InfoTitlesBean> listener){

        // infoType is fixed to 2 here, while requestCategory takes it as an argument; both post to
        // the same /getCategory endpoint, and only requestCategory sorts the result.
        HttpContentParams params = new HttpContentParams();
        params.put("infoType",2);

        HttpUtils.postJson(APIConfig.getHKInfoUrl("/getCategory"), params.toString(), new VolleyCompleteListener() {
            @Override
            public void onSuccessCode(final JSONObject response) {
                // With a null listener the response is dropped without being parsed.
                if(listener!=null) {
                    // Parsing runs on the IO executor, so handleHKStockInfoCategory and the
                    // listener callbacks it makes run off the thread that delivered the response.
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            handleHKStockInfoCategory(response, listener);
                        }
                    });
                }
            }

            @Override
            public void onErrorCode(int code, String message) {
                // The error path calls the listener directly on the response thread, not through
                // the executor.
                if(listener!=null){
                    listener.onUpdateError(code,message);
                }
            }
        });
    }

    /**
     * 处理港股资讯类型
     * @param response 响应结果
     * @param listener 监听者
     */
    private void handleHKStockInfoCategory(JSONObject response,IUpdatable<InfoTitlesBean> listener){
        // The caller has already checked that the listener is not null. Three cases count as
        // empty: no "result" array, a zero-length array, or a conversion that yields null or an
        // empty list. The listener calls sit inside the try, so an exception thrown by
        // onUpdateDataList itself is also reported as onUpdateError with code -1. Beans keep the
        // server's order.
        try{
            JSONArray result = response.optJSONArray("result");

            if (result != null) {
                if(result.length()>0) {
                    // The anonymous TypeToken subclass keeps the generic type List<InfoTitlesBean>
                    // at runtime, so the array converts into typed beans instead of raw maps.
                    List<InfoTitlesBean> beanList = JsonUtil.jsonToBeanList(result.toString(), new TypeToken<List<InfoTitlesBean>>() {
                    }.getType());

                    if(beanList!=null && beanList.size()>0){
                        listener.onUpdateDataList(beanList,0,"Success");
                    }else{
                        listener.onUpdateEmptyList("Empty");
                    }

                }else{
                    listener.onUpdateEmptyList("Empty");
                }
            }else{
                listener.onUpdateEmptyList("Empty");
            }
        }catch (Exception e){
            listener.onUpdateError(-1,"Error:"+e.getMessage());
        }
    }



    /**
     * 请求A股资讯列表
     * @param infoTag 接口路径,拼接在服务器地址之后
     * @param symbols 查询资讯列表的stock_code
     * @param pageNo 页码
     * @param pageCount 页大小
     * @param listener 监听者
     */
    public void requestAStockInfoList(String infoTag,String symbols, int pageNo, int pageCount, IUpdatable<AStockInfoListBean> listener) {
        // The A-share endpoints use HttpContentParams2 and HttpUtils.post, while the Hong Kong
        // endpoints send an HttpContentParams body through postJson.
        HttpContentParams2 params = new HttpContentParams2();
        params.put("page_no",pageNo);
        params.put("page_count",pageCount);
        params.put("symbols",symbols);

        // No separator is added between the base path and infoTag, so infoTag must carry whatever
        // separator the base path needs.
        String infoPath = APIConfig.getANewServerPath() + infoTag;

        HttpUtils.post(infoPath, params.toString(), new ConfigResponseListener() {
            @Override
            public void onSuccessCode(JSONObject result) {
                // Unlike the other success paths, this one converts the whole response (not its
                // "result" field) directly in the callback, with no executor and no try/catch of
                // its own.
                if (listener != null) {
                    AStockInfoListBean bean = JsonUtil.jsonToBean(result.toString(), AStockInfoListBean.class);
                    if(bean!=null){
                        // IUpdatable only delivers lists, so the single bean is wrapped in a
                        // one-element list, and consumers read index 0.
                        List<AStockInfoListBean> dataList = new ArrayList<>(1);
                        dataList.add(bean);
                        listener.onUpdateDataList(dataList,0,"Success");
                    }else{
                        listener.onUpdateEmptyList("Empty");
                    }
                }
            }

            @Override
            public void onErrorCode(int code, String msg) {
                if(listener!=null){
                    listener.onUpdateError(code,msg);
                }
            }
        });

    }

    /**
     * 请求A股资讯内容详情
     * @param infoTag 接口路径,拼接在服务器地址之后
     * @param id id 点击列表时 获取的ID拿过来请求
     * @param symbols 股票代码,多个逗号隔开
     * @param callback
     */
    public void requestAStockInfoContent(final String infoTag, String id, String symbols, final IUpdatable<AStockInfoContentBean> callback){
        HttpContentParams2 params = new HttpContentParams2();
        params.put("id",id);
        params.put("symbols", symbols);
        // secu_market is always sent as "level1"; only id and symbols vary between calls.
        params.put("secu_market","level1");

        String infoPath = APIConfig.getANewServerPath() + infoTag;

        HttpUtils.post(infoPath, params.toString(), new ConfigResponseListener() {
            @Override
            public void onSuccessCode(final JSONObject response) {
                if (callback != null) {
                    // The whole response object is converted on the IO executor. Any exception
                    // there is reported as onUpdateError with code -1 rather than escaping the
                    // runnable.
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AStockInfoContentBean bean = JsonUtil.jsonToBean(response.toString(), AStockInfoContentBean.class);
                                if(bean!=null){
                                    List<AStockInfoContentBean> dataList = new ArrayList<>(1);
                                    dataList.add(bean);
                                    callback.onUpdateDataList(dataList,0,"Success");
                                }else{
                                    callback.onUpdateEmptyList("Empty");
                                }
                            }catch(Exception e){
                                callback.onUpdateError(-1,"Error:"+e.getMessage());
                            }
                        }
                    });
                }
            }

            @Override
            public void onErrorCode(int code, String msg) {
                if (callback != null) {
                    callback.onUpdateError(code, msg);
                }
            }
        });
    }


    /**
     * 请求分类,按权重从大到小排序
     * @param infoType 资讯类型
     * @param listener 回调
     */
    public void requestCategory(int infoType, final IUpdatable<InfoTitlesBean> listener) {

        // Same endpoint and empty-case handling as requestHKStockInfoCategory, but the category
        // type is chosen by the caller and the beans are sorted before delivery.
        HttpContentParams params = new HttpContentParams();
        params.put("infoType",infoType);
        HttpUtils.postJson(APIConfig.getHKInfoUrl("/getCategory"), params.toString(), new VolleyCompleteListener() {
            @Override
            public void onSuccessCode(final JSONObject jsonObject) {
                if (listener != null) {
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // This runnable has no try/catch, so onUpdateError is reached only
                            // through onErrorCode; an exception during conversion or sorting
                            // leaves the runnable instead.
                            JSONArray result = jsonObject.optJSONArray("result");

                            if (result != null) {
                                if(result.length()>0) {
                                    List<InfoTitlesBean> beanList = JsonUtil.jsonToBeanList(result.toString(), new TypeToken<List<InfoTitlesBean>>() {
                                    }.getType());

                                    if(beanList!=null && beanList.size()>0){

                                        // Orders beans by NumberUtils.toInt(weight), largest
                                        // first: weights 5, 10 and 1 come out as 10, 5, 1.
                                        // Collections.sort is stable, so beans with equal weights
                                        // keep the server's order.
                                        Collections.sort(beanList, new Comparator<InfoTitlesBean>() {
                                            @Override
                                            public int compare(InfoTitlesBean o1, InfoTitlesBean o2) {
                                                int weight1 = NumberUtils.toInt(o1.weight);
                                                int weight2 = NumberUtils.toInt(o2.weight);
                                                if(weight1<weight2){
                                                    return 1;
                                                }else if(weight1>weight2){
                                                    return -1;
                                                }else{
                                                    return 0;
                                                }
                                            }
                                        });

                                        // Status texts here are lowercase ("success", "empty"),
                                        // while the other methods use "Success" and "Empty".
                                        listener.onUpdateDataList(beanList,0,"success");
                                    }else{
                                        listener.onUpdateEmptyList("empty");
                                    }
                                }else{
                                    listener.onUpdateEmptyList("empty");
                                }
                            }else{
                                listener.onUpdateEmptyList("empty");
                            }
                        }
                    });
                }
            }

            @Override
            public void onErrorCode(int code, String message) {
                if (listener != null) {
                    listener.onUpdateError(code, message);
                }
            }
        });
    }

    /**
     * 请求分类下资讯内容
     * @param categoryId  分类id
     * @param pageNum 页号
     * @param listener 回调
     */
    public void requestCategoryContentList(final int categoryId, final int pageNum, final int fontType, final IUpdatable<InfoTabItemBean> listener) {
        // Adapts the InfoTabBean result to the caller's InfoTabItemBean listener.
        // handleCategoryContent delivers exactly one bean on success, so get(0) is the parsed
        // page, and its list field is passed through as is. The adapter itself is never null, so
        // the request and parsing run even when listener is null; each override checks listener
        // before forwarding.
        requestCategoryContentListImpl(categoryId, pageNum, fontType, new UpdatableAdapter<InfoTabBean>() {
            @Override
            public void onUpdateDataList(List<InfoTabBean> dataList, int code, String msgText) {
               if(listener!=null){
                   listener.onUpdateDataList(dataList.get(0).list,code,msgText);
               }
            }

            @Override
            public void onUpdateEmptyList(String msgText) {
                if(listener!=null){
                    listener.onUpdateEmptyList(msgText);
                }
            }

            @Override
            public void onUpdateError(int code, String errMsg) {
                if(listener!=null){
                    listener.onUpdateError(code,errMsg);
                }
            }
        });
    }


    /**
     * 请求分类下资讯内容
     * @param categoryId  分类id
     * @param pageNum 页号
     * @param listener 回调
     */
    private void requestCategoryContentListImpl(int categoryId, int pageNum, int fontType, final IUpdatable<InfoTabBean> listener) {

        HttpContentParams params=new HttpContentParams();
        // Page size is fixed at 15 and showContent is false, so only headline entries are
        // requested; pageNum chooses which page of 15.
        params.put("pageSize",15);
        params.put("fontType",fontType);
        params.put("showContent",false);
        params.put("categoryId",categoryId);
        params.put("type",0);
        //当前页
        params.put("pageNum",pageNum);
        // Same /getNews endpoint as requestHKStockInfoList, which adds stock filters and a
        // caller-chosen page size.
        HttpUtils.postJson(APIConfig.getHKInfoUrl("/getNews"), params.toString(), new VolleyCompleteListener() {
            @Override
            public void onSuccessCode(final JSONObject response) {
                if(listener!=null) {
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            handleCategoryContent(response,listener);
                        }
                    });
                }
            }

            @Override
            public void onErrorCode(int code, String message) {
                if(listener!=null){
                    listener.onUpdateError(code,message);
                }
            }
        });
    }

    /**
     * 处理分类下内容
     * @param response 响应
     * @param listener 监听者
     */
    private void handleCategoryContent(JSONObject response,IUpdatable<InfoTabBean> listener){
        try {
            // optJSONObject returns null when "result" is missing or not an object; jo.toString()
            // then throws, and the catch reports onUpdateError with code -1 rather than an empty
            // list.
            JSONObject jo = response.optJSONObject("result");
            InfoTabBean bean = JsonUtil.jsonToBean(jo.toString(), InfoTabBean.class);

            if(bean!=null){
                List<InfoTabBean> dataList = new ArrayList<>(1);
                dataList.add(bean);
                listener.onUpdateDataList(dataList,0,"Success");
            }else{
                listener.onUpdateEmptyList("Empty");
            }
        }catch(Exception e){
            listener.onUpdateError(-1,"exception:"+e.getMessage());
        }
    }



    /**
     * 获取分类下内容详情
     * @param id
     */
    public void requestContentDetail(int id, final IUpdatable<InfoTabItemContentBean> listener) {
        // This detail request sends params.get() through HttpUtils.post, while
        // requestHKStockInfoContent posts a JSON body to the same /getNewsDetail endpoint.
        HttpContentParams params = new HttpContentParams();
        params.put("id",id);
        HttpUtils.post(APIConfig.getHKInfoUrl("/getNewsDetail"),params.get(), new VolleyCompleteListener() {
            @Override
            public void onSuccessCode(final JSONObject jsonObject) {

                if (listener != null) {
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            handleContentDetail(jsonObject, listener);
                        }
                    });
                }
                // The full response is logged at error level on every success, whether or not a
                // listener exists, after the parse has been queued.
                ZyLogger.e(jsonObject.toString());
            }
            @Override
            public void onErrorCode(int code, String message) {
                if (listener != null) {
                    listener.onUpdateError(code, message);
                }
            }
        });
    }


    /**
     * 处理分类下内容详情
     * @param response 响应
     * @param listener 监听者
     */
    private void handleContentDetail(JSONObject response, IUpdatable<InfoTabItemContentBean> listener) {
        try {
            // As in handleCategoryContent, a missing or non-object "result" ends in the catch as
            // onUpdateError, not onUpdateEmptyList.
            JSONObject jo = response.optJSONObject("result");
            InfoTabItemContentBean bean = JsonUtil.jsonToBean(jo.toString(), InfoTabItemContentBean.class);

            if(bean!=null){
                List<InfoTabItemContentBean> dataList = new ArrayList<>(1);
                dataList.add(bean);
                listener.onUpdateDataList(dataList,0,"Success");
            }else{
                listener.onUpdateEmptyList("Empty");
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onUpdateError(-1, "Error:" + e.getMessage());
            }
        }
    }


    /**
     * 请求港股信息列表
     * @param categoryId
     * @param stockType
     * @param fontType
     * @param code
     * @param pageNum
     * @param pageSize
     */
    public void requestHKStockInfoList(String categoryId,int stockType,int fontType,String code,int pageNum,int pageSize,IUpdatable<HKStockInfoListBean> listener){
        // categoryId arrives as a string and is sent as an int through NumberUtils.toInt; type is
        // fixed at 0, as in requestCategoryContentListImpl.
        HttpContentParams params = new HttpContentParams();
        params.put("type",0);
        params.put("categoryId",NumberUtils.toInt(categoryId));
        params.put("code",code);
        params.put("stockType",stockType);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("fontType",fontType);

        HttpUtils.postJson(APIConfig.getHKInfoUrl("/getNews"), params.toString(), new VolleyCompleteListener() {
            @Override
            public void onSuccessCode(final JSONObject response) {

                if(listener!=null) {
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            handleHKStockInfoList(response,listener);
                        }
                    });
                }
            }

            @Override
            public void onErrorCode(int code, String message) {
                if(listener!=null){
                    listener.onUpdateError(code,message);
                }
            }
        });
    }

    /**
     * 处理港股信息列表
     * @param response 响应结果
     * @param listener 监听者
     */
    private void handleHKStockInfoList(JSONObject response,IUpdatable<HKStockInfoListBean> listener){
        try {
            JSONObject jo = response.optJSONObject("result");
            // Only a missing "result" object counts as empty. A result whose list has no items
            // still goes to onUpdateDataList with a bean holding an empty list.
            if(jo!=null){
                // If the conversion returns null or its list is null, the loop below throws and
                // the catch reports onUpdateError with code -1.
                BaseHKStockListBean bean = JsonUtil.jsonToBean(jo.toString(), BaseHKStockListBean.class);

                HKStockInfoListBean infoBean = new HKStockInfoListBean();

                ArrayList<HKStockInfoListBean.NewListBean> newListBeen = new ArrayList<>();

                // Copies each server item into the list-bean shape: id becomes newID, img becomes
                // imageUrl, time becomes createTime, title becomes newTitle, and source becomes
                // sourceName. Server order is kept.
                for(BaseHKStockListBean.InfoList data : bean.list){
                    HKStockInfoListBean.NewListBean newListBean = new HKStockInfoListBean.NewListBean();
                    newListBean.setNewID(data.id);
                    newListBean.setImageUrl(data.img);
                    newListBean.setCreateTime(data.time);
                    newListBean.setNewTitle(data.title);
                    newListBean.setSourceName(data.source);
                    newListBeen.add(newListBean);
                }

                infoBean.setNewList(newListBeen);

                // Wrapped in a one-element list, so consumers read the headlines from index 0.
                List<HKStockInfoListBean> list = new ArrayList<>(1);
                list.add(infoBean);
                listener.onUpdateDataList(list,0,"Success");

            }else{
                listener.onUpdateEmptyList("Empty");
            }
        }catch(Exception e){
            listener.onUpdateError(-1,"Error:"+e.getMessage());
        }
    }

    /**
     * 请求港股资讯详情
     * @param id
     * @param listener
     */
    public void requestHKStockInfoContent(int id,IUpdatable<HKStockInfoContentBean> listener){
        HttpContentParams params = new HttpContentParams();
        params.put("id",id);
        HttpUtils.postJson(APIConfig.getHKInfoUrl("/getNewsDetail"), params.toString(), new VolleyCompleteListener() {
            @Override
            public void onSuccessCode(final JSONObject response) {

                if(listener!=null) {
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            handleHKStockInfoContent(response,listener);
                        }
                    });
                }
            }

            @Override
            public void onErrorCode(int code, String message) {
                if(listener!=null){
                    listener.onUpdateError(code,message);
                }
            }
        });
    }

    /**
     * Converts the detail response into HKStockInfoContentBean. isNull is true both for a missing
     * "result" key and for an explicit JSON null, and either gives onUpdateEmptyList.
     */
    private void handleHKStockInfoContent(JSONObject response,IUpdatable<HKStockInfoContentBean> listener) {
        try {

            if (!response.isNull("result")) {

                // If "result" is present but not an object, optJSONObject returns null and the
                // toString call throws, which ends in onUpdateError with code -1.
                NewsContentBean contentBean = JsonUtil.jsonToBean(response.optJSONObject("result").toString(), NewsContentBean.class);

                HKStockInfoContentBean infoContentBean = new HKStockInfoContentBean();
                HKStockInfoContentBean.DataBean dataBean = new HKStockInfoContentBean.DataBean();
                // The DataBean's new ID is taken from the content's categoryId, and its code from
                // categoryCode. Title, time, content and image copy across by name.
                dataBean.setNewID(contentBean.categoryId);
                dataBean.setNewTitle(contentBean.title);
                dataBean.setCreateTime(contentBean.time);
                dataBean.setCode(contentBean.categoryCode);
                dataBean.setNewContent(contentBean.content);
                dataBean.setImageUrl(contentBean.img);

                infoContentBean.setData(dataBean);

                List<HKStockInfoContentBean> list = new ArrayList<>(1);
                list.add(infoContentBean);
                // As elsewhere, the single detail bean is delivered as a one-element list.
                listener.onUpdateDataList(list, 0, "Success");
            }else{
                listener.onUpdateEmptyList("Empty");
            }
            }catch (Exception e){
                listener.onUpdateError(-1, "Error:" + e.getMessage());
            }

    }
}
