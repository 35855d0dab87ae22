package app.media;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.*;
import audio.*;
import builders.MixedBuilder;
import com.google.android.gms.internal.ads.*;
import holders.TaggedValue;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import media.*;
import model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import playback.*;
import playlists.PlaylistTracker;
import seeking.UnseekableIndex;
import source.*;
import tracks.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerTasksTest {
    static final long UNSET = -9223372036854775807L;
    final List<Object> got = new ArrayList<>();
    final PlayerCore core = new PlayerCore();
    final Looper main = Looper.getMainLooper();

    static void run(Object target, int taskId, Object argument) {
        new MultiTaskRunnable(target, taskId, argument).run();
    }

    @Test
    public void seekIndexPreparesThenRefreshes() {
        ProgressiveSource source = new ProgressiveSource((d, seekable, live) -> got.add(asList(d, live)));
        UnseekableIndex index = new UnseekableIndex(5);
        run(source, 1, index);
        assertSame(index, source.seekIndex);
        assertTrue(source.prepared);
        assertEquals(1, source.dataType);
        source.metadataHeaders = "h";
        run(source, 1, new UnseekableIndex(7));
        assertEquals(UNSET, source.seekIndex.durationUs());
        run(source, 1, new UnseekableIndex(UNSET));
        assertEquals(7, source.dataType);
        source.lengthKnown = true;
        run(source, 1, new UnseekableIndex(UNSET));
        assertEquals(asList(asList(5L, false), asList(7L, false), asList(UNSET, true), asList(UNSET, false)), got);
    }

    @Test
    public void videoEventsReachListeners() {
        core.listeners.list.add((id, event) -> got.add(asList(id, ((SizeChangedEvent) event).size)));
        PeriodId current = new PeriodId("a", -1);
        PeriodId reading = new PeriodId("b", -1);
        core.analytics.queueState.currentPeriod = current;
        core.analytics.queueState.readingPeriod = reading;
        core.analytics.listeners.add((time, id, kind, data) -> got.add(asList(time.periodId, id, data)));
        CallbackHolder holder = new CallbackHolder(core.listeners, null);
        FrameSize size = new FrameSize(640, 360);
        run(holder, 5, size);
        assertSame(size, core.videoSize);
        TrackFormat format = new TrackFormat("video/avc");
        run(holder, 6, format);
        assertSame(format, core.videoFormat);
        DecoderCounters counters = new DecoderCounters();
        run(holder, 7, counters);
        assertNull(core.videoFormat);
        run(new SharedDispatcher(core.listeners, null), 19, counters);
        assertEquals(asList(asList(25, size), asList(current, 1017, null), asList(reading, 1020, counters), asList(reading, 1013, null)), got);
        assertEquals(reading, core.analytics.eventTimes.get(1013).periodId);
    }

    @Test
    public void playbackInfoUpdates() {
        core.listeners.list.add((id, event) -> got.add(asList(id, ((TaggedValue) event).value, ((TaggedValue) event).tag)));
        MediaTimeline child = new MediaTimeline();
        child.offsetsUs.put("p", 500_000L);
        core.sourceSnapshots.add(new SourceSnapshot());
        core.pendingAcks = 2;
        PlaybackState state = new PlaybackState(new CombinedTimeline(child), new PeriodId("p", -1), 2_000_000, 0);
        run(core, 15, new PlaybackInfoUpdate(1, true, 3, state));
        assertNotSame(state, core.playbackState);
        run(core, 15, new PlaybackInfoUpdate(1, false, 0, state));
        assertSame(state, core.playbackState);
        assertSame(child, core.sourceSnapshots.get(0).timeline);
        run(core, 15, new PlaybackInfoUpdate(0, true, 4, new PlaybackState(state.timeline, new PeriodId("p", -1), 0, 0)));
        run(core, 15, new PlaybackInfoUpdate(0, true, 5, new PlaybackState(state.timeline, new PeriodId("p", 0), 1_000, 0)));
        assertEquals(asList(asList(11, 2_500_000L, 3), asList(11, 1_000L, 5)), got);
        core.maskingIndex = 4;
        core.maskingPositionMs = 9;
        run(core, 15, new PlaybackInfoUpdate(0, false, 0, new PlaybackState(new MediaTimeline(), null, 0, 0)));
        assertEquals(-1, core.maskingIndex);
        assertEquals(0, core.maskingPositionMs);
        core.sourceSnapshots.add(new SourceSnapshot());
        assertThrows(IllegalStateException.class, () -> run(core, 15, new PlaybackInfoUpdate(0, false, 0, state)));
    }

    @Test
    public void queuedMessageIsProcessedEvenWhenHandlingFails() {
        QueuedMessage.Recipient recipient = (type, payload) -> {
            if (payload == null) {
                throw new PlayerFailure();
            }
            got.add(asList(Thread.currentThread(), type, payload));
        };
        QueuedMessage message = new QueuedMessage(recipient, 3, "x");
        run(new PlaybackLoop(), 16, message);
        assertEquals(asList(asList(Thread.currentThread(), 3, "x")), got);
        assertTrue(message.processed);
        QueuedMessage failing = new QueuedMessage(recipient, 0, null);
        Exception e = assertThrows(RuntimeException.class, () -> run(new PlaybackLoop(), 16, failing));
        assertTrue(e.getCause() instanceof PlayerFailure);
        assertTrue(failing.processed);
    }

    @Test
    public void audioConfigReachesListenerOnHandler() {
        AudioEventTask.Listener listener = (kind, config) -> got.add(config);
        AudioConfig config = new AudioConfig(44100, 2);
        run(new TaggedValue(new AudioOutputRenderer(new SharedDispatcher(listener, null)), 0), 20, config);
        run(new TaggedValue(new AudioOutputRenderer(new SharedDispatcher(listener, new Handler(main))), 0), 20, config);
        assertTrue(got.isEmpty());
        shadowOf(main).idle();
        assertEquals(asList(config), got);
    }

    @Test
    public void chunkRefreshLoadsPlaylistLater() throws Exception {
        File file = File.createTempFile("list", ".m3u8");
        Files.writeString(file.toPath(), "#EXTM3U\n#EXTINF:4,\na.ts\n\nb.ts\n");
        PlaylistTracker tracker = new PlaylistTracker(RuntimeEnvironment.getApplication().getContentResolver(), new Handler(main), Uri.fromFile(file), 1000);
        PlaylistSource playlists = new PlaylistSource();
        playlists.tracker.loaders.addAll(asList(null, tracker));
        MixedBuilder holder = new MixedBuilder();
        holder.value = playlists;
        run(new TrackSampler(holder), 24, new MediaChunk(1));
        tracker.refresh(false);
        shadowOf(main).idle();
        assertTrue(tracker.pendingLoad);
        shadowOf(main).idleFor(Duration.ofSeconds(1));
        assertFalse(tracker.pendingLoad);
        assertEquals(asList("a.ts", "b.ts"), tracker.mediaLines);
        run(tracker, 25, Uri.fromFile(new File(file + "-missing")));
        assertNotNull(tracker.loadError);
    }
}
