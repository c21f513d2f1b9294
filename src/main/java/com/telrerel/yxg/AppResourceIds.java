/*
 * Re-exports resource ids and styleable arrays from com.telrerel.yxg.prod.R as static fields in
 * five nested groups, so callers reference these classes instead of R itself. Each field is read
 * from R when its nested class is initialized; nothing is computed here. ViewIds, Id and id hold
 * view ids and differ only in naming style. ChartStyleable and styleable hold attribute arrays.
 * The same R id can appear under more than one name, as title_bar does.
 */
package com.telrerel.yxg;

import com.telrerel.yxg.prod.R;

/**
 * Resource ids the Kotlin screens and custom views read through one indirection instead of R.
 * Every value comes from the merged R; a camelCase view name stands for the snake_case id of the
 * same words (titleBar is R.id.title_bar), as data binding names its fields after the ids.
 */
public final class AppResourceIds {
    /**
     * The constructor is private, so the outer class cannot be instantiated from outside; it only
     * groups the nested holders.
     */
    private AppResourceIds() {
    }

    /**
     * Most names here are camelCase. content_layout, empty_layout, list_layout, recycler_view,
     * section_icon, section_title, smart_refresh_layout and title_bar keep the snake_case resource
     * name, so callers must use the exact spelling.
     */
    public static final class ViewIds {
        public static final int apiUrlInput = R.id.api_url_input;
        public static final int backButton = R.id.back_button;
        public static final int backIcon = R.id.back_icon;
        public static final int backIconLayout = R.id.back_icon_layout;
        public static final int categoryContainer = R.id.category_container;
        public static final int categoryScrollView = R.id.category_scroll_view;
        public static final int chargeText = R.id.charge_text;
        public static final int chatUrlInput = R.id.chat_url_input;
        public static final int cmsUrlInput = R.id.cms_url_input;
        public static final int content_layout = R.id.content_layout;
        public static final int crmUrlInput = R.id.crm_url_input;
        public static final int emptyHint = R.id.empty_hint;
        public static final int emptyText = R.id.empty_text;
        public static final int empty_layout = R.id.empty_layout;
        public static final int entrustAmountText = R.id.entrust_amount_text;
        public static final int entrustDepositText = R.id.entrust_deposit_text;
        public static final int finalAmountText = R.id.final_amount_text;
        public static final int finalDetailAmountText = R.id.final_detail_amount_text;
        public static final int finalStatusText = R.id.final_status_text;
        public static final int financingAmountText = R.id.financing_amount_text;
        public static final int indicator = R.id.indicator;
        public static final int initDateText = R.id.init_date_text;
        public static final int list_layout = R.id.list_layout;
        public static final int marginDepositDivider = R.id.margin_deposit_divider;
        public static final int marginDepositLayout = R.id.margin_deposit_layout;
        public static final int marginFinancingDivider = R.id.margin_financing_divider;
        public static final int marginFinancingLayout = R.id.margin_financing_layout;
        public static final int prepaymentText = R.id.prepayment_text;
        public static final int qyCmsUrlInput = R.id.qy_cms_url_input;
        public static final int recycler_view = R.id.recycler_view;
        public static final int resetButton = R.id.reset_button;
        public static final int rightButton = R.id.right_button;
        public static final int saveButton = R.id.save_button;
        public static final int section_icon = R.id.section_icon;
        public static final int section_title = R.id.section_title;
        public static final int smart_refresh_layout = R.id.smart_refresh_layout;
        public static final int statusBarLayout = R.id.status_bar_layout;
        public static final int stockCodeText = R.id.stock_code_text;
        public static final int stockNameText = R.id.stock_name_text;
        public static final int testCmsButton = R.id.test_cms_button;
        /**
         * titleBar and title_bar below both hold R.id.title_bar, so code that reads either name
         * finds the same view.
         */
        public static final int titleBar = R.id.title_bar;
        public static final int titleText = R.id.title_text;
        public static final int title_bar = R.id.title_bar;
        public static final int totalAmountText = R.id.total_amount_text;
        public static final int tradeTitleText = R.id.trade_title_text;
        public static final int typeDescriptionText = R.id.type_description_text;
        public static final int viewPager = R.id.view_pager;
    }

    /**
     * A second camelCase group of view ids; none of these four ids appears in ViewIds, so callers
     * need this holder for them.
     */
    public static final class Id {
        public static final int closeButton = R.id.close_button;
        public static final int statusView = R.id.status_view;
        public static final int submitButton = R.id.submit_button;
        public static final int topicCircleList = R.id.topic_circle_list;
    }

    /**
     * The lower-case holder mirrors R.id naming and keeps the snake_case resource names unchanged.
     * Its title_bar equals ViewIds.title_bar and ViewIds.titleBar.
     */
    public static final class id {
        public static final int btn_submit = R.id.btn_submit;
        public static final int et_complaint_input_content = R.id.et_complaint_input_content;
        public static final int ll_root = R.id.ll_root;
        public static final int rv_content = R.id.rv_content;
        public static final int title_bar = R.id.title_bar;
        public static final int tv_input_num = R.id.tv_input_num;
        public static final int tv_shuo_ming = R.id.tv_shuo_ming;
        public static final int tv_tian_jia_label = R.id.tv_tian_jia_label;
    }

    /** Attribute sets of the chart views (declare-styleable in res/values/attrs.xml). */
    public static final class ChartStyleable {
        /**
         * The array fields refer to the same array objects as R.styleable. Passing them to
         * obtainStyledAttributes with the R.styleable index constants therefore reads the same
         * attributes as passing R directly.
         */
        public static final int[] kChartStyleable = R.styleable.kChartStyleable;
        public static final int[] MinuteView = R.styleable.MinuteView;
        public static final int[] TopCropImageView = R.styleable.TopCropImageView;
    }

    /**
     * The lower-case holder mirrors R.styleable naming; it gives the attribute arrays of two more
     * custom views the same way as ChartStyleable.
     */
    public static final class styleable {
        public static final int[] AlignBothTextView = R.styleable.AlignBothTextView;
        public static final int[] MaxRecyclerView = R.styleable.MaxRecyclerView;
    }
}
