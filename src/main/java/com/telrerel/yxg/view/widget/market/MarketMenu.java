/*
 * Builds the market menu entries, showing or hiding the IPO and option entries by feature switches
 * read when the menu is built. The four getters return lists in the same order, so index i in
 * titles, icons, selected icons and types describes one entry. For example, with stock off and
 * option on, the titles are warrant, option and ranking and the types are 1, 2 and 5.
 */
package com.telrerel.yxg.view.widget.market;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.FeaturePermissions;

import java.util.ArrayList;
import java.util.List;

public class MarketMenu {
    /**
     * Makes one group holding one menu; the constructor is private, so this is the only way to get
     * an instance.
     */
    static List<List<MarketMenu>> createMenuGroups() {
        List<List<MarketMenu>> group = new ArrayList<>(1);
        List<MarketMenu> subGroup = new ArrayList<>(2);
        subGroup.add(new MarketMenu());
        group.add(subGroup);
        return group;
    }

    protected boolean optionEnabled = false;
    protected boolean stockEnabled = false;

    /**
     * Switches are read only here; a switch changed later takes effect only in a new MarketMenu.
     */
    private MarketMenu() {
        this.stockEnabled = FeaturePermissions.isFeatureOn(FeaturePermissions.FeatureKey.yxg_market_stock);
        this.optionEnabled = FeaturePermissions.isFeatureOn(FeaturePermissions.FeatureKey.yxg_market_option);
    }

    public List<Integer> getMenuTitles() {
        List<Integer> titles = new ArrayList<>();
        if (stockEnabled) {
            titles.add(R.string.str_nav_hk_menu_ipo);
        }
        // Warrant and ranking entries are always present, so each list has two to four items.
        titles.add(R.string.str_nav_hk_menu_warrant);
        if (optionEnabled) {
            titles.add(R.string.str_nav_hk_menu_option);
        }
        titles.add(R.string.str_nav_hk_menu_ranking);
        return titles;
    }

    public List<Integer> getMenuIcons() {
        List<Integer> icons = new ArrayList<>();
        if (stockEnabled) {
            icons.add(R.mipmap.icon_menu_ipo2);
        }
        icons.add(R.mipmap.icon_menu_warrant2);
        if (optionEnabled) {
            icons.add(R.mipmap.icon_menu_hk_option2);
        }
        icons.add(R.mipmap.icon_menu_ranking2);
        return icons;
    }

    /**
     * Gives the same resources as getMenuIcons, entry for entry, so indexes still line up.
     */
    public List<Integer> getMenuSelectedIcons() {
        List<Integer> icons = new ArrayList<>();
        if (stockEnabled) {
            icons.add(R.mipmap.icon_menu_ipo2);
        }
        icons.add(R.mipmap.icon_menu_warrant2);
        if (optionEnabled) {
            icons.add(R.mipmap.icon_menu_hk_option2);
        }
        icons.add(R.mipmap.icon_menu_ranking2);
        return icons;
    }

    /**
     * Each integer pairs with the title at the same index and must be added under the same
     * conditions.
     */
    public List<Integer> getMenuTypes() {
        List<Integer> types = new ArrayList<>();
        if (stockEnabled) {
            types.add(7);
        }
        types.add(1);
        if (optionEnabled) {
            types.add(2);
        }
        types.add(5);
        return types;
    }
}
