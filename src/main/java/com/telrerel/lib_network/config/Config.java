/*
 * Holds the network library's settings in one static map keyed by ConfigKey values and filled
 * through chained setters on a lazily created singleton. Setters for lists append to static
 * ArrayLists and store that same list object under its key, so the map always points at the live
 * list. ApiServiceProvider reads these values once, when its holder classes first load, so setup
 * must finish before the first service is requested. get is package-private and casts without
 * checks, so a wrong type fails only where the caller uses the value.
 */
package com.telrerel.lib_network.config;

import com.telrerel.lib_network.callback.ErrorHandler;
import com.telrerel.lib_network.callback.UrlConverter;

import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Dns;
import okhttp3.Interceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * <p>Config</p>
 */
public class Config {

    /**
     * Static, so the singleton and any other instance share it; it is a plain HashMap with no
     * synchronization.
     */
    private static final HashMap<Object, Object> settings = new HashMap<>();
    private static final ArrayList<Interceptor> interceptors = new ArrayList<>();
    private static final ArrayList<Converter.Factory> converterFactories = new ArrayList<>();
    private static final ArrayList<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

    public static Config getInstance() {
        return InstanceHolder.INSTANCE;
    }

    final HashMap<Object, Object> getSettings() {
        return settings;
    }

    /**
     * 初始化
     */
    public final void init() {

    }

    public final Config setApiHost(String host) {
        settings.put(ConfigKey.API_HOST, host);
        return this;
    }

    public final Config addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        // Putting the same list again is harmless, and it makes the key present from the first add
        // onward.
        settings.put(ConfigKey.INTERCEPTORS, interceptors);
        return this;
    }

    /**
     * Response converters are tried in the order added, before the Gson converter.
     */
    public final Config addResponseConverter(Converter.Factory factory) {
        converterFactories.add(factory);
        settings.put(ConfigKey.CONVERTER_FACTORIES, converterFactories);
        return this;
    }

    /**
     * Call adapters are tried in the order added, before the RxJava one.
     */
    public final Config addCallAdapter(CallAdapter.Factory factory) {
        callAdapterFactories.add(factory);
        settings.put(ConfigKey.CALL_ADAPTER_FACTORIES, callAdapterFactories);
        return this;
    }

    public final Config setErrorHandler(ErrorHandler errorHandler) {
        settings.put(ConfigKey.NET_ERROR_HADNLE, errorHandler);
        return this;
    }

    public final Config setUrlConverter(UrlConverter urlConverter) {
        settings.put(ConfigKey.NET_URL_CONVERTER, urlConverter);
        return this;
    }

    public final Config setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        settings.put(ConfigKey.NET_HOST_VERIFY, hostnameVerifier);
        return this;
    }

    public final Config setDns(Dns dns) {
        settings.put(ConfigKey.NET_DNS, dns);
        return this;
    }

    /**
     * 获取
     */
    final <T> T get(Object key) {
        settings.get(key);
        return (T) settings.get(key);
    }

    private static class InstanceHolder {
        private static final Config INSTANCE = new Config();
    }
}
