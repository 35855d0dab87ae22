package bridge;

import io.flutter.plugin.common.MethodChannel;

// Holds the host's method call result that a reply goes to.
public final class ReplyRelay {
    /**
     * A Flutter Result takes one reply; replying twice throws IllegalStateException.
     */
    public final MethodChannel.Result result;

    public ReplyRelay(MethodChannel.Result result) {
        this.result = result;
    }
}
