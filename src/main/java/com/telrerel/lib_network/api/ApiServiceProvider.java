/*
 * Builds Retrofit ApiService instances lazily through nested holder classes. ServiceHolder creates
 * two services from RetrofitHolder's two Retrofit instances, which in turn use ClientHolder's two
 * OkHttp clients. Loading a holder pulls in the holders it depends on, and ConfigManager values
 * are read only at that moment, so the Context, API host, interceptors, factories, DNS and
 * verifier must all be set before the first service is requested. Both Retrofits use the same
 * host, factories and disk cache and differ only in their OkHttp client.
 */
package com.telrerel.lib_network.api;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.telrerel.lib_network.config.ConfigKey;
import com.telrerel.lib_network.config.ConfigManager;

/**
 * <p>接口服务提供器</p>
 */
public class ApiServiceProvider {

    /**
     * 获取接口服务
     */
    public static ApiService getService(boolean altHost) {
        // altHost selects the service built on the alt client, which has none of the configured
        // interceptors, event listener, verifier or DNS; both services use the same base URL.
        return altHost ? ServiceHolder.altService : ServiceHolder.service;
    }

    /**
     * 获取其他接口服务：与 ApiService 共用同一 Retrofit（主机、拦截器、转换器和调用适配器）
     */
    public static <S> S create(Class<S> service) {
        // Only the main Retrofit is used, so services created here go through the fully configured
        // client.
        return RetrofitHolder.retrofit.create(service);
    }

    private static final class RetrofitHolder {
        private static final String apiHost = ConfigManager.get(ConfigKey.API_HOST);

        /**
         * Reading ClientHolder.client here triggers ClientHolder's static initialization, so both
         * OkHttp clients are built the first time RetrofitHolder loads.
         */
        private static final Retrofit retrofit = configureBuilder()
                .baseUrl(apiHost)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(ClientHolder.client).build();

        private static final Retrofit altRetrofit = configureBuilder()
                .baseUrl(apiHost)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(ClientHolder.altClient).build();

        /**
         * Registered converters come before the Gson one, which accepts every type; registered call
         * adapters come before the RxJava one.
         */
        private static Retrofit.Builder configureBuilder() {
            Retrofit.Builder builder = new Retrofit.Builder();
            ArrayList<Converter.Factory> converters = ConfigManager.get(ConfigKey.CONVERTER_FACTORIES);
            if (converters != null) {
                for (Converter.Factory factory : converters) {
                    builder.addConverterFactory(factory);
                }
            }
            ArrayList<CallAdapter.Factory> adapters = ConfigManager.get(ConfigKey.CALL_ADAPTER_FACTORIES);
            if (adapters != null) {
                for (CallAdapter.Factory factory : adapters) {
                    builder.addCallAdapterFactory(factory);
                }
            }
            return builder;
        }
    }

    private static final class ClientHolder {
        /**
         * ConfigManager.setContext must already have run, or getContext() returns null and
         * getCacheDir throws; 1024 * 1024 * 50 is 52,428,800 bytes, shared by both clients.
         */
        private static final Cache cache = new Cache(new File(ConfigManager.getContext().getCacheDir(), "OkHttpCache"), 1024 * 1024 * 50);

        private static final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        private static final ArrayList<Interceptor> interceptors = ConfigManager.get(ConfigKey.INTERCEPTORS);
        /**
         * altBuilder never passes through configureBuilder, so the alt client gets only timeouts
         * and the cache.
         */
        private static final OkHttpClient.Builder altBuilder = new OkHttpClient.Builder();

        private static final OkHttpClient client = configureBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)//设置连接超时为30秒
                .readTimeout(15L, TimeUnit.SECONDS)//设置读超时为15秒
                .writeTimeout(15L, TimeUnit.SECONDS)//设置写入超时为15秒
                .cache(cache)
                .build();

        private static final OkHttpClient altClient = altBuilder
                .connectTimeout(30L, TimeUnit.SECONDS)//设置连接超时为30秒
                .readTimeout(15L, TimeUnit.SECONDS)//设置读超时为15秒
                .writeTimeout(15L, TimeUnit.SECONDS)//设置写入超时为15秒
                .cache(cache)
                .build();


        /**
         * Runs once, from the client initializer, and mutates the static builder. Configured
         * interceptors are added as application interceptors in list order, and NetworkInterceptor
         * is added as a network interceptor.
         */
        private static OkHttpClient.Builder configureBuilder() {
            builder.addNetworkInterceptor(new NetworkInterceptor());
            if (interceptors != null && !interceptors.isEmpty()) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (ConfigManager.get(ConfigKey.NET_EVENTLISTENER) != null) {
                builder.eventListenerFactory((EventListener.Factory) ConfigManager.get(ConfigKey.NET_EVENTLISTENER));
            }
            if (ConfigManager.get(ConfigKey.NET_HOST_VERIFY) != null) {
                builder.hostnameVerifier((HostnameVerifier) ConfigManager.get(ConfigKey.NET_HOST_VERIFY));
            }
            if (ConfigManager.get(ConfigKey.NET_DNS) != null) {
                builder.dns((Dns) ConfigManager.get(ConfigKey.NET_DNS));
            }
            return builder;
        }
    }

    private static final class ServiceHolder {
        private static final ApiService service = RetrofitHolder.retrofit.create(ApiService.class);
        private static final ApiService altService = RetrofitHolder.altRetrofit.create(ApiService.class);
    }
}
