/*
 * Routes a tapped content item to the screen that shows it. Three entry points build a
 * CommonJumpBean from a GeneralDetailsBean, a BannerBean or a FindBean, and all of them end in
 * JumpDetails. JumpDetails first checks access_deny, then dispatches on jump_type: a "kgs" prefix
 * opens a live room, and other values go through a switch. With no jump_type, it falls back to
 * media_type. The Banner and Find builders first convert their jump_params into a MapParamsBean
 * through a Gson round trip; for "message", "video_vhall" and "course_gensee" they only ask a
 * GeneralDetailsModel to fetch details and open nothing here.
 */
package com.telrerel.yxg.view.jump;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.java.CheckUtil;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MapParamsBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.activities.find.MarketActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.pdf.PdfActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleDetailMessageActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.viewmodel.market.trade.TraderAddressPresenter;
import com.telrerel.yxg.viewmodel.video.GeneralDetailsModel;
import com.telrerel.yxg.web.WebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentDetailsJump {

    /**
     * Mutable static shared by every call; its value when JumpDetails runs is passed on to
     * TeacherVideoActivity, and only for "course_gensee".
     */
    public static boolean flagParams = false;

    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String TEXT = "text";
    public static final String PAGE = "page";
    /**
     * Lower-case key constant used by getJumpGeneralDetailsStart; inside JumpDetails it is
     * shadowed by the local variable of the same name.
     */
    public static final String title = "title";

    public static final String AD = "ad";

    public static final String NEWS = "news";

    /**
     * Same text as the "course_gensee" case label in JumpDetails, which uses the literal rather
     * than this constant.
     */
    public static final String COURSE = "course_gensee";

    /**
     * 文库
     */
    public static final String PDF = "pdf";

    public static final String SDK_VIDEO_VENDOR = "sdk_video_vendor";
    public static final String  guide_url = "guide_url";
    /**
     * Holds the same text as VOD_DETAILS, and JumpDetails reads the literal "vodDetails", so all
     * three must stay equal for the detail bean to reach the video and course screens.
     */
    public static final String vodDetails = "vodDetails";

    /**
     * media_type value for which the JumpDetails fallback opens nothing.
     */
    public static final String MODULE = "module";

    /**
     * 直播间房间id
     */
    public static final String ROOM_ID = "room_id";

    private static final String SECURITY_CODE = "security_code";
    public static final String VOD_DETAILS = "vodDetails";

    /**
     * 根据jump_type进行页面的跳转
     */
    public static void JumpDetails(Activity context, CommonJumpBean commonJumpBean) {
        // An access_deny of 1 shows the no-permission screen with the whole bean and skips all
        // routing below.
        if (commonJumpBean.getAccess_deny() == 1) {
            NoPermissionActivity.start(context, commonJumpBean.getTitle(), commonJumpBean);
            return;
        }
        if (!StringUtils.isEmpty(commonJumpBean.getJump_type())) {
            String jump_type = commonJumpBean.getJump_type();
            String sourseUrl = commonJumpBean.getSourseUrl();
            Map<String, Object> jump_params = commonJumpBean.getJump_params();
            String source_url = "";
            // Only the "pdf" and "browser_web" branches read source_url; "common_web" uses
            // sourseUrl from the bean instead.
            if (!ObjectUtils.isEmpty(jump_params)) {
                Object sourceValue = jump_params.get("source_url");
                if (sourceValue instanceof String) {//别的类型不处理 如布尔值
                    source_url = sourceValue.toString();
                }
            }
            String title = commonJumpBean.getTitle();
            CommonJumpBean.TouguDetailBean touguData = commonJumpBean.getTouguDetail();
            TraderAddressPresenter traderPresenter = commonJumpBean.getTraderAddressPresenter();
            String sourceVendor = String.valueOf(jump_params.get("sdk_video_vendor"));
            // The Banner and Find builders never put this key, so for them destailmodel is null.
            GeneralDetailsBean destailmodel = (GeneralDetailsBean) jump_params.get("vodDetails");
            // Any jump_type starting with "kgs" bypasses the switch, and room_id is read from
            // jump_params and cast to String.
            if (jump_type.startsWith("kgs")) {
                String room_id = (String) jump_params.get(ROOM_ID);
                TopicCircleActivity.start(context, 1, room_id, 30);//直播间
            } else {
                // A jump_type matching no case falls through the switch and opens nothing.
                switch (jump_type) {
                    case "teacher"://老师主页
                        TeacherHomeActivity.startActivitys(context, touguData.getTeacherId());
                        break;
                    case "common_web"://网页
                        if (!StringUtils.isEmpty(sourseUrl)) {
                            // The contains test already covers endsWith, so a URL such as
                            // ".../a.pdf?v=2" also goes to the PDF viewer.
                            if (sourseUrl.endsWith(".pdf") || sourseUrl.contains(".pdf")) {
                                PdfActivity.start(context, sourseUrl, title);
                            } else {
                                // Falls back to an empty agent string when CheckUtil.isEmptyMap
                                // reports the "agent" entry empty.
                                String agent = CheckUtil.isEmptyMap(jump_params, "agent") ? "" : (String) jump_params.get("agent");
                                WebActivity.start(context, sourseUrl, title, agent, true, true, null);
                            }
                        }
                        break;
                    case "open_account"://开户
                        // Without a presenter this returns before anything opens; the request is
                        // also skipped when no security code was supplied.
                        if (traderPresenter == null) return;
                        if (!CheckUtil.isEmptyMap(jump_params, SECURITY_CODE)) {
                            traderPresenter.getTradeUrl(3, (String) jump_params.get(SECURITY_CODE));
                        }
                        break;
                    case "market"://市场
                        Intent intent = new Intent(context, MarketActivity.class);
                        context.startActivity(intent);
                        break;
                    case "message"://观点消息
                        if (touguData != null) {
                            //传消息的参数给消息详情页
                            Intent messageIntent = new Intent(context, TopicCircleDetailMessageActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole TouguDetailBean travels as a serialized extra under
                            // "topic_circle_detail"; renaming the key changes what the receiving
                            // activity gets.
                            bundle.putSerializable("topic_circle_detail", touguData);
                            context.startActivity(messageIntent.putExtras(bundle));
                        }
                        break;
                    // Both vendors share one branch. An empty feed id is passed as null, but the
                    // detail id goes through String.valueOf, so a null detail id arrives as the
                    // text "null".
                    case "video_gensee"://点播
                    case "video_vhall":
                        /*视频录播还是视频点播*/
                        //服务器category_key传入
                        ProgramVideoActivity.startActivitys(context, commonJumpBean.getCategory(), CheckUtil.isEmpty(commonJumpBean.getFeedId()) ? null : commonJumpBean.getFeedId(), String.valueOf(commonJumpBean.getDetailId()), destailmodel);
                        break;
                    case "course_gensee"://课程
                        // Empty feed and detail ids become null. access_deny can never be 1 here,
                        // because that case returned at the top.
                        TeacherVideoActivity.startActivitys(context, commonJumpBean.getCategory(), StringUtils.isEmpty(commonJumpBean.getFeedId()) ? null : commonJumpBean.getFeedId(), StringUtils.isEmpty(commonJumpBean.getDetailId()) ? null : commonJumpBean.getDetailId(), commonJumpBean.getAccess_deny(), destailmodel, flagParams);
                        break;
                    case "pdf":
                        // An empty source URL from jump_params ends the jump silently.
                        if (ObjectUtils.isEmpty(source_url)) return;
                        PdfActivity.start(context, source_url, title);
                        break;
                    case "wx_mini":
                        // The mini-program id comes from the "id" key, which the Banner and Find
                        // builders fill from getWx_id; a missing id only shows a toast.
                        if (!CheckUtil.isEmptyMap(jump_params, "id")) {
                            //小程序
                            WXService.getInstance().openWxMini((String) jump_params.get("id"));
                        } else {
                            ToastUtil.showToast("小程序id为空");
                        }
                        break;
                    case "browser_web"://浏览器
                        // Hands the URL to Tool.openWeb rather than WebActivity.
                        if (!StringUtils.isEmpty(source_url)) {
                            Tool.openWeb(context, source_url);
                        }
                        break;
                }
            }
        } else {
            // With no jump_type, media_type decides: "pdf" opens the source URL as a PDF, "module"
            // opens nothing, a missing media_type opens nothing, and any other value opens the
            // source URL as a web page.
            if (PDF.equals(commonJumpBean.getMedia_type())) {
                PdfActivity.start(context, commonJumpBean.getSourseUrl(), commonJumpBean.getTitle());
            } else if (commonJumpBean.getMedia_type() != null && !(MODULE.equals(commonJumpBean.getMedia_type()))) {
                // The agent is resolved the same way as in the "common_web" branch.
                String agent = CheckUtil.isEmptyMap(commonJumpBean.getJump_params(), "agent") ? "" : (String) commonJumpBean.getJump_params().get("agent");
                WebActivity.start(context, commonJumpBean.getSourseUrl(), commonJumpBean.getTitle(), agent, true, true, null);
            }
        }
    }

    /**
     * Adapts a GeneralDetailsBean into a CommonJumpBean; a null input opens nothing.
     */
    public static void switchToPublicJump(Activity context, GeneralDetailsBean GeneralDetailsBean) {
        if (GeneralDetailsBean == null) return;
        CommonJumpBean commonJumpBean = new CommonJumpBean();
        CommonJumpBean.TouguDetailBean touguData = new CommonJumpBean.TouguDetailBean();
        Map<String, Object> jump_params = new HashMap<>();
        Integer accessDeny = 0;
        // Any exception from getAccess_deny leaves the value at 0, so the item is treated as
        // accessible.
        try {
            accessDeny = GeneralDetailsBean.getAccess_deny();
        } catch (Exception ignored) {
        }
        commonJumpBean.setAccess_deny(accessDeny);

        commonJumpBean.setCategory(GeneralDetailsBean.getCategory_key());
        commonJumpBean.setDetailId(GeneralDetailsBean.getDetail_id());
        commonJumpBean.setFeedId("");
        commonJumpBean.setGuide_media(GeneralDetailsBean.getGuide_media());
        commonJumpBean.setJump_type(GeneralDetailsBean.getJump_type());
        commonJumpBean.setMedia_type(GeneralDetailsBean.getMedia_type());
        commonJumpBean.setSource_agent(GeneralDetailsBean.getSource_agent());
        commonJumpBean.setSourseUrl(GeneralDetailsBean.getSource_url());
        commonJumpBean.setTitle(GeneralDetailsBean.getTitle());

        touguData.setSource(GeneralDetailsBean.getCategory_name());
        touguData.setTeacherId(GeneralDetailsBean.getOwner_id());
        touguData.setId(GeneralDetailsBean.getDetail_id());
        touguData.setFeed_Id("");
        touguData.setCategory_key(GeneralDetailsBean.getCategory_key());

        // Only "agent" and the detail bean itself go into jump_params. With no "source_url" key,
        // the "pdf" branch returns early and "browser_web" opens nothing; with no room_id, a "kgs"
        // jump passes a null room.
        jump_params.put("agent", GeneralDetailsBean.getSource_agent());
        jump_params.put(VOD_DETAILS, GeneralDetailsBean);
        commonJumpBean.setTouguDetail(touguData);
        commonJumpBean.setJump_params(jump_params);

        ContentDetailsJump.JumpDetails(context, commonJumpBean);
    }

    /**
     * Similar to switchToPublicJump, but it does not set a teacher id and gives a different result
     * on failure.
     */
    public static void getJumpGeneralDetailsStart(Activity context, GeneralDetailsBean detailsData) {
        if (detailsData == null) {
            return;
        }
        GeneralDetailsBean.JumpParamsBean jumpParams = detailsData.getJump_params();
        //通用接口跳转页面
        CommonJumpBean commonJumpBean = new CommonJumpBean();
        // Unlike switchToPublicJump, an exception while reading access_deny aborts the jump
        // entirely.
        try {
            commonJumpBean.setAccess_deny(detailsData.getAccess_deny());
        } catch (Exception ignored) {
            return;
        }
        // The category name is copied only when non-empty, which leaves the bean's own default
        // otherwise.
        if (!StringUtils.isEmpty(detailsData.getCategory_name())) {
            commonJumpBean.setCategoryName(detailsData.getCategory_name());
        }
        commonJumpBean.setDetailId(detailsData.getDetail_id());
        commonJumpBean.setFeedId("");
        commonJumpBean.setDetailId(detailsData.getDetail_id());
        commonJumpBean.setCategory(detailsData.getCategory_key());
        commonJumpBean.setGuide_media(detailsData.getGuide_media());
        commonJumpBean.setJump_type(detailsData.getJump_type());
        commonJumpBean.setMedia_type(detailsData.getMedia_type());
        commonJumpBean.setSourseUrl(detailsData.getSource_url());
        commonJumpBean.setTitle(detailsData.getTitle());
        //跳转传参
        Map<String, Object> jumpData = new HashMap<>();
        jumpData.put(vodDetails, detailsData);
        // The string concatenation turns a null category name into the text "null", never a null
        // value.
        jumpData.put(title, "" + detailsData.getCategory_name());
        // guide_url is put only when the details carry jump params; a null guide URL is stored as
        // "null".
        if (jumpParams != null) {
            jumpData.put(guide_url, "" + detailsData.getJump_params().getGuide_url());
        }
        commonJumpBean.setJump_params(jumpData);
        commonJumpBean.setSource_agent(detailsData.getSource_agent());
        CommonJumpBean.TouguDetailBean touguDetail = new CommonJumpBean.TouguDetailBean();
        touguDetail.setId(detailsData.getDetail_id());
        touguDetail.setCategory_key(detailsData.getCategory_key());
        commonJumpBean.setTouguDetail(touguDetail);
        JumpDetails(context, commonJumpBean);
    }

    /**
     * Entry point for banners. It routes through JumpDetails unless the jump type needs the
     * general-details request.
     */
    public static void getJumpGeneralDetailsStart(Activity context, BannerBean detailsData, GeneralDetailsModel detailsViewModel) {
        CommonJumpBean commonJumpBean = new CommonJumpBean();
        CommonJumpBean.TouguDetailBean touguData = new CommonJumpBean.TouguDetailBean();
        Map<String, Object> jump_params = new HashMap<>();
        // When the banner has no jump_params, only the presenter, an empty tougu detail and an
        // empty params map reach JumpDetails.
        if (detailsData.getJump_params() != null) {
            // The params object is serialized to JSON and parsed back into MapParamsBean. Gson
            // matches fields by their JSON names and ignores unknown keys, so only matching keys
            // fill the bean.
            String json = jsonToStr(detailsData.getJump_params());
            MapParamsBean paramsBean = fromJson(json, MapParamsBean.class);
            // The check runs after parsing because jumpGeneralDetail needs paramsBean; these jump
            // types never reach JumpDetails from here.
            if (isNeedGeneral(detailsData.getJump_type())) {
                jumpGeneralDetail(context, paramsBean, detailsViewModel, detailsData.getTitle());
                return;
            }
            commonJumpBean.setAccess_deny(paramsBean.getAccess_deny());
            commonJumpBean.setCategory(paramsBean.getCategory_key());
            commonJumpBean.setDetailId(paramsBean.getDetail_id());
            commonJumpBean.setFeedId(paramsBean.getFeed_id());
            commonJumpBean.setGuide_media(paramsBean.getGuide_media());
            commonJumpBean.setJump_type(detailsData.getJump_type());
            commonJumpBean.setMedia_type(paramsBean.getMedia_type());
            commonJumpBean.setSource_agent(paramsBean.getAgent());
            // The bean's URL comes from the banner itself, while the "source_url" entry below
            // comes from the params. As a result, "common_web" and "pdf"/"browser_web" can open
            // different addresses.
            commonJumpBean.setSourseUrl(detailsData.source_url);
            commonJumpBean.setTitle(detailsData.getTitle());

            touguData.setSource(paramsBean.getCategory_name());
            touguData.setTeacherId(paramsBean.getTeacher_qy_user_id());
            touguData.setId(paramsBean.getDetail_id());
            touguData.setFeed_Id(paramsBean.getFeed_id());
            touguData.setCategory_key(paramsBean.getCategory_key());

            jump_params.put("source_url", paramsBean.getSource_url());
            jump_params.put(SECURITY_CODE, paramsBean.getSecurity_code());
            jump_params.put("id", paramsBean.getWx_id());
            jump_params.put("agent", paramsBean.getAgent());
            jump_params.put(ROOM_ID, paramsBean.getRoom_id());
        }
        // The presenter is copied even without params, but "open_account" still needs the security
        // code, which is set only inside the block.
        commonJumpBean.setTraderAddressPresenter(detailsData.getTraderAddressPresenter());
        commonJumpBean.setTouguDetail(touguData);
        commonJumpBean.setJump_params(jump_params);

        ContentDetailsJump.JumpDetails(context, commonJumpBean);
    }

    /**
     * Either shows the no-permission screen with a null bean, or starts the details request on the
     * view model; it opens no content screen itself.
     */
    public static void jumpGeneralDetail(Activity context, MapParamsBean paramsBean, GeneralDetailsModel detailsViewModel, String title) {
        if (paramsBean.getAccess_deny() == 1) {
            NoPermissionActivity.start(context, title, null);
        } else {
            detailsViewModel.getGeneralDetailsResut(UserManager.get().getXueGuanCode(), paramsBean.getCategory_key(), paramsBean.getFeed_id(), paramsBean.getDetail_id());
        }
    }


    //这几个需要经过通用接口的
    public static boolean isNeedGeneral(String jumpType) {
        // A null jump type returns false. "video_gensee" is not listed, so it goes straight
        // through JumpDetails.
        return "message".equals(jumpType) || "video_vhall".equals(jumpType) || "course_gensee".equals(jumpType);
    }

    /**
     * Entry point for find-list items; it mirrors the banner version but takes its title from
     * getName and its URL from getSource_url.
     */
    public static void getJumpGeneralDetailsStart(Activity context, FindBean detailsData, GeneralDetailsModel detailsViewModel) {
        //通用接口
        CommonJumpBean commonJumpBean = new CommonJumpBean();
        CommonJumpBean.TouguDetailBean touguData = new CommonJumpBean.TouguDetailBean();
        Map<String, Object> jump_params = new HashMap<>();
        if (detailsData.getJump_params() != null) {
            String json = jsonToStr(detailsData.getJump_params());
            MapParamsBean paramsBean = fromJson(json, MapParamsBean.class);
            if (isNeedGeneral(detailsData.getJump_type())) {
                // The item's name is used as the title on the no-permission screen.
                jumpGeneralDetail(context, paramsBean, detailsViewModel, detailsData.getName());
                return;
            }
            commonJumpBean.setAccess_deny(paramsBean.getAccess_deny());
            commonJumpBean.setCategory(paramsBean.getCategory_key());
            commonJumpBean.setDetailId(paramsBean.getDetail_id());
            commonJumpBean.setFeedId(paramsBean.getFeed_id());
            commonJumpBean.setGuide_media(paramsBean.getGuide_media());
            commonJumpBean.setJump_type(detailsData.getJump_type());
            commonJumpBean.setMedia_type(paramsBean.getMedia_type());
            commonJumpBean.setSource_agent(paramsBean.getAgent());
            commonJumpBean.setSourseUrl(detailsData.getSource_url());
            commonJumpBean.setTitle(detailsData.getName());

            touguData.setSource(paramsBean.getCategory_name());
            touguData.setTeacherId(paramsBean.getTeacher_qy_user_id());
            touguData.setId(paramsBean.getDetail_id());
            touguData.setFeed_Id(paramsBean.getFeed_id());
            touguData.setCategory_key(paramsBean.getCategory_key());

            jump_params.put("source_url", paramsBean.getSource_url());
            jump_params.put(SECURITY_CODE, paramsBean.getSecurity_code());
            jump_params.put("id", paramsBean.getWx_id());
            jump_params.put("agent", paramsBean.getAgent());
            jump_params.put(ROOM_ID, paramsBean.getRoom_id());
        }
        commonJumpBean.setTouguDetail(touguData);
        commonJumpBean.setTraderAddressPresenter(detailsData.getTraderAddressPresenter());
        commonJumpBean.setJump_params(jump_params);
        ContentDetailsJump.JumpDetails(context, commonJumpBean);
    }

    /**
     * Builds a new Gson on each call, so no custom adapters or settings apply.
     */
    public static <T> T fromJson(String gsonString, Class<T> clazz) {
        return new Gson().fromJson(gsonString, clazz);
    }


    /**
     * A null input returns the literal "Null" instead of Gson's "null"; the callers here pass only
     * non-null objects.
     */
    public static String jsonToStr(Object data) {
        if (data == null) {
            return "Null";
        } else {
            return new Gson().toJson(data);
        }
    }

    /**
     * Looks only at the first vendor, and requires both a name and an open URL before doing
     * anything.
     */
    public static void jumpTargetTrade(List<VendorBean> traderList, int type, Activity activity) {
        if (CheckUtil.isEmpty(traderList)) return;
        VendorBean vendor = traderList.get(0);
        if (CheckUtil.isEmpty(vendor.getName())) return;
        if (CheckUtil.isEmpty(vendor.getOpenUrl())) return;
        // Only type 3 has behaviour; any other type returns without effect.
        if (type == 3) {
            // Names are matched exactly and case-sensitively. "xsd" opens in the browser, and
            // other vendors open in WebActivity only when they have a title.
            if (vendor.getName().equals("xsd")) {
                Tool.openWeb(activity, vendor.getOpenUrl());
            } else if (vendor.getName().equals("dgzq") || vendor.getName().equals("jzzq")) {
                Map<String, Object> mapParams = new HashMap<>();
            } else if (!CheckUtil.isEmpty(vendor.getTitle())) {
                WebActivity.start(activity, vendor.getOpenUrl(), vendor.getTitle(), "");
            }
        }
    }
}
