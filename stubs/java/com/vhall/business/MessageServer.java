// Stand-in for the Vhall SDK's MessageServer (com.vhall.business): the live room's message callbacks;
// no message server is reached here, so none is called.
package com.vhall.business;

public class MessageServer {

    public interface Callback {
        void onEvent(MsgInfo msg);

        void onConnectFailed();

        void onMsgServerClosed();

        void onMsgServerConnected();
    }

    public static class MsgInfo {
        public int event;
    }
}
