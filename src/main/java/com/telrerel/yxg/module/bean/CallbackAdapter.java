/*
 * Abstract list callback; subclasses implement callback and may override createList to supply a
 * different list.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表结果回调：code 0 为成功，2018 为无内容，其余为错误
 */
public abstract class CallbackAdapter<T> {

    public abstract void callback(List<T> list, int code, String msg);

    /**
     * A negative size makes the ArrayList constructor throw.
     */
    public List<T> createList(int size) {
        return new ArrayList<>(size);
    }
}
