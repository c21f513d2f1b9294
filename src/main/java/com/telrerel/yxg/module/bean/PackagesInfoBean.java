/*
 * Package detail holding an open URL and a detail URL, nested under the key package.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 套餐详情（/apiv2/product/detail）
 */
public class PackagesInfoBean {

    /**
     * package is a Java keyword, so the field is packageX and SerializedName maps the key onto it.
     */
    @SerializedName("package")
    private PackageXBean packageX;

    public PackageXBean getPackageX() {
        return packageX;
    }

    public static class PackageXBean {

        private String open_url;
        private String detail_url;

        public String getOpen_url() {
            return open_url;
        }

        public String getDetail_url() {
            return detail_url;
        }
    }
}
