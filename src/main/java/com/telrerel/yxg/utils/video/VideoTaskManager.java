/*
 * Runs VhallSDK watch initialization for short-video items one at a time. postTask queues an
 * owner, ignoring one already queued, and starts work at once when nothing is in progress.
 * handlerTask takes the head of the queue, picks a nickname and calls initWatch, and the result
 * goes back to the owner through saveInfo. The queue only moves on through dealNextTask, which
 * posts a message to the main looper so that handleMessage either starts the next owner or clears
 * the busy flag; the error path calls it but the success path does not, so after a successful load
 * processing stays paused until dealNextTask or destroy is called. The playback speed string sits
 * in a static field shared by every caller.
 */
package com.telrerel.yxg.utils.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.EmailUtil;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoListFragment;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.vhall.business.VhallSDK;
import com.vhall.business.data.WebinarInfo;
import com.vhall.business.data.source.WebinarInfoDataSource;

import java.util.LinkedList;

/**
 * 短视频任务管理类
 *
 */
public class VideoTaskManager implements Handler.Callback {

    private static final int INIT_VIDEO_DONE = 1;
    /**
     * Stored as a number followed by "x", which getSpeedFloat relies on.
     */
    private static String SPEED = "1.0x";
    private LinkedList<VideoOwner> runTask = new LinkedList<>();
    /**
     * True from the start of handlerTask until handleMessage finds the queue empty or destroy
     * runs; postTask starts work directly only while it is false.
     */
    private volatile boolean isInitIng = false;
    private Handler taskHandler;
    private String customNickname;

    /**
     * 获取当前的速率
     */
    public String getSpeed() {
        return SPEED;
    }

    /**
     * 设置当前的速率
     */
    public void setSpeed(String speed) {
        SPEED = speed;
    }

    /**
     * 获取当前播放速度
     */
    public float getSpeedFloat() {
        // "1.5x" becomes "1.5" and then 1.5f; a value that is not a number once "x" is removed
        // throws NumberFormatException.
        return Float.parseFloat(SPEED.replace("x", ""));
    }


    /**
     * handlerTask casts each owner to ShortVideoListFragment to log its title, so owners passed in
     * must be of that type.
     */
    public interface VideoOwner {
        /**
         * 保存视频信息
         */
        void saveInfo(WebinarInfo webinarInfo);

        /**
         * 获取videoId
         */
        String getVideoId();

        /**
         * 更新数据
         */
        void updateProgress();

    }

    @Override
    public boolean handleMessage(Message message) {
        // If owners are waiting, the flag stays true and the next one starts; otherwise the flag
        // is cleared so the next postTask starts work itself.
        if (message.what == INIT_VIDEO_DONE) {
            if (!runTask.isEmpty()) {
                handlerTask();
            } else {
                isInitIng = false;
            }
        }
        return false;
    }

    private static class Holder {
        private static final VideoTaskManager INSTANCE = new VideoTaskManager();
    }

    private VideoTaskManager() {
        // Bound to the main looper, so handleMessage and the next handlerTask run on the main
        // thread whichever thread calls dealNextTask.
        taskHandler = new Handler(Looper.getMainLooper(), this);
    }

    public static VideoTaskManager getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * 处理下一个任务
     */
    public void dealNextTask() {
        // Posting instead of calling handlerTask directly lets the current SDK callback return
        // before the next owner starts.
        taskHandler.sendMessage(Message.obtain(taskHandler, INIT_VIDEO_DONE));
    }

    /**
     * item销毁的时候,调用
     */
    public void removeTask(VideoOwner videoOwner) {
        // Only drops an owner that is still waiting; one whose initWatch is already running still
        // gets its callback.
        runTask.remove(videoOwner);
    }


    /**
     * 处理任务
     */
    private void handlerTask() {
        isInitIng = true;
        //拿到第一个任务
        VideoOwner videoOwner = runTask.pollFirst();
        LogUtils.infoWithTag("shortVideofragment", "开始处理" + ((ShortVideoListFragment) videoOwner).title);
        //获取videoId
        String videoId = videoOwner.getVideoId();
        //vhall 用户认证
        String email = EmailUtil.getVhallEmail();
        // Falls back to the guest name when no user is logged in or the nickname is empty.
        if (UserConfig.getInstance().getUser() == null
                || CollectionUtils.isEmpty(UserConfig.getInstance().getUser().getNickName())) {
            customNickname = "游客";
        } else {
            customNickname = UserConfig.getInstance().getUser().getNickName();
        }
        // 观看页初始化
        VhallSDK.initWatch(videoId, email, customNickname, "", 4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String s, WebinarInfo webinarInfo) {
                LogUtils.infoWithTag("shortVideofragment", ((ShortVideoListFragment) videoOwner).title + "信息加载完成，准备初始化callback");
                // Nothing here advances the queue; dealNextTask must be called afterwards for the
                // next owner to start.
                videoOwner.saveInfo(webinarInfo);

            }

            @Override
            public void onError(int i, String s) {
                // Advancing on error keeps one failed video from blocking the rest.
                dealNextTask();
                LogUtils.errorWithTag("shortVideofragment", i + ((ShortVideoListFragment) videoOwner).title + "错误信息" + s);

            }
        });

    }

    /**
     * 提交任务
     *
     * @param videoOwner
     * @param addFirst   是否添加到第一个
     */
    public void postTask(VideoOwner videoOwner, boolean addFirst) {
       // A duplicate is ignored even with addFirst, so it keeps its current place in the queue.
       if(runTask.contains(videoOwner)){
              return;
        }
        if (addFirst) {
            runTask.addFirst(videoOwner);
        } else {
            runTask.addLast(videoOwner);
        }
        if (!isInitIng) {
            handlerTask();
        }
    }


    /**
     * 销毁所有的任务，以及移除当前所有消息。
     */
    public void destroy() {
        isInitIng = false;
        // Removes a pending INIT_VIDEO_DONE so it cannot start an owner after the queue is
        // cleared.
        taskHandler.removeCallbacksAndMessages(null);
        runTask.clear();
    }
}
