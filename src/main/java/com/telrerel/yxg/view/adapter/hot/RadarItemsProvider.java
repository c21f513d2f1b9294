/*
 * Builds the list of items for a recycler from the radars of HotSelectStockEntity; for each radar
 * it adds a type-1 item carrying the radar bean under OBJECT_DATA.
 */
package com.telrerel.yxg.view.adapter.hot;

import com.telrerel.lib_common.ui.recycler.BaseRecyclerDataSource;
import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.yxg.module.bean.HotSelectStockEntity;

import java.util.ArrayList;

/**
 * 雷达列表数据源：每条雷达数据前先加入一个类型为 4097 的项
 */
public class RadarItemsProvider extends BaseRecyclerDataSource<HotSelectStockEntity> {
    @Override
    public ArrayList<MultipleItem> convert() {

        // Order is kept pairwise, so two radars give four items typed 4097, 1, 4097, 1, with only
        // the type-1 items carrying data.
        for (HotSelectStockEntity.RadarsBean dataBean : getData().getRadars()) {
            items.add(MultipleItem.builder()
                    .setItemType(4097)
                    .build());
            items.add(MultipleItem.builder()
                    .setItemType(1)
                    .setField(MultipleFields.OBJECT_DATA, dataBean)
                    .build());
        }
        return items;
    }
}
