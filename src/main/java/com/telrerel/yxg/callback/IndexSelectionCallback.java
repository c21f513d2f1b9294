/*
 * Answers whether an Index is checked and lists the indices for a code.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.Index;

import java.util.List;

public interface IndexSelectionCallback {
    boolean isChecked(Index index);

    List<Index> getIndexList(String code);
}
