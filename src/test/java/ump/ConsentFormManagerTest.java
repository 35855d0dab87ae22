package ump;

import static android.net.NetworkCapabilities.TRANSPORT_VPN;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkCapabilities;
import android.os.Handler;
import appcontext.ApplicationModule;
import com.google.android.gms.internal.ads.*;
import com.sun.net.httpserver.*;
import device.DeviceInfo;
import java.io.ByteArrayInputStream;
import java.util.*;
import metrics.TimingStats;
import modules.CompositeModule;
import optional.OptionalValue;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.ConsentServer;
import signals.SignalSources;
import storage.SerialRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentFormManagerTest {
    private final List<Runnable> serial = new ArrayList<>();
    private HostActivity activity;
    private SharedPreferences prefs;
    private ConsentFormController form;
    private ConsentFormManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        prefs = activity.getSharedPreferences("consent", 0);
        form = new ConsentFormController(new ActivityTracker(new ApplicationModule(activity.getApplication())),
                new ConsentStore(prefs));
        manager = new ConsentFormManager(null, activity, new Handler(getMainLooper()), new SerialRunner(serial::add),
                new ActionDispatcher(Runnable::run), new CompositeModule(null, null, null, 0), form, null);
    }

    private boolean act(String action, String args) throws Exception {
        return manager.handleAction(action, new JSONObject(args));
    }

    @Test
    public void getInstanceKeepsOne() {
        ConsentFormManager.instance = null;
        ConsentFormManager first = ConsentFormManager.getInstance(activity);
        assertSame(first, ConsentFormManager.getInstance(activity));
        assertSame(activity.getApplication(), ((ApplicationModule) first.getContextHolder()).getApplication());
    }

    @Test
    public void dispatchActionRunsOnTheHandler() throws Exception {
        List<Thread> heard = new ArrayList<>();
        form.getLoadListener().set(f -> heard.add(Thread.currentThread()));
        Thread caller = new Thread(() -> manager.dispatchAction("consent://x?action=load_complete&args={}"));
        caller.start();
        caller.join();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(Thread.currentThread()), heard);
        manager.dispatchAction("consent://x?action=load_complete&args={}");
        manager.dispatchAction("consent://x?action=unknown&args={}");
        shadowOf(getMainLooper()).idle();
        assertEquals(1, heard.size());
    }

    @Test
    public void dismiss() throws Exception {
        ActivityTracker tracker = form.getHost();
        activity.getApplication().registerActivityLifecycleCallbacks(tracker);
        form.getActivityTracker().set(tracker);
        List<FormError> heard = new ArrayList<>();
        form.getDismissListener().set(heard::add);
        Dialog dialog = new Dialog(activity);
        dialog.show();
        form.setDialog(dialog);
        assertTrue(act("dismiss", "{\"status\":\"personalized\"}"));
        assertFalse(dialog.isShowing());
        assertNull(form.getDialog());
        Robolectric.buildActivity(HostActivity.class).setup();
        assertNull(tracker.getCurrent());
        assertEquals(3, prefs.getInt("consent_status", -1));
        assertEquals(Collections.singletonList(null), heard);

        prefs.edit().clear().commit();
        form.getDismissListener().set(heard::add);
        act("dismiss", "{\"status\":\"bogus\"}");
        assertEquals(1, heard.get(1).getErrorCode());
        assertFalse(prefs.contains("consent_status"));
    }

    @Test
    public void browser() throws Exception {
        act("browser", "{\"url\":\"https://example.org\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org", intent.getDataString());
        act("browser", "{\"url\":\"\"}");
        assertEquals("Action[browser]: empty url.", ShadowLog.getLogsForTag("UserMessagingPlatform").get(0).msg);
    }

    @Test
    public void configureAppAssets() throws Exception {
        act("configure_app_assets", "{}");
        assertNull(form.getPackageName());
        serial.remove(0).run();
        String label = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        assertEquals(List.of(activity.getPackageName(), label), List.of(form.getPackageName(), form.getAppName()));
    }

    private static ConsentFormManager signals(boolean measured, DeviceIdInfo primary, int... transports) {
        NetworkCapabilities caps = transports.length == 0 ? null : ShadowNetworkCapabilities.newInstance();
        for (int transport : transports) {
            shadowOf(caps).addTransportType(transport);
        }
        return new ConsentFormManager(new SignalSettings("v", "gai", "gms"), new SignalSources(new OptionalValue(primary),
                new OptionalValue(null)), null, new UpSignal("up"), new NetworkMonitor(caps), new VisibilityTracker(100, 350, 7, measured),
                new TimingStats(), null);
    }

    @Test
    public void buildSignals() {
        ConsentFormManager vpn = signals(true, null, TRANSPORT_VPN, TRANSPORT_WIFI);
        Map<String, Object> map = vpn.buildSignals();
        assertEquals(List.of(2L, 250L, 7L), List.of(map.get("nt"), map.get("vs"), map.get("vf")));
        assertEquals(-1L, vpn.buildSignals().get("vf"));
        assertEquals(1L, signals(true, null, TRANSPORT_WIFI).buildSignals().get("nt"));
        map = signals(false, null).buildSignals();
        assertEquals(List.of(-1L, -1L), List.of(map.get("nt"), map.get("vs")));
    }

    @Test
    public void buildDeviceSignals() {
        DeviceIdInfo primary = new DeviceIdInfo(1, PrimaryDefault.info.attestation(), "did", 3, true);
        Map<String, Object> map = signals(true, primary).buildDeviceSignals();
        assertEquals(List.of("gai", "did", 2, true), List.of(map.get("gai"), map.get("did"), map.get("dst"), map.get("doo")));
        map = signals(true, null).buildDeviceSignals();
        DeviceIdInfo empty = PrimaryDefault.info;
        assertEquals(List.of(empty.deviceId(), empty.deviceIdStatus() - 1), List.of(map.get("did"), map.get("dst")));
    }

    @Test
    public void requestConsentInfo() throws Exception {
        HttpServer server = ConsentServer.start(0);
        HttpHandler echo = new ConsentServer();
        server.createContext("/header", ex -> { ex.getResponseHeaders().set("x-ump-using-header", "{\"h\":1}"); echo.handle(ex); });
        // The server is handed a body that is not an object.
        server.createContext("/bad", ex -> { ex.setStreams(new ByteArrayInputStream("[]".getBytes()), null); echo.handle(ex); });
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ConsentFormManager m = new ConsentFormManager(activity.getApplication(), null, null, null, null, null, null, null);
        ConsentRequest request = new ConsentRequest(new DeviceInfo(2, null, null), null, Map.of(), "app-id", null,
                new ScreenInfo(null, null, null, List.of(new ScreenInset(1, null, null, 4))), null, null,
                List.of(DebugParam.ALWAYS_SHOW, DebugParam.GEO_OVERRIDE_EEA));
        try {
            System.setProperty("consent.url", base + "/a/consent");
            assertEquals("app-id", m.requestConsentInfo(request).values.get("admob_app_id"));
            System.setProperty("consent.url", base + "/header");
            bn header = m.requestConsentInfo(request);
            assertEquals("1", header.values.get("h"));
            assertEquals(")]}'\n{\"admob_app_id\":\"app-id\",\"device_info\":{\"os_type\":\"ANDROID\"},\"screen_info\":"
                    + "{\"screen_insets\":[{\"top\":1,\"bottom\":4}]},\"debug_params\":[\"ALWAYS_SHOW\",\"GEO_OVERRIDE_EEA\"]}", header.rawBody);
            System.setProperty("consent.url", base + "/bad");
            assertEquals(2, assertThrows(ConsentException.class, () -> m.requestConsentInfo(request)).getCode());
        } finally {
            server.stop(0);
            System.clearProperty("consent.url");
        }
    }
}
