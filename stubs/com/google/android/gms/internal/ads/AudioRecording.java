// Stand-in for the ads SDK's recorder thread state: one recording's config, manager, capture,
// encoder, flags, resume signal and worker thread.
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

public final class AudioRecording {
    public final CaptureConfig config;
    public final ConsentFormManager manager;
    public volatile AudioCapture capture;
    public volatile AudioEncoder encoder;
    public final AtomicBoolean recording = new AtomicBoolean();
    public final AtomicBoolean paused = new AtomicBoolean();
    // Starts at -1: the loop releases it once on starting, which must leave no permit for a pause.
    public final Semaphore resumeSignal = new Semaphore(-1);
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    // Cancel asked: the file is deleted after the loop.
    public volatile boolean cancelled;

    public AudioRecording(CaptureConfig config, ConsentFormManager manager) {
        this.config = config;
        this.manager = manager;
    }

    public boolean isRecording() {
        return recording.get();
    }

    public EncoderFactory encoderFactory() {
        return new EncoderFactory();
    }

    // Runs on the worker after the loop, also when it failed.
    public void finish() {
        recording.set(false);
        if (capture != null) {
            capture.release();
            capture = null;
        }
        if (encoder != null) {
            try {
                encoder.close();
            } catch (IOException e) {
                manager.onError(e);
            }
            encoder = null;
        }
        ((RecordStateStream) manager.getOwner()).sendState(2);
        Object callback = manager.getListener();
        if (callback != null) {
            ((Function1<Object, Unit>) callback).invoke(config.path);
        }
        if (cancelled) {
            FileHelper.deleteFile(config.path);
        }
        worker.shutdown();
    }
}
