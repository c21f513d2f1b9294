/*
 * Base class for turning source data of type T into a list of MultipleItem through the abstract
 * convert. The data comes from the constructor or from setData, and ENTITIES is a list kept across
 * calls that only clearData empties.
 */
package com.telrerel.lib_common.ui.recycler;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 返回数据转换util类
 * @param <T>
 */
public abstract class ResultConverter<T>
{
    /**
     * 全局Entities数据，用于提供给每条数据作为模板使用
     */
    protected final ArrayList<MultipleItem> ENTITIES = new ArrayList<>();
    /**
    * 接口返回的源数据
    */
    private T data;

    public ResultConverter() { }

    public ResultConverter(T data)
    {
        this.data = data;
    }

    public T getData()
    {
        return data;
    }

    /**
     * Returns this, so setData can be chained before convert.
     */
    public ResultConverter setData(T data)
    {
        this.data = data;
        return this;
    }

    /**
     * 重写转换方法
    * @return 列表数据
    */
    public abstract ArrayList<MultipleItem> convert();

    public void clearData()
    {
        ENTITIES.clear();
    }

    public String getDefaultStr(String str)
    {
        // For null or "", the dash is the fallback, so empty fields still show a placeholder.
        if(TextUtils.isEmpty(str)) str = "-";
        return str;
    }

}
