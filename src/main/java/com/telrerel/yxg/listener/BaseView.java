/*
 * Generic view contract whose only member hands the view its presenter of type T.
 */
package com.telrerel.yxg.listener;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
