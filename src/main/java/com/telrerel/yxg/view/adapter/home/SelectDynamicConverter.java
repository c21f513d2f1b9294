/*
 * Turns a list of HomeEliteBean into MultipleItem entries for a multi-type list, picking the item
 * type from each bean's media_type. "mixed_image_text" maps to type 18, "quote_image_text" to 17,
 * and every other value to 19, and each entry carries its bean under OBJECT_DATA. The entries are
 * appended in input order to the ENTITIES list inherited from ResultConverter, which is then
 * returned.
 */
package com.telrerel.yxg.view.adapter.home;

import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.lib_common.ui.recycler.ResultConverter;
import com.telrerel.yxg.module.bean.HomeEliteBean;

import java.util.ArrayList;
import java.util.List;

public class SelectDynamicConverter extends ResultConverter<List<HomeEliteBean>> {

    @Override
    public ArrayList<MultipleItem> convert() {
        List<HomeEliteBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            // The literal is the receiver of equals, so a null media_type does not throw and falls
            // through to type 19.
            if ("mixed_image_text".equals(data.get(i).getMedia_type())) {
                final MultipleItem entity = MultipleItem.builder()
                        .setItemType(18)
                        .setField(MultipleFields.OBJECT_DATA, data.get(i))
                        .build();
                // Entries are only appended here; nothing in this method clears ENTITIES first.
                ENTITIES.add(entity);
            } else if("quote_image_text".equals(data.get(i).getMedia_type())){
                final MultipleItem entity = MultipleItem.builder()
                        .setItemType(17)
                        .setField(MultipleFields.OBJECT_DATA, data.get(i))
                        .build();
                ENTITIES.add(entity);
            }else{
                final MultipleItem entity = MultipleItem.builder()
                        .setItemType(19)
                        .setField(MultipleFields.OBJECT_DATA, data.get(i))
                        .build();
                ENTITIES.add(entity);
            }

        }
        return ENTITIES;
    }

}
