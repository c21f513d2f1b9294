/*
 * HTTP verbs plus the upload and download modes HttpRequest executes.
 */
package com.telrerel.lib_network;

/**
 * @ Description:  HTTP请求方式的枚举类
 * 定义了六种请求方式：GET、POST、PUT、DELETE、UPLOAD和DOWNLOAD
 */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    UPLOAD,
    DOWNLOAD
}
