/*
 * Retrofit interface whose methods each take a full request URL and emit the raw ResponseBody,
 * leaving parsing to the caller.
 */
package com.telrerel.lib_network.client;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @description : HttpClient 使用的接口服务
 */
public interface HttpService {

    /**
     * QueryMap entries become query parameters; delete sends its map the same way.
     */
    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * The map version sends form-encoded fields, while the RequestBody overload sends the body as
     * given, for example JSON.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    Observable<ResponseBody> post(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @PUT
    Observable<ResponseBody> put(@Url String url, @FieldMap Map<String, Object> params);

    @PUT
    Observable<ResponseBody> put(@Url String url, @Body RequestBody body);

    @DELETE
    Observable<ResponseBody> delete(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Multipart POST in which each map entry becomes a named part, plus one file part.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
