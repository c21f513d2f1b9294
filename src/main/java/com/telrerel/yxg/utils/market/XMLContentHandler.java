/*
 * A SAX handler that builds one Group from an indicator config XML. startDocument makes a fresh
 * Group, and startElement turns indexGroup, index and param elements into beans nested under the
 * most recently opened parent. endElement clears that parent so later elements do not attach to
 * it. getGroup returns the result after parsing, or null before any document has started.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;

import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.module.bean.IndexGroup;
import com.telrerel.yxg.module.bean.Param;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * 解析指标配置文件：group / indexGroup(name) / index(id, name, desc, parentName, mainSkill, content, help)
 * / param(name, default, min, max)，得到 Group。
 */
public class XMLContentHandler extends DefaultHandler {

    private final Context context;
    private Group group;
    /**
     * The indexGroup and index currently open, or null between them; later children attach here.
     */
    private IndexGroup currentGroup;
    private Index currentIndex;

    public XMLContentHandler(Context context) {
        this.context = context;
    }

    public Group getGroup() {
        return group;
    }

    @Override
    public void startDocument() {
        group = new Group();
        group.indexGroupList = new ArrayList<>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Matches on qName, so element names must appear exactly as written, without a namespace
        // prefix; localName is ignored.
        switch (qName) {
            case "indexGroup":
                currentGroup = new IndexGroup();
                currentGroup.name = attributes.getValue("name");
                currentGroup.indexList = new ArrayList<>();
                group.indexGroupList.add(currentGroup);
                break;
            case "index":
                currentIndex = new Index();
                currentIndex.id = attributes.getValue("id");
                currentIndex.name = attributes.getValue("name");
                currentIndex.desc = attributes.getValue("desc");
                currentIndex.parentName = attributes.getValue("parentName");
                // Only the exact lowercase string "true" sets the flag; a missing attribute or any
                // other spelling gives false.
                currentIndex.mainSkill = "true".equals(attributes.getValue("mainSkill"));
                currentIndex.content = attributes.getValue("content");
                currentIndex.help = attributes.getValue("help");
                currentIndex.paramList = new ArrayList<>();
                // An index without its own parentName takes the enclosing group's name, and one
                // outside any group keeps null.
                if (currentIndex.parentName == null && currentGroup != null) currentIndex.parentName = currentGroup.name;
                if (currentGroup != null) currentGroup.indexList.add(currentIndex);
                // Every index goes into the map by id, even one outside a group; a repeated id
                // replaces the earlier map entry while both stay in their groups' lists.
                group.mIndexMap.put(currentIndex.id, currentIndex);
                break;
            case "param":
                // A param outside an open index is dropped.
                if (currentIndex != null) {
                    Param param = new Param();
                    param.name = attributes.getValue("name");
                    // The default, min and max values stay as raw strings; nothing here parses or
                    // checks them.
                    param.defaultStr = attributes.getValue("default");
                    param.min = attributes.getValue("min");
                    param.max = attributes.getValue("max");
                    currentIndex.paramList.add(param);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("index".equals(qName)) {
            currentIndex = null;
        } else if ("indexGroup".equals(qName)) {
            currentGroup = null;
        }
    }
}
