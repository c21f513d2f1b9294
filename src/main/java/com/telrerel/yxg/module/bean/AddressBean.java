/*
 * Models a three-level location tree, region to states to cities, where each node carries a name
 * and its own select flag. AddressBean, StateBean and CityBean report their level through
 * getBeanType as 0, 1 and 2, so a list mixing them can tell rows apart. RegionBean itself does not
 * implement BeanTypeProvider, so the outer AddressBean stands for the region level. Selection is
 * stored separately on each node, so changing one node's flag touches no other node.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.BeanTypeProvider;

import java.util.List;

/**
 * 地区选择的数据：地区 / 省州 / 城市三级，getBeanType 为所在级别
 */
public class AddressBean implements BeanTypeProvider {
    private RegionBean region;

    public RegionBean getRegion() {
        return region;
    }

    @Override
    public int getBeanType() {
        return 0;
    }

    public static class RegionBean {
        private String name;
        /**
         * Changes only through setSelect; nothing here keeps siblings mutually exclusive or clears
         * children when a parent changes.
         */
        private boolean select;
        private List<StateBean> state;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<StateBean> getState() {
            return state;
        }

        public static class StateBean implements BeanTypeProvider {
            private String name;
            private boolean select;
            private List<CityBean> city;

            public String getName() {
                return name;
            }

            @Override
            public int getBeanType() {
                return 1;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public List<CityBean> getCity() {
                return city;
            }

            public static class CityBean implements BeanTypeProvider {
                private String name;
                private boolean select;

                public String getName() {
                    return name;
                }

                @Override
                public int getBeanType() {
                    return 2;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
