/*
 * A Retrofit call adapter factory that claims only methods returning a parameterized Call and
 * hands back the Retrofit Call unchanged. It returns null for any other return type, and Retrofit
 * then asks the next registered factory. It is a singleton with a private constructor, reached
 * through INSTANCE.
 */
package com.telrerel.yxg.network.net.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 接口直接声明 Call&lt;T&gt; 时原样返回 Call，由调用方自己 execute / enqueue；其他返回类型交给后面的适配器。
 */
public final class DefaultCallAdapter extends CallAdapter.Factory {

    public static final DefaultCallAdapter INSTANCE = new DefaultCallAdapter();

    private DefaultCallAdapter() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A raw Call with no type argument is rejected as well, because the response type below
        // cannot be read from it.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // For a declared Call<? extends Foo> the upper bound gives Foo, which Retrofit uses to
        // pick the body converter.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<?> adapt(Call<Object> call) {
                return call;
            }
        };
    }
}
