// Stand-in for the web view plugin's JavaScript channel: hands each message to its receiving side.
package io.flutter.plugins.webviewflutter;

import java.util.function.Consumer;

public final class JavaScriptChannel {
    public final Consumer<String> receiver;

    public JavaScriptChannel(Consumer<String> receiver) {
        this.receiver = receiver;
    }

    public static void forwardMessage(JavaScriptChannel channel, String message) {
        channel.receiver.accept(message);
    }
}
