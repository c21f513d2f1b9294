/*
 * Builds service URLs by appending fixed paths to WebUrls.apiHost(). The host is resolved again on
 * every call rather than cached. The class also returns constant key strings, an app code, a test
 * suffix and a default status value.
 */
package com.telrerel.yxg.user;

/**
 * 服务端 / API 地址常量。
 */
public final class ServerUrls {

    private static String apiBase() {
        return WebUrls.apiHost();
    }

    public static String baseUrl() {
        return apiBase();
    }

    /**
     * 交易处理服务
     */
    public static String transHandleUrl() {
        return apiBase() + "/hs/trans/Handle.aspx";
    }

    /**
     * 资讯路径
     */
    public static String newsUrl(String path) {
        // The path is appended as given, so it should start with "/". For example, "/list" becomes
        // host + "/news/list".
        return apiBase() + "/news" + path;
    }

    /**
     * @param path 路径
     * @return 拼接好的服务地址
     */
    public static String apiUrl(String path) {
        // apiUrl and serverUrl build the same string.
        return apiBase() + path;
    }

    /**
     * @param path 路径
     * @return 拼接好的服务地址
     */
    public static String serverUrl(String path) {
        return apiBase() + path;
    }

    /**
     * RSA 公钥
     */
    public static String publicKey() {
        // The pieces are concatenated with no separators into one string.
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDb0DC2XgCP7Ynicz0er" +
                "/6r9Z5qIiYwltwyEdDTTPRjMeINnTuWFN1vafy8WZdRLfnjLLpaqmUZ" +
                "srG4yRnOe374Ny0NgdBkWJMNmTQ2DPJbPr1Izm9iLqsNuqgSJLm3DNczq1" +
                "AqQN+MpygeBQMVNd8CrORnc8sKh6G4ebgd7oVv6wIDAQAB";
    }

    /**
     * 另一个 RSA 公钥
     */
    public static String backupPublicKey() {
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVReONFM9ZrOg" +
                "DI0QoNTso1ruXKELSo3EXJPKJ8VuR/5sw3aN0uWYNpXb6hmsxuNktrZ" +
                "jtGlT9N9bZy1gnzekhMCzoqLn+7pkorpXZjcZGYd/EuGOXmvhDdrJ0q" +
                "P5Iwt4+eX16B0vwNfNiXtphZJrv0LTcGC5jpV/IzI/MUT2+sQIDAQAB";
    }

    public static String appCode() {
        return "0002";
    }

    public static String testSuffix() {
        return "_test";
    }
    
    public static int defaultStatus() {
        return 0;
    }

    /**
     * 保存 key 的地址
     */
    public static String saveKeyUrl() {
        return WebUrls.apiHost() + "/gateway/param/save_key";
    }

    /**
     * Same path as saveKeyUrl, but built on WebUrls.defaultApiHost instead of apiHost.
     */
    public static String fallbackSaveKeyUrl() {
        return WebUrls.defaultApiHost() + "/gateway/param/save_key";
    }
}
