// Stand-in for the host framework's method channel: only the result interface, handed in by the host.
package io.flutter.plugin.common;

public final class MethodChannel {
    /**
     * Has only success; Flutter's Result also has error and notImplemented.
     */
    public interface Result {
        void success(Object result);
    }
}
