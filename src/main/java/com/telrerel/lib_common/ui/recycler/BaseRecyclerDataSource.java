package com.telrerel.lib_common.ui.recycler;

import java.util.ArrayList;

/**
 * 把接口数据转换成多条目列表数据：子类在 convert() 里把 getData() 逐条加入 items 并返回
 *
 * @param <T> 接口数据的类型
 */
public abstract class BaseRecyclerDataSource<T> {

    /**
     * 转换结果，多次转换会累加，需要时先 clearData
     */
    protected final ArrayList<MultipleItem> items = new ArrayList<>();
    private T data;

    public T getData() {
        return data;
    }

    /**
     * 设置要转换的数据，之后用 toList() 取结果
     */
    public BaseRecyclerDataSource<T> convert(T data) {
        this.data = data;
        return this;
    }

    public abstract ArrayList<MultipleItem> convert();

    public ArrayList<MultipleItem> toList() {
        return convert();
    }

    public void clearData() {
        items.clear();
    }
}
