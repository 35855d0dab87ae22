// Stand-in for the ads SDK's recorder thread state: one recording's config (s), manager (t),
// capture (u), encoder (v), flags, resume signal and worker thread.
package com.google.android.gms.internal.ads;

import capture.AudioCapture;
import capture.CaptureConfig;
import encoding.AudioEncoder;
import encoding.EncoderFactory;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import streams.RecordStateStream;
import ump.ConsentFormManager;
import util.FileHelper;

public final class rn {
    public final CaptureConfig s;
    public final ConsentFormManager t;
    public volatile AudioCapture u;
    public volatile AudioEncoder v;
    // Recording and paused.
    public final AtomicBoolean w = new AtomicBoolean();
    public final AtomicBoolean x = new AtomicBoolean();
    // Starts at -1: the loop releases it once on starting, which must leave no permit for a pause.
    public final Semaphore y = new Semaphore(-1);
    public final ExecutorService z = Executors.newSingleThreadExecutor();
    // Cancel asked: the file is deleted after the loop.
    public volatile boolean r;

    public rn(CaptureConfig config, ConsentFormManager manager) {
        s = config;
        t = manager;
    }

    public boolean a() {
        return w.get();
    }

    public EncoderFactory b() {
        return new EncoderFactory();
    }

    // Runs on the worker after the loop, also when it failed.
    public void c() {
        w.set(false);
        if (u != null) {
            u.release();
            u = null;
        }
        if (v != null) {
            try {
                v.close();
            } catch (IOException e) {
                t.onError(e);
            }
            v = null;
        }
        ((RecordStateStream) t.getOwner()).sendState(2);
        Object callback = t.getListener();
        if (callback != null) {
            ((Function1<Object, Unit>) callback).invoke(s.path);
        }
        if (r) {
            FileHelper.deleteFile(s.path);
        }
        z.shutdown();
    }
}
