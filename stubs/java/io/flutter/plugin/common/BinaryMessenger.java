// Stand-in for Flutter's BinaryMessenger (io.flutter.plugin.common): the link between native code and
// the Dart side. No Dart VM runs here; messages are Java objects (a MethodCall, or an event) handed to
// the handler a channel registered, and whoever stands for the Dart side sends them with send().
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
