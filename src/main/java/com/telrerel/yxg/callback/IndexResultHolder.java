/*
 * Pairs an IndexResult with a list of Long timestamps in two public mutable fields.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.IndexResult;

import java.util.List;

public class IndexResultHolder {
    public IndexResult indexResult;
    public List<Long> timestamps;
}
