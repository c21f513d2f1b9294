package com.telrerel.lib_network.api;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * <p>接口服务</p>
 */
public interface ApiService {

    /**
     * GET 请求(RESTFul)
     */
    @GET
    @Streaming
    Observable<ResponseBody> get(@HeaderMap Map<String, String> headers, @Url String url);


    /**
     * GET 请求
     */
    @GET
    Observable<ResponseBody> getWithQuery(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap HashMap<String, Object> fileds);

    /**
     * PUT 请求（multipart/form）
     */
    @Multipart
    @PUT
    Observable<ResponseBody> putMultipart(@HeaderMap Map<String, String> headers, @Url String url, @PartMap Map<String, RequestBody> fileds, @Part MultipartBody.Part body);

    /**
     * POST 请求（Application请求）
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap HashMap<String, Object> fileds);


    /**
     * POST 请求（multipart/form）
     */
    @Multipart
    @POST
    Observable<ResponseBody> postMultipart(@HeaderMap Map<String, String> headers, @Url String url, @PartMap Map<String, RequestBody> fileds, @Part MultipartBody.Part body);


    /**
     * Post 请求（application/json）
     */
    @POST
    Observable<ResponseBody> postBody(@HeaderMap Map<String, String> headers, @Url String url, @Body RequestBody body);


    /**
     * PUT 请求(Application请求)
     */
    @FormUrlEncoded
    @PUT
    Observable<ResponseBody> putForm(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap HashMap<String, Object> fileds);

    /**
     * PUT 请求(Application请求)
     */
    @PUT
    Observable<ResponseBody> putBody(@HeaderMap Map<String, String> headers, @Url String url, @Body RequestBody body);

    /**
     * 删除（RESTFul）
     */
    @DELETE
    Observable<ResponseBody> delete(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap HashMap<String, Object> fileds);


}
