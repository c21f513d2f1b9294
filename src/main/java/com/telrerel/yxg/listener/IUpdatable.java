/*
 * Three outcome callbacks for a list load: data with a code and message, empty with a message, or
 * an error code with a message.
 */
package com.telrerel.yxg.listener;

import java.util.List;

public interface IUpdatable<T> {
    void onUpdateDataList(List<T> result, int code, String message);
    void onUpdateEmptyList(String message);
    void onUpdateError(int code, String message);
}
