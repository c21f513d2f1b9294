// Stand-in for the Vhall SDK's WatchLive (com.vhall.business): the player of a live webinar. No stream
// or message server is reached here: it keeps the player's state and reports it to its listener.
package com.vhall.business;

import android.content.Context;
import android.view.ViewGroup;

import com.vhall.business.data.WebinarInfo;
import com.vhall.player.Constants;
import com.vhall.player.VHPlayerListener;

public class WatchLive {

    private final VHPlayerListener listener;
    private WebinarInfo webinarInfo;
    private Constants.State state = Constants.State.IDLE;

    private WatchLive(Builder builder) {
        this.listener = builder.listener;
    }

    public void setWebinarInfo(WebinarInfo webinarInfo) {
        this.webinarInfo = webinarInfo;
    }

    public void start() {
        if (webinarInfo == null) {
            if (listener != null) {
                listener.onError(-1, 0, "no webinar info");
            }
            return;
        }
        state = Constants.State.START;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public void destroy() {
        state = Constants.State.IDLE;
        webinarInfo = null;
    }

    public static class Builder {
        private VHPlayerListener listener;

        /**
         * Every builder setter except callback ignores its argument here: nothing is drawn into
         * the container, no message callback is ever called, and no buffer delay or timeout
         * applies.
         */
        public Builder context(Context context) {
            return this;
        }

        public Builder containerLayout(ViewGroup container) {
            return this;
        }

        public Builder bufferDelay(int seconds) {
            return this;
        }

        public Builder callback(VHPlayerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder messageCallback(MessageServer.Callback callback) {
            return this;
        }

        public Builder connectTimeoutMils(int millis) {
            return this;
        }

        public WatchLive build() {
            return new WatchLive(this);
        }
    }
}
