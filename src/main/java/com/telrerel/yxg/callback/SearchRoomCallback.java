/*
 * Receives matching room beans, or an error message with an integer code.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.SearchRoomBean;

import java.util.List;

public interface SearchRoomCallback {
    void onSuccess(List<SearchRoomBean> roomBeans);
    void onError(String msg, int code);
}
