/*
 * Keyed bag of fields for one row of a multi-type list, built through the nested Builder and
 * afterwards readable and writable by key. The Builder collects entries in its own map, and build
 * copies them into the item, so one Builder can produce several independent items. The row type
 * lives in the same map under MultipleFields.ITEM_TYPE.
 */
package com.telrerel.lib_common.ui.recycler;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;

/**
 * 多条目列表的一条数据：条目类型（MultipleFields.ITEM_TYPE）和按 MultipleFields 存取的字段
 */
public class MultipleItem implements MultiItemEntity {

    private final LinkedHashMap<Object, Object> fields = new LinkedHashMap<>();

    /**
     * Copying the entries means later changes to the Builder's map do not reach this item. The
     * constructor is package-private, so other code gets items through builder().
     */
    MultipleItem(LinkedHashMap<Object, Object> fields) {
        this.fields.putAll(fields);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 未设置类型时为 0
     */
    @Override
    public int getItemType() {
        Object type = fields.get(MultipleFields.ITEM_TYPE);
        // Any non-Integer value under the type key also yields 0, for example a Long 2L.
        return type instanceof Integer ? (Integer) type : 0;
    }

    /**
     * 未设置的字段为 null
     */
    @SuppressWarnings("unchecked")
    public final <T> T getField(Object key) {
        // Unchecked cast: a wrong T surfaces as a ClassCastException at the caller's assignment,
        // not here.
        return (T) fields.get(key);
    }

    public final MultipleItem setField(Object key, Object value) {
        fields.put(key, value);
        return this;
    }

    public static final class Builder {
        private final LinkedHashMap<Object, Object> fields = new LinkedHashMap<>();

        private Builder() {
        }

        public Builder setItemType(int itemType) {
            fields.put(MultipleFields.ITEM_TYPE, itemType);
            return this;
        }

        public Builder setField(Object key, Object value) {
            fields.put(key, value);
            return this;
        }

        public MultipleItem build() {
            return new MultipleItem(fields);
        }
    }
}
