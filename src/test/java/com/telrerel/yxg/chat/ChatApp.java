package com.telrerel.yxg.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.server.StubHosts;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.AppInitializer;
import com.telrerel.yxg.user.UserConfig;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a user has it for the chat tests: the replacement server runs, the privacy agreement is
 * accepted (which runs the app's init), and a fresh user signs in with an SMS code and picks a study
 * hall. Member is another member of a room on a second client (the seeded account, over Socket.IO).
 */
final class ChatApp {

    private static final AtomicInteger USERS = new AtomicInteger();
    private static boolean initialised;

    private ChatApp() {
    }

    static StubServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start();
        StubHosts.apply(server);
        if (!initialised) {
            AppConfigStore.setUserAgreed(true);
            AppInitializer.init2(app);
            initialised = true;
        }
        return server;
    }

    /** Signs a new user in through the app's SMS login and hall selection. */
    static void login() {
        String mobile = String.format("137%08d", (System.nanoTime() / 1000 + USERS.incrementAndGet()) % 100000000L);
        SmsAuthViewModel sms = new SmsAuthViewModel();
        sms.requestSigninSms(mobile);
        waitFor(() -> sms.getSmsToken2() != null);
        new LoginViewModel().loginWithSms(mobile, StubServer.get().smsCode(mobile), sms.getSmsToken2());
        // the last test's user stays signed in until this one's session arrives
        waitFor(() -> UserConfig.getInstance().isLoggedIn() && UserConfig.getInstance().getUser() != null
                && mobile.equals(UserConfig.getInstance().getUser().getMobile()));
        Intent select = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (select == null) {
            return; // the hall was chosen before in this run
        }
        Activity hall = Robolectric.buildActivity(MainApp.classOf(select), select).setup().get();
        waitFor(() -> UserConfig.getInstance().getXueGuanInfo() != null || shown(hall.findViewById(com.telrerel.yxg.R.id.recycler_view)));
        if (UserConfig.getInstance().getXueGuanInfo() == null) {
            RecyclerView list = laidOut(hall.findViewById(com.telrerel.yxg.R.id.recycler_view));
            list.getLayoutManager().findViewByPosition(0).performClick();
            waitFor(() -> UserConfig.getInstance().getXueGuanInfo() != null);
        }
    }

    private static boolean shown(RecyclerView list) {
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    /** Runs the main looper until the condition holds (requests and socket events answer on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // the app's answers reach the main thread 100 ms late (ResponseObserver): the clock moves on
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity this one started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static void type(EditText input, String text) {
        input.setText(text);
        MainApp.idle();
    }

    static String toast() {
        MainApp.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** All text shown under a view (the list laid out first), joined by "|". */
    static String texts(View v) {
        if (v instanceof RecyclerView) {
            laidOut((RecyclerView) v);
        }
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** GET on the replacement server as the signed-in user; the data of the answer. */
    static com.google.gson.JsonElement get(String path) throws Exception {
        Request request = new Request.Builder().url(StubServer.get().httpUrl() + path)
                .header("Authorization", "Bearer " + UserConfig.getInstance().getAccessToken()).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(reply).getAsJsonObject().get("data");
    }

    /** The id of the user's newest inbox message of this app code, as a push would carry it. */
    static long inboxMessageId(int appCode) throws Exception {
        long id = -1;
        for (com.google.gson.JsonElement e : get("/api/v2/uc/inbox/notices/0").getAsJsonArray()) {
            if (e.getAsJsonObject().get("appCode").getAsInt() == appCode) {
                id = e.getAsJsonObject().get("msgId").getAsLong();
            }
        }
        assertTrue("no inbox message of app code " + appCode, id > 0);
        return id;
    }

    /** Another member on a second client: the seeded account, logged in over HTTP, in a room over Socket.IO. */
    static final class Member {
        final String token;
        final int userId;
        final Socket socket;
        final List<JSONObject> received = new CopyOnWriteArrayList<>();

        Member(String roomCode) throws Exception {
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(StubServer.DEMO_PASSWORD.getBytes(StandardCharsets.UTF_8))));
            String body = "{\"mobile\":\"" + StubServer.DEMO_MOBILE + "\",\"passwd\":\"" + md5 + "\"}";
            Request request = new Request.Builder().url(StubServer.get().httpUrl() + "/api/v2/uc/session/password")
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
            String reply = new OkHttpClient().newCall(request).execute().body().string();
            JsonObject data = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
            token = data.get("jwt").getAsString();
            userId = data.getAsJsonObject("user").get("userId").getAsInt();
            IO.Options options = new IO.Options();
            options.path = "/tc/ws";
            options.forceNew = true;
            options.transports = new String[]{"websocket"};
            socket = IO.socket(StubServer.get().chatUrl(), options);
            socket.on("newMessage", args -> received.add(json(args[0])));
            socket.on("delMsgNotify", args -> received.add(json(args[0])));
            socket.on("voteMessage", args -> received.add(json(args[0])));
            socket.connect();
            emit("login", new JSONObject().put("token", token).put("roomCode", roomCode));
        }

        private static JSONObject json(Object o) {
            try {
                return o instanceof JSONObject ? (JSONObject) o : new JSONObject(o.toString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        /** Emits an event and waits for the server's answer. */
        JSONObject emit(String event, JSONObject data) throws Exception {
            java.util.concurrent.CompletableFuture<JSONObject> answer = new java.util.concurrent.CompletableFuture<>();
            long end = System.currentTimeMillis() + 10000;
            while (!socket.connected() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            socket.emit(event, data.toString(), (io.socket.client.Ack) args -> answer.complete(json(args[0])));
            return answer.get(10, java.util.concurrent.TimeUnit.SECONDS);
        }

        JSONObject say(String roomCode, String text) throws Exception {
            return emit("newMessage", new JSONObject().put("roomCode", roomCode).put("kindId", 1).put("content", text));
        }

        boolean got(String text) {
            for (JSONObject m : received) {
                if (m.toString().contains(text)) {
                    return true;
                }
            }
            return false;
        }

        int userId() {
            return userId;
        }

        /** This member's inbox messages, as text. */
        String inbox() throws Exception {
            Request request = new Request.Builder().url(StubServer.get().httpUrl() + "/api/v2/uc/inbox/notices/0")
                    .header("Authorization", "Bearer " + token).build();
            return new OkHttpClient().newCall(request).execute().body().string();
        }

        void close() {
            socket.disconnect();
        }
    }
}
