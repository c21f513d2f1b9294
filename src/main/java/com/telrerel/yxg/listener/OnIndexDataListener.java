/*
 * Single callback that receives a list of Symbol entries as index data.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

public interface OnIndexDataListener {
    void setIndexesData(List<Symbol> symbolList);
}
