/*
 * A named group of indicators with public fields and no behaviour.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 指标分组，如均线类、趋势类
 */
public class IndexGroup implements Serializable {

    public String name;
    public List<Index> indexList;
}
