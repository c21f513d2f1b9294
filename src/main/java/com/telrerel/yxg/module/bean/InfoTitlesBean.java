/*
 * One title entry: id, name and weight, all public strings.
 */
package com.telrerel.yxg.module.bean;

public class InfoTitlesBean {
    public String id;
    public String name;
    public String weight;
}
