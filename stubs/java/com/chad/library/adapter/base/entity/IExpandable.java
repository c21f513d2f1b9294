// Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable (com.chad.library.adapter.base.entity):
// an item whose sub-items the adapter can show below it (expand) and hide again (collapse).
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
