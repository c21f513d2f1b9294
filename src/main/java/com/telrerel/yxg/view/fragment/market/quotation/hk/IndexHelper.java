/*
 * Tracks which Index entries are selected, kept in separate main and sub lists by
 * Index.isMainSkillType, against the definitions in a Group. The constructor rebuilds both
 * selections from cached entries and maps the group's IndexGroups by name. onIndexSelected toggles
 * an entry and marks its list as changed. The changed flags and the cache-data getters let a
 * caller write back only the list that changed.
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

public class IndexHelper {

    private Group mGroup;
    private List<Index> mMainSkillList;
    private List<Index> mSubSkillList;
    /**
     * Set on any toggle and never cleared here, so toggling the same entry twice still reports a
     * change.
     */
    private boolean isMainSkillListChanged = false;
    private boolean isSubSkillListChanged = false;
    private HashMap<String, IndexGroup> mIndexMap;
    private List<IndexGroup> mIndexGroupList;

    public IndexHelper(Context context, Group group) {
        this.mGroup = group;
        mMainSkillList = getDefaultSkillList(IndexCacheUtils.readMainSkillList(context));
        mSubSkillList = getDefaultSkillList(IndexCacheUtils.readSubSkillList(context));

        // Without a group or group list, an empty map and list are used, so lookups return empty
        // results instead of failing.
        if (group != null && group.indexGroupList != null) {
            mIndexGroupList = group.indexGroupList;
            mIndexMap = new HashMap<>(mIndexGroupList.size());
            for (IndexGroup indexGroup : mIndexGroupList) {
                // If two groups share a name, the later one wins in the map while the list keeps
                // both.
                mIndexMap.put(indexGroup.name, indexGroup);
            }
        } else {
            mIndexMap = new HashMap<>(0);
            mIndexGroupList = new ArrayList<>(0);
        }
    }

    /**
     * Cached ids the group no longer knows are dropped, and cache order is kept. With cache ids a,
     * b, c and a group knowing only a and c, the result is [a, c]. A null group yields an empty
     * list.
     */
    private List<Index> getDefaultSkillList(List<IndexCacheData> allCacheList) {
        List<Index> list = new ArrayList<>(allCacheList.size());
        for (IndexCacheData cacheData : allCacheList) {
            Index index = mGroup != null ? mGroup.mIndexMap.get(cacheData.id) : null;
            if (index != null)
                list.add(index);
        }
        return list;
    }

    public List<IndexGroup> getIndexGroupList() {
        return mIndexGroupList;
    }

    private IndexGroup getIndexGroup(String name) {
        return mIndexMap.get(name);
    }

    public List<Index> getIndexListBy(String indexName) {
        IndexGroup indexGroup = getIndexGroup(indexName);
        // Unknown names get a new empty list; otherwise the group's own list is returned, so
        // changing it changes the group.
        if (indexGroup == null || indexGroup.indexList == null)
            return new ArrayList<>(0);
        return indexGroup.indexList;
    }

    public Index findIndexBy(String indexName) {
        // Unlike the other lookups, this one needs a non-null group.
        return mGroup.findIndexBy(indexName);
    }

    public Param findParamBy(String indexName, String indexParam) {
        Index index = findIndexBy(indexName);
        if (index != null && index.paramList != null) {
            for (Param param : index.paramList) {
                // A null or empty param name never matches; the first param whose name is equal
                // wins.
                if (!TextUtils.isEmpty(indexParam) && indexParam.equals(param.name))
                    return param;
            }
        }
        return null;
    }

    /**
     * Membership goes through List.contains, and so through Index.equals.
     */
    public boolean isChecked(Index index) {
        if (index.isMainSkillType())
            return mMainSkillList.contains(index);
        else
            return mSubSkillList.contains(index);
    }

    public void onIndexSelected(Index index) {
        if (index.isMainSkillType()) {
            checkIndex(index, mMainSkillList, true);
        } else {
            checkIndex(index, mSubSkillList, false);
        }
    }

    /**
     * Toggles membership: present entries are removed, absent ones appended at the end.
     */
    private void checkIndex(Index index, List<Index> list, boolean isMainSkill) {
        if (list.contains(index)) {
            list.remove(index);
        } else {
            list.add(index);
        }
        if (isMainSkill)
            isMainSkillListChanged = true;
        else isSubSkillListChanged = true;
    }

    public List<IndexCacheData> getMainIndexCacheDataList() {
        return getIndexCacheDataListBy(mMainSkillList);
    }

    public List<IndexCacheData> getSubIndexCacheDataList() {
        return getIndexCacheDataListBy(mSubSkillList);
    }

    public boolean isMainSkillListChanged() {
        return isMainSkillListChanged;
    }

    public boolean isSubSkillListChanged() {
        return isSubSkillListChanged;
    }

    /**
     * Builds cache records with id, desc, name and type. When the constructor reads them back,
     * only id is used for matching.
     */
    private List<IndexCacheData> getIndexCacheDataListBy(List<Index> mainSkillList) {
        List<IndexCacheData> list = new ArrayList<>(mainSkillList.size());
        for (Index index : mainSkillList) {
            IndexCacheData cacheData = new IndexCacheData();
            cacheData.id = index.id;
            cacheData.desc = index.desc;
            cacheData.name = index.name;
            cacheData.isMainSkill = index.isMainSkillType();
            list.add(cacheData);
        }
        return list;
    }

    public final int getIndexCount() {
        return mMainSkillList.size() + mSubSkillList.size();
    }

    public final Group getGroup() {
        return mGroup;
    }
}
