// Stand-in for the host framework's event channel: the sink events go to and the handler the host
// attaches it through.
package io.flutter.plugin.common;

public final class EventChannel {
    /**
     * Has no endOfStream, unlike Flutter's EventSink.
     */
    public interface EventSink {
        void success(Object event);

        void error(String code, String message, Object details);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }
}
