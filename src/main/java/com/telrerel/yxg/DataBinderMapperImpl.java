/*
 * Maps Android layout resource ids to data binding classes, so that a binding can be created for
 * an inflated view. A static table turns each registered layout resource id into a dense internal
 * id from 1 to 274. getDataBinder splits that id into blocks of fifty and hands it to one of six
 * private switch methods. Each switch method checks the root view's tag against one exact string
 * before it constructs the binding. Two holder classes, loaded on first use, answer the reverse
 * questions: which layout a tag string names, and which variable name a binding variable id stands
 * for. All tables are filled in static initializers and are only read after that.
 */
package com.telrerel.yxg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.databinding.ActivityCheckBankAccountBinding;
import com.telrerel.yxg.databinding.ActivityPdfBindingImpl;
import com.telrerel.yxg.databinding.LiveListVideoBindingImpl;
import com.telrerel.yxg.databinding.LiveQAVideoBindingImpl;
import com.telrerel.yxg.databinding.LiveVideoKeyboardBindingImpl;
import com.telrerel.yxg.databinding.ActivityCheckOtherAccountBinding;
import com.telrerel.yxg.databinding.ActivityCompanyAccountBinding;
import com.telrerel.yxg.databinding.ActivityComplaintBinding;
import com.telrerel.yxg.databinding.ActivityConfirmOrderBinding;
import com.telrerel.yxg.databinding.ActivityConfirmPhoneBindingImpl;
import com.telrerel.yxg.databinding.ActivityDanmuDetailsBindingImpl;
import com.telrerel.yxg.databinding.ActivityDestroyAccountBinding;
import com.telrerel.yxg.databinding.ActivityDestroyAccountConfirmBinding;
import com.telrerel.yxg.databinding.ActivityDomainSwitchBinding;
import com.telrerel.yxg.databinding.ActivityFileBrowserBinding;
import com.telrerel.yxg.databinding.ActivityGroupChatDetailBinding;
import com.telrerel.yxg.databinding.ActivityGuideBindingImpl;
import com.telrerel.yxg.databinding.ActivityH5BigImageBindingImpl;
import com.telrerel.yxg.databinding.RadarHotspotBinding;
import com.telrerel.yxg.databinding.RadarDetailBinding;
import com.telrerel.yxg.databinding.HotspotStockBinding;
import com.telrerel.yxg.databinding.ImageShareBinding;
import com.telrerel.yxg.databinding.StatusPagerBinding;
import com.telrerel.yxg.databinding.ContentPagerBinding;
import com.telrerel.yxg.databinding.VideoPlayBinding;
import com.telrerel.yxg.databinding.LiveVideoBinding;
import com.telrerel.yxg.databinding.LoginBinding;
import com.telrerel.yxg.databinding.MainActivityBinding;
import com.telrerel.yxg.databinding.StockDetailBinding;
import com.telrerel.yxg.databinding.TitleFragmentBinding;
import com.telrerel.yxg.databinding.MedalsBinding;
import com.telrerel.yxg.databinding.MessageListBinding;
import com.telrerel.yxg.databinding.SearchFragmentBinding;
import com.telrerel.yxg.databinding.PdfPreviewBinding;
import com.telrerel.yxg.databinding.MonitorRangeBinding;
import com.telrerel.yxg.databinding.MyAsqListBinding;
import com.telrerel.yxg.databinding.TabIndicatorBinding;
import com.telrerel.yxg.databinding.MyCommentBinding;
import com.telrerel.yxg.databinding.OpenGuessBinding;
import com.telrerel.yxg.databinding.SendRecyclerBinding;
import com.telrerel.yxg.databinding.NewAsqBinding;
import com.telrerel.yxg.databinding.ActivityNoPermissionBinding;
import com.telrerel.yxg.databinding.ActivityNoPermissionImageBinding2;
import com.telrerel.yxg.databinding.ActivityAboutUsBinding;
import com.telrerel.yxg.databinding.ActivityNoticeCenterBinding2;
import com.telrerel.yxg.databinding.ActivityNotifySettingBinding;
import com.telrerel.yxg.databinding.ActivityOptionalStockBinding;
import com.telrerel.yxg.databinding.ActivityOrderPayBinding;
import com.telrerel.yxg.databinding.ActivityOrderStepBinding;
import com.telrerel.yxg.databinding.ActivityPersonCenterBinding;
import com.telrerel.yxg.databinding.SingleFrameBinding;
import com.telrerel.yxg.databinding.ProgramPlaybackBinding;
import com.telrerel.yxg.databinding.PaymentResultBinding;
import com.telrerel.yxg.databinding.TitleBarBinding;
import com.telrerel.yxg.databinding.ReadRecordBinding;
import com.telrerel.yxg.databinding.RegisterBinding2;
import com.telrerel.yxg.databinding.RiseRangeBinding;
import com.telrerel.yxg.databinding.PasswordSettingBinding;
import com.telrerel.yxg.databinding.SearchHistoryBinding;
import com.telrerel.yxg.databinding.ActivitySelectCourseVideoBindingImpl;
import com.telrerel.yxg.databinding.ActivitySelectXueguanBinding;
import com.telrerel.yxg.databinding.ActivitySettingBinding;
import com.telrerel.yxg.databinding.ActivityShortVideoBinding;
import com.telrerel.yxg.databinding.ActivitySplitPayBinding2;
import com.telrerel.yxg.databinding.ActivityStockIndexDetailBinding;
import com.telrerel.yxg.databinding.ActivityStockInfoContentBindingImpl;
import com.telrerel.yxg.databinding.ActivityStudyHistoryBindingImpl;
import com.telrerel.yxg.databinding.PackageDetailBinding;
import com.telrerel.yxg.databinding.TitleListBinding;
import com.telrerel.yxg.databinding.TeacherHomeBinding;
import com.telrerel.yxg.databinding.VideoPlayerBinding;
import com.telrerel.yxg.databinding.TopicCircleActivityBinding;
import com.telrerel.yxg.databinding.TopicPageBinding;
import com.telrerel.yxg.databinding.TopicPublishBinding;
import com.telrerel.yxg.databinding.SearchBinding;
import com.telrerel.yxg.databinding.TitleSubListBinding;
import com.telrerel.yxg.databinding.NoMessageBinding;
import com.telrerel.yxg.databinding.TitleRecyclerBinding;
import com.telrerel.yxg.databinding.TradeRecyclerBinding;
import com.telrerel.yxg.databinding.UpdatePwdBinding;
import com.telrerel.yxg.databinding.VendorChooseBinding;
import com.telrerel.yxg.databinding.LiveListBinding;
import com.telrerel.yxg.databinding.SearchBinding2;
import com.telrerel.yxg.databinding.FrameContainerBinding;
import com.telrerel.yxg.databinding.ServerConfigBinding;
import com.telrerel.yxg.databinding.WebTitleBinding;
import com.telrerel.yxg.databinding.LiveListTitleBinding;
import com.telrerel.yxg.databinding.LivePlayerBinding;
import com.telrerel.yxg.databinding.PhoneBinding;
import com.telrerel.yxg.databinding.SplitListBinding;
import com.telrerel.yxg.databinding.CommentKeyboardLayoutBindingImpl;
import com.telrerel.yxg.databinding.CommonHeadBinding;
import com.telrerel.yxg.databinding.DanmuChatKeyboardLayoutBinding2;
import com.telrerel.yxg.databinding.DanmuRecyclerHeaderLayoutBinding;
import com.telrerel.yxg.databinding.DataErrorBinding;
import com.telrerel.yxg.databinding.DataTagSpannerHotspotBinding;
import com.telrerel.yxg.databinding.ActivityAppBaseBinding;
import com.telrerel.yxg.databinding.DialogChatPopBinding;
import com.telrerel.yxg.databinding.DialogCollectionPopBinding;
import com.telrerel.yxg.databinding.FragmentArticleCollectionBinding;
import com.telrerel.yxg.databinding.FragmentBlockStocksCapitalBinding;
import com.telrerel.yxg.databinding.FragmentBottomBlockDateBinding2;
import com.telrerel.yxg.databinding.FragmentBottomBlockMarketBinding2;
import com.telrerel.yxg.databinding.FragmentBottomBlockTimeIntervalBinding2;
import com.telrerel.yxg.databinding.FragmentCapitalDetailChartBinding2;
import com.telrerel.yxg.databinding.FragmentCollectionAllBinding;
import com.telrerel.yxg.databinding.FragmentCollectionArticleBinding;
import com.telrerel.yxg.databinding.FragmentCollectionCourseBinding2;
import com.telrerel.yxg.databinding.CollectionDayWatchBinding;
import com.telrerel.yxg.databinding.ProgrammeBinding;
import com.telrerel.yxg.databinding.RecommendBinding;
import com.telrerel.yxg.databinding.VideoBinding;
import com.telrerel.yxg.databinding.TipBinding;
import com.telrerel.yxg.databinding.TwitterBinding;
import com.telrerel.yxg.databinding.RecyclerLinearBinding;
import com.telrerel.yxg.databinding.CourseInfoBinding;
import com.telrerel.yxg.databinding.CourseVideoBinding;
import com.telrerel.yxg.databinding.KLineBinding;
import com.telrerel.yxg.databinding.KlineViewBindingImpl;
import com.telrerel.yxg.databinding.TransactionListBindingImpl;
import com.telrerel.yxg.databinding.TransactionNumBindingImpl;
import com.telrerel.yxg.databinding.EmojiPagerBindingImpl;
import com.telrerel.yxg.databinding.FindBindingImpl;
import com.telrerel.yxg.databinding.TitleBarBindingImpl;
import com.telrerel.yxg.databinding.FiveDayMinuteBindingImpl;
import com.telrerel.yxg.databinding.FiveDayMinuteAltBindingImpl;
import com.telrerel.yxg.databinding.OrderBookBindingImpl;
import com.telrerel.yxg.databinding.GroupManageBindingImpl;
import com.telrerel.yxg.databinding.HomeFragmentBinding;
import com.telrerel.yxg.databinding.HomeOptionBinding;
import com.telrerel.yxg.databinding.RadarDetailBinding2;
import com.telrerel.yxg.databinding.StockDetailBinding2;
import com.telrerel.yxg.databinding.ShareCardBinding;
import com.telrerel.yxg.databinding.TeacherKitsBinding;
import com.telrerel.yxg.databinding.KlineLandscapeBinding;
import com.telrerel.yxg.databinding.LiveChatBinding;
import com.telrerel.yxg.databinding.LoginPasswordBinding;
import com.telrerel.yxg.databinding.LoginSmsBinding;
import com.telrerel.yxg.databinding.CapitalChartBinding;
import com.telrerel.yxg.databinding.OptionalStockBinding2;
import com.telrerel.yxg.databinding.SearchListBinding;
import com.telrerel.yxg.databinding.MinuteViewBinding;
import com.telrerel.yxg.databinding.MinuteLandscapeBinding;
import com.telrerel.yxg.databinding.PlateTagsBinding;
import com.telrerel.yxg.databinding.MonitorSelectBinding;
import com.telrerel.yxg.databinding.TitleBarBinding3;
import com.telrerel.yxg.databinding.CommentKeyboardBinding2;
import com.telrerel.yxg.databinding.MySendListBinding;
import com.telrerel.yxg.databinding.MarketListBinding;
import com.telrerel.yxg.databinding.HomeIndexBinding;
import com.telrerel.yxg.databinding.PhotoViewBinding;
import com.telrerel.yxg.databinding.FragmentMyBinding;
import com.telrerel.yxg.databinding.LayoutTabsBinding;
import com.telrerel.yxg.databinding.TopicChatBindingImpl;
import com.telrerel.yxg.databinding.ArticleDetailBindingImpl;
import com.telrerel.yxg.databinding.StockMonitorBindingImpl;
import com.telrerel.yxg.databinding.OptionalStockBindingImpl;
import com.telrerel.yxg.databinding.RecentlyListBindingImpl;
import com.telrerel.yxg.databinding.SelectCourseBindingImpl;
import com.telrerel.yxg.databinding.VideoListBindingImpl;
import com.telrerel.yxg.databinding.FragmentShortVideoBinding;
import com.telrerel.yxg.databinding.FragmentShortVideoCollectionBinding2;
import com.telrerel.yxg.databinding.FragmentShortVideoCollectionListBinding2;
import com.telrerel.yxg.databinding.FragmentShortVideoIntroductionBinding;
import com.telrerel.yxg.databinding.FragmentShortVideoKeyboardBinding;
import com.telrerel.yxg.databinding.FragmentShortVideoLayoutBinding;
import com.telrerel.yxg.databinding.FragmentShortVideoWonderfulCommentBinding;
import com.telrerel.yxg.databinding.FragmentStockCapitalBinding;
import com.telrerel.yxg.databinding.StockDetailsActivityBinding;
import com.telrerel.yxg.databinding.OptionStockBinding;
import com.telrerel.yxg.databinding.AllListBinding;
import com.telrerel.yxg.databinding.ArticleListBinding;
import com.telrerel.yxg.databinding.TeacherCourseVideoBinding;
import com.telrerel.yxg.databinding.TopListBinding;
import com.telrerel.yxg.databinding.TopicBinding;
import com.telrerel.yxg.databinding.TopicCircleChatBindingImpl;
import com.telrerel.yxg.databinding.RecyclerStatusBindingImpl;
import com.telrerel.yxg.databinding.BindXueguanBindingImpl;
import com.telrerel.yxg.databinding.BannerListBindingImpl;
import com.telrerel.yxg.databinding.CollectionVideoBindingImpl;
import com.telrerel.yxg.databinding.VideoListBindingImpl2;
import com.telrerel.yxg.databinding.WebPageBindingImpl;
import com.telrerel.yxg.databinding.FragmentWonderfulCommentBinding;
import com.telrerel.yxg.databinding.FragmentZsListBinding;
import com.telrerel.yxg.databinding.GuessBannerLayoutBinding;
import com.telrerel.yxg.databinding.HoomIndexHeadLayoutBinding2;
import com.telrerel.yxg.databinding.HostposTabBottomBinding2;
import com.telrerel.yxg.databinding.HostposTabContentListBinding;
import com.telrerel.yxg.databinding.ItemComplaintBinding;
import com.telrerel.yxg.databinding.ItemCourseVideoListBinding;
import com.telrerel.yxg.databinding.ItemDayWatchVideoLayoutBindingImpl;
import com.telrerel.yxg.databinding.ItemDialogPhoneBindingImpl;
import com.telrerel.yxg.databinding.SingleTextBindingImpl;
import com.telrerel.yxg.databinding.FastContentBindingImpl;
import com.telrerel.yxg.databinding.FastLayoutBindingImpl;
import com.telrerel.yxg.databinding.FastOneLayoutBindingImpl;
import com.telrerel.yxg.databinding.GroupManageBindingImpl2;
import com.telrerel.yxg.databinding.NewsItemBindingImpl;
import com.telrerel.yxg.databinding.HomeReadingBindingImpl;
import com.telrerel.yxg.databinding.RelatedStockBindingImpl;
import com.telrerel.yxg.databinding.ItemIopPurchaseLayoutBinding;
import com.telrerel.yxg.databinding.ItemIopTobeListedLayoutBinding;
import com.telrerel.yxg.databinding.ItemMarketChildBinding;
import com.telrerel.yxg.databinding.ItemMarketFatherBinding;
import com.telrerel.yxg.databinding.ActivityBiometricLoginBinding;
import com.telrerel.yxg.databinding.ItemMarketHeadBinding;
import com.telrerel.yxg.databinding.ItemNewChatLeftEvaluateBinding;
import com.telrerel.yxg.databinding.ItemOptionalGroupBinding;
import com.telrerel.yxg.databinding.ItemOptionalStockBinding;
import com.telrerel.yxg.databinding.ItemReferLayoutBinding;
import com.telrerel.yxg.databinding.ItemRemoveOptionalStockBinding;
import com.telrerel.yxg.databinding.ItemSearchBinding;
import com.telrerel.yxg.databinding.ItemSearchUserBinding;
import com.telrerel.yxg.databinding.ItemSearchVideoLayoutBinding;
import com.telrerel.yxg.databinding.ItemShareTopicCircleBinding;
import com.telrerel.yxg.databinding.ItemTeacherVoteLayoutBinding;
import com.telrerel.yxg.databinding.ItemTradeLayoutBinding;
import com.telrerel.yxg.databinding.ItemWarningTipBinding;
import com.telrerel.yxg.databinding.ItemZsLiveBannerLayoutBinding;
import com.telrerel.yxg.databinding.ItemZsLiveNoticeBinding;
import com.telrerel.yxg.databinding.KfyyButtonLayoutBinding;
import com.telrerel.yxg.databinding.LandLiveKeyboardBinding2;
import com.telrerel.yxg.databinding.LayoutDanmuDetailsItemBinding;
import com.telrerel.yxg.databinding.LayoutItemTopicDetailMessageBinding;
import com.telrerel.yxg.databinding.LayoutItmeShortVideoCollectionBinding;
import com.telrerel.yxg.databinding.LayoutItmeTeacherBigpicBinding;
import com.telrerel.yxg.databinding.LayoutItmeTeacherNullviewBinding;
import com.telrerel.yxg.databinding.LayoutItmeTeacherPdfBinding;
import com.telrerel.yxg.databinding.LayoutItmeTeacherReferBinding;
import com.telrerel.yxg.databinding.LayoutItmeTeacherShortvideoBinding;
import com.telrerel.yxg.databinding.LayoutItmeTeacherVideoBinding;
import com.telrerel.yxg.databinding.ActivityBuyKitWebViewBinding2;
import com.telrerel.yxg.databinding.LayoutItmeTitleImageBinding;
import com.telrerel.yxg.databinding.LayoutItmeVideoCollectionBinding;
import com.telrerel.yxg.databinding.LayoutMyReceiveCommentItemBinding;
import com.telrerel.yxg.databinding.LayoutRightTabABinding2;
import com.telrerel.yxg.databinding.LiveKeyboardBinding;
import com.telrerel.yxg.databinding.MedalsListBinding2;
import com.telrerel.yxg.databinding.MedalsTopLayoutBinding;
import com.telrerel.yxg.databinding.MinuteLandscapeRightLayoutBinding2;
import com.telrerel.yxg.databinding.NetErrorBinding;
import com.telrerel.yxg.databinding.NewChatKeyboardLayoutBinding;
import com.telrerel.yxg.databinding.NoDataColumnBinding2;
import com.telrerel.yxg.databinding.NoDataColumnListBinding2;
import com.telrerel.yxg.databinding.NoDataColumnVideoBinding;
import com.telrerel.yxg.databinding.NoPermissionColumnNewBinding;
import com.telrerel.yxg.databinding.NoPermissionTipLayoutBinding;
import com.telrerel.yxg.databinding.NullOptionalLayoutBinding;
import com.telrerel.yxg.databinding.OrderEmptyLayoutBinding2;
import com.telrerel.yxg.databinding.PackageContentLayoutBinding2;
import com.telrerel.yxg.databinding.PayWayLayoutBinding2;
import com.telrerel.yxg.databinding.PublishtgKeyboardBinding;
import com.telrerel.yxg.databinding.QuoteKeyboardLayoutBinding;
import com.telrerel.yxg.databinding.RadioButtonHotspotBinding2;
import com.telrerel.yxg.databinding.RcFindItemBinding;
import com.telrerel.yxg.databinding.RcShortVideoListItemBinding;
import com.telrerel.yxg.databinding.SearchUserDialogBinding;
import com.telrerel.yxg.databinding.SplitAmountLayoutBinding;
import com.telrerel.yxg.databinding.ActivityCancellationAccountBinding;
import com.telrerel.yxg.databinding.StockDetailsLayoutBinding2;
import com.telrerel.yxg.databinding.StrategyLabelBarBinding2;
import com.telrerel.yxg.databinding.StrategyLabelBarQuantificationBinding;
import com.telrerel.yxg.databinding.TeacherHomeHeadLayoutBinding2;
import com.telrerel.yxg.databinding.TeacherToolBarLayoutBinding2;
import com.telrerel.yxg.databinding.TimeTagHotspotBinding2;
import com.telrerel.yxg.databinding.TopicChatDialogBinding;
import com.telrerel.yxg.databinding.TopicCircleGuessBannerLayoutBinding;
import com.telrerel.yxg.databinding.TopicTalentLayoutBinding;
import com.telrerel.yxg.databinding.VodCommentListItemBinding;
import com.telrerel.yxg.databinding.ActivityCertificationBinding;
import com.telrerel.yxg.databinding.ActivityChangeNameBindingImpl;
import com.telrerel.yxg.databinding.ActivityCheckAccountRecordBinding;
import com.telrerel.yxg.databinding.ActivityASQResultBinding2;
import com.telrerel.yxg.databinding.ActivityAllPayBinding;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout this mapper can bind must be registered consistently in three places. The first is
 * layoutIds, which maps the resource id to an internal id. The second is the block method whose
 * range covers that internal id, which checks the tag and constructs the class. The third is
 * InnerLayoutIdLookup, which maps the tag string back to the resource id. Leave out the first and
 * getDataBinder returns null. Leave out the second and the block switch falls through to null.
 * Leave out the third and getLayoutId returns 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout resource id, valued by internal id 1 to 274. SparseIntArray.get returns 0
   * for an absent key, and no registered layout uses internal id 0, so getDataBinder reads 0 as
   * "not registered here". The constructor argument is only an initial capacity; the array grows
   * to hold all 274 entries. Internal ids must stay unique per layout, because each case accepts
   * one tag: two layouts sharing an id would both reach the same case, and one of them would be
   * rejected.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(270);

  static {
    // Ids 1 to 270 follow the alphabetical order of the layout names, one per layout with no gaps.
    // Id 1 lands in block (1 - 1) / 50 = 0, so this layout is handled by bindLayouts1To50.
    layoutIds.put(R.layout.activity_a_s_q_result, 1);
    layoutIds.put(R.layout.activity_about_us, 2);
    layoutIds.put(R.layout.activity_all_pay, 3);
    layoutIds.put(R.layout.activity_app_base, 4);
    // activity_app_base_title takes id 5, and (5 - 1) / 50 = 0 sends it to block 0, where case 5
    // builds a TitleBarBindingImpl for it. A binding class need not be named after its layout;
    // only the case ties the two together.
    layoutIds.put(R.layout.activity_app_base_title, 5);
    layoutIds.put(R.layout.activity_big_image, 6);
    layoutIds.put(R.layout.activity_bind_xueguan, 7);
    layoutIds.put(R.layout.activity_biometric_login, 8);
    layoutIds.put(R.layout.activity_buy_kit_web_view, 9);
    layoutIds.put(R.layout.activity_cancellation_account, 10);
    layoutIds.put(R.layout.activity_certification, 11);
    layoutIds.put(R.layout.activity_change_name, 12);
    layoutIds.put(R.layout.activity_check_account_record, 13);
    layoutIds.put(R.layout.activity_check_bank_account, 14);
    layoutIds.put(R.layout.activity_check_other_account, 15);
    layoutIds.put(R.layout.activity_company_account, 16);
    layoutIds.put(R.layout.activity_complaint, 17);
    layoutIds.put(R.layout.activity_confirm_order, 18);
    layoutIds.put(R.layout.activity_confirm_phone, 19);
    layoutIds.put(R.layout.activity_danmu_details, 20);
    layoutIds.put(R.layout.activity_destroy_account, 21);
    layoutIds.put(R.layout.activity_destroy_account_confirm, 22);
    layoutIds.put(R.layout.activity_domain_switch, 23);
    layoutIds.put(R.layout.activity_file_browser, 24);
    layoutIds.put(R.layout.activity_group_chat_detail, 25);
    layoutIds.put(R.layout.activity_guide, 26);
    layoutIds.put(R.layout.activity_h5_big_image, 27);
    layoutIds.put(R.layout.activity_hot_radar, 28);
    layoutIds.put(R.layout.activity_hot_radar_detail, 29);
    layoutIds.put(R.layout.activity_hotspot_stock_selection, 30);
    layoutIds.put(R.layout.activity_image_view, 31);
    layoutIds.put(R.layout.activity_invite_xueguan, 32);
    layoutIds.put(R.layout.activity_kline_landscape, 33);
    layoutIds.put(R.layout.activity_live_play_back, 34);
    layoutIds.put(R.layout.activity_live_video_base, 35);
    layoutIds.put(R.layout.activity_login, 36);
    // A full trace for this layout: getDataBinder receives R.layout.activity_main, layoutIds
    // returns 37, and (37 - 1) / 50 = 0 selects bindLayouts1To50. There, only the tag
    // "layout/activity_main_0" yields a MainActivityBinding.
    layoutIds.put(R.layout.activity_main, 37);
    layoutIds.put(R.layout.activity_market_abs_common_detail, 38);
    layoutIds.put(R.layout.activity_market_activity, 39);
    layoutIds.put(R.layout.activity_medals, 40);
    layoutIds.put(R.layout.activity_message_center, 41);
    layoutIds.put(R.layout.activity_message_center_search, 42);
    layoutIds.put(R.layout.activity_message_details_view, 43);
    layoutIds.put(R.layout.activity_monitor_range, 44);
    layoutIds.put(R.layout.activity_my_a_s_q_list, 45);
    layoutIds.put(R.layout.activity_my_collection, 46);
    layoutIds.put(R.layout.activity_my_comments, 47);
    layoutIds.put(R.layout.activity_my_guess, 48);
    layoutIds.put(R.layout.activity_my_send, 49);
    // Id 50 is the last id in block 0. Integer division gives (50 - 1) / 50 = 49 / 50 = 0, so it
    // still goes to the first method.
    layoutIds.put(R.layout.activity_new_a_s_q, 50);
    // Id 51 starts block 1, because (51 - 1) / 50 = 1. So activity_no_permission is handled by
    // bindLayouts51To100 rather than by the first method.
    layoutIds.put(R.layout.activity_no_permission, 51);
    layoutIds.put(R.layout.activity_no_permission_image, 52);
    layoutIds.put(R.layout.activity_notice_center, 53);
    layoutIds.put(R.layout.activity_notify_setting, 54);
    layoutIds.put(R.layout.activity_optional_stock, 55);
    layoutIds.put(R.layout.activity_order_pay, 56);
    layoutIds.put(R.layout.activity_order_step, 57);
    layoutIds.put(R.layout.activity_person_center, 58);
    layoutIds.put(R.layout.activity_private_work_chat, 59);
    layoutIds.put(R.layout.activity_program_video, 60);
    layoutIds.put(R.layout.activity_qrcode_result, 61);
    layoutIds.put(R.layout.activity_recently_viewed, 62);
    layoutIds.put(R.layout.activity_recommend_read, 63);
    layoutIds.put(R.layout.activity_register, 64);
    layoutIds.put(R.layout.activity_rise_range, 65);
    layoutIds.put(R.layout.activity_safety_us, 66);
    layoutIds.put(R.layout.activity_search_dz, 67);
    layoutIds.put(R.layout.activity_select_course_video, 68);
    layoutIds.put(R.layout.activity_select_xueguan, 69);
    layoutIds.put(R.layout.activity_setting, 70);
    layoutIds.put(R.layout.activity_short_video, 71);
    layoutIds.put(R.layout.activity_split_pay, 72);
    layoutIds.put(R.layout.activity_stock_index_detail, 73);
    layoutIds.put(R.layout.activity_stock_info_content, 74);
    layoutIds.put(R.layout.activity_study_history, 75);
    layoutIds.put(R.layout.activity_submit_order, 76);
    layoutIds.put(R.layout.activity_switch_xueguan, 77);
    layoutIds.put(R.layout.activity_teacher_home, 78);
    layoutIds.put(R.layout.activity_teacher_video, 79);
    layoutIds.put(R.layout.activity_topic_circle_detail, 80);
    layoutIds.put(R.layout.activity_topic_circle_message_detail, 81);
    layoutIds.put(R.layout.activity_topic_circle_publish, 82);
    layoutIds.put(R.layout.activity_topic_circle_search, 83);
    layoutIds.put(R.layout.activity_topic_circle_stock, 84);
    layoutIds.put(R.layout.activity_topic_circle_teacher, 85);
    layoutIds.put(R.layout.activity_topic_danmu_details, 86);
    layoutIds.put(R.layout.activity_trade, 87);
    layoutIds.put(R.layout.activity_updata_login_pwd, 88);
    layoutIds.put(R.layout.activity_vendor_choose, 89);
    layoutIds.put(R.layout.activity_video_program, 90);
    layoutIds.put(R.layout.activity_video_search, 91);
    layoutIds.put(R.layout.activity_web, 92);
    layoutIds.put(R.layout.activity_web_setting, 93);
    layoutIds.put(R.layout.activity_xet_web_layout, 94);
    layoutIds.put(R.layout.activity_zs_list, 95);
    layoutIds.put(R.layout.activity_zslive, 96);
    layoutIds.put(R.layout.buy_tel_layout, 97);
    layoutIds.put(R.layout.collection_course_new_video_fragment, 98);
    layoutIds.put(R.layout.comment_keyboard_layout, 99);
    // Id 100 ends block 1. The remainder is dropped, so (100 - 1) / 50 = 99 / 50 = 1.
    layoutIds.put(R.layout.common_head_layout, 100);
    // Id 101 starts block 2, because (101 - 1) / 50 = 2. It is routed to bindLayouts101To150.
    layoutIds.put(R.layout.danmu_chat_keyboard_layout, 101);
    layoutIds.put(R.layout.danmu_recycler_header_layout, 102);
    layoutIds.put(R.layout.data_error, 103);
    layoutIds.put(R.layout.data_tag_spanner_hotspot, 104);
    layoutIds.put(R.layout.dialog_chat_pop, 105);
    layoutIds.put(R.layout.dialog_collection_pop, 106);
    layoutIds.put(R.layout.fragment_article_collection, 107);
    layoutIds.put(R.layout.fragment_block_stocks_capital, 108);
    layoutIds.put(R.layout.fragment_bottom_block_date, 109);
    layoutIds.put(R.layout.fragment_bottom_block_market, 110);
    layoutIds.put(R.layout.fragment_bottom_block_time_interval, 111);
    layoutIds.put(R.layout.fragment_capital_detail_chart, 112);
    layoutIds.put(R.layout.fragment_collection_all, 113);
    layoutIds.put(R.layout.fragment_collection_article, 114);
    layoutIds.put(R.layout.fragment_collection_course, 115);
    layoutIds.put(R.layout.fragment_collection_day_watch_video, 116);
    layoutIds.put(R.layout.fragment_collection_programme, 117);
    layoutIds.put(R.layout.fragment_collection_recommend, 118);
    layoutIds.put(R.layout.fragment_collection_shortvideo, 119);
    layoutIds.put(R.layout.fragment_collection_tips, 120);
    layoutIds.put(R.layout.fragment_collection_twitter, 121);
    layoutIds.put(R.layout.fragment_course_comment, 122);
    layoutIds.put(R.layout.fragment_course_info, 123);
    layoutIds.put(R.layout.fragment_course_video_list, 124);
    layoutIds.put(R.layout.fragment_day, 125);
    layoutIds.put(R.layout.fragment_day_landscape, 126);
    layoutIds.put(R.layout.fragment_detail, 127);
    layoutIds.put(R.layout.fragment_detail_landscape, 128);
    layoutIds.put(R.layout.fragment_emoji, 129);
    layoutIds.put(R.layout.fragment_find, 130);
    layoutIds.put(R.layout.fragment_five_day, 131);
    layoutIds.put(R.layout.fragment_five_day_landscape, 132);
    layoutIds.put(R.layout.fragment_five_range_landscape, 133);
    layoutIds.put(R.layout.fragment_group_manage, 134);
    layoutIds.put(R.layout.fragment_home, 135);
    layoutIds.put(R.layout.fragment_home_optionalstock, 136);
    layoutIds.put(R.layout.fragment_hot_radar_detail, 137);
    layoutIds.put(R.layout.fragment_hotspot_stock_content, 138);
    layoutIds.put(R.layout.fragment_invite_info, 139);
    layoutIds.put(R.layout.fragment_kits_teacher, 140);
    layoutIds.put(R.layout.fragment_kline_landscape, 141);
    layoutIds.put(R.layout.fragment_liveqa, 142);
    layoutIds.put(R.layout.fragment_login_pwd, 143);
    layoutIds.put(R.layout.fragment_login_sms, 144);
    layoutIds.put(R.layout.fragment_main_capital_chart, 145);
    layoutIds.put(R.layout.fragment_market, 146);
    layoutIds.put(R.layout.fragment_message_center_search, 147);
    layoutIds.put(R.layout.fragment_minute, 148);
    layoutIds.put(R.layout.fragment_minute_landscape, 149);
    // Id 150 is the last id of block 2: (150 - 1) / 50 = 149 / 50 = 2.
    layoutIds.put(R.layout.fragment_monitor_range_plate, 150);
    // Id 151 opens block 3, because (151 - 1) / 50 = 3. It goes to bindLayouts151To200.
    layoutIds.put(R.layout.fragment_monitor_range_zone, 151);
    layoutIds.put(R.layout.fragment_my_title_layout, 152);
    layoutIds.put(R.layout.fragment_myreceive_comments, 153);
    layoutIds.put(R.layout.fragment_mysend_comments, 154);
    layoutIds.put(R.layout.fragment_optional_market, 155);
    layoutIds.put(R.layout.fragment_optional_stock, 156);
    layoutIds.put(R.layout.fragment_person_center, 157);
    layoutIds.put(R.layout.fragment_plate_type_all, 158);
    layoutIds.put(R.layout.fragment_private, 159);
    layoutIds.put(R.layout.fragment_program_introduction, 160);
    layoutIds.put(R.layout.fragment_quantification_content, 161);
    layoutIds.put(R.layout.fragment_quotation_option_base, 162);
    layoutIds.put(R.layout.fragment_recently_viewed, 163);
    layoutIds.put(R.layout.fragment_select_course, 164);
    layoutIds.put(R.layout.fragment_select_video, 165);
    layoutIds.put(R.layout.fragment_short_video, 166);
    layoutIds.put(R.layout.fragment_short_video_collection, 167);
    layoutIds.put(R.layout.fragment_short_video_collection_list, 168);
    layoutIds.put(R.layout.fragment_short_video_introduction, 169);
    layoutIds.put(R.layout.fragment_short_video_keyboard, 170);
    layoutIds.put(R.layout.fragment_short_video_layout, 171);
    layoutIds.put(R.layout.fragment_short_video_wonderful_comment, 172);
    layoutIds.put(R.layout.fragment_stock_capital, 173);
    layoutIds.put(R.layout.fragment_stock_index_detail, 174);
    layoutIds.put(R.layout.fragment_stock_manage, 175);
    layoutIds.put(R.layout.fragment_teacher_all_content, 176);
    layoutIds.put(R.layout.fragment_teacher_article, 177);
    layoutIds.put(R.layout.fragment_teacher_course_video, 178);
    layoutIds.put(R.layout.fragment_teacher_topic_corcle, 179);
    layoutIds.put(R.layout.fragment_topic_circle, 180);
    layoutIds.put(R.layout.fragment_topic_circle_detail, 181);
    layoutIds.put(R.layout.fragment_topic_circle_list, 182);
    layoutIds.put(R.layout.fragment_trade_not_login, 183);
    layoutIds.put(R.layout.fragment_video_collect, 184);
    layoutIds.put(R.layout.fragment_video_collection, 185);
    layoutIds.put(R.layout.fragment_web_layout, 186);
    layoutIds.put(R.layout.fragment_wonderful_comment, 187);
    layoutIds.put(R.layout.fragment_zs_list, 188);
    layoutIds.put(R.layout.guess_banner_layout, 189);
    layoutIds.put(R.layout.hoom_index_head_layout, 190);
    layoutIds.put(R.layout.hostpos_tab_bottom, 191);
    layoutIds.put(R.layout.hostpos_tab_content_list, 192);
    layoutIds.put(R.layout.item_complaint, 193);
    layoutIds.put(R.layout.item_course_video_list, 194);
    layoutIds.put(R.layout.item_day_watch_video_layout, 195);
    layoutIds.put(R.layout.item_dialog_phone, 196);
    layoutIds.put(R.layout.item_dialog_speed, 197);
    layoutIds.put(R.layout.item_fast_content, 198);
    layoutIds.put(R.layout.item_fast_layout, 199);
    // Id 200 closes block 3: (200 - 1) / 50 = 199 / 50 = 3.
    layoutIds.put(R.layout.item_fast_one_layout, 200);
    // Id 201 opens block 4, because (201 - 1) / 50 = 4. It goes to bindLayouts201To250.
    layoutIds.put(R.layout.item_group_manage, 201);
    layoutIds.put(R.layout.item_home_news_layout, 202);
    layoutIds.put(R.layout.item_home_reading, 203);
    layoutIds.put(R.layout.item_home_seven_layout, 204);
    layoutIds.put(R.layout.item_iop_purchase_layout, 205);
    layoutIds.put(R.layout.item_iop_tobe_listed_layout, 206);
    layoutIds.put(R.layout.item_market_child, 207);
    layoutIds.put(R.layout.item_market_father, 208);
    layoutIds.put(R.layout.item_market_head, 209);
    layoutIds.put(R.layout.item_new_chat_left_evaluate, 210);
    layoutIds.put(R.layout.item_optional_group, 211);
    layoutIds.put(R.layout.item_optional_stock, 212);
    layoutIds.put(R.layout.item_refer_layout, 213);
    layoutIds.put(R.layout.item_remove_optional_stock, 214);
    layoutIds.put(R.layout.item_search, 215);
    layoutIds.put(R.layout.item_search_user, 216);
    layoutIds.put(R.layout.item_search_video_layout, 217);
    layoutIds.put(R.layout.item_share_topic_circle, 218);
    layoutIds.put(R.layout.item_teacher_vote_layout, 219);
    layoutIds.put(R.layout.item_trade_layout, 220);
    layoutIds.put(R.layout.item_warning_tip, 221);
    layoutIds.put(R.layout.item_zs_live_banner_layout, 222);
    layoutIds.put(R.layout.item_zs_live_notice, 223);
    layoutIds.put(R.layout.kfyy_button_layout, 224);
    layoutIds.put(R.layout.land_live_keyboard, 225);
    layoutIds.put(R.layout.layout_danmu_details_item, 226);
    layoutIds.put(R.layout.layout_item_topic_detail_message, 227);
    layoutIds.put(R.layout.layout_itme_short_video_collection, 228);
    layoutIds.put(R.layout.layout_itme_teacher_bigpic, 229);
    layoutIds.put(R.layout.layout_itme_teacher_nullview, 230);
    layoutIds.put(R.layout.layout_itme_teacher_pdf, 231);
    layoutIds.put(R.layout.layout_itme_teacher_refer, 232);
    layoutIds.put(R.layout.layout_itme_teacher_shortvideo, 233);
    layoutIds.put(R.layout.layout_itme_teacher_video, 234);
    layoutIds.put(R.layout.layout_itme_title_image, 235);
    layoutIds.put(R.layout.layout_itme_video_collection, 236);
    layoutIds.put(R.layout.layout_my_receive_comment_item, 237);
    layoutIds.put(R.layout.layout_right_tab_a, 238);
    layoutIds.put(R.layout.live_keyboard, 239);
    layoutIds.put(R.layout.medals_list, 240);
    layoutIds.put(R.layout.medals_top_layout, 241);
    layoutIds.put(R.layout.minute_landscape_right_layout, 242);
    layoutIds.put(R.layout.net_error, 243);
    layoutIds.put(R.layout.new_chat_keyboard_layout, 244);
    layoutIds.put(R.layout.no_data_column, 245);
    layoutIds.put(R.layout.no_data_column_list, 246);
    layoutIds.put(R.layout.no_data_column_video, 247);
    layoutIds.put(R.layout.no_permission_column_new, 248);
    layoutIds.put(R.layout.no_permission_tip_layout, 249);
    // Id 250 closes block 4: (250 - 1) / 50 = 249 / 50 = 4.
    layoutIds.put(R.layout.null_optional_layout, 250);
    // Id 251 opens block 5, because (251 - 1) / 50 = 5. It goes to bindLayouts251To270, whose
    // switch also holds the ids registered after 270.
    layoutIds.put(R.layout.order_empty_layout, 251);
    layoutIds.put(R.layout.package_content_layout, 252);
    layoutIds.put(R.layout.pay_way_layout, 253);
    layoutIds.put(R.layout.publishtg_keyboard, 254);
    layoutIds.put(R.layout.quote_keyboard_layout, 255);
    layoutIds.put(R.layout.radio_button_hotspot, 256);
    layoutIds.put(R.layout.rc_find_item, 257);
    layoutIds.put(R.layout.rc_short_video_list_item, 258);
    layoutIds.put(R.layout.search_user_dialog, 259);
    layoutIds.put(R.layout.split_amount_layout, 260);
    layoutIds.put(R.layout.stock_details_layout, 261);
    layoutIds.put(R.layout.strategy_label_bar, 262);
    layoutIds.put(R.layout.strategy_label_bar_quantification, 263);
    layoutIds.put(R.layout.teacher_home_head_layout, 264);
    layoutIds.put(R.layout.teacher_tool_bar_layout, 265);
    layoutIds.put(R.layout.time_tag_hotspot, 266);
    layoutIds.put(R.layout.topic_chat_dialog, 267);
    layoutIds.put(R.layout.topic_circle_guess_banner_layout, 268);
    layoutIds.put(R.layout.topic_talent_layout, 269);
    // Id 270 is the last entry of the alphabetical run. It still falls in block (270 - 1) / 50 =
    // 5, together with the ids registered after it.
    layoutIds.put(R.layout.vod_comment_list_item, 270);
    // Layouts the screens inflate as bindings beyond the 270 above.
    layoutIds.put(R.layout.activity_pdf, 271);
    // These four entries leave the alphabetical order and simply continue the numbering from 271.
    // For each of 271 to 274, (id - 1) / 50 = 5, so they share a block method with 251 to 270 and
    // need no new dispatch case. An id of 301 would give (301 - 1) / 50 = 6, which has no case in
    // getDataBinder, so it would get null.
    layoutIds.put(R.layout.fragment_live_list_video, 272);
    layoutIds.put(R.layout.fragment_live_qa_video, 273);
    layoutIds.put(R.layout.live_video_keyboard_layout, 274);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Preconditions: tag is the non-null tag of view,
   * already checked by the caller, and internalId came from layoutIds. Each case accepts exactly
   * one tag string and throws otherwise. A view inflated from another layout, or whose tag was
   * replaced after inflation, therefore fails with an exception instead of being bound as the
   * wrong layout.
   */
  private ViewDataBinding bindLayouts1To50(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Each case in the six block methods has this same shape: compare the tag, then construct or
      // throw. The constructed class must have a constructor taking (DataBindingComponent, View)
      // and must extend ViewDataBinding, or the return does not compile.
      case 1: {
        // The literal is the receiver of equals, so a tag that is not a String just compares
        // unequal and reaches the throw, with no ClassCastException. The expected form is
        // "layout/", then the layout name, then "_0". It must match the key stored for the same
        // layout in InnerLayoutIdLookup.
        if ("layout/activity_a_s_q_result_0".equals(tag)) {
          return new ActivityASQResultBinding2(bindingComponent, view);
        }
        // Thrown when the tag is present but different, for example "layout/activity_about_us_0"
        // arriving for the id registered to activity_a_s_q_result. The received tag is joined into
        // the message through string concatenation, so a tag that is not a String appears as its
        // toString.
        throw new IllegalArgumentException("The tag for activity_a_s_q_result is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_all_pay_0".equals(tag)) {
          return new ActivityAllPayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_pay is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_app_base_0".equals(tag)) {
          return new ActivityAppBaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_base is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_app_base_title_0".equals(tag)) {
          // Here the binding class name shares nothing with the layout name. Swapping the class
          // means changing this constructor call and its import; the tag string and the internal
          // id belong to the layout, not to the class.
          return new TitleBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_base_title is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_big_image_0".equals(tag)) {
          return new PhotoViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_big_image is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_bind_xueguan_0".equals(tag)) {
          return new BindXueguanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_xueguan is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_biometric_login_0".equals(tag)) {
          return new ActivityBiometricLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_biometric_login is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_buy_kit_web_view_0".equals(tag)) {
          return new ActivityBuyKitWebViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_kit_web_view is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_cancellation_account_0".equals(tag)) {
          return new ActivityCancellationAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancellation_account is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_certification_0".equals(tag)) {
          return new ActivityCertificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_certification is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_change_name_0".equals(tag)) {
          return new ActivityChangeNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_name is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_check_account_record_0".equals(tag)) {
          return new ActivityCheckAccountRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_account_record is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_check_bank_account_0".equals(tag)) {
          return new ActivityCheckBankAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_bank_account is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_check_other_account_0".equals(tag)) {
          return new ActivityCheckOtherAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_other_account is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_company_account_0".equals(tag)) {
          return new ActivityCompanyAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_account is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_complaint_0".equals(tag)) {
          return new ActivityComplaintBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_confirm_order_0".equals(tag)) {
          return new ActivityConfirmOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_confirm_phone_0".equals(tag)) {
          return new ActivityConfirmPhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_phone is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_danmu_details_0".equals(tag)) {
          return new ActivityDanmuDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_danmu_details is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_destroy_account_0".equals(tag)) {
          return new ActivityDestroyAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_destroy_account is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_destroy_account_confirm_0".equals(tag)) {
          return new ActivityDestroyAccountConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_destroy_account_confirm is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_domain_switch_0".equals(tag)) {
          return new ActivityDomainSwitchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_domain_switch is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_file_browser_0".equals(tag)) {
          return new ActivityFileBrowserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_browser is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_group_chat_detail_0".equals(tag)) {
          return new ActivityGroupChatDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_chat_detail is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_h5_big_image_0".equals(tag)) {
          return new ActivityH5BigImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_h5_big_image is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_hot_radar_0".equals(tag)) {
          return new RadarHotspotBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot_radar is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_hot_radar_detail_0".equals(tag)) {
          return new RadarDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot_radar_detail is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_hotspot_stock_selection_0".equals(tag)) {
          return new HotspotStockBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hotspot_stock_selection is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_image_view_0".equals(tag)) {
          return new ImageShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_view is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_invite_xueguan_0".equals(tag)) {
          return new StatusPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_xueguan is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_kline_landscape_0".equals(tag)) {
          return new ContentPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_kline_landscape is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_live_play_back_0".equals(tag)) {
          return new VideoPlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_play_back is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/activity_live_video_base_0".equals(tag)) {
          return new LiveVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_video_base is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 37: {
        // bindingComponent is passed to the constructor unchanged. This method neither checks it
        // nor keeps it, so whatever the caller supplied, including null, reaches the binding as
        // is.
        if ("layout/activity_main_0".equals(tag)) {
          // The same view whose tag was just checked is handed to the constructor. Nothing in this
          // mapper inflates, copies or changes the view.
          return new MainActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_market_abs_common_detail_0".equals(tag)) {
          return new StockDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_market_abs_common_detail is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_market_activity_0".equals(tag)) {
          return new TitleFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_market_activity is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_medals_0".equals(tag)) {
          return new MedalsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_medals is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new MessageListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_message_center_search_0".equals(tag)) {
          return new SearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center_search is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/activity_message_details_view_0".equals(tag)) {
          return new PdfPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_details_view is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/activity_monitor_range_0".equals(tag)) {
          return new MonitorRangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_monitor_range is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/activity_my_a_s_q_list_0".equals(tag)) {
          return new MyAsqListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_a_s_q_list is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_my_collection_0".equals(tag)) {
          return new TabIndicatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_my_comments_0".equals(tag)) {
          return new MyCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_comments is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_my_guess_0".equals(tag)) {
          return new OpenGuessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_guess is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/activity_my_send_0".equals(tag)) {
          return new SendRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_send is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/activity_new_a_s_q_0".equals(tag)) {
          return new NewAsqBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_a_s_q is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder: dispatch sends only ids 1 to 50 here, and each of them has a
    // case that returns or throws. It is reached only when this method is called with an id
    // outside its range, and then the caller gets null and no binding.
    return null;
  }

  /**
   * Same contract as bindLayouts1To50, for internal ids 51 to 100. getDataBinder reaches it when
   * (internalId - 1) / 50 equals 1. The cases cover each id from 51 to 100 with no gaps, so a
   * registered layout here ends in either a new binding or an IllegalArgumentException.
   */
  private ViewDataBinding bindLayouts51To100(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // For R.layout.activity_no_permission, the internal id is 51 and (51 - 1) / 50 = 1 selects
      // this method. The tag "layout/activity_no_permission_0" then yields an
      // ActivityNoPermissionBinding.
      case 51: {
        if ("layout/activity_no_permission_0".equals(tag)) {
          return new ActivityNoPermissionBinding(bindingComponent, view);
        }
        // The message names the layout, not the binding class, so a failure report points at the
        // layout resource whose root tag did not match.
        throw new IllegalArgumentException("The tag for activity_no_permission is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/activity_no_permission_image_0".equals(tag)) {
          return new ActivityNoPermissionImageBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_no_permission_image is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/activity_notice_center_0".equals(tag)) {
          return new ActivityNoticeCenterBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_center is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/activity_notify_setting_0".equals(tag)) {
          return new ActivityNotifySettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_setting is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/activity_optional_stock_0".equals(tag)) {
          return new ActivityOptionalStockBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_optional_stock is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/activity_order_pay_0".equals(tag)) {
          return new ActivityOrderPayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_pay is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/activity_order_step_0".equals(tag)) {
          return new ActivityOrderStepBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_step is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/activity_person_center_0".equals(tag)) {
          return new ActivityPersonCenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_center is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/activity_private_work_chat_0".equals(tag)) {
          return new SingleFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_private_work_chat is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/activity_program_video_0".equals(tag)) {
          return new ProgramPlaybackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_program_video is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/activity_qrcode_result_0".equals(tag)) {
          return new PaymentResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_result is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/activity_recently_viewed_0".equals(tag)) {
          return new TitleBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recently_viewed is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/activity_recommend_read_0".equals(tag)) {
          return new ReadRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recommend_read is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/activity_register_0".equals(tag)) {
          return new RegisterBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/activity_rise_range_0".equals(tag)) {
          return new RiseRangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rise_range is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/activity_safety_us_0".equals(tag)) {
          return new PasswordSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_safety_us is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/activity_search_dz_0".equals(tag)) {
          return new SearchHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_dz is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/activity_select_course_video_0".equals(tag)) {
          return new ActivitySelectCourseVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_course_video is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/activity_select_xueguan_0".equals(tag)) {
          return new ActivitySelectXueguanBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_xueguan is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/activity_short_video_0".equals(tag)) {
          return new ActivityShortVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_short_video is invalid. Received: " + tag);
      }
      case 72: {
        // Each call constructs a new binding object; this mapper keeps no reference to it, so the
        // same view passed twice produces two separate instances.
        if ("layout/activity_split_pay_0".equals(tag)) {
          return new ActivitySplitPayBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_split_pay is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/activity_stock_index_detail_0".equals(tag)) {
          return new ActivityStockIndexDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_index_detail is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/activity_stock_info_content_0".equals(tag)) {
          return new ActivityStockInfoContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_info_content is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/activity_study_history_0".equals(tag)) {
          return new ActivityStudyHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_study_history is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/activity_submit_order_0".equals(tag)) {
          return new PackageDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_order is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/activity_switch_xueguan_0".equals(tag)) {
          return new TitleListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_xueguan is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/activity_teacher_home_0".equals(tag)) {
          return new TeacherHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_home is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/activity_teacher_video_0".equals(tag)) {
          return new VideoPlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_video is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/activity_topic_circle_detail_0".equals(tag)) {
          return new TopicCircleActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_circle_detail is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/activity_topic_circle_message_detail_0".equals(tag)) {
          return new TopicPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_circle_message_detail is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/activity_topic_circle_publish_0".equals(tag)) {
          return new TopicPublishBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_circle_publish is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/activity_topic_circle_search_0".equals(tag)) {
          return new SearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_circle_search is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/activity_topic_circle_stock_0".equals(tag)) {
          return new TitleSubListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_circle_stock is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/activity_topic_circle_teacher_0".equals(tag)) {
          return new NoMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_circle_teacher is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/activity_topic_danmu_details_0".equals(tag)) {
          return new TitleRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_danmu_details is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/activity_trade_0".equals(tag)) {
          return new TradeRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/activity_updata_login_pwd_0".equals(tag)) {
          return new UpdatePwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_updata_login_pwd is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/activity_vendor_choose_0".equals(tag)) {
          return new VendorChooseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vendor_choose is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/activity_video_program_0".equals(tag)) {
          return new LiveListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_program is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/activity_video_search_0".equals(tag)) {
          return new SearchBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_search is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/activity_web_0".equals(tag)) {
          return new FrameContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/activity_web_setting_0".equals(tag)) {
          return new ServerConfigBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_setting is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/activity_xet_web_layout_0".equals(tag)) {
          return new WebTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_xet_web_layout is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/activity_zs_list_0".equals(tag)) {
          return new LiveListTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_zs_list is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/activity_zslive_0".equals(tag)) {
          return new LivePlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_zslive is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/buy_tel_layout_0".equals(tag)) {
          return new PhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for buy_tel_layout is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/collection_course_new_video_fragment_0".equals(tag)) {
          return new SplitListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for collection_course_new_video_fragment is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/comment_keyboard_layout_0".equals(tag)) {
          return new CommentKeyboardLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comment_keyboard_layout is invalid. Received: " + tag);
      }
      // The last case in this method. Id 100 belongs here because (100 - 1) / 50 = 1. If the case
      // were moved into the next method, dispatch would still send id 100 here and the switch
      // would fall through to null.
      case 100: {
        if ("layout/common_head_layout_0".equals(tag)) {
          return new CommonHeadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_head_layout is invalid. Received: " + tag);
      }
    }
    // Like the other block methods, it ends in null only for an id outside 51 to 100. The dispatch
    // in getDataBinder never sends such an id here.
    return null;
  }

  /**
   * Binds internal ids 101 to 150, reached when (internalId - 1) / 50 equals 2. The preconditions
   * on tag and internalId are those of the first block method, and each id in the range has its
   * own case.
   */
  private ViewDataBinding bindLayouts101To150(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // For danmu_chat_keyboard_layout, the internal id is 101 and (101 - 1) / 50 = 2 selects this
      // method. The matching tag yields a DanmuChatKeyboardLayoutBinding2.
      case 101: {
        if ("layout/danmu_chat_keyboard_layout_0".equals(tag)) {
          return new DanmuChatKeyboardLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for danmu_chat_keyboard_layout is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/danmu_recycler_header_layout_0".equals(tag)) {
          return new DanmuRecyclerHeaderLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for danmu_recycler_header_layout is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/data_error_0".equals(tag)) {
          return new DataErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for data_error is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/data_tag_spanner_hotspot_0".equals(tag)) {
          return new DataTagSpannerHotspotBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for data_tag_spanner_hotspot is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/dialog_chat_pop_0".equals(tag)) {
          return new DialogChatPopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_pop is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/dialog_collection_pop_0".equals(tag)) {
          return new DialogCollectionPopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_collection_pop is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/fragment_article_collection_0".equals(tag)) {
          return new FragmentArticleCollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_collection is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/fragment_block_stocks_capital_0".equals(tag)) {
          return new FragmentBlockStocksCapitalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_block_stocks_capital is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/fragment_bottom_block_date_0".equals(tag)) {
          return new FragmentBottomBlockDateBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_block_date is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/fragment_bottom_block_market_0".equals(tag)) {
          return new FragmentBottomBlockMarketBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_block_market is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/fragment_bottom_block_time_interval_0".equals(tag)) {
          return new FragmentBottomBlockTimeIntervalBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_block_time_interval is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/fragment_capital_detail_chart_0".equals(tag)) {
          return new FragmentCapitalDetailChartBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_capital_detail_chart is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/fragment_collection_all_0".equals(tag)) {
          return new FragmentCollectionAllBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_all is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/fragment_collection_article_0".equals(tag)) {
          return new FragmentCollectionArticleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_article is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/fragment_collection_course_0".equals(tag)) {
          return new FragmentCollectionCourseBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_course is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/fragment_collection_day_watch_video_0".equals(tag)) {
          return new CollectionDayWatchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_day_watch_video is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/fragment_collection_programme_0".equals(tag)) {
          return new ProgrammeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_programme is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/fragment_collection_recommend_0".equals(tag)) {
          return new RecommendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_recommend is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/fragment_collection_shortvideo_0".equals(tag)) {
          return new VideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_shortvideo is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/fragment_collection_tips_0".equals(tag)) {
          return new TipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_tips is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/fragment_collection_twitter_0".equals(tag)) {
          return new TwitterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_twitter is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/fragment_course_comment_0".equals(tag)) {
          return new RecyclerLinearBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_comment is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/fragment_course_info_0".equals(tag)) {
          return new CourseInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_info is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/fragment_course_video_list_0".equals(tag)) {
          return new CourseVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_video_list is invalid. Received: " + tag);
      }
      case 125: {
        // A trace from the middle of the block: fragment_day has id 125, (125 - 1) / 50 = 124 / 50
        // = 2, and a tag of "layout/fragment_day_0" gives a KLineBinding. A tag of
        // "layout/fragment_day_landscape_0" on this view would instead throw, even though that tag
        // is valid for case 126.
        if ("layout/fragment_day_0".equals(tag)) {
          return new KLineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/fragment_day_landscape_0".equals(tag)) {
          return new KlineViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_landscape is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/fragment_detail_0".equals(tag)) {
          return new TransactionListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/fragment_detail_landscape_0".equals(tag)) {
          return new TransactionNumBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_landscape is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/fragment_emoji_0".equals(tag)) {
          return new EmojiPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emoji is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/fragment_find_0".equals(tag)) {
          return new FindBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/fragment_five_day_0".equals(tag)) {
          return new FiveDayMinuteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_five_day is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/fragment_five_day_landscape_0".equals(tag)) {
          return new FiveDayMinuteAltBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_five_day_landscape is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/fragment_five_range_landscape_0".equals(tag)) {
          return new OrderBookBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_five_range_landscape is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/fragment_group_manage_0".equals(tag)) {
          return new GroupManageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_manage is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/fragment_home_optionalstock_0".equals(tag)) {
          return new HomeOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_optionalstock is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/fragment_hot_radar_detail_0".equals(tag)) {
          return new RadarDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_radar_detail is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/fragment_hotspot_stock_content_0".equals(tag)) {
          return new StockDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hotspot_stock_content is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/fragment_invite_info_0".equals(tag)) {
          return new ShareCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_info is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/fragment_kits_teacher_0".equals(tag)) {
          return new TeacherKitsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kits_teacher is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/fragment_kline_landscape_0".equals(tag)) {
          return new KlineLandscapeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kline_landscape is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/fragment_liveqa_0".equals(tag)) {
          return new LiveChatBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_liveqa is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/fragment_login_pwd_0".equals(tag)) {
          return new LoginPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_pwd is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/fragment_login_sms_0".equals(tag)) {
          return new LoginSmsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_sms is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/fragment_main_capital_chart_0".equals(tag)) {
          return new CapitalChartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_capital_chart is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/fragment_market_0".equals(tag)) {
          return new OptionalStockBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_market is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/fragment_message_center_search_0".equals(tag)) {
          return new SearchListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_center_search is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/fragment_minute_0".equals(tag)) {
          return new MinuteViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_minute is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/fragment_minute_landscape_0".equals(tag)) {
          return new MinuteLandscapeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_minute_landscape is invalid. Received: " + tag);
      }
      // Id 150 is the upper edge of this method, since (150 - 1) / 50 = 2 and id 151 moves on to
      // block 3.
      case 150: {
        if ("layout/fragment_monitor_range_plate_0".equals(tag)) {
          return new PlateTagsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monitor_range_plate is invalid. Received: " + tag);
      }
    }
    // Only an id outside 101 to 150 makes the switch end here. Ids coming through getDataBinder
    // always have a case above.
    return null;
  }

  /**
   * Binds internal ids 151 to 200, reached when (internalId - 1) / 50 equals 3. Each id in the
   * range has a case that returns a binding or throws on a mismatched tag.
   */
  private ViewDataBinding bindLayouts151To200(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // fragment_monitor_range_zone has id 151, and (151 - 1) / 50 = 3 routes it here. A matching
      // tag produces a MonitorSelectBinding.
      case 151: {
        if ("layout/fragment_monitor_range_zone_0".equals(tag)) {
          return new MonitorSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monitor_range_zone is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/fragment_my_title_layout_0".equals(tag)) {
          return new TitleBarBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_title_layout is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/fragment_myreceive_comments_0".equals(tag)) {
          return new CommentKeyboardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myreceive_comments is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/fragment_mysend_comments_0".equals(tag)) {
          return new MySendListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mysend_comments is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/fragment_optional_market_0".equals(tag)) {
          return new MarketListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_optional_market is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/fragment_optional_stock_0".equals(tag)) {
          return new HomeIndexBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_optional_stock is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/fragment_person_center_0".equals(tag)) {
          return new FragmentMyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_center is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/fragment_plate_type_all_0".equals(tag)) {
          return new LayoutTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plate_type_all is invalid. Received: " + tag);
      }
      case 159: {
        // An exception thrown here leaves no partial result. It passes out of getDataBinder
        // unchanged to the code that asked for the binding.
        if ("layout/fragment_private_0".equals(tag)) {
          return new TopicChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_private is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/fragment_program_introduction_0".equals(tag)) {
          return new ArticleDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program_introduction is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/fragment_quantification_content_0".equals(tag)) {
          return new StockMonitorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quantification_content is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/fragment_quotation_option_base_0".equals(tag)) {
          return new OptionalStockBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quotation_option_base is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/fragment_recently_viewed_0".equals(tag)) {
          return new RecentlyListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recently_viewed is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/fragment_select_course_0".equals(tag)) {
          return new SelectCourseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_course is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/fragment_select_video_0".equals(tag)) {
          return new VideoListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_video is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/fragment_short_video_0".equals(tag)) {
          return new FragmentShortVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_video is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/fragment_short_video_collection_0".equals(tag)) {
          return new FragmentShortVideoCollectionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_video_collection is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/fragment_short_video_collection_list_0".equals(tag)) {
          return new FragmentShortVideoCollectionListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_video_collection_list is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/fragment_short_video_introduction_0".equals(tag)) {
          return new FragmentShortVideoIntroductionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_video_introduction is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/fragment_short_video_keyboard_0".equals(tag)) {
          return new FragmentShortVideoKeyboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_video_keyboard is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/fragment_short_video_layout_0".equals(tag)) {
          return new FragmentShortVideoLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_video_layout is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/fragment_short_video_wonderful_comment_0".equals(tag)) {
          return new FragmentShortVideoWonderfulCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_video_wonderful_comment is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/fragment_stock_capital_0".equals(tag)) {
          return new FragmentStockCapitalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_capital is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/fragment_stock_index_detail_0".equals(tag)) {
          return new StockDetailsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_index_detail is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/fragment_stock_manage_0".equals(tag)) {
          return new OptionStockBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_manage is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/fragment_teacher_all_content_0".equals(tag)) {
          return new AllListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_all_content is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/fragment_teacher_article_0".equals(tag)) {
          return new ArticleListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_article is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/fragment_teacher_course_video_0".equals(tag)) {
          return new TeacherCourseVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_course_video is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/fragment_teacher_topic_corcle_0".equals(tag)) {
          return new TopListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_topic_corcle is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/fragment_topic_circle_0".equals(tag)) {
          return new TopicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_circle is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/fragment_topic_circle_detail_0".equals(tag)) {
          return new TopicCircleChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_circle_detail is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/fragment_topic_circle_list_0".equals(tag)) {
          return new RecyclerStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_circle_list is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/fragment_trade_not_login_0".equals(tag)) {
          return new BannerListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade_not_login is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/fragment_video_collect_0".equals(tag)) {
          return new CollectionVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_collect is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/fragment_video_collection_0".equals(tag)) {
          return new VideoListBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_collection is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/fragment_web_layout_0".equals(tag)) {
          return new WebPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_layout is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/fragment_wonderful_comment_0".equals(tag)) {
          return new FragmentWonderfulCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wonderful_comment is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/fragment_zs_list_0".equals(tag)) {
          return new FragmentZsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zs_list is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/guess_banner_layout_0".equals(tag)) {
          return new GuessBannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for guess_banner_layout is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/hoom_index_head_layout_0".equals(tag)) {
          return new HoomIndexHeadLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hoom_index_head_layout is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/hostpos_tab_bottom_0".equals(tag)) {
          return new HostposTabBottomBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hostpos_tab_bottom is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/hostpos_tab_content_list_0".equals(tag)) {
          return new HostposTabContentListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hostpos_tab_content_list is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/item_complaint_0".equals(tag)) {
          return new ItemComplaintBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_complaint is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/item_course_video_list_0".equals(tag)) {
          return new ItemCourseVideoListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_video_list is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/item_day_watch_video_layout_0".equals(tag)) {
          return new ItemDayWatchVideoLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_day_watch_video_layout is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/item_dialog_phone_0".equals(tag)) {
          return new ItemDialogPhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_phone is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/item_dialog_speed_0".equals(tag)) {
          return new SingleTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_speed is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/item_fast_content_0".equals(tag)) {
          return new FastContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fast_content is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/item_fast_layout_0".equals(tag)) {
          return new FastLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fast_layout is invalid. Received: " + tag);
      }
      // Id 200 is the last case of block 3, because (200 - 1) / 50 = 199 / 50 = 3.
      case 200: {
        if ("layout/item_fast_one_layout_0".equals(tag)) {
          return new FastOneLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fast_one_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 151 to 200, which getDataBinder does not send here.
    return null;
  }

  /**
   * Binds internal ids 201 to 250, reached when (internalId - 1) / 50 equals 4. Each id in the
   * range has a case.
   */
  private ViewDataBinding bindLayouts201To250(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // item_group_manage has id 201, and (201 - 1) / 50 = 4 routes it here. A matching tag yields
      // a GroupManageBindingImpl2.
      case 201: {
        if ("layout/item_group_manage_0".equals(tag)) {
          return new GroupManageBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_group_manage is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/item_home_news_layout_0".equals(tag)) {
          return new NewsItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_news_layout is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/item_home_reading_0".equals(tag)) {
          return new HomeReadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_reading is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/item_home_seven_layout_0".equals(tag)) {
          return new RelatedStockBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_seven_layout is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/item_iop_purchase_layout_0".equals(tag)) {
          return new ItemIopPurchaseLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_iop_purchase_layout is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/item_iop_tobe_listed_layout_0".equals(tag)) {
          return new ItemIopTobeListedLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_iop_tobe_listed_layout is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/item_market_child_0".equals(tag)) {
          return new ItemMarketChildBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_market_child is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/item_market_father_0".equals(tag)) {
          return new ItemMarketFatherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_market_father is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/item_market_head_0".equals(tag)) {
          return new ItemMarketHeadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_market_head is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/item_new_chat_left_evaluate_0".equals(tag)) {
          return new ItemNewChatLeftEvaluateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_new_chat_left_evaluate is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/item_optional_group_0".equals(tag)) {
          return new ItemOptionalGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_optional_group is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/item_optional_stock_0".equals(tag)) {
          return new ItemOptionalStockBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_optional_stock is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/item_refer_layout_0".equals(tag)) {
          return new ItemReferLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_refer_layout is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/item_remove_optional_stock_0".equals(tag)) {
          return new ItemRemoveOptionalStockBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_remove_optional_stock is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/item_search_0".equals(tag)) {
          return new ItemSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/item_search_user_0".equals(tag)) {
          return new ItemSearchUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/item_search_video_layout_0".equals(tag)) {
          return new ItemSearchVideoLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_video_layout is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/item_share_topic_circle_0".equals(tag)) {
          return new ItemShareTopicCircleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_share_topic_circle is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/item_teacher_vote_layout_0".equals(tag)) {
          return new ItemTeacherVoteLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher_vote_layout is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/item_trade_layout_0".equals(tag)) {
          return new ItemTradeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_layout is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/item_warning_tip_0".equals(tag)) {
          return new ItemWarningTipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_warning_tip is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/item_zs_live_banner_layout_0".equals(tag)) {
          return new ItemZsLiveBannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_zs_live_banner_layout is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/item_zs_live_notice_0".equals(tag)) {
          return new ItemZsLiveNoticeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_zs_live_notice is invalid. Received: " + tag);
      }
      case 224: {
        // kfyy_button_layout has id 224, and (224 - 1) / 50 = 223 / 50 = 4 lands in this method.
        // The tag must be exactly "layout/kfyy_button_layout_0"; a tag that differs only in case
        // or suffix still fails equals and throws.
        if ("layout/kfyy_button_layout_0".equals(tag)) {
          return new KfyyButtonLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for kfyy_button_layout is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/land_live_keyboard_0".equals(tag)) {
          return new LandLiveKeyboardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for land_live_keyboard is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/layout_danmu_details_item_0".equals(tag)) {
          return new LayoutDanmuDetailsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_danmu_details_item is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/layout_item_topic_detail_message_0".equals(tag)) {
          return new LayoutItemTopicDetailMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_topic_detail_message is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/layout_itme_short_video_collection_0".equals(tag)) {
          return new LayoutItmeShortVideoCollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_itme_short_video_collection is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/layout_itme_teacher_bigpic_0".equals(tag)) {
          return new LayoutItmeTeacherBigpicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_itme_teacher_bigpic is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/layout_itme_teacher_nullview_0".equals(tag)) {
          return new LayoutItmeTeacherNullviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_itme_teacher_nullview is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/layout_itme_teacher_pdf_0".equals(tag)) {
          return new LayoutItmeTeacherPdfBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_itme_teacher_pdf is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/layout_itme_teacher_refer_0".equals(tag)) {
          return new LayoutItmeTeacherReferBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_itme_teacher_refer is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/layout_itme_teacher_shortvideo_0".equals(tag)) {
          return new LayoutItmeTeacherShortvideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_itme_teacher_shortvideo is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/layout_itme_teacher_video_0".equals(tag)) {
          return new LayoutItmeTeacherVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_itme_teacher_video is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/layout_itme_title_image_0".equals(tag)) {
          return new LayoutItmeTitleImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_itme_title_image is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/layout_itme_video_collection_0".equals(tag)) {
          return new LayoutItmeVideoCollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_itme_video_collection is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/layout_my_receive_comment_item_0".equals(tag)) {
          return new LayoutMyReceiveCommentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_receive_comment_item is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/layout_right_tab_a_0".equals(tag)) {
          return new LayoutRightTabABinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_right_tab_a is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/live_keyboard_0".equals(tag)) {
          return new LiveKeyboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_keyboard is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/medals_list_0".equals(tag)) {
          return new MedalsListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for medals_list is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/medals_top_layout_0".equals(tag)) {
          return new MedalsTopLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for medals_top_layout is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/minute_landscape_right_layout_0".equals(tag)) {
          return new MinuteLandscapeRightLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for minute_landscape_right_layout is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/net_error_0".equals(tag)) {
          return new NetErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for net_error is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/new_chat_keyboard_layout_0".equals(tag)) {
          return new NewChatKeyboardLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_chat_keyboard_layout is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/no_data_column_0".equals(tag)) {
          return new NoDataColumnBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_data_column is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/no_data_column_list_0".equals(tag)) {
          return new NoDataColumnListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_data_column_list is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/no_data_column_video_0".equals(tag)) {
          return new NoDataColumnVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_data_column_video is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/no_permission_column_new_0".equals(tag)) {
          return new NoPermissionColumnNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_permission_column_new is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/no_permission_tip_layout_0".equals(tag)) {
          return new NoPermissionTipLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_permission_tip_layout is invalid. Received: " + tag);
      }
      // Id 250 is the final case of block 4, because (250 - 1) / 50 = 4.
      case 250: {
        if ("layout/null_optional_layout_0".equals(tag)) {
          return new NullOptionalLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for null_optional_layout is invalid. Received: " + tag);
      }
    }
    // Ends here only for an id outside 201 to 250, which the dispatch in getDataBinder does not
    // produce.
    return null;
  }

  /**
   * This method handles internal ids 251 to 274, although block index 5 also takes 275 to 300. Ids
   * in that upper range find no case here.
   */
  private ViewDataBinding bindLayouts251To270(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Ids 251 to 270 come from the alphabetical run and 271 to 274 from the appended entries. Both
    // groups sit in one switch because the dispatch arithmetic places them in the same block.
    switch(internalId) {
      case 251: {
        if ("layout/order_empty_layout_0".equals(tag)) {
          return new OrderEmptyLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_empty_layout is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/package_content_layout_0".equals(tag)) {
          return new PackageContentLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for package_content_layout is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/pay_way_layout_0".equals(tag)) {
          return new PayWayLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pay_way_layout is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/publishtg_keyboard_0".equals(tag)) {
          return new PublishtgKeyboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for publishtg_keyboard is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/quote_keyboard_layout_0".equals(tag)) {
          return new QuoteKeyboardLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for quote_keyboard_layout is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/radio_button_hotspot_0".equals(tag)) {
          return new RadioButtonHotspotBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for radio_button_hotspot is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/rc_find_item_0".equals(tag)) {
          return new RcFindItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rc_find_item is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/rc_short_video_list_item_0".equals(tag)) {
          return new RcShortVideoListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rc_short_video_list_item is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/search_user_dialog_0".equals(tag)) {
          return new SearchUserDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_user_dialog is invalid. Received: " + tag);
      }
      case 260: {
        // split_amount_layout has id 260, and (260 - 1) / 50 = 259 / 50 = 5 routes it here. A
        // matching tag gives a SplitAmountLayoutBinding.
        if ("layout/split_amount_layout_0".equals(tag)) {
          return new SplitAmountLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for split_amount_layout is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/stock_details_layout_0".equals(tag)) {
          return new StockDetailsLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for stock_details_layout is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/strategy_label_bar_0".equals(tag)) {
          return new StrategyLabelBarBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for strategy_label_bar is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/strategy_label_bar_quantification_0".equals(tag)) {
          return new StrategyLabelBarQuantificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for strategy_label_bar_quantification is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/teacher_home_head_layout_0".equals(tag)) {
          return new TeacherHomeHeadLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for teacher_home_head_layout is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/teacher_tool_bar_layout_0".equals(tag)) {
          return new TeacherToolBarLayoutBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for teacher_tool_bar_layout is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/time_tag_hotspot_0".equals(tag)) {
          return new TimeTagHotspotBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for time_tag_hotspot is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/topic_chat_dialog_0".equals(tag)) {
          return new TopicChatDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for topic_chat_dialog is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/topic_circle_guess_banner_layout_0".equals(tag)) {
          return new TopicCircleGuessBannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for topic_circle_guess_banner_layout is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/topic_talent_layout_0".equals(tag)) {
          return new TopicTalentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for topic_talent_layout is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/vod_comment_list_item_0".equals(tag)) {
          return new VodCommentListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vod_comment_list_item is invalid. Received: " + tag);
      }
      case 271: {
        // activity_pdf has id 271, and (271 - 1) / 50 = 5 means its tag is checked in this method.
        // The string compared here must equal the key stored for activity_pdf in
        // InnerLayoutIdLookup, or getLayoutId and this check would disagree about the same view.
        if ("layout/activity_pdf_0".equals(tag)) {
          return new ActivityPdfBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/fragment_live_list_video_0".equals(tag)) {
          return new LiveListVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_list_video is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/fragment_live_qa_video_0".equals(tag)) {
          return new LiveQAVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_qa_video is invalid. Received: " + tag);
      }
      case 274: {
        // 274 is the highest internal id in layoutIds. A layout registered next as 275 would also
        // dispatch here, since (275 - 1) / 50 = 5, and it needs its own case in this switch.
        if ("layout/live_video_keyboard_layout_0".equals(tag)) {
          return new LiveVideoKeyboardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_video_keyboard_layout is invalid. Received: " + tag);
      }
    }
    // This is reached for any id other than 251 to 274, including 275 to 300 coming through block
    // index 5.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It converts layoutId to an internal id,
   * requires the root view to carry a tag, and forwards to the block method for that id. The
   * outcomes are: null when the layout is not in layoutIds; RuntimeException when the view has no
   * tag; IllegalArgumentException when the tag does not match; otherwise a newly constructed
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Returns 0 for any resource id that is absent from the table, for example a layout that has
    // no case in this class.
    int internalId = layoutIds.get(layoutId);
    // The guard is > 0 because 0 is SparseIntArray's not-found value. An unregistered layout skips
    // the whole block, goes straight to the null return, and its view's tag is never read.
    if(internalId > 0) {
      // The tag is read once and passed down, so each case compares against the same value.
      Object tag = view.getTag();
      // A registered layout whose root view has no tag cannot be checked, so it is rejected here,
      // before dispatch. This is a plain RuntimeException, unlike the IllegalArgumentException
      // that a wrong but non-null tag gets inside the block methods.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are dispatched in blocks of 50
      switch((internalId - 1) / 50) {
        // Subtracting 1 before dividing makes the blocks start at 1, 51, 101 and so on. Id 1 gives
        // 0, id 50 gives 49 / 50 = 0, and id 51 gives 1. Without the subtraction, id 50 would give
        // 1 and land in a method that has no case for it.
        case 0:  {
          return bindLayouts1To50(bindingComponent, view, internalId, tag);
        }
        case 1:  {
          return bindLayouts51To100(bindingComponent, view, internalId, tag);
        }
        case 2:  {
          return bindLayouts101To150(bindingComponent, view, internalId, tag);
        }
        case 3:  {
          return bindLayouts151To200(bindingComponent, view, internalId, tag);
        }
        case 4:  {
          return bindLayouts201To250(bindingComponent, view, internalId, tag);
        }
        // Covers (id - 1) / 50 = 5, that is, ids 251 to 300. Registered ids stop at 274, so all of
        // them are covered. A registered id of 301 or more would match no case in this switch and
        // fall through to the null below.
        case 5:  {
          return bindLayouts251To270(bindingComponent, view, internalId, tag);
        }
      }
    }
    // Returned both for unregistered layouts and for internal ids whose block has no case, so null
    // alone does not tell which of the two happened.
    return null;
  }

  /**
   * Variant for layouts inflated with several root views. It returns null for a null or empty
   * array. For a registered layout, it requires the first view's tag to be non-null and throws a
   * RuntimeException if it is not. In each path that does not throw, the result is null, since no
   * binding is constructed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view variant: 0 means unregistered and skips the tag check.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. It returns 0 for a null tag or a tag
   * not in InnerLayoutIdLookup, for example "layout/activity_main_1". That 0 is the same not-found
   * value that layoutIds uses, so feeding it back into getDataBinder gives null.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept null and simply miss. Returning early has the side effect that a
    // null tag does not cause InnerLayoutIdLookup to be loaded.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys is what initializes InnerLayoutIdLookup and fills its 274 entries.
    // Before that access, the map does not exist.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed before unboxing. Returning tmpVal directly as an int would throw a
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Ids 0 to 4 resolve to the names
   * stored there. Any other id, including a negative one, yields null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first use of InnerBrLookup.sKeys runs that class's static initializer, so the five names
    // are stored only when a variable name is first requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding two further mappers on each call: the androidx base adapters mapper
   * and the mapper in the lib_common package. Nothing is cached, so repeated calls create new
   * mapper instances. Layouts absent from this class's tables get no binding here, and these
   * mappers are handed to the caller as further sources to consult.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below, so the list does not need to resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.telrerel.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. As a static nested class, it is initialized on the
   * first access to sKeys, not when the outer class loads, so code that never calls
   * convertBrIdToString never builds it.
   */
  private static class InnerBrLookup {
    /**
     * Indexed by variable id. The capacity of 5 equals the five entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is stored with the name "_all". Ids 1 to 4 follow in the alphabetical order of their
      // names.
      sKeys.put(0, "_all");
      sKeys.put(1, "banner");
      sKeys.put(2, "clickHandle");
      sKeys.put(3, "mainViewModel");
      sKeys.put(4, "topic_circle_activity");
    }
  }

  /**
   * Holder for the tag-to-layout table that getLayoutId reads. Its keys are exactly the strings
   * the block methods compare against. For each registered layout, the key here, the tag in its
   * case and its entry in layoutIds must name the same layout; otherwise a tag could resolve to a
   * layout whose case then rejects it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by tag string, valued by R.layout id. 274 entries are put below; the 270 passed in is
     * only an initial capacity, and HashMap resizes as entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(270);

    static {
      // Entries follow the same order as layoutIds, so the nth put here names the layout that was
      // given internal id n. For example, the first key belongs to id 1 and the key for
      // activity_main is the 37th.
      sKeys.put("layout/activity_a_s_q_result_0", R.layout.activity_a_s_q_result);
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_all_pay_0", R.layout.activity_all_pay);
      sKeys.put("layout/activity_app_base_0", R.layout.activity_app_base);
      sKeys.put("layout/activity_app_base_title_0", R.layout.activity_app_base_title);
      sKeys.put("layout/activity_big_image_0", R.layout.activity_big_image);
      sKeys.put("layout/activity_bind_xueguan_0", R.layout.activity_bind_xueguan);
      sKeys.put("layout/activity_biometric_login_0", R.layout.activity_biometric_login);
      sKeys.put("layout/activity_buy_kit_web_view_0", R.layout.activity_buy_kit_web_view);
      sKeys.put("layout/activity_cancellation_account_0", R.layout.activity_cancellation_account);
      sKeys.put("layout/activity_certification_0", R.layout.activity_certification);
      sKeys.put("layout/activity_change_name_0", R.layout.activity_change_name);
      sKeys.put("layout/activity_check_account_record_0", R.layout.activity_check_account_record);
      sKeys.put("layout/activity_check_bank_account_0", R.layout.activity_check_bank_account);
      sKeys.put("layout/activity_check_other_account_0", R.layout.activity_check_other_account);
      sKeys.put("layout/activity_company_account_0", R.layout.activity_company_account);
      sKeys.put("layout/activity_complaint_0", R.layout.activity_complaint);
      sKeys.put("layout/activity_confirm_order_0", R.layout.activity_confirm_order);
      sKeys.put("layout/activity_confirm_phone_0", R.layout.activity_confirm_phone);
      sKeys.put("layout/activity_danmu_details_0", R.layout.activity_danmu_details);
      sKeys.put("layout/activity_destroy_account_0", R.layout.activity_destroy_account);
      sKeys.put("layout/activity_destroy_account_confirm_0", R.layout.activity_destroy_account_confirm);
      sKeys.put("layout/activity_domain_switch_0", R.layout.activity_domain_switch);
      sKeys.put("layout/activity_file_browser_0", R.layout.activity_file_browser);
      sKeys.put("layout/activity_group_chat_detail_0", R.layout.activity_group_chat_detail);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_h5_big_image_0", R.layout.activity_h5_big_image);
      sKeys.put("layout/activity_hot_radar_0", R.layout.activity_hot_radar);
      sKeys.put("layout/activity_hot_radar_detail_0", R.layout.activity_hot_radar_detail);
      sKeys.put("layout/activity_hotspot_stock_selection_0", R.layout.activity_hotspot_stock_selection);
      sKeys.put("layout/activity_image_view_0", R.layout.activity_image_view);
      sKeys.put("layout/activity_invite_xueguan_0", R.layout.activity_invite_xueguan);
      sKeys.put("layout/activity_kline_landscape_0", R.layout.activity_kline_landscape);
      sKeys.put("layout/activity_live_play_back_0", R.layout.activity_live_play_back);
      sKeys.put("layout/activity_live_video_base_0", R.layout.activity_live_video_base);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_market_abs_common_detail_0", R.layout.activity_market_abs_common_detail);
      sKeys.put("layout/activity_market_activity_0", R.layout.activity_market_activity);
      sKeys.put("layout/activity_medals_0", R.layout.activity_medals);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_message_center_search_0", R.layout.activity_message_center_search);
      sKeys.put("layout/activity_message_details_view_0", R.layout.activity_message_details_view);
      sKeys.put("layout/activity_monitor_range_0", R.layout.activity_monitor_range);
      sKeys.put("layout/activity_my_a_s_q_list_0", R.layout.activity_my_a_s_q_list);
      sKeys.put("layout/activity_my_collection_0", R.layout.activity_my_collection);
      sKeys.put("layout/activity_my_comments_0", R.layout.activity_my_comments);
      sKeys.put("layout/activity_my_guess_0", R.layout.activity_my_guess);
      sKeys.put("layout/activity_my_send_0", R.layout.activity_my_send);
      sKeys.put("layout/activity_new_a_s_q_0", R.layout.activity_new_a_s_q);
      sKeys.put("layout/activity_no_permission_0", R.layout.activity_no_permission);
      sKeys.put("layout/activity_no_permission_image_0", R.layout.activity_no_permission_image);
      sKeys.put("layout/activity_notice_center_0", R.layout.activity_notice_center);
      sKeys.put("layout/activity_notify_setting_0", R.layout.activity_notify_setting);
      sKeys.put("layout/activity_optional_stock_0", R.layout.activity_optional_stock);
      sKeys.put("layout/activity_order_pay_0", R.layout.activity_order_pay);
      sKeys.put("layout/activity_order_step_0", R.layout.activity_order_step);
      sKeys.put("layout/activity_person_center_0", R.layout.activity_person_center);
      sKeys.put("layout/activity_private_work_chat_0", R.layout.activity_private_work_chat);
      sKeys.put("layout/activity_program_video_0", R.layout.activity_program_video);
      sKeys.put("layout/activity_qrcode_result_0", R.layout.activity_qrcode_result);
      sKeys.put("layout/activity_recently_viewed_0", R.layout.activity_recently_viewed);
      sKeys.put("layout/activity_recommend_read_0", R.layout.activity_recommend_read);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_rise_range_0", R.layout.activity_rise_range);
      sKeys.put("layout/activity_safety_us_0", R.layout.activity_safety_us);
      sKeys.put("layout/activity_search_dz_0", R.layout.activity_search_dz);
      sKeys.put("layout/activity_select_course_video_0", R.layout.activity_select_course_video);
      sKeys.put("layout/activity_select_xueguan_0", R.layout.activity_select_xueguan);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_short_video_0", R.layout.activity_short_video);
      sKeys.put("layout/activity_split_pay_0", R.layout.activity_split_pay);
      sKeys.put("layout/activity_stock_index_detail_0", R.layout.activity_stock_index_detail);
      sKeys.put("layout/activity_stock_info_content_0", R.layout.activity_stock_info_content);
      sKeys.put("layout/activity_study_history_0", R.layout.activity_study_history);
      sKeys.put("layout/activity_submit_order_0", R.layout.activity_submit_order);
      sKeys.put("layout/activity_switch_xueguan_0", R.layout.activity_switch_xueguan);
      sKeys.put("layout/activity_teacher_home_0", R.layout.activity_teacher_home);
      sKeys.put("layout/activity_teacher_video_0", R.layout.activity_teacher_video);
      sKeys.put("layout/activity_topic_circle_detail_0", R.layout.activity_topic_circle_detail);
      sKeys.put("layout/activity_topic_circle_message_detail_0", R.layout.activity_topic_circle_message_detail);
      sKeys.put("layout/activity_topic_circle_publish_0", R.layout.activity_topic_circle_publish);
      sKeys.put("layout/activity_topic_circle_search_0", R.layout.activity_topic_circle_search);
      sKeys.put("layout/activity_topic_circle_stock_0", R.layout.activity_topic_circle_stock);
      sKeys.put("layout/activity_topic_circle_teacher_0", R.layout.activity_topic_circle_teacher);
      sKeys.put("layout/activity_topic_danmu_details_0", R.layout.activity_topic_danmu_details);
      sKeys.put("layout/activity_trade_0", R.layout.activity_trade);
      sKeys.put("layout/activity_updata_login_pwd_0", R.layout.activity_updata_login_pwd);
      sKeys.put("layout/activity_vendor_choose_0", R.layout.activity_vendor_choose);
      sKeys.put("layout/activity_video_program_0", R.layout.activity_video_program);
      sKeys.put("layout/activity_video_search_0", R.layout.activity_video_search);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_web_setting_0", R.layout.activity_web_setting);
      sKeys.put("layout/activity_xet_web_layout_0", R.layout.activity_xet_web_layout);
      sKeys.put("layout/activity_zs_list_0", R.layout.activity_zs_list);
      sKeys.put("layout/activity_zslive_0", R.layout.activity_zslive);
      sKeys.put("layout/buy_tel_layout_0", R.layout.buy_tel_layout);
      sKeys.put("layout/collection_course_new_video_fragment_0", R.layout.collection_course_new_video_fragment);
      sKeys.put("layout/comment_keyboard_layout_0", R.layout.comment_keyboard_layout);
      sKeys.put("layout/common_head_layout_0", R.layout.common_head_layout);
      sKeys.put("layout/danmu_chat_keyboard_layout_0", R.layout.danmu_chat_keyboard_layout);
      sKeys.put("layout/danmu_recycler_header_layout_0", R.layout.danmu_recycler_header_layout);
      sKeys.put("layout/data_error_0", R.layout.data_error);
      sKeys.put("layout/data_tag_spanner_hotspot_0", R.layout.data_tag_spanner_hotspot);
      sKeys.put("layout/dialog_chat_pop_0", R.layout.dialog_chat_pop);
      sKeys.put("layout/dialog_collection_pop_0", R.layout.dialog_collection_pop);
      sKeys.put("layout/fragment_article_collection_0", R.layout.fragment_article_collection);
      sKeys.put("layout/fragment_block_stocks_capital_0", R.layout.fragment_block_stocks_capital);
      sKeys.put("layout/fragment_bottom_block_date_0", R.layout.fragment_bottom_block_date);
      sKeys.put("layout/fragment_bottom_block_market_0", R.layout.fragment_bottom_block_market);
      sKeys.put("layout/fragment_bottom_block_time_interval_0", R.layout.fragment_bottom_block_time_interval);
      sKeys.put("layout/fragment_capital_detail_chart_0", R.layout.fragment_capital_detail_chart);
      sKeys.put("layout/fragment_collection_all_0", R.layout.fragment_collection_all);
      sKeys.put("layout/fragment_collection_article_0", R.layout.fragment_collection_article);
      sKeys.put("layout/fragment_collection_course_0", R.layout.fragment_collection_course);
      sKeys.put("layout/fragment_collection_day_watch_video_0", R.layout.fragment_collection_day_watch_video);
      sKeys.put("layout/fragment_collection_programme_0", R.layout.fragment_collection_programme);
      sKeys.put("layout/fragment_collection_recommend_0", R.layout.fragment_collection_recommend);
      sKeys.put("layout/fragment_collection_shortvideo_0", R.layout.fragment_collection_shortvideo);
      sKeys.put("layout/fragment_collection_tips_0", R.layout.fragment_collection_tips);
      sKeys.put("layout/fragment_collection_twitter_0", R.layout.fragment_collection_twitter);
      sKeys.put("layout/fragment_course_comment_0", R.layout.fragment_course_comment);
      sKeys.put("layout/fragment_course_info_0", R.layout.fragment_course_info);
      sKeys.put("layout/fragment_course_video_list_0", R.layout.fragment_course_video_list);
      sKeys.put("layout/fragment_day_0", R.layout.fragment_day);
      sKeys.put("layout/fragment_day_landscape_0", R.layout.fragment_day_landscape);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_detail_landscape_0", R.layout.fragment_detail_landscape);
      sKeys.put("layout/fragment_emoji_0", R.layout.fragment_emoji);
      sKeys.put("layout/fragment_find_0", R.layout.fragment_find);
      sKeys.put("layout/fragment_five_day_0", R.layout.fragment_five_day);
      sKeys.put("layout/fragment_five_day_landscape_0", R.layout.fragment_five_day_landscape);
      sKeys.put("layout/fragment_five_range_landscape_0", R.layout.fragment_five_range_landscape);
      sKeys.put("layout/fragment_group_manage_0", R.layout.fragment_group_manage);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_optionalstock_0", R.layout.fragment_home_optionalstock);
      sKeys.put("layout/fragment_hot_radar_detail_0", R.layout.fragment_hot_radar_detail);
      sKeys.put("layout/fragment_hotspot_stock_content_0", R.layout.fragment_hotspot_stock_content);
      sKeys.put("layout/fragment_invite_info_0", R.layout.fragment_invite_info);
      sKeys.put("layout/fragment_kits_teacher_0", R.layout.fragment_kits_teacher);
      sKeys.put("layout/fragment_kline_landscape_0", R.layout.fragment_kline_landscape);
      sKeys.put("layout/fragment_liveqa_0", R.layout.fragment_liveqa);
      sKeys.put("layout/fragment_login_pwd_0", R.layout.fragment_login_pwd);
      sKeys.put("layout/fragment_login_sms_0", R.layout.fragment_login_sms);
      sKeys.put("layout/fragment_main_capital_chart_0", R.layout.fragment_main_capital_chart);
      sKeys.put("layout/fragment_market_0", R.layout.fragment_market);
      sKeys.put("layout/fragment_message_center_search_0", R.layout.fragment_message_center_search);
      sKeys.put("layout/fragment_minute_0", R.layout.fragment_minute);
      sKeys.put("layout/fragment_minute_landscape_0", R.layout.fragment_minute_landscape);
      sKeys.put("layout/fragment_monitor_range_plate_0", R.layout.fragment_monitor_range_plate);
      sKeys.put("layout/fragment_monitor_range_zone_0", R.layout.fragment_monitor_range_zone);
      sKeys.put("layout/fragment_my_title_layout_0", R.layout.fragment_my_title_layout);
      sKeys.put("layout/fragment_myreceive_comments_0", R.layout.fragment_myreceive_comments);
      sKeys.put("layout/fragment_mysend_comments_0", R.layout.fragment_mysend_comments);
      sKeys.put("layout/fragment_optional_market_0", R.layout.fragment_optional_market);
      sKeys.put("layout/fragment_optional_stock_0", R.layout.fragment_optional_stock);
      sKeys.put("layout/fragment_person_center_0", R.layout.fragment_person_center);
      sKeys.put("layout/fragment_plate_type_all_0", R.layout.fragment_plate_type_all);
      sKeys.put("layout/fragment_private_0", R.layout.fragment_private);
      sKeys.put("layout/fragment_program_introduction_0", R.layout.fragment_program_introduction);
      sKeys.put("layout/fragment_quantification_content_0", R.layout.fragment_quantification_content);
      sKeys.put("layout/fragment_quotation_option_base_0", R.layout.fragment_quotation_option_base);
      sKeys.put("layout/fragment_recently_viewed_0", R.layout.fragment_recently_viewed);
      sKeys.put("layout/fragment_select_course_0", R.layout.fragment_select_course);
      sKeys.put("layout/fragment_select_video_0", R.layout.fragment_select_video);
      sKeys.put("layout/fragment_short_video_0", R.layout.fragment_short_video);
      sKeys.put("layout/fragment_short_video_collection_0", R.layout.fragment_short_video_collection);
      sKeys.put("layout/fragment_short_video_collection_list_0", R.layout.fragment_short_video_collection_list);
      sKeys.put("layout/fragment_short_video_introduction_0", R.layout.fragment_short_video_introduction);
      sKeys.put("layout/fragment_short_video_keyboard_0", R.layout.fragment_short_video_keyboard);
      sKeys.put("layout/fragment_short_video_layout_0", R.layout.fragment_short_video_layout);
      sKeys.put("layout/fragment_short_video_wonderful_comment_0", R.layout.fragment_short_video_wonderful_comment);
      sKeys.put("layout/fragment_stock_capital_0", R.layout.fragment_stock_capital);
      sKeys.put("layout/fragment_stock_index_detail_0", R.layout.fragment_stock_index_detail);
      sKeys.put("layout/fragment_stock_manage_0", R.layout.fragment_stock_manage);
      sKeys.put("layout/fragment_teacher_all_content_0", R.layout.fragment_teacher_all_content);
      sKeys.put("layout/fragment_teacher_article_0", R.layout.fragment_teacher_article);
      sKeys.put("layout/fragment_teacher_course_video_0", R.layout.fragment_teacher_course_video);
      sKeys.put("layout/fragment_teacher_topic_corcle_0", R.layout.fragment_teacher_topic_corcle);
      sKeys.put("layout/fragment_topic_circle_0", R.layout.fragment_topic_circle);
      sKeys.put("layout/fragment_topic_circle_detail_0", R.layout.fragment_topic_circle_detail);
      sKeys.put("layout/fragment_topic_circle_list_0", R.layout.fragment_topic_circle_list);
      sKeys.put("layout/fragment_trade_not_login_0", R.layout.fragment_trade_not_login);
      sKeys.put("layout/fragment_video_collect_0", R.layout.fragment_video_collect);
      sKeys.put("layout/fragment_video_collection_0", R.layout.fragment_video_collection);
      sKeys.put("layout/fragment_web_layout_0", R.layout.fragment_web_layout);
      sKeys.put("layout/fragment_wonderful_comment_0", R.layout.fragment_wonderful_comment);
      sKeys.put("layout/fragment_zs_list_0", R.layout.fragment_zs_list);
      sKeys.put("layout/guess_banner_layout_0", R.layout.guess_banner_layout);
      sKeys.put("layout/hoom_index_head_layout_0", R.layout.hoom_index_head_layout);
      sKeys.put("layout/hostpos_tab_bottom_0", R.layout.hostpos_tab_bottom);
      sKeys.put("layout/hostpos_tab_content_list_0", R.layout.hostpos_tab_content_list);
      sKeys.put("layout/item_complaint_0", R.layout.item_complaint);
      sKeys.put("layout/item_course_video_list_0", R.layout.item_course_video_list);
      sKeys.put("layout/item_day_watch_video_layout_0", R.layout.item_day_watch_video_layout);
      sKeys.put("layout/item_dialog_phone_0", R.layout.item_dialog_phone);
      sKeys.put("layout/item_dialog_speed_0", R.layout.item_dialog_speed);
      sKeys.put("layout/item_fast_content_0", R.layout.item_fast_content);
      sKeys.put("layout/item_fast_layout_0", R.layout.item_fast_layout);
      sKeys.put("layout/item_fast_one_layout_0", R.layout.item_fast_one_layout);
      sKeys.put("layout/item_group_manage_0", R.layout.item_group_manage);
      sKeys.put("layout/item_home_news_layout_0", R.layout.item_home_news_layout);
      sKeys.put("layout/item_home_reading_0", R.layout.item_home_reading);
      sKeys.put("layout/item_home_seven_layout_0", R.layout.item_home_seven_layout);
      sKeys.put("layout/item_iop_purchase_layout_0", R.layout.item_iop_purchase_layout);
      sKeys.put("layout/item_iop_tobe_listed_layout_0", R.layout.item_iop_tobe_listed_layout);
      sKeys.put("layout/item_market_child_0", R.layout.item_market_child);
      sKeys.put("layout/item_market_father_0", R.layout.item_market_father);
      sKeys.put("layout/item_market_head_0", R.layout.item_market_head);
      sKeys.put("layout/item_new_chat_left_evaluate_0", R.layout.item_new_chat_left_evaluate);
      sKeys.put("layout/item_optional_group_0", R.layout.item_optional_group);
      sKeys.put("layout/item_optional_stock_0", R.layout.item_optional_stock);
      sKeys.put("layout/item_refer_layout_0", R.layout.item_refer_layout);
      sKeys.put("layout/item_remove_optional_stock_0", R.layout.item_remove_optional_stock);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_search_user_0", R.layout.item_search_user);
      sKeys.put("layout/item_search_video_layout_0", R.layout.item_search_video_layout);
      sKeys.put("layout/item_share_topic_circle_0", R.layout.item_share_topic_circle);
      sKeys.put("layout/item_teacher_vote_layout_0", R.layout.item_teacher_vote_layout);
      sKeys.put("layout/item_trade_layout_0", R.layout.item_trade_layout);
      sKeys.put("layout/item_warning_tip_0", R.layout.item_warning_tip);
      sKeys.put("layout/item_zs_live_banner_layout_0", R.layout.item_zs_live_banner_layout);
      sKeys.put("layout/item_zs_live_notice_0", R.layout.item_zs_live_notice);
      sKeys.put("layout/kfyy_button_layout_0", R.layout.kfyy_button_layout);
      sKeys.put("layout/land_live_keyboard_0", R.layout.land_live_keyboard);
      sKeys.put("layout/layout_danmu_details_item_0", R.layout.layout_danmu_details_item);
      sKeys.put("layout/layout_item_topic_detail_message_0", R.layout.layout_item_topic_detail_message);
      sKeys.put("layout/layout_itme_short_video_collection_0", R.layout.layout_itme_short_video_collection);
      sKeys.put("layout/layout_itme_teacher_bigpic_0", R.layout.layout_itme_teacher_bigpic);
      sKeys.put("layout/layout_itme_teacher_nullview_0", R.layout.layout_itme_teacher_nullview);
      sKeys.put("layout/layout_itme_teacher_pdf_0", R.layout.layout_itme_teacher_pdf);
      sKeys.put("layout/layout_itme_teacher_refer_0", R.layout.layout_itme_teacher_refer);
      sKeys.put("layout/layout_itme_teacher_shortvideo_0", R.layout.layout_itme_teacher_shortvideo);
      sKeys.put("layout/layout_itme_teacher_video_0", R.layout.layout_itme_teacher_video);
      sKeys.put("layout/layout_itme_title_image_0", R.layout.layout_itme_title_image);
      sKeys.put("layout/layout_itme_video_collection_0", R.layout.layout_itme_video_collection);
      sKeys.put("layout/layout_my_receive_comment_item_0", R.layout.layout_my_receive_comment_item);
      sKeys.put("layout/layout_right_tab_a_0", R.layout.layout_right_tab_a);
      sKeys.put("layout/live_keyboard_0", R.layout.live_keyboard);
      sKeys.put("layout/medals_list_0", R.layout.medals_list);
      sKeys.put("layout/medals_top_layout_0", R.layout.medals_top_layout);
      sKeys.put("layout/minute_landscape_right_layout_0", R.layout.minute_landscape_right_layout);
      sKeys.put("layout/net_error_0", R.layout.net_error);
      sKeys.put("layout/new_chat_keyboard_layout_0", R.layout.new_chat_keyboard_layout);
      sKeys.put("layout/no_data_column_0", R.layout.no_data_column);
      sKeys.put("layout/no_data_column_list_0", R.layout.no_data_column_list);
      sKeys.put("layout/no_data_column_video_0", R.layout.no_data_column_video);
      sKeys.put("layout/no_permission_column_new_0", R.layout.no_permission_column_new);
      sKeys.put("layout/no_permission_tip_layout_0", R.layout.no_permission_tip_layout);
      sKeys.put("layout/null_optional_layout_0", R.layout.null_optional_layout);
      sKeys.put("layout/order_empty_layout_0", R.layout.order_empty_layout);
      sKeys.put("layout/package_content_layout_0", R.layout.package_content_layout);
      sKeys.put("layout/pay_way_layout_0", R.layout.pay_way_layout);
      sKeys.put("layout/publishtg_keyboard_0", R.layout.publishtg_keyboard);
      sKeys.put("layout/quote_keyboard_layout_0", R.layout.quote_keyboard_layout);
      sKeys.put("layout/radio_button_hotspot_0", R.layout.radio_button_hotspot);
      sKeys.put("layout/rc_find_item_0", R.layout.rc_find_item);
      sKeys.put("layout/rc_short_video_list_item_0", R.layout.rc_short_video_list_item);
      sKeys.put("layout/search_user_dialog_0", R.layout.search_user_dialog);
      sKeys.put("layout/split_amount_layout_0", R.layout.split_amount_layout);
      sKeys.put("layout/stock_details_layout_0", R.layout.stock_details_layout);
      sKeys.put("layout/strategy_label_bar_0", R.layout.strategy_label_bar);
      sKeys.put("layout/strategy_label_bar_quantification_0", R.layout.strategy_label_bar_quantification);
      sKeys.put("layout/teacher_home_head_layout_0", R.layout.teacher_home_head_layout);
      sKeys.put("layout/teacher_tool_bar_layout_0", R.layout.teacher_tool_bar_layout);
      sKeys.put("layout/time_tag_hotspot_0", R.layout.time_tag_hotspot);
      sKeys.put("layout/topic_chat_dialog_0", R.layout.topic_chat_dialog);
      sKeys.put("layout/topic_circle_guess_banner_layout_0", R.layout.topic_circle_guess_banner_layout);
      sKeys.put("layout/topic_talent_layout_0", R.layout.topic_talent_layout);
      sKeys.put("layout/vod_comment_list_item_0", R.layout.vod_comment_list_item);
      // Appended after the alphabetical run, mirroring the four extra layoutIds entries with ids
      // 271 to 274. A tag missing here would make getLayoutId return 0, even though getDataBinder
      // could still bind that layout.
      sKeys.put("layout/activity_pdf_0", R.layout.activity_pdf);
      sKeys.put("layout/fragment_live_list_video_0", R.layout.fragment_live_list_video);
      sKeys.put("layout/fragment_live_qa_video_0", R.layout.fragment_live_qa_video);
      sKeys.put("layout/live_video_keyboard_layout_0", R.layout.live_video_keyboard_layout);
    }
  }
}
