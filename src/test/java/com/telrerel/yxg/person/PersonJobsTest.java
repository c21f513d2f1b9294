package com.telrerel.yxg.person;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.scan.QrCodeEncoder;
import com.telrerel.lib_common.view.activity.ScanCodeActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.BulletChatStatusCallback;
import com.telrerel.yxg.chat.message.BulletChatViewModel;
import com.telrerel.yxg.databinding.ActivityChangeNameBinding;
import com.telrerel.yxg.databinding.FragmentMyBindingBase;
import com.telrerel.yxg.model.reply.CommentViewModel;
import com.telrerel.yxg.module.bean.BulletChatListEntity;
import com.telrerel.yxg.module.bean.DanmuDiscussEntity;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.person.BindXueGuanActivity;
import com.telrerel.yxg.view.activities.person.ChangeNameActivity;
import com.telrerel.yxg.view.activities.person.DanmuDetailsActivity;
import com.telrerel.yxg.view.activities.person.InviteXueGuanActivity;
import com.telrerel.yxg.view.activities.person.MyCollectionActivity;
import com.telrerel.yxg.view.activities.person.MyCommentsActivity;
import com.telrerel.yxg.view.activities.person.MyMedalsActivity;
import com.telrerel.yxg.view.activities.person.MySendActivity;
import com.telrerel.yxg.view.activities.person.QrCodeResultActivity;
import com.telrerel.yxg.view.activities.person.RecentlyViewedActivity;
import com.telrerel.yxg.view.activities.person.SwitchXueGuanActivity;
import com.telrerel.yxg.view.fragment.home.MyFragment;
import com.telrerel.yxg.viewmodel.video.HistoryVideoModel;
import com.telrerel.yxg.web.WebActivity;
import com.telrerel.yxg.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.telrerel.yxg.person.PersonApp.binding;
import static com.telrerel.yxg.person.PersonApp.click;
import static com.telrerel.yxg.person.PersonApp.findList;
import static com.telrerel.yxg.person.PersonApp.laidOut;
import static com.telrerel.yxg.person.PersonApp.next;
import static com.telrerel.yxg.person.PersonApp.texts;
import static com.telrerel.yxg.person.PersonApp.toast;
import static com.telrerel.yxg.person.PersonApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs M1-M13 of the person centre, each from the "我的" tab (MyFragment) of the main screen of a
 * freshly signed-in user, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonJobsTest {

    private ActivityController<MainActivity> centre;
    private MyFragment my;
    private FragmentMyBindingBase page;
    private String mobile;

    @Before
    public void setUp() throws Exception {
        centre = PersonApp.mainScreen();
        mobile = PersonApp.mobile;
        my = PersonApp.my(centre.get());
        page = binding(my);
    }

    private MainActivity home() {
        return centre.get();
    }

    @Test
    public void m1_personCentreShowsTheSignedInUser() {
        assertEquals(UserConfig.getInstance().getUser().getNickName(), page.tvNickName.getText().toString());
        assertTrue(page.tvMobile.getText().toString().startsWith(mobile.substring(0, 3) + "****"));
        assertEquals(UserConfig.getInstance().getXueGuanInfo().getName(), page.tvXueGuanName.getText().toString());
        // the centre's web modules from the server open their pages
        waitFor(() -> texts(page.modelContainer).contains("风险测评"));
        click(page.modelContainer.getChildAt(page.modelContainer.getChildCount() - 1));
        Intent web = shadowOf(home()).getNextStartedActivity();
        assertTrue(web.getStringExtra("web_url").endsWith("/h5/risk_survey"));
    }

    @Test
    public void m3_changeNicknameIsStoredAndShown() {
        click(page.updateNameRow);
        ChangeNameActivity screen = next(home(), ChangeNameActivity.class);
        ActivityChangeNameBinding b = binding(screen);
        TextView tips = screen.findViewById(R.id.tv_tips);
        waitFor(() -> tips.getText().length() > 0);
        b.etName.setText("  ");
        click(b.btnSubmit);
        assertEquals(screen.getString(R.string.str_change_name_no_null_tips), toast());
        b.etName.setText("小明2024");
        click(b.btnSubmit);
        waitFor(screen::isFinishing);
        centre.pause().resume();
        assertEquals("小明2024", page.tvNickName.getText().toString());
    }

    @Test
    public void m4_medalWallAndWearingAMedal() {
        click(page.medalRow);
        MyMedalsActivity medals = next(home(), MyMedalsActivity.class);
        RecyclerView wall = medals.findViewById(R.id.rv_person_medals);
        waitFor(() -> wall.getAdapter().getItemCount() == 1);
        laidOut(wall).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_main).performClick();
        PersonApp.idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wear_bt));
        waitFor(() -> UserConfig.getInstance().getMedal() != null && UserConfig.getInstance().getMedal().getIfWearing() == 1);
        assertEquals("佩戴成功", toast());
        assertEquals(1, UserConfig.getInstance().getMedal().getMedalId());
    }

    @Test
    public void m5_myBulletChatsListsWhatTheUserSent() {
        BulletChatViewModel chat = new BulletChatViewModel();
        DanmuDiscussEntity[] sent = new DanmuDiscussEntity[1];
        chat.bind(null, new BulletChatStatusCallback() {
            public void onSuccessBulletChat(BulletChatListEntity model) {
            }

            public void onFailBulletChat() {
            }

            public void onSuccessAndOff(int status) {
            }

            public void onFailAndOff() {
            }

            public void onSuccessDiscuss(DanmuDiscussEntity model) {
                sent[0] = model;
            }
        });
        chat.sendDanmu("lr-s1", "老师讲得清楚", null, home());
        waitFor(() -> sent[0] != null);
        // the page has no row bound to "my bullet chats" in this layout version: its handler opens it
        my.onClickMyBarrage(page.getRoot());
        DanmuDetailsActivity list = next(home(), DanmuDetailsActivity.class);
        RecyclerView rv = list.findViewById(R.id.danmu_recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(laidOut(rv)).contains("老师讲得清楚"));
    }

    @Test
    public void m6_myCommentsListsMyReplyAndLikesIt() {
        CommentViewModel comments = new CommentViewModel();
        comments.publishReply("article", "a1", "article", "如何阅读上市公司年报", "t1", "受益匪浅", null, null, null, 1);
        waitFor(() -> comments.getReplyLiveData().getValue() != null);
        click(page.commentRow);
        MyCommentsActivity screen = next(home(), MyCommentsActivity.class);
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        PersonApp.idle();
        RecyclerView sentList = findList(pager, "受益匪浅");
        View row = sentList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_onclick);
        click(row);
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_items);
        assertEquals("点赞", ((TextView) items.getChildAt(1)).getText().toString());
        click(items.getChildAt(1));
        waitFor(() -> ((com.telrerel.yxg.view.adapter.comments.MySendCommentsAdapter) sentList.getAdapter()).getDataList().get(0).getIs_like() == 1);
    }

    @Test
    public void m7_myPostsListsWhatTheUserSentToATopicCircle() {
        com.telrerel.yxg.module.bean.ShareRequest request = new com.telrerel.yxg.module.bean.ShareRequest();
        request.setKindId(1);
        request.setContent("看好消费板块");
        request.setRoomCodes(java.util.Collections.singletonList("r1001"));
        com.telrerel.lib_network.api.HttpRequest.builder().url("/api/v2/tc/messages/sendNewMessage").params(request).build().post()
                .execute(new com.telrerel.lib_network.callback.SuccessCallback<com.telrerel.yxg.module.bean.ShareRequestBean>() {
                    @Override
                    public void success(com.telrerel.yxg.module.bean.ShareRequestBean r) {
                    }
                });
        click(page.sendRow);
        MySendActivity screen = next(home(), MySendActivity.class);
        findList(screen.getWindow().getDecorView(), "看好消费板块");
    }

    @Test
    public void m9_myCollectionListsACollectedArticle() {
        CommentViewModel comments = new CommentViewModel();
        comments.getCollectionLiveData().observeForever(c -> { });
        comments.collect("article", "article", "a1", null, home());
        waitFor(() -> comments.getCollectionLiveData().getValue() != null);
        click(page.collectionRow);
        MyCollectionActivity screen = next(home(), MyCollectionActivity.class);
        findList(screen.getWindow().getDecorView(), "如何阅读上市公司年报");
    }

    @Test
    public void m10_recentlyViewedListsAViewedArticle() {
        new HistoryVideoModel().getHistoryVideo("a2", "article", "article");
        click(page.seeRow);
        RecentlyViewedActivity screen = next(home(), RecentlyViewedActivity.class);
        findList(screen.getWindow().getDecorView(), "银行股估值方法");
    }

    @Test
    public void m11_switchToAnotherStudyHallAndBindOneByInvitationCode() {
        click(page.switchXueGuanRow);
        SwitchXueGuanActivity halls = next(home(), SwitchXueGuanActivity.class);
        RecyclerView list = findList(halls.getWindow().getDecorView(), "趋势交易学馆");
        int other = UserConfig.getInstance().getXueGuanCode().equals("xg001") ? 1 : 0;
        PersonApp.clickItem(list, other);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue(shadowOf(halls).getNextStartedActivity().getComponent().getClassName().equals(MainActivity.class.getName()));
        assertEquals(other == 1 ? "xg002" : "xg001", UserConfig.getInstance().getXueGuanCode());

        // the title bar's "bind" text runs this
        halls.bindXueGuan();
        BindXueGuanActivity bind = next(halls, BindXueGuanActivity.class);
        com.telrerel.yxg.databinding.BindXueguanBinding b = binding(bind);
        b.etInviteCode.setText("INVITE1");
        click(b.btnConfirm);
        waitFor(() -> "xg001".equals(UserConfig.getInstance().getXueGuanCode()));
    }

    @Test
    public void m12_inviteShowsTheHallsInvitationCode() {
        click(page.inviteRow);
        InviteXueGuanActivity screen = next(home(), InviteXueGuanActivity.class);
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("INVITE1"));
    }

    @Test
    public void m13_scanAQrCodeFromTheCameraOpensItsPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String link = com.telrerel.yxg.server.StubServer.get().httpUrl() + "/qr/login?token=t123";
        File qr = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            QrCodeEncoder.encode(link, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.image", qr.getPath());
        try {
            click(page.titleBar.ivScan);
            ScanCodeActivity scan = next(home(), ScanCodeActivity.class);
            waitFor(scan::isFinishing);
            QrCodeResultActivity result = next(home(), QrCodeResultActivity.class);
            Intent web = shadowOf(result).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("web_url").startsWith(link + "&scanState=0"));
        } finally {
            System.clearProperty("camera.image");
        }
    }
}
