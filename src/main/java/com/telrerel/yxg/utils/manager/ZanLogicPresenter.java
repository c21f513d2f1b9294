/*
 * Batches vote events per target nickname and reports each nickname's accumulated count to the
 * callback. The first vote while no batch is pending schedules runnable 2500 ms later on mHander;
 * runnable posts one message per nickname with a positive count, spaced 200 ms apart, then
 * subtracts the dispatched counts. mHander uses the no-argument Handler constructor, so it binds
 * to the Looper of the constructing thread, which must have one. unRegister drops pending work on
 * exit.
 */
package com.telrerel.yxg.utils.manager;

import android.os.Handler;
import android.os.Message;

import com.telrerel.yxg.callback.ZanCallback;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞逻辑
 */
public class ZanLogicPresenter {
    /**
     * Running vote count per nickname since the last dispatch; dispatched keys stay in the map.
     */
    private Map<String, Integer> collectMap = new HashMap<>();
    /**
     * Snapshot of collectMap taken by runnable and cleared after the subtraction.
     */
    private Map<String, Integer> cacheMap = new HashMap<>();
    /**
     * True while runnable is scheduled, so further votes only add to the counts.
     */
    private boolean isBlock;
    private ZanCallback listener;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            cacheMap.putAll(collectMap);
            int delay = 0;
            // Example: votes A×3 and B×1 within the window give two messages, at 200 and 400 ms,
            // in HashMap iteration order.
            for (String key : cacheMap.keySet()) {
                Integer zan = cacheMap.get(key);
                if (zan != null && zan > 0) {
                    Message message = new Message();
                    message.what = MSG_WHAT;
                    message.obj = key;
                    message.arg1 = zan;
                    delay += 200;
                    mHander.sendMessageDelayed(message, delay);
                }
            }
            deleteMapData(collectMap, cacheMap);
            // isBlock is true here, since only showZanLogic posts runnable and sets it first, so
            // this resets it to false for the next batch.
            isBlock = !isBlock;
        }
    };

    private final int MSG_WHAT = 10;
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT && listener != null) {
                listener.onZanLogicResult((String) msg.obj, msg.arg1);
            }
        }
    };

    public ZanLogicPresenter(ZanCallback listener) {
        this.listener = listener;
    }

    //追加点赞
    public void showZanLogic(VoteMessageResponse.VoteBean data) {
        if (data == null) {
            return;
        }

        SenderBean target = data.getTarget();
        // Events that are not votes or have no target are ignored.
        if (target != null && data.isVoted()) {
            if (collectMap.get(target.getNickName()) == null) {
                collectMap.put(target.getNickName() + "", 1);
            } else {
                collectMap.put(target.getNickName() + "", collectMap.get(target.getNickName()) + 1);
            }
            if (!isBlock) {
                isBlock = !isBlock;
                mHander.postDelayed(runnable, 2500);
            }
        }
    }

    void deleteMapData(Map<String, Integer> maintMap, Map<String, Integer> othMap) {
        for (String key : othMap.keySet()) {
            // Subtracts the snapshot from collectMap, so a count dispatched in full becomes 0 and
            // later runs skip it through the zan > 0 check; keys are not removed.
            maintMap.put(key, maintMap.get(key) - othMap.get(key));
        }
        othMap.clear();
    }

    //退出销毁
    public void unRegister() {
        // Cancels the pending batch and any per-nickname messages not yet delivered.
        mHander.removeCallbacks(runnable);
        mHander.removeMessages(MSG_WHAT);
    }
}
