// Stand-in for the Vhall player's VHPlayerListener (com.vhall.player): state, event and error callbacks.
package com.vhall.player;

public interface VHPlayerListener {
    void onStateChanged(Constants.State state);

    void onEvent(int eventCode, String msg);

    void onError(int errorCode, int extra, String msg);
}
