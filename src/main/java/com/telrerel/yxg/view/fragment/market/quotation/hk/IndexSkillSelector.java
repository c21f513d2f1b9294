/*
 * Holds the user's chosen main and sub indicators for one Group and lets the UI query and toggle
 * them. The constructor rebuilds both selections from cached entries, keeping only ids the group
 * knows, and indexes the group's IndexGroups by name. toggleIndex adds or removes an Index in the
 * list that matches its isMainSkillType and raises that list's changed flag. A caller can then
 * read the flags and the cache-data getters to write the selection back. The flags are never
 * cleared inside this class.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.module.bean.IndexCacheData;
import com.telrerel.yxg.module.bean.IndexGroup;
import com.telrerel.yxg.module.bean.Param;
import com.telrerel.yxg.utils.market.IndexCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 指标选择器，管理指标分组、主指标和副指标的选中状态。
 */
public class IndexSkillSelector {
    /**
     * May be null; then both selections and the group lists start empty.
     */
    private Group group;
    /**
     * Ordered selections, changed only by toggleInList; membership is tested with List.contains,
     * so it follows Index.equals.
     */
    private List<Index> mainSkillList, subSkillList;
    private List<IndexGroup> indexGroups;
    /**
     * Keyed by IndexGroup.name; if two groups share a name, the later one in the list replaces the
     * earlier one.
     */
    private HashMap<String, IndexGroup> indexGroupMap;
    /**
     * Set by any toggle, so toggling an index on and back off still leaves the flag true.
     */
    private boolean mainSkillChanged = false, subSkillChanged = false;

    public IndexSkillSelector(Context context, Group group) {
        this.group = group;
        // 从缓存加载用户已选择的主指标和副指标，并映射到实际的 Index 对象
        mainSkillList = resolveIndexes(IndexCacheUtils.readMainSkillList(context));
        subSkillList = resolveIndexes(IndexCacheUtils.readSubSkillList(context));
        if (group != null && group.indexGroupList != null) {
            indexGroups = group.indexGroupList;
            indexGroupMap = new HashMap<>(indexGroups.size());
            for (IndexGroup indexGroup : indexGroups) {
                indexGroupMap.put(indexGroup.name, indexGroup);
            }
        } else {
            // Empty collections let the query methods work without null checks when the group has
            // no index groups.
            indexGroupMap = new HashMap<>(0);
            indexGroups = new ArrayList<>(0);
        }
    }

    /**
     * Maps cached entries to the Index objects of the current group by id. Entries whose id is
     * missing from group.mIndexMap are dropped silently, and cache order is kept. The list must
     * not be null. With a null group every entry is dropped.
     */
    private List<Index> resolveIndexes(List<IndexCacheData> list) {
        List<Index> indexList = new ArrayList<>(list.size());
        for (IndexCacheData data : list) {
            Index index = group != null ? group.mIndexMap.get(data.id) : null;
            if (index != null) {
                indexList.add(index);
            }
        }
        return indexList;
    }



    //---------------------------- 查询 ----------------------------

    public List<IndexGroup> getIndexGroups() {
        // Returns the group's own list, not a copy, so changes to it show in the Group.
        return indexGroups;
    }

    private IndexGroup findIndexGroup(String name) {
        return indexGroupMap.get(name);
    }

    public List<Index> getGroupIndexes(String name) {
        IndexGroup indexGroup = findIndexGroup(name);
        // An unknown name or a group without indexList yields a new empty list rather than null.
        if (indexGroup != null && indexGroup.indexList != null) {
            return indexGroup.indexList;
        } else {
            return new ArrayList<>(0);
        }
    }

    public Index getIndexByName(String name) {
        return group.findIndexBy(name);
    }

    public Param getIndexParam(String indexName, String paramName) {
        Index index = getIndexByName(indexName);
        if (index != null && index.paramList != null) {
            for (Param param : index.paramList) {
                // A null or empty paramName never matches; otherwise the first param with an equal
                // name is returned, e.g. two params named "N" give the first.
                if (!TextUtils.isEmpty(paramName) && paramName.equals(param.name)) {
                    return param;
                }
            }
        }
        return null;
    }

    public boolean isIndexSelected(Index index) {
        // isMainSkillType decides which of the two selections is checked; the same test is used by
        // toggleIndex, so an index is only ever looked for in one list.
        if (index.isMainSkillType()) {
            return mainSkillList.contains(index);
        } else {
            return subSkillList.contains(index);
        }
    }

    //---------------------------- 修改 ----------------------------

    public void toggleIndex(Index index) {
        if (index.isMainSkillType()) {
            toggleInList(index, mainSkillList, true);
        } else {
            toggleInList(index, subSkillList, false);
        }
    }

    private void toggleInList(Index index, List<Index> list, boolean isMainSkill) {
        if (list.contains(index)) {
            // remove(Object) drops the first equal element, and add only runs when none is
            // present, so a toggle never creates duplicates.
            list.remove(index);
        } else {
            list.add(index);
        }
        // The flag is raised even when the toggle returns the list to its starting state.
        if (isMainSkill) mainSkillChanged = true;
        else subSkillChanged = true;
    }

    //---------------------------- 数据同步 ----------------------------

    public List<IndexCacheData> getMainSkillCacheData() {
        return toCacheData(mainSkillList);
    }

    public List<IndexCacheData> getSubSkillCacheData() {
        return toCacheData(subSkillList);
    }

    public boolean isMainSkillChanged() {
        return mainSkillChanged;
    }

    public boolean isSubSkillChanged() {
        return subSkillChanged;
    }

    private List<IndexCacheData> toCacheData(List<Index> list) {
        // Builds fresh IndexCacheData objects in selection order, taking isMainSkill from the
        // index's type.
        List<IndexCacheData> dataList = new ArrayList<>(list.size());
        for (Index index : list) {
            IndexCacheData data = new IndexCacheData();
            data.id = index.id;
            data.desc = index.desc;
            data.name = index.name;
            data.isMainSkill = index.isMainSkillType();
            dataList.add(data);
        }
        return dataList;
    }

    //---------------------------- get/set ----------------------------

    public final int getSelectedCount() {
        // Counts both lists together, e.g. 2 main plus 3 sub selections gives 5.
        return mainSkillList.size() + subSkillList.size();
    }

    public final Group getGroup() {
        return group;
    }
}
