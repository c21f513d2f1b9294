/*
 * Turns content items from several sources (detail records, file details, banners and discovery
 * entries) into one CommonJumpBean and routes it to a screen, a browser, a mini program or a
 * vendor flow. Each jumpFrom* method copies its source fields into the bean and a TouguDetailBean,
 * then calls jump. jump first splits on access_deny == 1 and then dispatches on jump_type or, when
 * that is empty, on media_type. Banners and discovery entries of type message, video_vhall or
 * course_gensee skip jump and go through jumpWithPermissionCheck instead. The helpers for vendors,
 * external schemes, closing video screens and Gson conversion are static and keep no state between
 * calls.
 */
package com.telrerel.yxg.view.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.flutter.channel2.FlutterLauncher;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MapParamsBean;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.trade.vendor.TradeVendorApi;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.UpdateUtil;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.find.MarketActivity;
import com.telrerel.yxg.view.activities.hot.HotRadarActivity;
import com.telrerel.yxg.view.activities.hot.HotspotStockSelectionActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionAdImageActivity;
import com.telrerel.yxg.view.activities.scheme.NewSchemeActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleDetailMessageActivity;
import com.telrerel.yxg.view.activities.video.LivePlayBackActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.activities.video.XiaoetongLiveLauncher;
import com.telrerel.yxg.view.activities.video.ZsFadeLiveActivity;
import com.telrerel.yxg.view.activities.video.ZsLivePlayerActivity;
import com.telrerel.yxg.web.WebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JumpRouter {
    public static boolean enabled = false;

    /**
     * 由GeneralDetailsBean组装跳转参数后跳转
     */
    public static void jumpFromDetails(Activity activity, GeneralDetailsBean item) {
        // A null item returns before anything opens. Feed ids are set to "" here, which the
        // course_gensee case in jump turns into null.
        if (item == null) {
            return;
        }
        CommonJumpBean commonJumpBean = new CommonJumpBean();
        CommonJumpBean.TouguDetailBean touguDetailBean = new CommonJumpBean.TouguDetailBean();
        Map<String, Object> maps = new HashMap<>();

        // If reading access_deny throws, i stays 0, and because jump treats only 1 as restricted,
        // the item then opens as viewable.
        Integer i = 0;
        try {
            i = item.getAccess_deny();
        } catch (Exception e) {
            //取值异常时沿用默认值0
        }

        commonJumpBean.setAccess_deny(i);
        commonJumpBean.setCategory(item.getCategory_key());
        commonJumpBean.setDetailId(item.getDetail_id());
        commonJumpBean.setFeedId("");
        commonJumpBean.setGuide_media(item.getGuide_media());
        commonJumpBean.setJump_type(item.getJump_type());
        commonJumpBean.setMedia_type(item.getMedia_type());
        commonJumpBean.setSource_agent(item.getSource_agent());
        commonJumpBean.setSourseUrl(item.getSource_url());
        commonJumpBean.setTitle(item.getTitle());
        commonJumpBean.setExist_demo_url(item.getExist_demo_url());
        commonJumpBean.setSummary(item.getSummary());

        touguDetailBean.setSource(item.getCategory_name());
        touguDetailBean.setTeacherId(item.getOwner_id());
        touguDetailBean.setId(item.getDetail_id());
        touguDetailBean.setFeed_Id("");
        touguDetailBean.setCategory_key(item.getCategory_key());

        // "vodDetails" carries the whole record so jump can cast it back and hand it to the video
        // screens; "agent" is read by the web branches of jump.
        maps.put("agent", item.getSource_agent());
        maps.put("vodDetails", item);

        commonJumpBean.setExist_demo_url(item.getExist_demo_url());

        commonJumpBean.setTouguDetail(touguDetailBean);
        commonJumpBean.setJump_params(maps);
        commonJumpBean.setGeneralDetailsBean(item);

        jump(activity, commonJumpBean);
    }

    /**
     * 文件详情跳转逻辑
     */
    public static void jumpFromFileDetails(Activity activity, GeneralDetailsBean item) {
        // A null item returns before anything opens.
        if (item == null) {
            return;
        }
        GeneralDetailsBean.JumpParamsBean jumpParamsBean = item.getJump_params();

        CommonJumpBean commonJumpBean = new CommonJumpBean();

        // Unlike jumpFromDetails, a failure reading access_deny here abandons the jump entirely
        // instead of defaulting to 0.
        try {
            commonJumpBean.setAccess_deny(item.getAccess_deny());
        } catch (Exception e) {
            return;
        }

        // The category name is copied only when non-empty, so an empty name never overwrites the
        // bean's own value.
        if (!StringUtils2.isEmpty(item.getCategory_name())) {
            commonJumpBean.setCategoryName(item.getCategory_name());
        }

        commonJumpBean.setDetailId(item.getDetail_id());
        commonJumpBean.setFeedId("");
        commonJumpBean.setSummary(item.getSummary());
        commonJumpBean.setDetailId(item.getDetail_id());

        commonJumpBean.setCategory(item.getCategory_key());

        commonJumpBean.setGuide_media(item.getGuide_media());
        commonJumpBean.setJump_type(item.getJump_type());
        commonJumpBean.setMedia_type(item.getMedia_type());
        commonJumpBean.setSourseUrl(item.getSource_url());
        commonJumpBean.setTitle(item.getTitle());

        // "title" is the category name concatenated with "", so a null name becomes the text
        // "null"; "guide_url" is added only when the record has jump params, with the same
        // conversion.
        Map<String, Object> jump_params = new HashMap<>();
        jump_params.put("vodDetails", item);
        jump_params.put("title", item.getCategory_name() + "");
        if (jumpParamsBean != null) {
            jump_params.put("guide_url", item.getJump_params().getGuide_url() + "");

        }
        commonJumpBean.setJump_params(jump_params);
        commonJumpBean.setSource_agent(item.getSource_agent());
        CommonJumpBean.TouguDetailBean touguDetailBean = new CommonJumpBean.TouguDetailBean();
        touguDetailBean.setId(item.getDetail_id());
        touguDetailBean.setCategory_key(item.getCategory_key());
        commonJumpBean.setTouguDetail(touguDetailBean);
        commonJumpBean.setGeneralDetailsBean(item);
        commonJumpBean.setExist_demo_url(item.getExist_demo_url());

        // These feed the pdf case of jump. Because this map has no "source_url" key, a pdf item
        // with a non-empty file URL opens that URL under the file name.
        commonJumpBean.setFile_name(item.getFile_name());
        commonJumpBean.setFile_size(item.getFile_size());
        commonJumpBean.setFile_url(item.getFile_url());

        jump(activity, commonJumpBean);
    }

    /**
     * banner跳转，需要解析json
     */
    public static void jumpFromBanner(Activity activity, BannerBean bannerBean, GeneralDetailsController generalDetailsController) {
        // bannerBean is dereferenced without a null check, so callers must pass one. Without jump
        // params, jump receives a bean carrying only the presenter and an empty tougu detail.
        CommonJumpBean commonJumpBean = new CommonJumpBean();
        CommonJumpBean.TouguDetailBean touguDetailBean = new CommonJumpBean.TouguDetailBean();

        MapParamsBean bean = null;
        if (bannerBean.getJump_params() != null) {
            // Serialising the loose jump_params object and parsing it back converts it into a
            // typed MapParamsBean whose keys are read through getters.
            bean = fromJson(toJson(bannerBean.getJump_params()), MapParamsBean.class);

            // Special types (see isSpecialJumpType) never reach jump; the permission check uses
            // the parsed params' access_deny and the banner title.
            if (isSpecialJumpType(bannerBean.getJump_type())) {
                jumpWithPermissionCheck(activity, bean, generalDetailsController, bannerBean.getTitle());
                return;
            }

            // Access_deny, category, ids and agent come from the parsed params, while jump type,
            // source URL and title come from the banner itself.
            commonJumpBean.setAccess_deny(bean.getAccess_deny());
            commonJumpBean.setCategory(bean.getCategory_key());
            commonJumpBean.setDetailId(bean.getDetail_id());
            commonJumpBean.setFeedId(bean.getFeed_id());
            commonJumpBean.setGuide_media(bean.getGuide_media());
            commonJumpBean.setJump_type(bannerBean.getJump_type());
            commonJumpBean.setMedia_type(bean.getMedia_type());
            commonJumpBean.setSource_agent(bean.getAgent());
            commonJumpBean.setSourseUrl(bannerBean.source_url);
            commonJumpBean.setTitle(bannerBean.getTitle());

            touguDetailBean.setSource(bean.getCategory_name());
            touguDetailBean.setTeacherId(bean.getTeacher_qy_user_id());
            touguDetailBean.setId(bean.getDetail_id());
            touguDetailBean.setFeed_Id(bean.getFeed_id());
            touguDetailBean.setCategory_key(bean.getCategory_key());

            // The banner's own map is passed on, so jump reads keys such as "source_url", "id" or
            // "room_id" exactly as they appear in it.
            commonJumpBean.setJump_params(bannerBean.getJump_params());
        }

        commonJumpBean.setTraderAddressPresenter(bannerBean.getTraderAddressPresenter());
        commonJumpBean.setTouguDetail(touguDetailBean);
        jump(activity, commonJumpBean);
    }

    /**
     * 发现使用，需要解析json
     */
    public static void jumpFromFind(Activity activity, FindBean findBean, GeneralDetailsController generalDetailsController) {
        CommonJumpBean commonJumpBean = new CommonJumpBean();
        CommonJumpBean.TouguDetailBean touguDetailBean = new CommonJumpBean.TouguDetailBean();

        MapParamsBean bean = null;

        // Unlike the banner path, a fresh map is always passed to jump; it is empty when the entry
        // has no jump params and otherwise holds exactly the five keys put below.
        Map<String, Object> jump_params = new HashMap<>();
        if (findBean.getJump_params() != null) {
            bean = fromJson(toJson(findBean.getJump_params()), MapParamsBean.class);

            if (isSpecialJumpType(findBean.getJump_type())) {
                jumpWithPermissionCheck(activity, bean, generalDetailsController, findBean.getName());
                return;
            }

            // Access_deny is taken from the discovery entry itself here, while
            // jumpWithPermissionCheck above uses the value from the parsed params.
            commonJumpBean.setAccess_deny(findBean.getAccess_deny());
            commonJumpBean.setCategory(bean.getCategory_key());
            commonJumpBean.setDetailId(bean.getDetail_id());
            commonJumpBean.setFeedId(bean.getFeed_id());
            commonJumpBean.setGuide_media(bean.getGuide_media());
            commonJumpBean.setJump_type(findBean.getJump_type());
            commonJumpBean.setMedia_type(bean.getMedia_type());
            commonJumpBean.setSource_agent(bean.getAgent());
            commonJumpBean.setSourseUrl(findBean.getSource_url());
            commonJumpBean.setTitle(findBean.getName());
            // The ad image URL decides in jump between the plain no-permission screen and the one
            // with an image.
            commonJumpBean.setAdImageUrl(findBean.getAd_image_url());

            touguDetailBean.setSource(bean.getCategory_name());
            touguDetailBean.setTeacherId(bean.getTeacher_qy_user_id());
            touguDetailBean.setId(bean.getDetail_id());
            touguDetailBean.setFeed_Id(bean.getFeed_id());
            touguDetailBean.setCategory_key(bean.getCategory_key());

            jump_params.put("source_url", bean.getSource_url());
            jump_params.put("security_code", bean.getSecurity_code());
            // The mini-program id is stored under "id", the key the wx_mini case of jump reads.
            jump_params.put("id", bean.getWx_id());
            jump_params.put("agent", bean.getAgent());
            // room_id is what the "kgs" prefix branch of jump passes to TopicCircleActivity.
            jump_params.put("room_id", bean.getRoom_id());
        }


        commonJumpBean.setTouguDetail(touguDetailBean);
        commonJumpBean.setTraderAddressPresenter(findBean.getTraderAddressPresenter());
        commonJumpBean.setJump_params(jump_params);
        jump(activity, commonJumpBean);
    }


    /**
     * 通用跳转
     */
    public static void jump(Activity activity, CommonJumpBean commonJumpBean) {
        // Only the exact value 1 means restricted; any other value, such as the 0 left by a failed
        // read in jumpFromDetails, goes to the viewable branch.
        if (commonJumpBean.getAccess_deny() == 1) {
            //需要购买（查看权限）
            if (!StringUtils2.isEmpty(commonJumpBean.getJump_type())) {
                String jumpType = commonJumpBean.getJump_type();
                GeneralDetailsBean generalDetailsBean;
                // The "vodDetails" entry is cast without a type check and gives null when the map
                // lacks the key, as in the discovery path.
                generalDetailsBean = (GeneralDetailsBean) commonJumpBean.getJump_params().get("vodDetails");
                // Even when restricted, these three video types still open their own screens and
                // pass access_deny along; any other type shows a no-permission screen.
                switch (jumpType) {
                   case "course_gensee":
                        finishVideoActivities();
                        // Empty feed or detail ids are passed as null rather than "".
                        TeacherVideoActivity.startActivitys(activity, commonJumpBean.getCategory(), StringUtils2.isEmpty(commonJumpBean.getFeedId()) ?
                                        null : commonJumpBean.getFeedId(),
                                StringUtils2.isEmpty(commonJumpBean.getDetailId()) ? null :
                                        commonJumpBean.getDetailId(), commonJumpBean.getAccess_deny(), generalDetailsBean);
                        break;

                    case "video_vhall":
                        finishVideoActivities();

                        // The detail id goes through String.valueOf, so a null id arrives as the
                        // text "null", unlike the course_gensee case.
                        ProgramVideoActivity.startActivitys(activity, commonJumpBean.getCategory(),
                                CollectionUtils.isEmpty(commonJumpBean.getFeedId()) ? null : commonJumpBean.getFeedId(),
                                String.valueOf(commonJumpBean.getDetailId()), generalDetailsBean);
                        break;

                    case "short_video"://短视频
                        // Short videos need the full detail record for the content id; without it
                        // nothing opens.
                        if (commonJumpBean.getGeneralDetailsBean() != null) {
                            ShortVideoActivity.start(activity,
                                    false,
                                    commonJumpBean.getCategory(),
                                    commonJumpBean.getGeneralDetailsBean().getContent_id(),
                                    commonJumpBean.getTitle());
                        }
                        break;
                    default: //无权限 没有图片
                        // The presence of an ad image URL chooses between the two no-permission
                        // screens; both receive the whole bean.
                        if (CollectionUtils.isEmpty(commonJumpBean.getAdImageUrl())) {
                            NoPermissionActivity.start(activity, commonJumpBean.getTitle(), commonJumpBean);
                        } else {
                            // 无权限 有图片
                            NoPermissionAdImageActivity.start(activity, commonJumpBean.getTitle(), commonJumpBean);
                        }
                }
            } else {
                if (CollectionUtils.isEmpty(commonJumpBean.getAdImageUrl())) {
                    NoPermissionActivity.start(activity, commonJumpBean.getTitle(), commonJumpBean);
                }else {
                    // 无权限，有广告图片
                    NoPermissionAdImageActivity.start(activity, commonJumpBean.getTitle(), commonJumpBean);
                }
            }
        } else {
            //不需要购买（查看权限）
            if (!StringUtils2.isEmpty(commonJumpBean.getJump_type())) {
                //有具体跳转类型

                //共用参数
                String JumpType = commonJumpBean.getJump_type();//跳转类型
                String sourseUrl = commonJumpBean.getSourseUrl();//网址
                String file_url = commonJumpBean.getFile_url();//文件地址
                Map<String, Object> jump_params = commonJumpBean.getJump_params();//参数表
                String fileSourseUrl = "";
                // fileSourseUrl stays "" unless jump_params holds a String under "source_url"; the
                // browser_web and pdf cases prefer it over the bean's own URL.
                if (!StringUtils.isEmpty(jump_params)) {//网址
                    Object o = jump_params.get("source_url");
                    if (o instanceof String) {
                        fileSourseUrl = o.toString();
                    }
                }
                String title = commonJumpBean.getTitle();//标题
                String file_name = commonJumpBean.getFile_name();//文件名
                CommonJumpBean.TouguDetailBean touguDetailBean = commonJumpBean.getTouguDetail();
                // Concatenating with "" turns a missing key into the text "null", which is not
                // empty, so the version check below still runs in that case.
                String vendor_id = jump_params.get("sdk_video_vendor") + "";//id
                String version = jump_params.get("support_version") + "";//最低版本

                //针对性参数
                String agent = "";
                if (!CollectionUtils.isEmpty(version)) {
                    //需要确认版本号
                    if (AppUtil.compareVersion(version, "1.20.19") > 0) {
                        //版本号不符合, 更新
                        AppContextHolder.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UpdateUtil.showUpgradeTip();
                            }
                        }, 300);
                        return;
                    }
                }

                //具体跳转逻辑
                GeneralDetailsBean generalDetailsBean;
                generalDetailsBean = (GeneralDetailsBean) jump_params.get("vodDetails");
                // Any type starting with "kgs" is handled before the switch and never reaches its
                // cases; the room id is read from the "room_id" entry.
                if (JumpType.startsWith("kgs")) {
                    //kgs跳转直播间
                    TopicCircleActivity.start(activity, 1, (String) jump_params.get("room_id"), 30, title);
                    return;
                }
                // Types not listed below fall through the switch with no action and no message.
                switch (JumpType) {
                    case "message":
                        if (commonJumpBean.getGeneralDetailsBean() != null) {
                            TopicCircleDetailMessageActivity.start(activity, commonJumpBean.getGeneralDetailsBean());
                        }
                        break;
                    case "common_web": //常用网页
                        // An empty URL does nothing; URLs that UrlUtils recognises as schemes go
                        // to openScheme, and everything else opens in WebActivity with a share
                        // bean.
                        if (!StringUtils2.isEmpty(sourseUrl)) {
                            if (UrlUtils.isScheme(sourseUrl)) {
                                //外链跳转
                                openScheme(activity, sourseUrl);
                            } else {
                                //常用网页
                                TopicCircleShareBean shareBean = new TopicCircleShareBean();
                                // Share details are filled from the detail record when one is
                                // present; otherwise only the title, content title and URL are
                                // set.
                                shareBean.setKindId(14);
                                if (!StringUtils.isEmpty(commonJumpBean.getGeneralDetailsBean())) {
                                    shareBean.setContent(commonJumpBean.getGeneralDetailsBean().getSummary());
                                    shareBean.setThumbCdnUrl(commonJumpBean.getGeneralDetailsBean().getThumb_cdn_url());
                                    shareBean.setCategoryKey(commonJumpBean.getGeneralDetailsBean().getCategory_key());
                                    shareBean.setDetailId(commonJumpBean.getGeneralDetailsBean().getDetail_id());
                                    shareBean.setCategory_name(commonJumpBean.getGeneralDetailsBean().getCategory_name());
                                }
                                shareBean.setTitle(commonJumpBean.getTitle());
                                shareBean.setContentTitle(commonJumpBean.getTitle());
                                shareBean.setDetailUrl(sourseUrl);
                                // The agent argument falls back to the empty local agent when
                                // isEmptyValue reports the "agent" entry empty.
                                WebActivity.start(activity, sourseUrl, title,
                                        CollectionUtils.isEmptyValue(jump_params, "agent") ? agent : (String) jump_params.get("agent"),
                                        true, true, null, shareBean);
                            }
                        }
                        break;
                    case "browser_web": //浏览器打开网页
                        if (!StringUtils2.isEmpty(fileSourseUrl)) {
                            Tool.openWeb(activity, fileSourseUrl);
                        } else {
                            Tool.openWeb(activity, sourseUrl);
                        }
                        break;
                    case "pdf"://PDF浏览
                        // Order of preference: a string source_url from the params with the title,
                        // then the bean's file URL with the file name, then the bean's source URL
                        // with the title.
                        if (!StringUtils.isEmpty(fileSourseUrl)) {
                            FileBrowserActivity.start(activity, fileSourseUrl, title);
                            break;
                        }
                        if (!StringUtils.isEmpty(file_url)) {
                            FileBrowserActivity.start(activity, file_url, file_name);
                            break;
                        }
                        FileBrowserActivity.start(activity, sourseUrl, title);
                        break;
                    case "wx_mini": //微信小程序
                        // A missing id shows a toast instead of opening the mini program.
                        if (!CollectionUtils.isEmptyValue(jump_params, "id")) {
                            WXService.getInstance().openWxMini((String) jump_params.get("id"));
                        } else {
                            ToastUtils.showToast("小程序id为空");
                        }
                        break;
                    case "course_gensee":
                        finishVideoActivities();
                        TeacherVideoActivity.startActivitys(activity, commonJumpBean.getCategory(), StringUtils2.isEmpty(commonJumpBean.getFeedId()) ?
                                        null : commonJumpBean.getFeedId(),
                                StringUtils2.isEmpty(commonJumpBean.getDetailId()) ? null :
                                        commonJumpBean.getDetailId(), commonJumpBean.getAccess_deny(), generalDetailsBean);
                        break;
                    case "video_vhall":
                        finishVideoActivities();

                        ProgramVideoActivity.startActivitys(activity, commonJumpBean.getCategory(),
                                CollectionUtils.isEmpty(commonJumpBean.getFeedId()) ? null : commonJumpBean.getFeedId(),
                                String.valueOf(commonJumpBean.getDetailId()), generalDetailsBean);
                        break;
                    case "video_xiaoetong":
                        // The Xiaoetong live screen starts only when the params hold
                        // "live_room_code"; otherwise nothing happens.
                        if (!CollectionUtils.isEmptyValue(jump_params, "live_room_code")) {
                            XiaoetongLiveLauncher.start(activity, sourseUrl, title, (String) jump_params.get("live_room_code"));
                        }
                        break;
                    case "kxxl": //k线训练
                        FlutterLauncher.openKlineTrainCamp(activity);
                        break;
                    case "radar": //雷达
                        HotRadarActivity.start(activity, title);
                        break;
                    case "sniper": //狙击手
                        HotspotStockSelectionActivity.startSniperActivity(activity, title);
                        break;
                    case "teacher": //导师详情页
                        // touguDetailBean is used without a check; each jumpFrom* method sets one
                        // before calling jump.
                        TeacherHomeActivity.startActivitys(activity, touguDetailBean.getTeacherId());
                        break;
                    case "short_video"://短视频
                        if (commonJumpBean.getGeneralDetailsBean() != null) {
                            ShortVideoActivity.start(activity,
                                    false,
                                    commonJumpBean.getCategory(),
                                    commonJumpBean.getGeneralDetailsBean().getContent_id(),
                                    commonJumpBean.getTitle());
                        }
                        break;
                    case "market"://行情
                        activity.startActivity(new Intent(activity, MarketActivity.class));
                        break;
                    case "open_account":
                        // Account opening needs both a presenter, which only the banner and
                        // discovery paths set, and a security code; loadVendor is called with type
                        // 3, the only type openVendor acts on.
                        TradeVendorApi traderAddressPresenter = commonJumpBean.getTraderAddressPresenter();
                        if (traderAddressPresenter != null && !CollectionUtils.isEmptyValue(jump_params, "security_code"))
                            traderAddressPresenter.loadVendor(3, (String) jump_params.get("security_code"));
                        break;
                }
            } else {
                //根据Media_type判断跳转
                if ("pdf".equals(commonJumpBean.getMedia_type())) {
                    //pdf直接用文件浏览打开
                    FileBrowserActivity.start(activity, commonJumpBean.getSourseUrl(), commonJumpBean.getTitle());
                } else if (!"module".equals(commonJumpBean.getMedia_type())) {
                    //除了module之外统一直接打开URL
                    if (CollectionUtils.isEmpty(commonJumpBean.getSourseUrl())) {
                        return;
                    }
                    TopicCircleShareBean shareBean = new TopicCircleShareBean();
                    shareBean.setKindId(14);
                    if (!StringUtils.isEmpty(commonJumpBean.getGeneralDetailsBean())) {
                        shareBean.setContent(commonJumpBean.getGeneralDetailsBean().getSummary());
                        shareBean.setThumbCdnUrl(commonJumpBean.getGeneralDetailsBean().getThumb_cdn_url());
                        shareBean.setCategoryKey(commonJumpBean.getGeneralDetailsBean().getCategory_key());
                        shareBean.setDetailId(commonJumpBean.getGeneralDetailsBean().getDetail_id());
                        shareBean.setCategory_name(commonJumpBean.getGeneralDetailsBean().getCategory_name());
                    }
                    shareBean.setTitle(commonJumpBean.getTitle());
                    shareBean.setContentTitle(commonJumpBean.getTitle());
                    shareBean.setDetailUrl(commonJumpBean.getSourseUrl());
                    WebActivity.start(activity, commonJumpBean.getSourseUrl(), commonJumpBean.getTitle(),
                            CollectionUtils.isEmptyValue(commonJumpBean.getJump_params(), "agent") ? "" : (String) commonJumpBean.getJump_params().get("agent"),
                            true, true, null, shareBean);
                }
            }
        }
    }

    /**
     * 打开券商开户页面
     */
    public static void openVendor(List<VendorBean> vendorBean, int type, Activity contextActivity) {
        // Only the first vendor in the list is used, and it needs both a name and an open URL.
        if (CollectionUtils.isEmpty(vendorBean)) {
            return;
        }
        VendorBean vendorBeans = vendorBean.get(0);
        if (CollectionUtils.isEmpty(vendorBeans.getName()) || CollectionUtils.isEmpty(vendorBeans.getOpenUrl())) {
            return;
        }
        // Only type 3 acts; the vendor named "xsd" opens in the external browser through
        // Tool.openWeb, and others open in WebActivity only when they have a title.
        if (type == 3) {
            //开户
            if (vendorBeans.getName().equals("xsd")) {
                Tool.openWeb(contextActivity, vendorBeans.getOpenUrl());
            } else {
                if (!CollectionUtils.isEmpty(vendorBeans.getTitle())) {
                    WebActivity.start(contextActivity, vendorBeans.getOpenUrl(), vendorBeans.getTitle(), "");
                }
            }
        }
    }

    /**
     * 打开外链
     */
    public static void openScheme(Activity activity, String source_url) {
        // A null activity returns at once.
        if (activity == null)
            return;
        try {
            // NewSchemeActivity is finished before the VIEW intent starts; a failure such as no
            // app handling the URI is caught and only logged.
            ActivityStack.finishActivity(NewSchemeActivity.class);
            Uri uri = Uri.parse(source_url);
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Exception e) {
            Log.d("SchemeActivity", "Exception:" + e.getMessage());
        }
    }

    /**
     * 关闭所有视频界面
     */
    public static void finishVideoActivities() {
        // jump calls this before opening a course_gensee or video_vhall screen, so instances of
        // these five player screens are closed first.
        ActivityStack.finishActivity(ProgramVideoActivity.class);
        ActivityStack.finishActivity(TeacherVideoActivity.class);
        ActivityStack.finishActivity(ZsLivePlayerActivity.class);
        ActivityStack.finishActivity(ZsFadeLiveActivity.class);
        ActivityStack.finishActivity(LivePlayBackActivity.class);
    }

    /**
     * Gson通用方法
     */
    public static <T> T fromJson(String json, Class<T> type) {
        // Both helpers share the GsonUtil instance; jumpFromBanner and jumpFromFind use them as a
        // pair to turn a loose map into a MapParamsBean.
        return GsonUtil.getInstance().fromJson(json, type);
    }

    public static String toJson(Object object) {
        // A null object returns the literal text "Null" without calling Gson; the jumpFrom*
        // callers check for null before calling.
        if (object == null) {
            return "Null";
        }
        return GsonUtil.getInstance().toJson(object);
    }


    public static boolean isSpecialJumpType(String find_jump_type) {
        // These three types are the ones jumpFromBanner and jumpFromFind route through
        // jumpWithPermissionCheck instead of jump.
        return "message".equals(find_jump_type) ||
                "video_vhall".equals(find_jump_type) ||
                "course_gensee".equals(find_jump_type);
    }

    public static void jumpWithPermissionCheck(Activity activity, MapParamsBean param, GeneralDetailsController controller, String title) {
        // Restricted items show NoPermissionActivity with a null bean, unlike jump, which passes
        // its bean; otherwise the controller loads the details with the user's code and the
        // category, feed and detail ids, and no screen is opened here.
        if (param.getAccess_deny() == 1) {
            //无权限
            NoPermissionActivity.start(activity, title, null);
        } else {
            //允许查看
            controller.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(),
                    param.getCategory_key(),
                    param.getFeed_id(),
                    param.getDetail_id());
        }
    }
}
