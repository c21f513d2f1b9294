/*
 * Chooses the IP address to connect to for a host by combining a JSON IP config with HttpDNS
 * answers. refreshIpConfig loads the config from DnsConfigStore or the ipConfig.json file on a
 * pool thread. resolveHost then returns either one shared ALB address or an HttpDNS answer with
 * the host's configured list as fallback, and saves newly learned addresses back into the stored
 * config. removeAlbIp drops the current ALB address so a later lookup gets another. Refresh,
 * resolve and removal all lock the singleton, so they never interleave.
 */
package com.telrerel.yxg.network.net.dns;

import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.thread.ThreadPool;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.user.DnsConfigStore;
import com.telrerel.yxg.utils.log.AliyunLog;

import java.util.HashMap;
import java.util.List;

/**
 * @des 阿里云HttpDns解析
 */

public class HttpDnsResolver {

    /**
     * Created on first use by getService; init also sets albPending so the next resolve picks an
     * ALB address.
     */
    private HttpDnsService httpDnsService;
    private String resolvedIp;
    /**
     * Host name keys map to objects with a boolean "isALB" and an "ips" array; "ALB" holds the
     * shared balancer addresses and "version" identifies the config. removeAlbIp sets it to null
     * to force a reload from the store.
     */
    private JsonObject ipConfig;
    private String albIp;
    private boolean albPending;//当次请求alb未初始化
    private JsonObject albConfig;
    /**
     * Per host, the time of the first unreported resolve failure, or -1 once that host has been
     * reported.
     */
    private HashMap<String, Long> errorHostTimes;

    private static class InstanceHolder {
        private static final HttpDnsResolver INSTANCE = new HttpDnsResolver();
    }

    public static HttpDnsResolver getInstance() {
        return HttpDnsResolver.InstanceHolder.INSTANCE;
    }

    public void init() {
        String accountId = "YOUR_HTTPDNS_ACCOUNT_ID";
        new InitConfig.Builder()
                //是否开启https
                .setEnableHttps(false)
                //设置超时时间
                .setTimeout(10 * 1000)
                //开启httpdns解析结果缓存
                .setEnableCacheIp(true)
                //允许使用过期的缓存
                .setEnableExpiredIp(true)
                .buildFor(accountId);
        httpDnsService = HttpDns.getService(AppContextHolder.getContext(), accountId);
        httpDnsService.setExpiredIPEnabled(true);
        albPending = true;
    }


    private HttpDnsService getService() {
        if (httpDnsService == null) {
            init();
        }
        return httpDnsService;
    }

    public void refreshIpConfig() {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (HttpDnsResolver.this) {
                ipConfig = DnsConfigStore.getLocalIpConfig();
                String json = FileUtils.readFile("ipConfig.json");
                if (CollectionUtils.isEmpty(ipConfig)) {
                    ipConfig = GsonUtil.getGson().fromJson(json, new TypeToken<JsonObject>() {
                    }.getType());
                    DnsConfigStore.saveLocalIpConfig(ipConfig);
                } else {
                    JsonObject jsonObject = GsonUtil.getGson().fromJson(json, new TypeToken<JsonObject>() {
                    }.getType());
                    if (!CollectionUtils.isEmpty(jsonObject) && !CollectionUtils.isEmpty(ipConfig) && ipConfig.has("version") && jsonObject.has("version")) {
                        //版本不一致 更新配置
                        String version = ipConfig.get("version").getAsString();
                        String newVersion = jsonObject.get("version").getAsString();
                        // Replacement needs both configs to have a "version"; any mismatch, older
                        // or newer, makes the file win.
                        if (!newVersion.equals(version)) {
                            ipConfig = jsonObject;
                            DnsConfigStore.saveLocalIpConfig(ipConfig);
                        }
                    }
                }
                }
            }
        });
    }

    public synchronized String resolveHost(String host) {
        // A config cleared by removeAlbIp, or not yet loaded by refreshIpConfig, is reloaded from
        // the store here.
        if (CollectionUtils.isEmpty(ipConfig)) {
            ipConfig = DnsConfigStore.getLocalIpConfig();
        }
        if (CollectionUtils.isEmpty(ipConfig)) {
            // Returning the host name itself lets HttpDnsAdapter fall back to a normal lookup of
            // that name.
            return host;
        }
        Log.d("getIpByHostAsync", "host:" + host + "---ipConfig--:" + ipConfig);
        // Each configured host entry must be a JSON object with an "isALB" member, or the cast and
        // getAsBoolean below throw.
        JsonObject domainConfig = (JsonObject) ipConfig.get(host);
        if (CollectionUtils.isEmpty(domainConfig)) {
            Log.d("getIpByHostAsync", "host-------:" + host);
            return host;
        }
        if (CollectionUtils.isEmpty(albConfig)) {
            albConfig = (JsonObject) ipConfig.get("ALB");
        }

        // Only the first resolve after init picks an ALB address; later calls reuse it until
        // removeAlbIp clears it.
        if (albPending) {
            albIp = pickAlbIp(albConfig);
            albPending = false;
        }
        boolean isAlb = domainConfig.get("isALB").getAsBoolean();
        if (isAlb && !CollectionUtils.isEmpty(albConfig)) {
            // With no ALB address held, HttpDNS is asked for this host and a non-empty answer is
            // appended to the ALB list. albConfig is the object inside ipConfig, so the saved
            // config includes it. An empty answer is returned as is.
            if (CollectionUtils.isEmpty(albIp)) {
                albIp = getService().getIpByHostAsync(host);
                if (!CollectionUtils.isEmpty(albIp)) {
                    albConfig.get("ips").getAsJsonArray().add(albIp);
                    ipConfig.add("ALB", albConfig);
                    DnsConfigStore.saveLocalIpConfig(ipConfig);
                    Log.d("getIpByHostAsync", "addalb:" + albIp);
                }
                recordFailedHost(albIp, host);
                return albIp;
            }
            Log.d("getIpByHostAsync", "albIp:" + albIp);
            return albIp;
        } else {
            resolvedIp = getService().getIpByHostAsync(host);
            Log.d("getHttpdns-----", "host:" + host + "    ip:" + resolvedIp);
            List<String> ips = GsonUtil.getGson().fromJson(domainConfig.get("ips"), new TypeToken<List<String>>() {
            }.getType());
            // The configured list is used only when HttpDNS gave nothing and a DnsConfigStore
            // IP-connect flag is set; with ips ["a","b"], "b" is returned.
            if (!CollectionUtils.isEmpty(ips) && CollectionUtils.isEmpty(resolvedIp) && (DnsConfigStore.loadIpConnect() || DnsConfigStore.isIpConnect())) {
                //取ips最后一个
                resolvedIp = ips.get(ips.size() - 1);
                recordFailedHost(resolvedIp, host);
                return resolvedIp;
            }
            // A new, non-empty HttpDNS answer missing from the host's list is appended and
            // persisted, making it available as a fallback later.
            if (!CollectionUtils.isEmpty(ips) && !ips.contains(resolvedIp) && !CollectionUtils.isEmpty(resolvedIp)) {
                domainConfig.get("ips").getAsJsonArray().add(resolvedIp);
                ipConfig.add(host, domainConfig);
                DnsConfigStore.saveLocalIpConfig(ipConfig);
            }
            recordFailedHost(resolvedIp, host);
            Log.d("getIpByHostAsync", "ip-------:" + resolvedIp);
            return resolvedIp;
        }
    }

    private String pickAlbIp(JsonObject albConfig) {
        if (CollectionUtils.isEmpty(albConfig)) {
            return null;
        }
        List<String> albIps = GsonUtil.getGson().fromJson(albConfig.get("ips"), new TypeToken<List<String>>() {
        }.getType());
        if (CollectionUtils.isEmpty(albIps)) {
            return null;
        }
        if (albIps.size() > 1) {
            long currentTime = System.currentTimeMillis();
            // With two or more addresses only the first two are candidates, picked by clock
            // parity: 1001 ms gives index 1, 1000 ms gives index 0.
            String ip = albIps.get(currentTime % 2 != 0 ? 1 : 0);
            Log.d("getIpByHostAsync", "initAlbIp:" + ip);

            return ip;
        } else {
            String ip = albIps.get(0);
            Log.d("getIpByHostAsync", "initAlbIp:" + ip);
            return ip;
        }
    }

    public synchronized void removeAlbIp() {
        Log.d("getIpByHostAsync", "removeAlbIp--:" + albIp);
        if (CollectionUtils.isEmpty(ipConfig)) {
            return;
        }
        // Requires an "ALB" entry with an "ips" array and a non-null albIp.
        JsonObject jsonObject = (JsonObject) ipConfig.get("ALB");
        JsonArray ips = jsonObject.get("ips").getAsJsonArray();
        int index = -1;
        for (int i = 0; i < ips.size(); i++) {
            String ip = ips.get(i).getAsString();
            // The loop keeps going after a match, so the last matching position is the one
            // removed.
            if (albIp.equals(ip)) {
                index = i;
            }
        }
        if (index != -1) {
            ips.remove(index);
            jsonObject.add("ips", ips);
            ipConfig.add("ALB", jsonObject);
            DnsConfigStore.saveLocalIpConfig(ipConfig);
            // Clearing these makes the next resolveHost reload the saved config; albPending stays
            // false, so HttpDNS is asked for the ALB address instead of picking from the list.
            albIp = "";
            albConfig = null;
            ipConfig = null;
            Log.d("getIpByHostAsync", "removeAlbIp--ipConfig:" + ipConfig);
        }
    }

    public synchronized String getAlbIp() {
        return albIp;
    }

    /**
     * Reports a host to AliyunLog at most once. Only empty results count, and failures within 3 s
     * of the recorded time are ignored; the next one sends the log and stores -1. Trace: failures
     * at 0 ms, 1000 ms (ignored) and 5000 ms send one report. Any later failure finds -1 and only
     * rewrites it.
     */
    private void recordFailedHost(String ip, String host) {
        if (CollectionUtils.isEmpty(ip)) {
            if (errorHostTimes == null) {
                errorHostTimes = new HashMap<>();
            }
            if (!errorHostTimes.containsKey(host)) {
                //记录访问时间
                long currentTimeMillis = System.currentTimeMillis();
                errorHostTimes.put(host, currentTimeMillis);
                Log.d("getIpByHostAsync", "errorHostMap:" + errorHostTimes);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                long lastRequestTime = errorHostTimes.get(host);
                //当反馈时间间隔小于3s，不反馈
                if (currentTimeMillis - lastRequestTime < 3000) {
                    return;
                }
                //重置访问记录时间
                errorHostTimes.put(host, -1L);
                if (lastRequestTime != -1) {
                    Log.d("getHttpdns-----", "sendHttpDnsLog:" + host);
                    AliyunLog.getInstance().sendHttpDnsLog(host);
                }


            }
        }
    }
}
