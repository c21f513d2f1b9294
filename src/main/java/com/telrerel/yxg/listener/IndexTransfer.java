/*
 * Plain mutable holder with public fields: a list of Long time values and an IndexResult.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.IndexResult;

import java.util.List;

public class IndexTransfer {
    public List<Long> timeMills;
    public IndexResult indexResult;
}
