// Stand-in for Aliyun HTTPDNS's entry (com.alibaba.sdk.android.httpdns.HttpDns): one resolver per account.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one resolver per account; the context goes unused here, unlike in Aliyun's SDK.
 */
public class HttpDns {

    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            InitConfig config;
            synchronized (InitConfig.CONFIGS) {
                config = InitConfig.CONFIGS.get(accountId);
            }
            service = new HttpDnsService(config);
            SERVICES.put(accountId, service);
        }
        return service;
    }
}
