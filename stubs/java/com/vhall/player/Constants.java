// Stand-in for the Vhall player's Constants (com.vhall.player): the player states.
package com.vhall.player;

public class Constants {

    public enum State {
        NONE, IDLE, BUFFER, START, PAUSE, STOP, END
    }
}
