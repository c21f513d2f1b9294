// Stand-in for Aliyun HTTPDNS's InitConfig (com.alibaba.sdk.android.httpdns): settings of one account's
// resolver, kept until HttpDns.getService makes it.
package com.alibaba.sdk.android.httpdns;

import java.util.HashMap;
import java.util.Map;

public class InitConfig {

    static final Map<String, InitConfig> CONFIGS = new HashMap<>();

    final int timeout;
    final boolean enableCacheIp;
    final boolean enableExpiredIp;

    private InitConfig(Builder builder) {
        this.timeout = builder.timeout;
        this.enableCacheIp = builder.enableCacheIp;
        this.enableExpiredIp = builder.enableExpiredIp;
    }

    public static class Builder {
        private int timeout = 2000;
        private boolean enableCacheIp;
        private boolean enableExpiredIp = true;

        /**
         * This stub ignores the argument, since no HTTPDNS server is queried; in Aliyun's SDK it
         * makes resolution requests use HTTPS.
         */
        public Builder setEnableHttps(boolean enableHttps) {
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setEnableCacheIp(boolean enableCacheIp) {
            this.enableCacheIp = enableCacheIp;
            return this;
        }

        public Builder setEnableExpiredIp(boolean enableExpiredIp) {
            this.enableExpiredIp = enableExpiredIp;
            return this;
        }

        public InitConfig buildFor(String accountId) {
            InitConfig config = new InitConfig(this);
            synchronized (CONFIGS) {
                CONFIGS.put(accountId, config);
            }
            return config;
        }
    }
}
