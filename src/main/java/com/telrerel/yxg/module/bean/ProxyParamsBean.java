package com.telrerel.yxg.module.bean;

import java.util.HashMap;

/**
 * H5/Flutter 代理请求的参数
 */
public class ProxyParamsBean {
    /** 接口地址（相对 api 域名或完整地址） */
    public String url;
    /** GET / POST / PUT / DELETE，默认 GET */
    public String method;
    /** GET/DELETE 的查询参数，其它方法的 JSON body */
    public HashMap<String, Object> params;
    /** 表单参数（有值时按表单提交） */
    public HashMap<String, Object> form;
    public HashMap<String, String> header;
}
