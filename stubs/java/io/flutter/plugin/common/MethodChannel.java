// Stand-in for Flutter's MethodChannel (io.flutter.plugin.common): method calls sent on a named channel
// of a BinaryMessenger reach the handler set here; the handler answers through its Result, which is
// passed back to the sender as a Success, an Error or NOT_IMPLEMENTED.
package io.flutter.plugin.common;

public class MethodChannel {

    /** The reply of a call the handler does not know. */
    public static final Object NOT_IMPLEMENTED = new Object();

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.onMethodCall((MethodCall) message, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(new Success(result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(new Error(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(NOT_IMPLEMENTED);
                    }
                }));
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public static final class Success {
        public final Object result;

        Success(Object result) {
            this.result = result;
        }
    }

    public static final class Error {
        public final String code;
        public final String message;
        public final Object details;

        Error(String code, String message, Object details) {
            this.code = code;
            this.message = message;
            this.details = details;
        }
    }
}
