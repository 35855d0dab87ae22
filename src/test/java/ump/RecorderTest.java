package ump;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import capture.CaptureConfig;
import com.google.android.gms.internal.ads.AudioRecording;
import io.flutter.plugin.common.EventChannel;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAudioRecord;
import streams.*;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final BlockingQueue<byte[]> fed = new LinkedBlockingQueue<>();
    final List<Object> states = new ArrayList<>(), data = new ArrayList<>(), errors = new ArrayList<>();
    final RecordStateStream stateStream = new RecordStateStream();
    final RecordDataStream dataStream = new RecordDataStream();
    ConsentFormManager cfm;
    File file;
    CaptureConfig config;

    EventChannel.EventSink sink(List<Object> to) {
        return new EventChannel.EventSink() {
            public void success(Object event) { to.add(event); }
            public void error(String code, String message, Object e) { errors.add(List.of(code, message, e)); }
        };
    }

    @Before public void setUp() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] buf, int off, int size, boolean blocking) {
                try {
                    byte[] c = fed.poll(2, TimeUnit.MILLISECONDS);
                    if (c == null) return 0;
                    System.arraycopy(c, 0, buf, off, c.length);
                    return c.length;
                } catch (InterruptedException e) { return 0; }
            }
        });
        stateStream.onListen(null, sink(states));
        dataStream.onListen(null, sink(data));
        cfm = new ConsentFormManager(stateStream, dataStream, RuntimeEnvironment.getApplication());
        file = new File(tmp.getRoot(), "a.pcm");
        config = new CaptureConfig(file.getPath(), false, 16000, 1);
    }

    void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    Object stop() throws Exception {
        CompletableFuture<Object> path = new CompletableFuture<>();
        cfm.stop(p -> { path.complete(p); return Unit.INSTANCE; });
        return path.get(5, TimeUnit.SECONDS);
    }

    @Test public void recordsToFile() throws Exception {
        cfm.start(config);
        assertTrue(cfm.isRecording());
        fed.add(new byte[] {0, 0x40, 0, 0});
        waitFor(() -> file.length() == 4);
        assertEquals(List.of(20 * Math.log10(0.5), -160.0), cfm.getAmplitude());
        fed.add(new byte[4]);
        waitFor(() -> file.length() == 8);
        assertEquals(-160.0, cfm.getAmplitude().get(0), 0);
        assertEquals(file.getPath(), stop());
        assertFalse(cfm.isRecording());
        assertArrayEquals(new byte[] {0, 0x40, 0, 0, 0, 0, 0, 0}, Files.readAllBytes(file.toPath()));
        waitFor(() -> states.equals(List.of(1, 2)));
    }

    @Test public void recordsToStreamAndDropsWithoutSink() throws Exception {
        cfm.start(new CaptureConfig(null, false, 8000, 2));
        fed.add(new byte[] {1, 2, 3, 4});
        waitFor(() -> data.size() == 1);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, (byte[]) data.get(0));
        dataStream.onCancel(null);
        fed.add(new byte[] {5, 6, 7, 8});
        waitFor(fed::isEmpty);
        assertNull(stop());
        waitFor(() -> states.size() == 2);
        assertEquals(1, data.size());
    }

    @Test public void pausesResumesAndCancels() throws Exception {
        cfm.start(config);
        fed.add(new byte[] {1, 0});
        waitFor(() -> file.length() == 2);
        cfm.pause();
        assertTrue(cfm.isPaused());
        waitFor(((AudioRecording) cfm.getRequest()).resumeSignal::hasQueuedThreads);
        fed.add(new byte[] {2, 0});
        cfm.resume();
        cfm.resume();
        assertFalse(cfm.isPaused());
        waitFor(() -> file.length() == 4);
        cfm.cancel();
        waitFor(() -> !file.exists() && states.equals(List.of(1, 0, 1, 2)));
        assertFalse(cfm.isRecording());
        cfm.start(config);
        cfm.dispose();
        waitFor(() -> states.size() == 6);
        assertTrue(file.exists());
        cfm.cancel();
        assertFalse(file.exists());
    }

    @Test public void mutesAndRestoresVolumes() {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        int[] streams = {4, 8, 3, 5, 2, 1, 0};
        for (int s : streams) audio.setStreamVolume(s, s + 2, 0);
        cfm = new ConsentFormManager(stateStream, dataStream, RuntimeEnvironment.getApplication());
        cfm.setMuted(true);
        for (int s : streams) assertEquals(audio.getStreamMinVolume(s), audio.getStreamVolume(s));
        cfm.setMuted(false);
        for (int s : streams) assertEquals(s + 2, audio.getStreamVolume(s));
    }

    @Test public void errorsReachStateSink() throws Exception {
        Exception e = new Exception("boom");
        cfm.onError(e);
        waitFor(() -> errors.equals(List.of(List.of("-1", "boom", e))));
        cfm.start(new CaptureConfig(tmp.getRoot() + "/no/a.pcm", false, 16000, 1));
        assertFalse(cfm.isRecording());
        waitFor(() -> errors.size() == 2 && states.equals(List.of(2)));
        stateStream.onCancel(null);
        cfm.onError(e);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, errors.size());
    }
}
