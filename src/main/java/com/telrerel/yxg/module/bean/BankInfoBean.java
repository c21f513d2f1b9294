/*
 * Holds a list of transfer accounts, each with a company name, account number, bank address and a
 * short code and name. Only the nested account type is Serializable, so a single account can be
 * serialized on its own while the outer wrapper cannot.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class BankInfoBean {
    private List<TransAccountsBean> trans_accounts;

    public List<TransAccountsBean> getTrans_accounts() {
        return trans_accounts;
    }

    public static class TransAccountsBean implements Serializable {
        private String company_name;
        private String bank_account;
        private String bank_address;
        private String short_code;
        private String short_name;

        public String getCompany_name() {
            return company_name;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getBank_address() {
            return bank_address;
        }

        public String getShort_code() {
            return short_code;
        }

        public String getShort_name() {
            return short_name;
        }
    }
}
