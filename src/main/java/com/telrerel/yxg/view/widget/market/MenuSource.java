/*
 * Describes the menu entries on the market page as parallel arrays: index i of getTitles, getIcon,
 * getIconSelected and getPositions together describe one entry. Because the constructor is
 * private, the only instances are the anonymous subclasses defined here. createMenuSources returns
 * one inner list per market; it currently holds a single HK list containing HK_MENU_SOURCES. Each
 * getter builds a new array on every call, so a caller can change its copy without affecting
 * others.
 */
package com.telrerel.yxg.view.widget.market;

import com.telrerel.yxg.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MenuSource {

    /**
     * Position values; they are not consecutive, and the order of getPositions decides which entry
     * receives which position.
     */
    public static final int HK_MENU_INDEX_HSHK = 0;
    public static final int HK_MENU_INDEX_WARRANT = 1;
    public static final int HK_MENU_INDEX_OPTION = 2;
    public static final int HK_MENU_INDEX_RANKING = 5;
    public static final int HK_MENU_INDEX_IPO = 7;

    private MenuSource() {
    }

    //港股：新股订阅、窝轮牛熊证、港股期权、港股排行榜
    private static final MenuSource HK_MENU_SOURCES = new MenuSource() {

        @Override
        public int[] getTitles() {
            // Four HK entries in the order IPO, warrant, option, ranking, matching the order of
            // the icon and position arrays below.
            return new int[]{
                    R.string.str_nav_hk_menu_ipo,
                    R.string.str_nav_hk_menu_warrant,
                    R.string.str_nav_hk_menu_option,
                    R.string.str_nav_hk_menu_ranking
            };
        }

        @Override
        public int[] getIcon() {
            return new int[]{
                    R.mipmap.icon_menu_ipo2,
                    R.mipmap.icon_menu_warrant2,
                    R.mipmap.icon_menu_hk_option2,
                    R.mipmap.icon_menu_ranking2
            };
        }

        @Override
        public int[] getIconSelected() {
            // The selected icons are the same resources as the normal icons, so an entry looks the
            // same when it is selected.
            return new int[]{
                    R.mipmap.icon_menu_ipo2,
                    R.mipmap.icon_menu_warrant2,
                    R.mipmap.icon_menu_hk_option2,
                    R.mipmap.icon_menu_ranking2
            };
        }

        @Override
        public int[] getPositions() {
            // The positions follow the title order, not numeric order: IPO is 7, warrant 1, option
            // 2, ranking 5.
            return new int[]{
                    HK_MENU_INDEX_IPO,
                    HK_MENU_INDEX_WARRANT,
                    HK_MENU_INDEX_OPTION,
                    HK_MENU_INDEX_RANKING
            };
        }

    };

    //港股行情Tab排行榜
    private static final MenuSource HK_MENU_SOURCES2 = new MenuSource() {

        @Override
        public int[] getTitles() {
            return new int[]{
                    R.string.str_nav_hk_menu_ranking,
                    0,
                    0,
                    0
            };
        }

        @Override
        public int[] getIcon() {
            return new int[]{
                    R.mipmap.icon_menu_ranking2,
                    0,
                    0,
                    0
            };
        }

        @Override
        public int[] getIconSelected() {
            return new int[]{
                    R.mipmap.icon_menu_ranking2,
                    0,
                    0,
                    0
            };
        }

        @Override
        public int[] getPositions() {
            // Keeps the four-slot length of the other arrays; the slots after the first hold 0 in
            // the resource arrays and -1 here.
            return new int[]{
                    HK_MENU_INDEX_RANKING,
                    -1,
                    -1,
                    -1
            };
        }

    };


    /**
     * The outer list has one element per market and the inner list the sources for that market;
     * only the HK list is built.
     */
    static List<List<MenuSource>> createMenuSources() {
        List<List<MenuSource>> list = new ArrayList<>(1);

        //港股
        List<MenuSource> hkSources = new ArrayList<>(2);
        hkSources.add(HK_MENU_SOURCES);
        list.add(hkSources);

        return list;

    }

    public abstract int[] getTitles();

    public abstract int[] getIcon();

    public abstract int[] getIconSelected();

    public abstract int[] getPositions();
}
