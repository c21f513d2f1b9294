/*
 * Wraps a body whose data is a list of untyped Object arrays; callers must cast each element
 * themselves.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class CacheConfigResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private List<Object[]> data;

        public List<Object[]> getData() {
            return data;
        }
    }
}
