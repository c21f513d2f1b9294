/*
 * Merges a newer batch of keyed items into an existing list without repeating keys already present
 * in the original, and optionally re-sorts the merged result.
 */
package com.telrerel.yxg.utils.market;

import com.telrerel.yxg.callback.KeyProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListUtils {

    public static <T extends KeyProvider> List<T> appendMore(List<T> originList, List<T> newList) {
        return appendMore(originList, newList, null);
    }

    public static <T extends KeyProvider> List<T> appendMore(List<T> originList, List<T> newList, Comparator<T> comparator) {
        List<T> tempList = new ArrayList<>(originList.size() + newList.size());
        Map<String, T> tempMap = new HashMap<>();
        for (T originItem : originList) {
            tempMap.put(originItem.getKey(), originItem);
        }
        // All original items are kept in their order; a new item is appended only when its key is
        // absent from the original list, so duplicates within newList itself are all kept.
        tempList.addAll(originList);
        for (T newItem : newList) {
            if (!tempMap.keySet().contains(newItem.getKey())) {
                tempList.add(newItem);
            }
        }
        // A null comparator leaves the original items first, followed by the new ones in arrival
        // order.
        if (comparator != null) {
            Collections.sort(tempList, comparator);
        }
        return tempList;
    }
}
