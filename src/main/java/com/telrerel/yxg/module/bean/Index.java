/*
 * A technical indicator from the indicator config. Identity depends only on id: equals and
 * hashCode both use id alone, so sets and maps treat two Index objects with the same id as one
 * even if their names or params differ. copy gives an editable duplicate whose parameter list can
 * change without touching the original list.
 */
package com.telrerel.yxg.module.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 指标配置文件中的一个技术指标，id 相同即为同一指标
 */
public class Index implements Serializable {

    public String id;
    public String name;
    public String desc;
    public String help;
    /**
     * 指标公式，各输出以 ";" 分隔
     */
    public String content;
    /**
     * 所属分组名称
     */
    public String parentName;
    /**
     * true 为主图指标，false 为副图指标
     */
    public boolean mainSkill;
    public List<Param> paramList;

    public boolean isMainSkillType() {
        return mainSkill;
    }

    public boolean hasParams() {
        // False for both a null list and an empty one.
        return paramList != null && paramList.size() > 0;
    }

    /**
     * 参数列表为新列表，修改副本的列表不影响原指标
     */
    public Index copy() {
        Index index = new Index();
        index.id = id;
        index.name = name;
        index.desc = desc;
        index.help = help;
        index.content = content;
        index.parentName = parentName;
        index.mainSkill = mainSkill;
        // Only the list is new; the Param objects inside it are the same instances. Editing a
        // Param through the copy therefore changes the original indicator's parameter as well.
        index.paramList = paramList == null ? null : new ArrayList<>(paramList);
        return index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Index)) return false;
        // TextUtils.equals handles null, so two indices that both have a null id count as equal.
        return TextUtils.equals(id, ((Index) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, and equal ids give equal hashes.
        return id == null ? 0 : id.hashCode();
    }
}
