/*
 * Converts the study history digests into MultipleItem rows for the shared recycler data source,
 * storing each digest under OBJECT_DATA with an item type chosen by showAlternateType.
 */
package com.telrerel.yxg.view.adapter.video;

import com.telrerel.lib_common.ui.recycler.BaseRecyclerDataSource;
import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史列表
 **/

public class StudyHistoryAdapter  extends BaseRecyclerDataSource<List<StudyHistoryDigest>> {

    //为true时条目类型为18，否则为17
    private boolean showAlternateType;

    public StudyHistoryAdapter(boolean showAlternateType) {
        this.showAlternateType = showAlternateType;
    }

    @Override
    public ArrayList<MultipleItem> convert() {
        // Each digest is appended to the inherited items list in the order getData returns them.
        for (StudyHistoryDigest notice : getData()) {
            this.items.add(MultipleItem.builder()
                    .setItemType(showAlternateType ? 18 : 17)
                    .setField(MultipleFields.OBJECT_DATA, notice)
                    .build());
        }
        return items;
    }
}
