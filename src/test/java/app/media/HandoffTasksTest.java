/*
 * Robolectric tests that build MultiTaskRunnable from a target, a task number and an argument, run
 * it, and check its effect through a shared log list. Each test covers one task number: a delayed
 * profile install, a typeface handoff, back-key dispatch, value relays, late state reads, session
 * handle storage, and subscriptions moving within a registry.
 */
package app.media;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import activity.*;
import android.content.*;
import android.graphics.Typeface;
import android.view.*;
import androidx.profileinstaller.ProfileInstallerInitializer;
import com.google.android.gms.internal.ads.*;
import holders.TaggedValue;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import sessions.*;

@RunWith(RobolectricTestRunner.class)
public class HandoffTasksTest {
    private final List<Object> log = new ArrayList<>();

    private void run(Object target, int task, Object argument) {
        // Runs the task at once on the test thread; any later work it posts is driven by idling
        // the main looper.
        new MultiTaskRunnable(target, task, argument).run();
    }

    @Test
    public void profileInstallRunsBetween5000And6000Ms() {
        Context app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = "base.apk";
        Context context = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                // Records each call, so the test can tell when the delayed work first asks for the
                // application context.
                log.add(this);
                return app;
            }
        };
        run(new ProfileInstallerInitializer(), 0, context);
        // At 4999 ms nothing has run yet; idling another 1001 ms, to 6000 ms in total, must bring
        // the call.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertTrue(log.isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertSame(context, log.get(0));
    }

    @Test
    public void typefaceReachesD1() {
        FontCallback target = new FontCallback();
        run(target, 4, Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, target.typeface);
    }

    @Test
    public void systemBackReachesTheDispatcherCallbacks() {
        ShadowApplication.setEnableOnBackInvokedCallback(true);
        BackAwareActivity activity = Robolectric.buildActivity(BackAwareActivity.class).setup().get();
        BackDispatcher dispatcher = new BackDispatcher();
        dispatcher.callbacks.add(() -> log.add("back"));
        run(activity, 8, dispatcher);
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            root.dispatchInputEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        shadowOf(getMainLooper()).idle();
        // One DOWN/UP pair of back keys must reach the added callback exactly once.
        assertEquals(List.of("back"), log);
    }

    @Test
    public void valuesAreHandedOn() {
        run(new bridge.ReplyRelay(log::add), 11, "reply");
        run(new JavaScriptChannel(log::add), 12, "message");
        observers.ResultCallback callback = log::add;
        // The same callback is listed twice, so the log expects "r" once for each list element.
        run(List.of(callback, callback), 14, new results.ResultHolder("r"));
        assertEquals(List.of("reply", "message", "r", "r"), log);
    }

    @Test
    public void stateIsReadWhenTheTaskRuns() {
        int[] state = {1};
        listeners.StateListener listener = log::add;
        Runnable task = new MultiTaskRunnable((util.StateSource) () -> state[0], 13, listener);
        // The state changes after the task is built, so logging 2 rather than 1 shows it is read
        // when the task runs.
        state[0] = 2;
        task.run();
        assertEquals(List.of(2), log);
    }

    @Test
    public void handleIsStoredBetweenAttachAndReady() {
        Subscription[] sub = {null};
        sub[0] = new Subscription(() -> log.add(sub[0].handle));
        SessionHandle handle = new SessionHandle("k", null, () -> log.add(sub[0].handle));
        run(sub[0], 26, handle);
        // The first logged callback saw no handle yet; the second saw the stored one.
        assertEquals(Arrays.asList(null, handle), log);
    }

    private Subscription sub(String key, boolean active) {
        Subscription sub = new Subscription(() -> log.add(key));
        // The binding holds an Endpoint whose isActive returns the given flag.
        sub.handle = new SessionHandle(key, new TaggedValue((Endpoint) () -> active, 0), null);
        return sub;
    }

    @Test
    public void subscriptionMovesAndOnlyAnInactiveOneLosesItsKey() {
        bn registry = new bn();
        Subscription earlier = sub("e", true), inactive = sub("i", false), active = sub("a", true);
        registry.active.add(earlier);
        registry.waiting.addAll(List.of(inactive, active));
        registry.values.putAll(Map.of("e", 0, "i", 1, "a", 2));
        run(registry, 27, inactive);
        run(registry, 27, active);
        assertEquals(Set.of(earlier, inactive, active), registry.active);
        assertEquals(Set.of(), registry.waiting);
        // Only the inactive subscription's key "i" is removed from values.
        assertEquals(Set.of("e", "a"), registry.values.keySet());
        assertEquals(List.of("i", "e", "a"), log.subList(0, 3));
        // The first three log entries come in this order; the last two, "e" and "i", may come in
        // either order.
        assertEquals(Set.of("e", "i"), Set.copyOf(log.subList(3, 5)));
    }
}
