/*
 * Emoji configuration reply: like and talk each wrap a list of tab definitions, while all wraps
 * the flat list of emoji entries. Every level is read-only and has no default, so a chain such as
 * getData().getLike().getLikeTabsBeans() has to check each step for null.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class LocalEmojiEntity extends EntityBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TabsBean like;
        private TabsBean talk;
        private AllBean all;

        public TabsBean getLike() {
            return like;
        }

        public TabsBean getTalk() {
            return talk;
        }

        public AllBean getAll() {
            return all;
        }

        public static class TabsBean {
            private List<LocalEmojiTabsBean> likeTabsBeans;

            public List<LocalEmojiTabsBean> getLikeTabsBeans() {
                return likeTabsBeans;
            }
        }

        public static class AllBean {
            private List<LocalEmojiBean> emojiListVOList;

            public List<LocalEmojiBean> getEmojiListVOList() {
                return emojiListVOList;
            }
        }
    }
}
