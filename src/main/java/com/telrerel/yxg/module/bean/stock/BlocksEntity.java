/*
 * Response wrapper holding only a read-only list of BlocksBean.
 */
package com.telrerel.yxg.module.bean.stock;

import java.util.List;

/**
 * /api/v2/sc/stocks/{symbol}/blocks 的返回
 */
public class BlocksEntity {

    private List<BlocksBean> data;

    public List<BlocksBean> getData() {
        return data;
    }
}
