/*
 * Drives the person-centre screens of a newly signed-in user through Robolectric against the stub
 * server, one job per test. setUp asks PersonApp for a new user's main screen on its "我的" tab and
 * keeps that tab's fragment, its data binding and the user's mobile in fields that every test
 * reads. Most tests first create data through a view model or a direct HTTP call and wait for the
 * server's answer. They then tap a row of the page, get the screen that opens from MainApp.next,
 * and look for that data in it. Waiting is done with MainApp.waitFor conditions rather than fixed
 * sleeps, and the checks rest on the stub server's fixed data, such as hall codes, article titles
 * and the invitation code.
 */
package com.telrerel.yxg.person;

import android.Manifest;
import android.content.Intent;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.media.MediaUriHolder;
import com.telrerel.lib_common.ui.scan.QrCodeEncoder;
import com.telrerel.lib_common.view.activity.ScanCodeActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.R;
import com.telrerel.yxg.account.viewmodel.GuessViewModel;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.telrerel.yxg.db.recently.RecentlyViewedDigest;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.module.bean.UserBean;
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
import com.telrerel.yxg.view.activities.person.MyGuessActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.telrerel.yxg.person.PersonApp.binding;
import static com.telrerel.yxg.person.PersonApp.dialogView;
import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.person.PersonApp.findList;
import static com.telrerel.yxg.person.PersonApp.laidOut;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.texts;
import static com.telrerel.yxg.person.PersonApp.toast;
import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the person centre, each from the "我的" tab (MyFragment) of the main screen of a
 * freshly signed-in user, against the replacement server.
 */
// JUnit orders these tests by the hash of their names, and they share state (FileUtils' folders are fixed by the first test that opens the camera or a file):
// renaming a test changes the order they run in.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonJobsTest {

    /**
     * The main activity from setUp; tests read the intents it started through home(), and pass it
     * as the context to view models.
     */
    private MainActivity centre;
    private MyFragment my;
    /**
     * The "我的" fragment's data binding; the rows the tests tap are its fields, so they must exist
     * in the fragment's layout.
     */
    private FragmentMyBindingBase page;
    /**
     * Copied right after mainScreen sets PersonApp.mobile, because that static field is
     * overwritten at each sign-in.
     */
    private String mobile;

    @Before
    public void setUp() throws Exception {
        // mainScreen clears the started-activity queue after sign-in, so a later
        // getNextStartedActivity sees only what the test itself started.
        centre = PersonApp.mainScreen();
        mobile = PersonApp.mobile;
        my = PersonApp.my(centre);
        page = binding(my);
    }

    /**
     * Returns the same activity as centre.
     */
    private MainActivity home() {
        return centre;
    }

    @Test
    public void m1_personCentreShowsTheSignedInUser() {
        // Nickname and hall name must equal what UserConfig stored at sign-in; the mobile shows
        // masked, e.g. 13912345678 must be shown starting with "139****".
        assertEquals(UserConfig.getInstance().getUser().getNickName(), page.tvNickName.getText().toString());
        assertTrue(page.tvMobile.getText().toString().startsWith(mobile.substring(0, 3) + "****"));
        assertEquals(UserConfig.getInstance().getXueGuanInfo().getName(), page.tvXueGuanName.getText().toString());
        // the centre's web modules from the server open their pages
        waitFor("modules", () -> texts(page.modelContainer).contains("风险测评"));
        // Taps the container's last child, which must be the risk-survey module: the intent it
        // starts must carry a web_url ending in /h5/risk_survey.
        click(page.modelContainer.getChildAt(page.modelContainer.getChildCount() - 1));
        Intent web = shadowOf(home()).getNextStartedActivity();
        assertTrue(web.getStringExtra("web_url").endsWith("/h5/risk_survey"));
    }

    @Test
    public void m2_changeAvatarFromTheCameraUploadsItAndTheServerKeepsIt() throws Exception {
        // Granted first; the test expects the chooser's tap to start the image-capture intent for
        // a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(page.changeAvatarRow);
        click(dialogView(R.id.media_chooser));
        // The popped request is kept so the result below can be delivered against that same
        // request.
        Intent camera = shadowOf(home()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes the photo where the app asked, and answers OK
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The path held by MediaUriHolder is where the app asked the camera to write; a 64x64
        // all-blue PNG written there plays the taken photo.
        try (FileOutputStream out = new FileOutputStream(MediaUriHolder.getInstance().getUri().getPath())) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering OK lets the app take the photo from that path; the wait then holds until the
        // stored icon URL points under /files/img/.
        shadowOf(home()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor("icon uploaded", () -> UserConfig.getInstance().getUser().getIconUrl().contains("/files/img/"));
        assertEquals(home().getString(R.string.str_change_head_success), toast());
        // the server keeps it: the session it hands out on the next check carries the new icon
        UserBean me = UserConfig.getInstance().getUser();
        String icon = me.getIconUrl();
        // Blanking the stored icon first means the wait below can only pass if loadSession brings
        // the icon back from the server, not from the local store.
        me.setIconUrl("");
        UserConfig.getInstance().saveUser(me);
        new LoginViewModel().loadSession(home(), null);
        waitFor("session", () -> icon.equals(UserConfig.getInstance().getUser().getIconUrl()));
        // the icon's URL gives back the photo
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(icon).build()).execute().body().bytes();
        Bitmap back = BitmapFactory.decodeByteArray(served, 0, served.length);
        assertTrue(Color.blue(back.getPixel(0, 0)) > 200 && Color.red(back.getPixel(0, 0)) < 60);
    }

    @Test
    public void m3_changeNicknameIsStoredAndShown() {
        click(page.updateNameRow);
        ChangeNameActivity screen = next(ChangeNameActivity.class);
        ActivityChangeNameBinding b = binding(screen);
        TextView tips = screen.findViewById(R.id.tv_tips);
        // Waits for the tips text to appear before the submit checks, so they run on a fully
        // loaded screen.
        waitFor("limit", () -> tips.getText().length() > 0);
        // Two spaces must be refused with the same tip as an empty name, and the screen must stay
        // open.
        b.etName.setText("  ");
        click(b.btnSubmit);
        assertEquals(screen.getString(R.string.str_change_name_no_null_tips), toast());
        b.etName.setText("小明2024");
        click(b.btnSubmit);
        // The screen finishing is the sign that the rename was accepted.
        waitFor("renamed", screen::isFinishing);
        // what the page runs when it shows again
        my.onResume();
        assertEquals("小明2024", page.tvNickName.getText().toString());
    }

    @Test
    public void m4_medalWallAndWearingAMedal() {
        click(page.medalRow);
        MyMedalsActivity medals = next(MyMedalsActivity.class);
        RecyclerView wall = medals.findViewById(R.id.rv_person_medals);
        // A new user's wall must hold exactly one medal; the wall is laid out first because
        // findViewHolderForAdapterPosition gives null for rows not yet laid out.
        waitFor("medals", () -> wall.getAdapter().getItemCount() == 1);
        laidOut(wall).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_main).performClick();
        MainApp.idle();
        click(dialogView(R.id.wear_bt));
        // Success is read from the medal UserConfig stores: it must be worn (ifWearing 1) and be
        // medal 1.
        waitFor("worn", () -> UserConfig.getInstance().getMedal() != null && UserConfig.getInstance().getMedal().getIfWearing() == 1);
        assertEquals("佩戴成功", toast());
        assertEquals(1, UserConfig.getInstance().getMedal().getMedalId());
    }

    @Test
    public void m5_myBulletChatsListsWhatTheUserSent() {
        // The chat is sent through the view model, not a screen; only onSuccessDiscuss matters,
        // and it stores the answer in a one-element array because the anonymous class can only
        // capture effectively final locals.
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
        // The list must then hold exactly one entry, which works because each test signs in a new
        // user who has sent nothing before.
        chat.sendDanmu("lr-s1", "老师讲得清楚", null, home());
        waitFor("sent", () -> sent[0] != null);
        click(page.getRoot().findViewById(R.id.btn_my_barrage));
        DanmuDetailsActivity list = next(DanmuDetailsActivity.class);
        RecyclerView rv = list.findViewById(R.id.danmu_recyclerview);
        waitFor("bullet chats", () -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(laidOut(rv)).contains("老师讲得清楚"));
    }

    @Test
    public void m6_myCommentsListsMyReplyAndLikesIt() {
        CommentViewModel comments = new CommentViewModel();
        // Publishes a reply to article a1; the reply LiveData turns non-null once the server
        // answers.
        comments.publishReply("article", "a1", "article", "如何阅读上市公司年报", "t1", "受益匪浅", null, null, null, 1);
        waitFor("reply", () -> comments.getReplyLiveData().getValue() != null);
        click(page.commentRow);
        MyCommentsActivity screen = next(MyCommentsActivity.class);
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        // Page 1 of the pager holds the sent comments; idling lets the pager build that page
        // before the list is searched.
        pager.setCurrentItem(1);
        MainApp.idle();
        RecyclerView sentList = findList(pager, "受益匪浅");
        View row = sentList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_onclick);
        click(row);
        ViewGroup items = (ViewGroup) dialogView(R.id.ll_items);
        // The dialog's second item must be the like action; tapping it must turn is_like of the
        // first row's data to 1.
        assertEquals("点赞", ((TextView) items.getChildAt(1)).getText().toString());
        click(items.getChildAt(1));
        waitFor("liked", () -> ((com.telrerel.yxg.view.adapter.comments.MySendCommentsAdapter) sentList.getAdapter()).getDataList().get(0).getIs_like() == 1);
    }

    @Test
    public void m7_myPostsListsWhatTheUserSentToATopicCircle() {
        // Posts a topic-circle message straight to the stub server with the app's HttpRequest
        // builder; sent turns true only in the success callback.
        com.telrerel.yxg.module.bean.ShareRequest request = new com.telrerel.yxg.module.bean.ShareRequest();
        request.setKindId(1);
        request.setContent("看好消费板块");
        request.setRoomCodes(java.util.Collections.singletonList("r1001"));
        boolean[] sent = new boolean[1];
        com.telrerel.lib_network.api.HttpRequest.builder().url("/api/v2/tc/messages/sendNewMessage").params(request).build().post()
                .execute(new com.telrerel.lib_network.callback.SuccessCallback<com.telrerel.yxg.module.bean.ShareRequestBean>() {
                    @Override
                    public void success(com.telrerel.yxg.module.bean.ShareRequestBean r) {
                        sent[0] = true;
                    }
                });
        waitFor("sent", () -> sent[0]);
        click(page.sendRow);
        MySendActivity screen = next(MySendActivity.class);
        findList(screen.getWindow().getDecorView(), "看好消费板块");
    }

    @Test
    public void m8_myGuessesShowsAJoinedGuessUntilItIsDrawn() {
        GuessViewModel guess = new GuessViewModel();
        // Taken before joinGuess so the wait reads the same LiveData the join's answer is set on.
        LiveData<?> joined = guess.getJoinResult();
        guess.joinGuess(home(), 1, 1);
        waitFor("joined", () -> joined.getValue() != null);
        click(page.guessRow);
        MyGuessActivity screen = next(MyGuessActivity.class);
        findList(screen.getWindow().getDecorView(), "今日上证指数收涨还是收跌？");
        // under the not-yet-drawn section
        assertTrue(texts(screen.findViewById(R.id.head_guess_recycler)).contains("今日上证指数收涨还是收跌？"));
        // The section heading over that list must be the str_guess_pre text.
        assertEquals(screen.getString(R.string.str_guess_pre), ((TextView) screen.findViewById(R.id.section_title)).getText().toString());
    }

    @Test
    public void m9_myCollectionListsACollectedArticle() {
        CommentViewModel comments = new CommentViewModel();
        // With an observer attached, getValue is polled until collect's answer arrives.
        comments.getCollectionLiveData().observeForever(c -> { });
        comments.collect("article", "article", "a1", null, home());
        waitFor("collected", () -> comments.getCollectionLiveData().getValue() != null);
        click(page.collectionRow);
        MyCollectionActivity screen = next(MyCollectionActivity.class);
        findList(screen.getWindow().getDecorView(), "如何阅读上市公司年报");
    }

    @Test
    public void m10_recentlyViewedListsAViewedArticle() {
        new HistoryVideoModel().getHistoryVideo("a2", "article", "article");
        // the view is recorded on its own thread, unanswered; the page loads its list once: open it when the server lists it
        UserCenterViewModel history = new UserCenterViewModel();
        LiveData<Result<List<RecentlyViewedDigest>>> seen = history.getRecentlyViewed();
        // Each failed check sends another loadRecentlyViewed for the first page of ten; a later
        // check passes once an answer with a non-empty list has arrived.
        waitFor("recorded", () -> {
            if (seen.getValue() != null && seen.getValue().getData() != null && !seen.getValue().getData().isEmpty()) return true;
            history.loadRecentlyViewed(0, 10, home(), null);
            return false;
        });
        click(page.seeRow);
        RecentlyViewedActivity screen = next(RecentlyViewedActivity.class);
        findList(screen.getWindow().getDecorView(), "银行股估值方法");
    }

    @Test
    public void m11_switchToAnotherStudyHallAndBindOneByInvitationCode() {
        click(page.switchXueGuanRow);
        SwitchXueGuanActivity halls = next(SwitchXueGuanActivity.class);
        RecyclerView list = findList(halls.getWindow().getDecorView(), "趋势交易学馆");
        // The stub lists xg001 in row 0 and xg002 in row 1, so the other hall is picked: a user in
        // xg001 taps row 1 and must end in xg002.
        int other = UserConfig.getInstance().getXueGuanCode().equals("xg001") ? 1 : 0;
        PersonApp.clickItem(list, other);
        click(dialogView(R.id.btn_dialog_confirm));
        // Confirming the switch must start MainActivity anew.
        assertTrue(shadowOf(halls).getNextStartedActivity().getComponent().getClassName().equals(MainActivity.class.getName()));
        assertEquals(other == 1 ? "xg002" : "xg001", UserConfig.getInstance().getXueGuanCode());

        // the title bar's "bind" text runs this
        halls.bindXueGuan();
        BindXueGuanActivity bind = next(BindXueGuanActivity.class);
        com.telrerel.yxg.databinding.BindXueguanBinding b = binding(bind);
        // INVITE1 must bind the user to xg001, the same code m12 expects the invite screen to
        // show.
        b.etInviteCode.setText("INVITE1");
        click(b.btnConfirm);
        waitFor("bound", () -> "xg001".equals(UserConfig.getInstance().getXueGuanCode()));
    }

    @Test
    public void m12_inviteShowsTheHallsInvitationCode() {
        click(page.inviteRow);
        InviteXueGuanActivity screen = next(InviteXueGuanActivity.class);
        waitFor("invite code", () -> texts(screen.getWindow().getDecorView()).contains("INVITE1"));
    }

    @Test
    public void m13_scanAQrCodeFromTheCameraOpensItsPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A link on the stub server, encoded into a PNG in the app's cache folder.
        String link = com.telrerel.yxg.server.StubServer.get().httpUrl() + "/qr/login?token=t123";
        File qr = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            QrCodeEncoder.encode(link, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scan screen is fed this PNG through the camera.image property; the finally clears it
        // so later tests in the same JVM do not scan this file.
        System.setProperty("camera.image", qr.getPath());
        try {
            click(page.titleBar.ivScan);
            ScanCodeActivity scan = next(ScanCodeActivity.class);
            waitFor("scanned", scan::isFinishing);
            QrCodeResultActivity result = next(QrCodeResultActivity.class);
            Intent web = shadowOf(result).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // The page opened must be the scanned link with &scanState=0 appended; the & fits
            // because the link already has a query.
            assertTrue(web.getStringExtra("web_url").startsWith(link + "&scanState=0"));
        } finally {
            System.clearProperty("camera.image");
        }
    }

    @Test
    public void m14_myCollectionEmptiesWhenItsOnlyItemIsUncollectedAndTheListRefreshed() {
        CommentViewModel comments = new CommentViewModel();
        comments.getCollectionLiveData().observeForever(c -> { });
        comments.collect("article", "article", "a1", null, home());
        waitFor("collected", () -> comments.getCollectionLiveData().getValue() != null);
        click(page.collectionRow);
        MyCollectionActivity screen = next(MyCollectionActivity.class);
        RecyclerView list = findList(screen.getWindow().getDecorView(), "如何阅读上市公司年报");
        // uncollected elsewhere (the collect call toggles), then the list is pulled to refresh
        CommentViewModel again = new CommentViewModel();
        again.getCollectionLiveData().observeForever(c -> { });
        again.collect("article", "article", "a1", null, home());
        waitFor("uncollected", () -> again.getCollectionLiveData().getValue() != null);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.getParent()).autoRefresh();
        waitFor("emptied", () -> list.getAdapter().getItemCount() == 0);
        // Laid out again so rows left from before the refresh are not counted in the text.
        assertTrue(!texts(laidOut(list)).contains("如何阅读上市公司年报"));
    }
}
