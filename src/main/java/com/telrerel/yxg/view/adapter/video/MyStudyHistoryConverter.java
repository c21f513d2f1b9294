/*
 * Turns a list of StudyHistoryBean into MultipleItem rows for a lib_common recycler, wrapping each
 * bean unchanged under OBJECT_DATA. The constructor flag chooses one item type that every row
 * shares.
 */
package com.telrerel.yxg.view.adapter.video;

import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.lib_common.ui.recycler.ResultConverter;
import com.telrerel.yxg.module.bean.StudyHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class MyStudyHistoryConverter extends ResultConverter<List<StudyHistoryBean>> {


    /**
     * The true default is always replaced, because the only constructor sets this field.
     */
    private boolean isVertical = true;

    public MyStudyHistoryConverter(boolean isVertical) {
        this.isVertical = isVertical;
    }

    @Override
    public ArrayList<MultipleItem> convert() {
        for (StudyHistoryBean dataBean : getData()) {
            final MultipleItem entity;
            // isVertical true gives item type 18 and false gives 17; the recycler's adapter reads
            // these numbers to choose how a row is shown.
            if (isVertical) {
                entity = MultipleItem.builder()
                        .setItemType(18)
                        .setField(MultipleFields.OBJECT_DATA, dataBean)
                        .build();
            } else {
                entity = MultipleItem.builder()
                        .setItemType(17)
                        .setField(MultipleFields.OBJECT_DATA, dataBean)
                        .build();
            }
            // Appends to the inherited ENTITIES list and returns that list; convert itself does
            // not clear it first.
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
