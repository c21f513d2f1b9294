/*
 * Abstract IUpdatable with empty bodies for its three callbacks, so a subclass overrides only the
 * ones it needs.
 */
package com.telrerel.yxg.listener;

import java.util.List;

public abstract class UpdatableAdapter <T> implements IUpdatable<T>{

    @Override
    public void onUpdateDataList(List<T> dataList, int position, String cursor){}

    @Override
    public void onUpdateEmptyList(String cursor){}

    @Override
    public void onUpdateError(int type, String cursor){}

}
