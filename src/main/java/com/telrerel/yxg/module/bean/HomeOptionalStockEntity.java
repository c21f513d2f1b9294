/*
 * Response wrapper on top of EntityBase. Its data holds a flag for whether the user has their own
 * stocks and a list of news, report or announcement items. Either part may be absent, in which
 * case the flag is false or the list is null.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class HomeOptionalStockEntity extends EntityBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean hasSelfStock;
        private List<HomeOptionalStockListBean> jyDataBeanList;

        public boolean isHasSelfStock() {
            return hasSelfStock;
        }

        public List<HomeOptionalStockListBean> getJyDataBeanList() {
            return jyDataBeanList;
        }
    }
}
