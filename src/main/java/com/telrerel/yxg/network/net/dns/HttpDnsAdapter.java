/*
 * Plugs HttpDnsResolver into OkHttp as its Dns: each lookup asks the resolver for an address and
 * turns it into InetAddress values, using the system resolver when the resolver returns null. One
 * lazily created instance is shared, and the Context argument is not kept.
 */
package com.telrerel.yxg.network.net.dns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * @des 包装类 将控制权交给OKhttp
 */

public class HttpDnsAdapter implements Dns {

    private static final Dns systemDns = Dns.SYSTEM;
    private static HttpDnsAdapter instance = null;

    public static HttpDnsAdapter getInstance(Context paramContext) {
        if (instance == null) {
            instance = new HttpDnsAdapter(paramContext);
        }
        return instance;
    }

    private HttpDnsAdapter(Context context) {

    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        String ip = HttpDnsResolver.getInstance().resolveHost(host);
        if (ip != null) {
            // When the resolver returns the host name itself (no config for it), getAllByName does
            // an ordinary name lookup.
            return Arrays.asList(InetAddress.getAllByName(ip));
        }
        return Dns.SYSTEM.lookup(host);
    }
}
