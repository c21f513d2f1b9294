// Stand-in for Aliyun HTTPDNS's HttpDnsService (com.alibaba.sdk.android.httpdns). The HTTPDNS servers
// are not rebuilt here; this resolver asks the system resolver instead, in the background, and answers
// from what it has resolved so far, as the async HTTPDNS call does (null until a first answer is in).
package com.alibaba.sdk.android.httpdns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDnsService {

    private static final long TTL_MILLIS = 60_000;
    private static final ExecutorService RESOLVER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "httpdns");
        t.setDaemon(true);
        return t;
    });

    private final Map<String, String> ips = new HashMap<>();
    private final Map<String, Long> resolvedAt = new HashMap<>();
    private final Set<String> pending = new HashSet<>();
    private boolean expiredIpEnabled;

    HttpDnsService(InitConfig config) {
        if (config != null) {
            expiredIpEnabled = config.enableExpiredIp;
        }
    }

    public void setExpiredIPEnabled(boolean enabled) {
        expiredIpEnabled = enabled;
    }

    public String getIpByHostAsync(String host) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        synchronized (this) {
            String ip = ips.get(host);
            boolean expired = ip != null && System.currentTimeMillis() - resolvedAt.get(host) > TTL_MILLIS;
            if (ip == null || expired) {
                resolve(host);
            }
            return expired && !expiredIpEnabled ? null : ip;
        }
    }

    private void resolve(String host) {
        if (!pending.add(host)) {
            return;
        }
        RESOLVER.execute(() -> {
            String ip = null;
            try {
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    if (address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                        break;
                    }
                }
            } catch (Exception ignored) {
                // unresolved: the next call tries again
            }
            synchronized (HttpDnsService.this) {
                pending.remove(host);
                if (ip != null) {
                    ips.put(host, ip);
                    resolvedAt.put(host, System.currentTimeMillis());
                }
            }
        });
    }
}
