package app.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import androidx.work.impl.WorkDatabase;
import background.*;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.WorkLauncher;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import storage.SerialRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkTasksTest {
    private final WorkDatabase db = new WorkDatabase();
    private final List<Object> log = new Vector<>();

    private void put(String id, int state, String tag) {
        db.getWritableDatabase().execSQL("INSERT INTO workspec VALUES (?, ?)", new Object[] {id, state});
        db.getWritableDatabase().execSQL("INSERT INTO worktag VALUES (?, ?)", new Object[] {tag, id});
    }

    private long state(Object id) {
        return DatabaseUtils.longForQuery(db.getWritableDatabase(), "SELECT state FROM workspec WHERE id=?", new String[] {id.toString()});
    }

    @Test
    public void jobFinished() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        new MultiTaskRunnable(service, 2, null).run();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void serialRunnerRunsOneAtATimeEvenAfterAThrow() {
        ArrayDeque<Runnable> backing = new ArrayDeque<>();
        SerialRunner runner = new SerialRunner(backing::add);
        runner.execute(() -> {
            log.add("a");
            throw new IllegalStateException();
        });
        runner.execute(() -> log.add("b"));
        assertEquals(1, backing.size());
        assertThrows(IllegalStateException.class, () -> backing.poll().run());
        backing.poll().run();
        assertEquals(List.of("a", "b"), log);
    }

    @Test
    public void listenersHearStoppedWorkUnderTheLock() throws Exception {
        WorkProcessor processor = new WorkProcessor();
        WorkId id = new WorkId("w");
        Thread other = new Thread(() -> {
            synchronized (processor.lock) {
                log.add("other");
            }
        });
        processor.listeners.add((workId, reschedule) -> {
            log.add(reschedule);
            other.start();
            LockSupport.parkNanos(200_000_000L);
        });
        processor.listeners.add((workId, reschedule) -> log.add(workId));
        new MultiTaskRunnable(processor, 9, id).run();
        other.join();
        assertEquals(List.of(false, id, "other"), log);
    }

    @Test
    public void stopReachesTheProcessorListeners() {
        WorkProcessor processor = new WorkProcessor();
        processor.listeners.add((workId, reschedule) -> log.add(workId.workSpecId + reschedule));
        new MultiTaskRunnable(new WorkLauncher(new CallbackHolder(processor, null)), 10, new StartToken(new WorkId("w"))).run();
        assertEquals(List.of("wfalse"), log);
    }

    @Test
    public void cancelByIdLeavesOtherAndFinishedWork() {
        UUID id = UUID.randomUUID();
        UUID done = UUID.randomUUID();
        put(id.toString(), 1, "t");
        put(done.toString(), 2, "t");
        put("other", 0, "t");
        WorkManagerCore core = new WorkManagerCore(db);
        new MultiTaskRunnable(core, 17, id).run();
        new MultiTaskRunnable(core, 17, done).run();
        assertArrayEquals(new long[] {5, 2, 0}, new long[] {state(id), state(done), state("other")});
    }

    @Test
    public void cancelsOnlyUnfinishedPingWork() {
        for (int s : new int[] {0, 1, 2, 3, 5}) {
            put("p" + s, s, "offline_ping_sender_work");
        }
        put("x", 0, "other");
        new MultiTaskRunnable(db, 18, new WorkManagerCore(db)).run();
        assertArrayEquals(new long[] {5, 5, 2, 3, 5, 0}, new long[] {state("p0"), state("p1"), state("p2"), state("p3"), state("p5"), state("x")});
    }
}
