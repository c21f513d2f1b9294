/*
 * Part of the stand-in for the app's backend servers: points the app's own host settings at the
 * running StubServer, the way a tester would with the domain switch and the quote host lists.
 * The start runner and the tests call apply(server) before the app makes its first request.
 * It reaches the app's classes by name, so it compiles while those classes are still out of the build.
 */
package com.telrerel.yxg.server;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class StubHosts {

    private StubHosts() {
    }

    /**
     * Sets, for this process:
     * - UrlConfig (the "域名切换" domain switch, stored in MMKV, so call this once MmkvStore works):
     *   api, cms, qyCms, crm and server (the 6002 server: news, F10, IPO, trade, 2FA, broker token) URLs
     *   = the HTTP base, chat URL = the Socket.IO base;
     * - Config.setApiHost: the REST base URL (read once, when the first request builds the client);
     * - AppConfigStore.primaryHosts = [HTTP base] (quote "reqtype" service and DZ commands) and
     *   backupHosts = [WebSocket base] (quote push), host index 0;
     * - QNManager.uploadHost: the image upload host = the HTTP base + /qiniu/upload;
     * - AppConfigStore.savedIps, the web pages' trusted domains (WebActivity opens only these, the JS bridge's
     *   recording, proxy, upload, task and share calls answer only these): the app's own (advisor.example, which
     *   the bridge trusts when the list is empty, and app.example, its agreement pages) and this machine's, as
     *   WebFragment takes a page's domain (its host's last two labels);
 * - DnsConfigStore: IP direct-connect off, so no HTTPDNS table or fallback IP is used.
     * The DZ commands read the primary hosts, the A-share push and the indicator socket the backup hosts.
     * The HK push host comes from the server's hk_l2_app answer. Returns one line per setting.
     */
    public static List<String> apply(StubServer s) {
        List<String> log = new ArrayList<>();
        String http = s.httpUrl();
        for (String m : new String[]{"setApiUrl", "setCmsUrl", "setQyCmsUrl", "setCrmUrl", "setServerUrl"}) {
            call(log, "com.telrerel.yxg.user.UrlConfig", m, http);
        }
        call(log, "com.telrerel.yxg.user.UrlConfig", "setChatUrl", s.chatUrl());
        call(log, "com.telrerel.lib_network.config.Config", "setApiHost", http + "/");
        hosts(log, "primaryHosts", http);
        hosts(log, "backupHosts", s.wsUrl());
        staticField(log, "com.telrerel.yxg.utils.manager.QNManager", "uploadHost", http + "/qiniu/upload");
        String[] host = java.net.URI.create(http).getHost().split("\\.");
        domains(log, ".advisor.example", ".app.example", "." + host[host.length - 2] + "." + host[host.length - 1]);
        call(log, "com.telrerel.yxg.user.DnsConfigStore", "setIpConnect", false);
        call(log, "com.telrerel.yxg.user.DnsConfigStore", "saveIpConnect", false);
        for (String line : log) {
            System.out.println("[stub hosts] " + line);
        }
        return log;
    }

    private static void staticField(List<String> log, String cls, String field, Object value) {
        try {
            Class.forName(cls).getField(field).set(null, value);
            log.add(cls.substring(cls.lastIndexOf('.') + 1) + "." + field + " = " + value);
        } catch (ReflectiveOperationException | LinkageError e) {
            log.add("not set: " + cls + "." + field + " (" + e + ")");
        }
    }

    private static void domains(List<String> log, String... domains) {
        try {
            @SuppressWarnings("unchecked")
            List<String> list = (List<String>) Class.forName("com.telrerel.yxg.user.AppConfigStore").getField("savedIps").get(null);
            list.clear();
            list.addAll(java.util.Arrays.asList(domains));
            log.add("AppConfigStore.savedIps = " + list);
        } catch (ReflectiveOperationException | LinkageError e) {
            log.add("not set: AppConfigStore.savedIps (" + e + ")");
        }
    }

    private static void hosts(List<String> log, String field, String value) {
        try {
            Class<?> c = Class.forName("com.telrerel.yxg.user.AppConfigStore");
            Field f = c.getField(field);
            @SuppressWarnings("unchecked")
            List<String> list = (List<String>) f.get(null);
            list.clear();
            list.add(value);
            log.add("AppConfigStore." + field + " = [" + value + "]");
        } catch (ReflectiveOperationException | LinkageError e) {
            log.add("not set: AppConfigStore." + field + " (" + e + ")");
        }
    }

    /** Calls a static method, or the method on getInstance(), with arguments of the given values' types. */
    private static void call(List<String> log, String cls, String name, Object... args) {
        String what = cls.substring(cls.lastIndexOf('.') + 1) + "." + name;
        try {
            Class<?> c = Class.forName(cls);
            Method target = null;
            for (Method m : c.getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) target = m;
            }
            if (target == null) {
                log.add("not set: " + what + " (no such setting)");
                return;
            }
            Object self = java.lang.reflect.Modifier.isStatic(target.getModifiers()) ? null : c.getMethod("getInstance").invoke(null);
            target.invoke(self, args);
            log.add(what + "(" + java.util.Arrays.toString(args) + ")");
        } catch (ReflectiveOperationException | LinkageError e) {
            log.add("not set: " + what + " (" + e + ")");
        }
    }
}
