/*
 * Maps each home feed object to a MultipleItem tagged with a view type and carrying the object
 * under OBJECT_DATA. Banner entries get their own type; every other object is read as a
 * HomeEliteBean and typed by its media_type string.
 */
package com.telrerel.yxg.view.adapter.home;

import com.telrerel.lib_common.ui.recycler.BaseRecyclerDataSource;
import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.yxg.module.bean.DaynamicBannerItem;
import com.telrerel.yxg.module.bean.HomeEliteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页精选动态的列表数据：轮播条目为 22，精选内容按 media_type 分为引用 17、图文混排 18、PDF 20、短视频 21、
 * 投票卡片 23，其余为普通图文 19（与 SelectDynamicAdapter 的条目类型一致）。
 */
public class HomeDataConverter extends BaseRecyclerDataSource<List<?>> {

    @Override
    public ArrayList<MultipleItem> convert() {
        // Results are appended to the inherited items list in the order getData returns them, and
        // that list is returned.
        for (Object data : getData()) {
            int type;
            if (data instanceof DaynamicBannerItem) {
                type = 22;
            } else {
                // Any object that is not a banner must be a HomeEliteBean, or this cast throws
                // ClassCastException.
                String mediaType = ((HomeEliteBean) data).getMedia_type();
                if ("quote_image_text".equals(mediaType)) {
                    type = 17;
                } else if ("mixed_image_text".equals(mediaType)) {
                    type = 18;
                } else if ("pdf".equals(mediaType)) {
                    type = 20;
                } else if ("short_video".equals(mediaType)) {
                    type = 21;
                } else if ("card".equals(mediaType)) {
                    type = 23;
                } else {
                    // An unknown or null media_type falls back to 19; equals is called on the
                    // constant, so a null type never throws.
                    type = 19;
                }
            }
            items.add(MultipleItem.builder()
                    .setItemType(type)
                    .setField(MultipleFields.OBJECT_DATA, data)
                    .build());
        }
        return items;
    }
}
