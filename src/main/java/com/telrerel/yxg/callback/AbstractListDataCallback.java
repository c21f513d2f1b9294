/*
 * Gives ListLoadCallback empty bodies for its list, empty and error updates, so subclasses
 * override only the outcomes they need.
 */
package com.telrerel.yxg.callback;

import java.util.List;

public abstract class AbstractListDataCallback<T> implements ListLoadCallback<T> {

    @Override
    public void onUpdateDataList(List<T> list, int refresh, String msg) {

    }

    @Override
    public void onUpdateEmptyList(String msg) {

    }

    @Override
    public void onUpdateError(int code, String msg) {

    }
}
