/*
 * Turns a list of chat messages into MultipleItem rows and stores each message as its row's
 * OBJECT_DATA. Each row's item type is chosen from who sent the message and its kind id. Messages
 * whose sender openId equals the one given to the constructor get types 11 to 14. Other messages
 * get types 1 to 4, or 57.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.lib_common.ui.recycler.ResultConverter;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.db.chatSocket.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class TopicConverter extends ResultConverter<List<MessageBean>> {
    /**
     * Open id of the current user, compared with each message's sender to split own messages from
     * others'.
     */
    String myOpenId = "";

    public TopicConverter(String myOpenId) {
        this.myOpenId = myOpenId;
    }

    @Override
    public ArrayList<MultipleItem> convert() {
        List<MessageBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            int itemType = 0;
            String openId = "";
            // A message without a sender keeps an empty openId and is treated as not its own.
            if (list.get(i).getSender() != null) {
                openId = list.get(i).getSender().getOpenId();
            }
            int msgType = list.get(i).getKindId();
            // Appending "" makes a null myOpenId compare as text instead of throwing.
            if (!ObjectUtils.isEmpty(openId) && (myOpenId + "").equals(openId)) {
                //是自己发出去的消息
                switch (msgType) {
                    case 1:
                        itemType = 11;
                        break;
                    case 7:
                        itemType = 12;
                        break;
                    case 8:
                        itemType = 13;
                        break;
                    case 9:
                        itemType = 14;
                        break;
                }
            } else {
                // Others' messages: kind 1 maps to 1, 13 to 57, 7 to 2, 8 to 3 and 9 to 4; other
                // kinds map to 0.
                switch (msgType) {
                    case 1:
                        itemType = 1;
                        break;
                    case 13:
                        itemType = 57;
                        break;
                    case 7:
                        itemType = 2;
                        break;
                    case 8:
                        itemType = 3;
                        break;
                    case 9:
                        itemType = 4;
                        break;
                }
            }
            // Rows are appended to the inherited ENTITIES list in message order.
            ENTITIES.add(MultipleItem.builder()
                    .setItemType(itemType)
                    .setField(MultipleFields.OBJECT_DATA, list.get(i))
                    .build());
        }

        return ENTITIES;
    }
}
