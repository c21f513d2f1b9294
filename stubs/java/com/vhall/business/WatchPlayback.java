// Stand-in for the Vhall SDK's WatchPlayback (com.vhall.business): the player of a recorded webinar.
// No stream is fetched or decoded here: it keeps the player's state, position and speed and reports
// state changes to its listener, so the screens around it run; the duration stays 0 (unknown). Once it
// has the webinar info (setWebinarInfo) it reports event -256 ("playback can start") to its listener on
// the main thread, as its callers expect: they start the player on that event.
package com.vhall.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vhall.business.data.WebinarInfo;
import com.vhall.player.Constants;
import com.vhall.player.VHPlayerListener;
import com.vhall.player.vod.VodPlayerView;

public class WatchPlayback {

    private final VHPlayerListener listener;
    private WebinarInfo webinarInfo;
    private Constants.State state = Constants.State.IDLE;
    private long position;
    private float speed = 1f;
    private int scaleType;

    private WatchPlayback(Builder builder) {
        this.listener = builder.listener;
    }

    public void setWebinarInfo(WebinarInfo webinarInfo) {
        this.webinarInfo = webinarInfo;
        if (listener != null && webinarInfo != null) {
            // posted, so the caller's set-up after setWebinarInfo (seekTo) runs first; none once destroyed
            new Handler(Looper.getMainLooper()).post(() -> {
                if (this.webinarInfo == webinarInfo) {
                    listener.onEvent(-256, "init success");
                }
            });
        }
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void start() {
        if (webinarInfo == null) {
            if (listener != null) {
                listener.onError(-1, 0, "no webinar info");
            }
            return;
        }
        setState(Constants.State.START);
    }

    public void onResume() {
        if (state == Constants.State.PAUSE || state == Constants.State.IDLE) {
            start();
        }
    }

    public void onPause() {
        if (state == Constants.State.START) {
            setState(Constants.State.PAUSE);
        }
    }

    public void stop() {
        if (state != Constants.State.IDLE && state != Constants.State.STOP) {
            setState(Constants.State.STOP);
        }
    }

    public void seekTo(long position) {
        this.position = Math.max(0, position);
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return state == Constants.State.START;
    }

    public Constants.State getPlayerState() {
        return state;
    }

    public void releasePlayer() {
        state = Constants.State.IDLE;
        position = 0;
    }

    public void destroy() {
        releasePlayer();
        webinarInfo = null;
    }

    private void setState(Constants.State newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    public static class Builder {
        private VHPlayerListener listener;

        public Builder context(Context context) {
            return this;
        }

        public Builder vodPlayView(VodPlayerView view) {
            return this;
        }

        public Builder surfaceView(View view) {
            return this;
        }

        public Builder callback(VHPlayerListener listener) {
            this.listener = listener;
            return this;
        }

        public WatchPlayback build() {
            return new WatchPlayback(this);
        }
    }
}
