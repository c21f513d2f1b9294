/*
 * Holds the indicator groups from the indicator config plus a lookup table by id, and can write
 * the groups back out as XML for caching. toXmlString walks each group and its indices,
 * appendIndex emits one index with its params, and escape replaces XML special characters in
 * attribute values. The lookup map is filled apart from the group list and never appears in the
 * XML output, so whoever loads the data must keep the two in step.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 指标配置文件（sys_index.xml）的内容：各指标分组，以及按 id 查找指标的表
 */
public class Group implements Serializable {

    public List<IndexGroup> indexGroupList;
    /**
     * Keyed by index id. findIndexBy returns null for any id missing from this map, even if that
     * id appears in indexGroupList.
     */
    public HashMap<String, Index> mIndexMap = new HashMap<>();

    public Index findIndexBy(String id) {
        return mIndexMap.get(id);
    }

    /**
     * 写回缓存的 xml 格式：
     * group / indexGroup(name) / index(id, name, desc, parentName, mainSkill, content, help)
     * / param(name, default, min, max)
     */
    public String toXmlString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<group>\n");
        // A null group list or index list is skipped, so an empty config still produces a valid
        // root-only document.
        if (indexGroupList != null) {
            for (IndexGroup indexGroup : indexGroupList) {
                sb.append("  <indexGroup name=\"").append(escape(indexGroup.name)).append("\">\n");
                if (indexGroup.indexList != null) {
                    for (Index index : indexGroup.indexList) {
                        appendIndex(sb, index);
                    }
                }
                sb.append("  </indexGroup>\n");
            }
        }
        sb.append("</group>\n");
        return sb.toString();
    }

    private static void appendIndex(StringBuilder sb, Index index) {
        sb.append("    <index id=\"").append(escape(index.id))
                .append("\" name=\"").append(escape(index.name))
                .append("\" desc=\"").append(escape(index.desc))
                .append("\" parentName=\"").append(escape(index.parentName))
                .append("\" mainSkill=\"").append(index.mainSkill)
                .append("\" content=\"").append(escape(index.content))
                .append("\" help=\"").append(escape(index.help)).append("\">\n");
        if (index.paramList != null) {
            for (Param param : index.paramList) {
                sb.append("      <param name=\"").append(escape(param.name))
                        .append("\" default=\"").append(escape(param.defaultStr))
                        .append("\" min=\"").append(escape(String.valueOf(param.min)))
                        .append("\" max=\"").append(escape(String.valueOf(param.max)))
                        .append("\"/>\n");
            }
        }
        sb.append("    </index>\n");
    }

    /**
     * Null becomes an empty attribute value. The ampersand is replaced first so that entities
     * added by the later replacements are not escaped a second time, e.g. a<b becomes a&lt;b
     * rather than a&amp;lt;b. Single quotes are left alone because every attribute is wrapped in
     * double quotes.
     */
    private static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
