package com.telrerel.lib_network.api;

import io.a.ab_2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import z.c.a_2;
import z.c.b_2;
import z.c.d_2;
import z.c.e_2;
import z.c.f_2;
import z.c.j_2;
import z.c.l_2;
import z.c.o_2;
import z.c.p_2;
import z.c.q_2;
import z.c.r_2;
import z.c.u_2;
import z.c.w_2;
import z.c.x_2;

/**
 * <p>接口服务</p>
 */
public interface ApiService {

    /**
     * GET 请求(RESTFul)
     */
    @f_2
    @w_2
    ab_2<ResponseBody> get(@j_2 Map<String, String> headers, @x_2 String url);


    /**
     * GET 请求
     */
    @f_2
    ab_2<ResponseBody> getWithQuery(@j_2 Map<String, String> headers, @x_2 String url, @u_2 HashMap<String, Object> fileds);

    /**
     * PUT 请求（multipart/form）
     */
    @l_2
    @p_2
    ab_2<ResponseBody> putMultipart(@j_2 Map<String, String> headers, @x_2 String url, @r_2 Map<String, RequestBody> fileds, @q_2 MultipartBody.Part body);

    /**
     * POST 请求（Application请求）
     */
    @e_2
    @o_2
    ab_2<ResponseBody> postForm(@j_2 Map<String, String> headers, @x_2 String url, @d_2 HashMap<String, Object> fileds);


    /**
     * POST 请求（multipart/form）
     */
    @l_2
    @o_2
    ab_2<ResponseBody> postMultipart(@j_2 Map<String, String> headers, @x_2 String url, @r_2 Map<String, RequestBody> fileds, @q_2 MultipartBody.Part body);


    /**
     * Post 请求（application/json）
     */
    @o_2
    ab_2<ResponseBody> postBody(@j_2 Map<String, String> headers, @x_2 String url, @a_2 RequestBody body);


    /**
     * PUT 请求(Application请求)
     */
    @e_2
    @p_2
    ab_2<ResponseBody> putForm(@j_2 Map<String, String> headers, @x_2 String url, @d_2 HashMap<String, Object> fileds);

    /**
     * PUT 请求(Application请求)
     */
    @p_2
    ab_2<ResponseBody> putBody(@j_2 Map<String, String> headers, @x_2 String url, @a_2 RequestBody body);

    /**
     * 删除（RESTFul）
     */
    @b_2
    ab_2<ResponseBody> delete(@j_2 Map<String, String> headers, @x_2 String url, @u_2 HashMap<String, Object> fileds);


}
