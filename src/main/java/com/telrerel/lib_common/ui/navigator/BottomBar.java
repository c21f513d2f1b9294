/*
 * Read-only data holder with getters and no setters or constructor arguments, so whatever fills it
 * writes the private fields directly. Tab is the element type of the tabs list, and getTabs hands
 * back that list itself rather than a copy.
 */
package com.telrerel.lib_common.ui.navigator;

import java.util.List;

/**
 * 主页底部栏配置（assets/main_tabs_config.json）：选中与未选中的颜色、默认选中的条目和各条目。
 */
public class BottomBar {
    private String activeColor;
    private String inActiveColor;
    private int selectTab;
    private List<Tab> tabs;

    public String getActiveColor() {
        return activeColor;
    }

    public String getInActiveColor() {
        return inActiveColor;
    }

    public int getSelectTab() {
        return selectTab;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    /**
     * 一个条目：pageUrl 指向 destination.json 里的页面，icon 为 drawable 资源名，enable 为 false 时不显示。
     */
    public static class Tab {
        private String pageUrl;
        private String title;
        private String icon;
        /**
         * A primitive boolean, so it reads false if it is never set, which per the Tab comment
         * hides the tab.
         */
        private boolean enable;

        public String getPageUrl() {
            return pageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isEnable() {
            return enable;
        }
    }
}
