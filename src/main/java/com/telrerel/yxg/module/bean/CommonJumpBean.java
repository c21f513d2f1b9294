/*
 * Serializable set of jump parameters: jump_type, title, sourseUrl, category, detail and feed ids,
 * media and file info, boxed access flags, a free-form jump_params map and two optional nested
 * detail objects. Most fields have setters, but several can only be set. The vendor API reference
 * is transient, so it does not survive Java serialization.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.trade.vendor.TradeVendorApi;

import java.io.Serializable;
import java.util.Map;

/**
 * 各入口（广告、发现、消息、内容）统一的跳转参数
 */
public class CommonJumpBean implements Serializable {
    private String title;
    private String jump_type;
    private String sourseUrl;
    private String category;
    private String categoryName;
    private String detailId;
    private String feedId;
    private String guide_media;
    private String source_agent;
    private String media_type;
    private String summary;
    private String adImageUrl;
    private String file_name;
    private String file_size;
    private String file_url;
    /**
     * access_deny and exist_demo_url are boxed Integers, so null means never set, as distinct from
     * 0; unboxing a null getAccess_deny() into an int throws NullPointerException.
     */
    private Integer access_deny;
    private Integer exist_demo_url;
    /**
     * Holds values of any type; Java serialization of the bean succeeds only if every stored value
     * is itself serializable.
     */
    private Map<String, Object> jump_params;
    /**
     * Both nested details stay null until their setters run, and as non-transient fields of a
     * Serializable bean their objects must be serializable for the bean to be serialized.
     */
    private GeneralDetailsBean generalDetailsBean;
    private TouguDetailBean touguDetail;
    /**
     * Because of transient, after the bean is serialized and read back, getTraderAddressPresenter
     * returns null, so a deserialized copy needs the presenter set again.
     */
    private transient TradeVendorApi traderAddressPresenter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getSourseUrl() {
        return sourseUrl;
    }

    public void setSourseUrl(String sourseUrl) {
        this.sourseUrl = sourseUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    /**
     * guide_media, source_agent, summary, file_size and exist_demo_url have setters but no
     * getters, so this class only writes them, and only reflective code can read them back.
     */
    public void setGuide_media(String guide_media) {
        this.guide_media = guide_media;
    }

    public void setSource_agent(String source_agent) {
        this.source_agent = source_agent;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public Integer getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(Integer access_deny) {
        this.access_deny = access_deny;
    }

    public void setExist_demo_url(Integer exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }

    public Map<String, Object> getJump_params() {
        return jump_params;
    }

    public GeneralDetailsBean getGeneralDetailsBean() {
        return generalDetailsBean;
    }

    public void setGeneralDetailsBean(GeneralDetailsBean generalDetailsBean) {
        this.generalDetailsBean = generalDetailsBean;
    }

    public TouguDetailBean getTouguDetail() {
        return touguDetail;
    }

    public void setTouguDetail(TouguDetailBean touguDetail) {
        this.touguDetail = touguDetail;
    }

    public TradeVendorApi getTraderAddressPresenter() {
        return traderAddressPresenter;
    }

    public void setTraderAddressPresenter(TradeVendorApi traderAddressPresenter) {
        this.traderAddressPresenter = traderAddressPresenter;
    }

    /**
     * The unchecked cast does not copy: the caller's map itself is stored, so a Map<String,
     * String> passed in is later exposed as Map<String, Object>, and edits through either
     * reference appear in both; passing null stores null.
     */
    @SuppressWarnings("unchecked")
    public void setJump_params(Map<String, ?> jump_params) {
        this.jump_params = (Map<String, Object>) jump_params;
    }

    /**
     * Nested detail block whose fields are nearly all set-only; teacherId is the only one with a
     * getter.
     */
    public static class TouguDetailBean implements Serializable {
        private String id;
        private String teacherId;
        private String feed_Id;
        private String category_key;
        private String source;
        private String teacher_head;
        private String add_time;
        private String content;

        public void setId(String id) {
            this.id = id;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setFeed_Id(String feed_Id) {
            this.feed_Id = feed_Id;
        }

        public void setCategory_key(String category_key) {
            this.category_key = category_key;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTeacher_head(String teacher_head) {
            this.teacher_head = teacher_head;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
