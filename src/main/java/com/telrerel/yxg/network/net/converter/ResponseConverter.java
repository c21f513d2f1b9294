/*
 * A Retrofit converter factory that handles only responses declared as Result or Result<T>. It
 * parses the JSON body with Gson and throws ApiException when the code is not among
 * HttpResultCode.REQUEST_SUCCESS. For any other type it returns null, so Retrofit tries the next
 * converter.
 */
package com.telrerel.yxg.network.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.error.ApiException;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.network.net.httpcode.HttpResultCode;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 把响应体转成接口声明的 Result（{code, msg, data}）；code 不是成功码时抛出 ApiException。
 * 其他返回类型交给后面的转换器。
 */
public class ResponseConverter extends Converter.Factory {

    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Strips generics so that both Result and Result<Foo> match the check below.
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        if (raw != Result.class) {
            return null;
        }
        // The adapter is built from the full generic type, so Result<Foo> parses data as Foo.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                Result<?> result = (Result<?>) adapter.fromJson(body.charStream());
                // A null result, which happens when the body is the JSON literal null, skips the
                // code check and is returned as null.
                if (result != null && !HttpResultCode.REQUEST_SUCCESS.contains(result.getCode())) {
                    throw new ApiException(result.getCode(), result.getMsg());
                }
                return result;
            } finally {
                // Closes the body on both success and throw, including when ApiException is
                // raised.
                body.close();
            }
        };
    }
}
