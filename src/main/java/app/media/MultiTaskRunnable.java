/*
 * Runs one of thirty small jobs: cases 0 to 28 in run() and a default. Each job casts target and
 * argument to the types it needs and uses them. All three fields are final and set by a
 * constructor, and they are read only when the task runs, so the object can be handed to a handler
 * or executor as a plain Runnable and executed later on another thread. Most branches make one or
 * two calls. Listener notification, message delivery, one analytics dispatch, subscription
 * bookkeeping and RTSP message handling are moved into private helpers. The casts are unchecked,
 * so pairing a taskId with objects of the wrong types fails with ClassCastException only when the
 * task runs.
 */
package app.media;

import source.PeriodId;
import source.SourceLoadException;
import source.ProgressiveSource;
import source.DeferredEvent;
import source.DeviceInfo;

import storage.BoundQuery;
import storage.SerialRunner;

import immutable.FixedList;
import immutable.FixedMultimap;
import immutable.ArrayBackedList;

import seeking.SeekIndex;
import seeking.UnseekableIndex;

import android.app.job.JobParameters;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.WorkDatabase;

import activity.BackDispatcher;

import builders.MixedBuilder;

import checks.NullChecks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.AudioRecording;
import com.google.android.gms.internal.ads.DecoderCounters;
import com.google.android.gms.internal.ads.FontCallback;
import com.google.android.gms.internal.ads.PlaybackInfoUpdate;
import com.google.android.gms.internal.ads.SessionHeader;
import com.google.android.gms.internal.ads.WorkLauncher;
import com.google.android.gms.internal.ads.bn;

import media.ParseFailure;
import media.PeriodInfo;
import media.MediaTimeline;
import media.FrameSize;
import media.TrackFormat;

import holders.TaggedValue;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import model.SharedDispatcher;

import ops.WorkOps;

import playback.PlaybackLoop;
import playback.PlaybackState;
import playback.PlayerFailure;
import playback.QueuedMessage;
import playback.CombinedTimeline;
import playback.SizeChangedEvent;
import playback.PlayerListenerHub;

import audio.AudioConfig;

import text.LineJoiner;

import ump.ConsentFormManager;

import rtsp.PlayRange;
import rtsp.RtspFormat;
import rtsp.TransportMismatchException;
import rtsp.PendingRequest;

import util.Diagnostics;
import util.Platform;

// Runs one of several unrelated small tasks, selected by taskId.
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases. Any other value falls to
     * the default branch, which writes argument as a byte array to target's output stream.
     */
    public final int taskId;
    /**
     * Receiver of the chosen job. Its expected type depends entirely on taskId and is cast without
     * checks.
     */
    public final Object target;
    /**
     * Second operand of the job, also cast per taskId. Depending on the branch it is a payload, a
     * listener, a handle, a latch or a list of lines.
     */
    public final Object argument;

    /**
     * Arguments come in the order target, taskId, argument. The other constructor takes taskId
     * last.
     */
    public MultiTaskRunnable(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Task 9: reports the work id to each registered completion listener, with false as the second
     * value. It holds processor.lock while iterating, so code that also takes that lock cannot
     * change the listener set mid-loop.
     */
    private final void notifyListeners() {
        background.WorkProcessor processor = (background.WorkProcessor) this.target;
        model.WorkId workId = (model.WorkId) this.argument;
        synchronized (processor.lock) {
            Iterator it = processor.listeners.iterator();
            while (it.hasNext()) {
                ((background.CompletionListener) it.next()).onCompleted(workId, false);
            }
        }
    }

    /**
     * Task 16: hands a queued message to its recipient. A PlayerFailure from handling is logged
     * and rethrown as RuntimeException, so it reaches whatever thread runs this task.
     */
    private final void deliverMessage() {
        QueuedMessage message = (QueuedMessage) this.argument;
        ((PlaybackLoop) this.target).getClass();
        try {
            // Taking and releasing the message's monitor blocks until any thread inside a block
            // synchronized on it has left. It also gives this thread a happens-before view of that
            // thread's writes.
            synchronized (message) {
            }
            try {
                message.recipient.handle(message.type, message.payload);
            } finally {
                // This runs in finally, so the message is marked processed with true whether
                // handle returns normally or throws.
                message.markProcessed(true);
            }
        } catch (PlayerFailure e) {
            Diagnostics.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Task 19: after the monitor step on the counters, dispatches analytics event 1013 timed at
     * the queue's reading period, with an EventAction tagged 26.
     */
    private final void updatePlayerState() {
        SharedDispatcher dispatcher = (SharedDispatcher) this.target;
        DecoderCounters counters = (DecoderCounters) this.argument;
        dispatcher.getClass();
        // Same monitor step as for messages: it waits for any holder of counters and makes its
        // writes visible.
        synchronized (counters) {
        }
        // The dispatcher's owner is cast to the listener hub to reach the player and its analytics
        // hub.
        PlayerListenerHub hub = (PlayerListenerHub) dispatcher.owner;
        analytics.AnalyticsHub analyticsHub = hub.player.analytics;
        analyticsHub.dispatch(analyticsHub.eventTimeFor(analyticsHub.queueState.readingPeriod), 1013, new actions.EventAction(26));
    }

    /**
     * Moves the subscription from the waiting set to the active set. If its endpoint is not active,
     * its entry in values is dropped. It then calls notifyReady on the subscription and on every
     * subscription that was already active.
     */
    private final void updateSubscriptions() {
        bn registry = (bn) this.target;
        sessions.Subscription subscription = (sessions.Subscription) this.argument;
        // All bookkeeping runs under the registry monitor, so other code synchronized on the
        // registry sees waiting, active and values change together.
        synchronized (registry) {
            // The snapshot is taken before the add, so the loop below skips the new subscription
            // and is unaffected if active changes during the loop.
            HashSet activeBefore = new HashSet(registry.active);
            registry.waiting.remove(subscription);
            registry.active.add(subscription);
            sessions.SessionHandle handle = subscription.handle;
            // The values entry is dropped when the handle is missing, its binding is missing, or
            // its endpoint is not active.
            if (handle == null || handle.binding == null || !((sessions.Endpoint) handle.binding.value).isActive()) {
                sessions.SessionHandle currentHandle = subscription.handle;
                // Removal is skipped when the handle has no key, so a null key is never passed to
                // values.remove.
                if ((currentHandle != null ? currentHandle.key() : null) != null) {
                    sessions.SessionHandle latestHandle = subscription.handle;
                    registry.values.remove(latestHandle != null ? latestHandle.key() : null);
                }
            }
            registry.notifyReady(subscription);
            Iterator it = activeBefore.iterator();
            while (it.hasNext()) {
                registry.notifyReady((sessions.Subscription) it.next());
            }
        }
    }

    /**
     * Task 28: parses one received RTSP message given as a list of lines. A status line makes it a
     * response, which is matched by CSeq to a pending request and routed by status code and
     * method. Any other message is treated as a request and answered with status 405, built from
     * the session held in the sequencer.
     */
    private final void handleRtspResponse() {
        SharedDispatcher dispatcher = (SharedDispatcher) this.target;
        FixedList lines = (FixedList) this.argument;
        rtsp.StreamSession session = (rtsp.StreamSession) dispatcher.owner;
        session.getClass();
        CharSequence firstLine = (CharSequence) lines.get(0);
        // The first line decides the path. A status-line match is handled as a response. Anything
        // else must match the request-line pattern, or checkArgument fails.
        if (RtspFormat.statusLine.matcher(firstLine).matches()) {
            Matcher matcher = RtspFormat.statusLine.matcher(firstLine);
            Diagnostics.checkArgument(matcher.matches());
            String statusText = matcher.group(1);
            statusText.getClass();
            // This parse runs outside the try below, so a NumberFormatException here propagates to
            // the caller instead of failing the session.
            int status = Integer.parseInt(statusText);
            int blankIndex = lines.indexOf("");
            Diagnostics.checkArgument(blankIndex > 0);
            List headerLines = lines.subList(1, blankIndex);
            MixedBuilder headerBuilder = new MixedBuilder();
            headerBuilder.addLines(headerLines);
            rtsp.HeaderBlock headerBlock = new rtsp.HeaderBlock(headerBuilder);
            // Lines after the blank one are rejoined with the protocol line break to form the
            // response body.
            String body = new LineJoiner(RtspFormat.lineBreak).join(lines.subList(blankIndex + 1, lines.size()));
            DeviceInfo response = new DeviceInfo(status, headerBlock, body);
            rtsp.HeaderBlock headers = (rtsp.HeaderBlock) response.data;
            // CSeq is mandatory here. checkNotNull fails when the header is absent, and parseInt
            // fails when it is not a number.
            String cseqValue = headers.value("CSeq");
            Diagnostics.checkNotNull(cseqValue);
            int cseq = Integer.parseInt(cseqValue);
            // A response whose CSeq has no pending request is ignored. Otherwise the entry is
            // removed before handling, so a repeated response with the same CSeq is dropped.
            PendingRequest request = rtsp.StreamSession.pendingRequests(session).get(cseq);
            if (request == null) {
                return;
            }
            rtsp.StreamSession.pendingRequests(session).remove(cseq);
            int statusCode = response.number;
            int method = request.method;
            try {
                // For codes other than 200, a 401 may trigger one authenticated retry, 461 can
                // signal a transport mismatch, and 301 or 302 redirect. Every other code fails the
                // session with the method name and the code in the message.
                if (statusCode != 200) {
                    if (statusCode != 401) {
                        if (statusCode == 461) {
                            String message = RtspFormat.methodName(method) + " " + statusCode;
                            rtsp.HeaderBlock sentHeaders = request.headers;
                            String transport = sentHeaders.value("Transport");
                            Diagnostics.checkNotNull(transport);
                            // Only method 10 whose sent Transport header lacks "TCP" yields
                            // TransportMismatchException. Every other 461 is a plain
                            // SourceLoadException.
                            if (method != 10 || transport.contains("TCP")) {
                                rtsp.StreamSession.fail(session, new SourceLoadException(message));
                                return;
                            }
                            rtsp.StreamSession.fail(session, new TransportMismatchException(message));
                            return;
                        }
                        if (statusCode != 301 && statusCode != 302) {
                            rtsp.StreamSession.fail(session, new SourceLoadException(RtspFormat.methodName(method) + " " + statusCode));
                            return;
                        }
                        // A restartState of -1 is left unchanged. Any other value is reset to 0
                        // before the redirect is followed.
                        if (session.restartState != -1) {
                            session.restartState = 0;
                        }
                        String location = headers.value("Location");
                        if (location == null) {
                            session.listener.onFailure("Redirection without new location.", null);
                            return;
                        }
                        // The Location value is split into a URI without credentials and the
                        // credentials themselves. The sender then restarts against the new session
                        // URI, keeping the existing session id.
                        Uri uri = Uri.parse(location);
                        session.uri = RtspFormat.withoutCredentials(uri);
                        session.credentials = RtspFormat.credentialsOf(uri);
                        rtsp.StreamSession.requestSender(session).restart(rtsp.StreamSession.sessionUri(session), session.sessionId);
                        return;
                    }
                    // A 401 is answered at most once, and only when credentials exist.
                    // authAttempted is set after the retry, so a second 401 reaches the failure
                    // below.
                    if (session.credentials != null && !session.authAttempted) {
                        headers.getClass();
                        String headerName = rtsp.HeaderBlock.canonicalName("WWW-Authenticate");
                        FixedList authValues = headers.entries.valuesOf(headerName);
                        if (authValues.isEmpty()) {
                            throw ParseFailure.malformed("Missing WWW-Authenticate header in a 401 response.", null);
                        }
                        // Each WWW-Authenticate value is parsed in order, stopping at the first
                        // whose scheme is 2. If none has that scheme, authInfo keeps the last
                        // parsed value. With values [A with scheme 1, B with scheme 2, C],
                        // authInfo ends as B and C is never parsed.
                        for (int i = 0; i < authValues.size(); i++) {
                            session.authInfo = RtspFormat.parseAuthentication((String) authValues.get(i));
                            if (session.authInfo.scheme == 2) {
                                break;
                            }
                        }
                        rtsp.StreamSession.requestSender(session).retry();
                        session.authAttempted = true;
                        return;
                    }
                    rtsp.StreamSession.fail(session, new SourceLoadException(RtspFormat.methodName(method) + " " + statusCode));
                    return;
                }
                // On 200, the pending request's method picks the callback. Methods 1, 3, 7, 8, 9,
                // 11 and 12 need nothing more. Any method outside 1 to 12 raises
                // IllegalStateException, which the catch below does not handle.
                switch (method) {
                    case 1:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                    case 12:
                        break;
                    case 2:
                        dispatcher.onDescription(new model.CallbackHolder(headers, 21, rtsp.DescriptionParser.parse((String) response.extra)));
                        break;
                    case 3:
                        break;
                    case 4:
                        // The Public header value is parsed into a method list, which is passed on
                        // as an immutable copy inside a builder.
                        ArrayBackedList methods = RtspFormat.parseMethods(headers.value("Public"));
                        MixedBuilder optionsResult = new MixedBuilder(0);
                        optionsResult.value = FixedList.copyOf(methods);
                        dispatcher.onSupportedMethods(optionsResult);
                        break;
                    case 5:
                        dispatcher.onPaused();
                        break;
                    case 6:
                        String rangeValue = headers.value("Range");
                        // A missing Range header falls back to PlayRange.defaultRange. The timings
                        // stay an empty list unless an RTP-Info header is present and parses.
                        PlayRange range = rangeValue == null ? PlayRange.defaultRange : PlayRange.parse(rangeValue);
                        ArrayBackedList timings = FixedList.empty();
                        try {
                            String rtpInfo = headers.value("RTP-Info");
                            if (rtpInfo != null) {
                                timings = rtsp.TimingInfo.parseAll(rtsp.StreamSession.sessionUri(session), rtpInfo);
                            }
                        } catch (ParseFailure ignored) {
                            // A malformed RTP-Info header is treated as absent.
                        }
                        dispatcher.onPlaying(new model.CallbackHolder(range, timings));
                        break;
                    case 10:
                        String sessionHeader = headers.value("Session");
                        String transportHeader = headers.value("Transport");
                        // Both headers must be present, yet only the Session header is parsed and
                        // passed on, tagged 27.
                        if (sessionHeader == null || transportHeader == null) {
                            throw ParseFailure.malformed("Missing mandatory session or transport header", null);
                        }
                        SessionHeader sessionInfo = RtspFormat.parseSession(sessionHeader);
                        dispatcher.onSessionSetUp(new TaggedValue(sessionInfo, 27));
                        break;
                    default:
                        throw new IllegalStateException();
                }
                return;
            } catch (ParseFailure | IllegalArgumentException e) {
                rtsp.StreamSession.fail(session, new SourceLoadException(e));
                return;
            }
        }
        // Only the request's CSeq feeds the reply. The method, URI and body are parsed, but their
        // results do not reach the reply.
        Matcher requestMatcher = RtspFormat.requestLine.matcher(firstLine);
        Diagnostics.checkArgument(requestMatcher.matches());
        String methodText = requestMatcher.group(1);
        methodText.getClass();
        RtspFormat.parseMethod(methodText);
        String uriText = requestMatcher.group(2);
        uriText.getClass();
        Uri.parse(uriText);
        int headerEnd = lines.indexOf("");
        Diagnostics.checkArgument(headerEnd > 0);
        List requestHeaderLines = lines.subList(1, headerEnd);
        MixedBuilder requestHeaderBuilder = new MixedBuilder();
        requestHeaderBuilder.addLines(requestHeaderLines);
        rtsp.HeaderBlock requestHeaders = requestHeaderBuilder.build();
        new LineJoiner(RtspFormat.lineBreak).join(lines.subList(headerEnd + 1, lines.size()));
        String requestCseqValue = requestHeaders.value("CSeq");
        requestCseqValue.getClass();
        int requestCseq = Integer.parseInt(requestCseqValue);
        DeviceInfo sequencer = session.sequencer;
        // The reply always carries status 405, an empty body, and headers built from the request's
        // CSeq and the user agent and session id of the session in sequencer.extra.
        DeviceInfo reply = new DeviceInfo(405, new MixedBuilder(requestCseq, ((rtsp.StreamSession) sequencer.extra).userAgent, ((rtsp.StreamSession) sequencer.extra).sessionId).build(), "");
        rtsp.HeaderBlock replyHeaders = (rtsp.HeaderBlock) reply.data;
        Diagnostics.checkArgument(replyHeaders.value("CSeq") != null);
        immutable.FixedListBuilder output = new immutable.FixedListBuilder();
        String reason;
        int replyStatus = reply.number;
        // Maps the status to its reason phrase. Codes outside the listed ones, including 458 to
        // 460, throw IllegalArgumentException. For 405 the first line becomes "RTSP/1.0 405 Method
        // Not Allowed".
        switch (replyStatus) {
            case 200:
                reason = "OK";
                break;
            case 301:
                reason = "Move Permanently";
                break;
            case 302:
                reason = "Move Temporarily";
                break;
            case 400:
                reason = "Bad Request";
                break;
            case 401:
                reason = "Unauthorized";
                break;
            case 404:
                reason = "Not Found";
                break;
            case 405:
                reason = "Method Not Allowed";
                break;
            default:
                switch (replyStatus) {
                    case 454:
                        reason = "Session Not Found";
                        break;
                    case 455:
                        reason = "Method Not Valid In This State";
                        break;
                    case 456:
                        reason = "Header Field Not Valid";
                        break;
                    case 457:
                        reason = "Invalid Range";
                        break;
                    case 458:
                    case 459:
                    case 460:
                    default:
                        throw new IllegalArgumentException();
                    case 461:
                        reason = "Unsupported Transport";
                        break;
                }
                break;
            case 500:
                reason = "Internal Server Error";
                break;
            case 505:
                reason = "RTSP Version Not Supported";
                break;
        }
        output.add(Platform.format("%s %s %s", "RTSP/1.0", replyStatus, reason));
        FixedMultimap headerMap = replyHeaders.asMultimap();
        // Each header name is written once per value in the form "name: value", so a name with two
        // values yields two lines.
        Iterator names = headerMap.keys().iterate();
        while (names.hasNext()) {
            String name = (String) names.next();
            FixedList values = headerMap.valuesOf(name);
            for (int i = 0; i < values.size(); i++) {
                output.add(Platform.format("%s: %s", name, values.get(i)));
            }
        }
        // An empty line separates the headers from the body, and the body is appended as the final
        // line.
        output.add("");
        output.add((String) reply.extra);
        ArrayBackedList replyLines = output.build();
        ((rtsp.StreamSession) sequencer.extra).channel.sendLines(replyLines);
        // The sequencer's number is raised past the peer's CSeq but never lowered. With number 4
        // and request CSeq 7 it becomes 8. With number 9 it stays 9.
        sequencer.number = Math.max(sequencer.number, requestCseq + 1);
    }

    @Override
    public final void run() {
        // Each case returns right after its work, so no case falls through into the next.
        switch (this.taskId) {
            case 0:
                ((ProfileInstallerInitializer) this.target).getClass();
                // From Android P onward, a handler created through AsyncHandlers on the main
                // looper is used. Earlier versions get a plain Handler on the main looper.
                Handler mainHandler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? AsyncHandlers.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // The delay is random between 5000 and 5999 ms, because nextInt(1000) yields 0 to
                // 999 and 5000 is added.
                mainHandler.postDelayed(new ProfileInstallTask((Context) this.argument, 0), new Random().nextInt(1000) + 5000);
                return;
            case 1:
                ProgressiveSource progressiveSource = (ProgressiveSource) this.target;
                boolean withoutHeaders = progressiveSource.metadataHeaders == null;
                SeekIndex seekIndex = (SeekIndex) this.argument;
                progressiveSource.seekIndex = withoutHeaders ? seekIndex : new UnseekableIndex(-9223372036854775807L);
                progressiveSource.durationUs = seekIndex.durationUs();
                // The source counts as live only when its length is not known and the index
                // duration equals -9223372036854775807L. Live gives dataType 7; otherwise it is 1.
                boolean unknownDuration = !progressiveSource.lengthKnown && seekIndex.durationUs() == -9223372036854775807L;
                progressiveSource.isLive = unknownDuration;
                progressiveSource.dataType = unknownDuration ? 7 : 1;
                // A source that has already prepared reports refreshed duration, seekability and
                // liveness to its listener. Otherwise this call completes preparation.
                if (progressiveSource.prepared) {
                    progressiveSource.listener.onSourceInfoRefreshed(progressiveSource.durationUs, seekIndex.isSeekable(), progressiveSource.isLive);
                } else {
                    progressiveSource.finishPrepare();
                }
                return;
            case 2:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                // Reports the job finished with false as the reschedule flag.
                jobInfoSchedulerService.jobFinished((JobParameters) this.argument, false);
                return;
            case 3:
                // Task 3: the command runs first. scheduleNext sits in finally, so the serial
                // queue advances even when the command throws.
                Runnable runnable = (Runnable) this.target;
                NullChecks.checkParameter("$command", runnable);
                SerialRunner serialRunner = (SerialRunner) this.argument;
                NullChecks.checkParameter("this$0", serialRunner);
                try {
                    runnable.run();
                    return;
                } finally {
                    serialRunner.scheduleNext();
                }
            case 4:
                ((FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 5:
                model.CallbackHolder sizeHolder = (model.CallbackHolder) this.target;
                sizeHolder.getClass();
                playback.PlayerCore sizePlayer = ((PlayerListenerHub) sizeHolder.listener).player;
                FrameSize frameSize = (FrameSize) this.argument;
                // The size is stored on the player before event 25 is queued with a
                // SizeChangedEvent for the same size.
                sizePlayer.videoSize = frameSize;
                sizePlayer.listeners.queueEvent(25, new SizeChangedEvent(frameSize));
                return;
            case 6:
                model.CallbackHolder formatHolder = (model.CallbackHolder) this.target;
                formatHolder.getClass();
                PlayerListenerHub formatHub = (PlayerListenerHub) formatHolder.listener;
                TrackFormat trackFormat = (TrackFormat) this.argument;
                playback.PlayerCore formatPlayer = formatHub.player;
                // The video format is recorded before analytics event 1017, tagged 28, is
                // dispatched at the current event time.
                formatPlayer.videoFormat = trackFormat;
                analytics.AnalyticsHub formatAnalytics = formatPlayer.analytics;
                formatAnalytics.dispatch(formatAnalytics.currentEventTime(), 1017, new actions.EventAction(28));
                return;
            case 7:
                model.CallbackHolder disableHolder = (model.CallbackHolder) this.target;
                DecoderCounters counters = (DecoderCounters) this.argument;
                disableHolder.getClass();
                // Same monitor step as in task 19, taken before the counters are attached to the
                // deferred event.
                synchronized (counters) {
                }
                PlayerListenerHub disableHub = (PlayerListenerHub) disableHolder.listener;
                playback.PlayerCore disablePlayer = disableHub.player;
                analytics.AnalyticsHub disableAnalytics = disablePlayer.analytics;
                analytics.EventTime eventTime = disableAnalytics.eventTimeFor(disableAnalytics.queueState.readingPeriod);
                disableAnalytics.dispatch(eventTime, 1020, new DeferredEvent(eventTime, counters, 21));
                // The format is cleared only after event 1020 has been dispatched with counters.
                disablePlayer.videoFormat = null;
                return;
            case 8:
                activity.BackAwareActivity componentActivity = (activity.BackAwareActivity) this.target;
                NullChecks.checkParameter("this$0", componentActivity);
                BackDispatcher backDispatcher = (BackDispatcher) this.argument;
                NullChecks.checkParameter("$dispatcher", backDispatcher);
                // Both parameters are null-checked before the back-invocation observer is added
                // for this dispatcher.
                activity.BackAwareActivity.addObserverForBackInvoker(componentActivity, backDispatcher);
                return;
            case 9:
                notifyListeners();
                return;
            case 10:
                ((WorkLauncher) this.target).processor.stop((background.StartToken) this.argument, 3);
                return;
            case 11:
                ((bridge.ReplyRelay) this.target).result.success(this.argument);
                return;
            case 12:
                // Forwards the string argument to the JavaScript channel.
                JavaScriptChannel.forwardMessage((JavaScriptChannel) this.target, (String) this.argument);
                return;
            case 13:
                // The state is read when the task runs, not when it was built, and is then passed
                // to the listener.
                int observedState = ((util.StateSource) this.target).currentState();
                ((listeners.StateListener) this.argument).onStateChanged(observedState);
                return;
            case 14:
                // Every callback in the list receives the same holder value, in list order.
                Iterator it = ((List) this.target).iterator();
                while (it.hasNext()) {
                    ((observers.ResultCallback) it.next()).onResult(((results.ResultHolder) this.argument).value);
                }
                return;
            case 15:
                playback.PlayerCore core = (playback.PlayerCore) this.target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.argument;
                // pendingAcks drops by update.acks, and the state is applied only when it reaches
                // exactly zero. Until then only the reason may be recorded.
                int remaining = core.pendingAcks - update.acks;
                core.pendingAcks = remaining;
                if (update.hasReason) {
                    core.pendingReason = update.reason;
                    core.hasPendingUpdate = true;
                }
                long positionUs = -9223372036854775807L;
                boolean positionChanged = true;
                // When the count reaches zero, the state is applied. An emptied timeline resets
                // masking, child timelines are copied into the snapshots by index, and the
                // position is recomputed only if an update reason was recorded.
                if (remaining == 0) {
                    MediaTimeline timeline = update.state.timeline;
                    // Masking is reset only on a transition from a non-empty to an empty timeline.
                    if (!core.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        core.maskingIndex = -1;
                        core.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((CombinedTimeline) timeline).timelines);
                        // The combined timeline must have exactly one child per source snapshot,
                        // or checkState fails.
                        Diagnostics.checkState(timelines.size() == core.sourceSnapshots.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            core.sourceSnapshots.get(i).timeline = (MediaTimeline) timelines.get(i);
                        }
                    }
                    if (core.hasPendingUpdate) {
                        // The position counts as unchanged when both the period id and the start
                        // position match the current state.
                        if (update.state.periodId.equals(core.playbackState.periodId) && update.state.startPositionUs == core.playbackState.currentPositionUs) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            // For a non-ad period in a non-empty timeline, the start is shifted by
                            // the period's offset: a start of 2000000 with offsetUs 500000 gives
                            // 2500000. Ad periods and empty timelines use the start unchanged.
                            if (!timeline.isEmpty() && !update.state.periodId.isAd()) {
                                PlaybackState newState = update.state;
                                PeriodId periodId = newState.periodId;
                                positionUs = newState.startPositionUs;
                                Object uid = periodId.uid;
                                PeriodInfo period = core.period;
                                timeline.fillPeriod(uid, period);
                                positionUs += period.offsetUs;
                            } else {
                                positionUs = update.state.startPositionUs;
                            }
                        }
                    } else {
                        positionChanged = false;
                    }
                    // The flag is cleared before applying. When the position did not change,
                    // positionUs stays -9223372036854775807L.
                    core.hasPendingUpdate = false;
                    core.applyPlaybackState(update.state, 1, positionChanged, core.pendingReason, positionUs, -1);
                }
                return;
            case 16:
                deliverMessage();
                return;
            case 17:
                background.WorkManagerCore workManager = (background.WorkManagerCore) this.target;
                // The UUID's string form is the id that is cancelled.
                String id = ((UUID) this.argument).toString();
                NullChecks.checkExpression("id.toString()", id);
                WorkOps.cancelWorkById(workManager, id);
                return;
            case 18:
                WorkDatabase workDatabase = (WorkDatabase) this.target;
                model.WorkSpecQueries workSpecQueries = workDatabase.workSpecDao();
                workSpecQueries.getClass();
                // Selects ids of work tagged "offline_ping_sender_work" whose state is not 2, 3 or
                // 5.
                BoundQuery query = BoundQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
                query.bindString(1, "offline_ping_sender_work");
                WorkDatabase database = workSpecQueries.database;
                database.assertNotSuspendingTransaction();
                Cursor cursor = database.query(query, null);
                ArrayList workIds;
                // The cursor is read in full, closed, and the query released before any
                // cancellation runs. A failed read still closes the cursor and releases the query.
                try {
                    workIds = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        workIds.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // Each matching id is cancelled through the work manager passed as argument. An
                // empty result makes no calls.
                Iterator idIterator = workIds.iterator();
                while (idIterator.hasNext()) {
                    WorkOps.cancelWorkById((background.WorkManagerCore) this.argument, (String) idIterator.next());
                }
                return;
            case 19:
                updatePlayerState();
                return;
            case 20:
                AudioConfig audioConfig = (AudioConfig) this.argument;
                SharedDispatcher eventDispatcher = ((audio.AudioOutputRenderer) ((TaggedValue) this.target).value).eventDispatcher;
                Handler handler = (Handler) eventDispatcher.handler;
                // The event task is posted to the dispatcher's handler. With no handler, the event
                // is dropped.
                if (handler != null) {
                    handler.post(new audio.AudioEventTask(eventDispatcher, audioConfig, 2));
                }
                return;
            case 21:
                AudioRecording recorder = (AudioRecording) this.target;
                ConsentFormManager consentFormManager = recorder.manager;
                capture.CaptureConfig captureConfig = recorder.config;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                // Starts capture and encoding, then reads and encodes until isRecording() turns
                // false. Exceptions go to onError, and finish() runs in every case.
                try {
                    tuples.ValuePair created = recorder.encoderFactory().createEncoder(captureConfig, recorder);
                    encoding.AudioEncoder encoder = (encoding.AudioEncoder) created.first;
                    MediaFormat mediaFormat = (MediaFormat) created.second;
                    capture.AudioCapture audioCapture = new capture.AudioCapture(captureConfig, mediaFormat);
                    recorder.capture = audioCapture;
                    audioCapture.record.startRecording();
                    recorder.encoder = encoder;
                    NullChecks.checkNotNull(encoder);
                    encoder.start();
                    // The flags are set and resumeSignal released only after capture and the
                    // encoder have started, and state 1 is sent before the latch is first counted
                    // down.
                    recorder.recording.set(true);
                    AtomicBoolean paused = recorder.paused;
                    paused.set(false);
                    Semaphore resumeSignal = recorder.resumeSignal;
                    resumeSignal.release();
                    ((streams.RecordStateStream) consentFormManager.getOwner()).sendState(1);
                    // The latch is counted down here after startup and once more in finally,
                    // whether the loop ends normally or throws.
                    countDownLatch.countDown();
                    while (recorder.isRecording()) {
                        // While paused, wait for the resume signal before reading again.
                        if (recorder.encoder != null && paused.get()) {
                            // acquire blocks until resumeSignal is released elsewhere. Recording
                            // is checked again after waking, so a stop during the pause ends the
                            // loop without another read.
                            resumeSignal.acquire();
                            if (!recorder.isRecording()) {
                                break;
                            }
                        }
                        capture.AudioCapture currentCapture = recorder.capture;
                        NullChecks.checkNotNull(currentCapture);
                        byte[] samples = currentCapture.read();
                        // Empty reads skip the encoder and go straight back to the loop condition.
                        if (samples.length == 0) {
                            continue;
                        }
                        encoding.AudioEncoder currentEncoder = recorder.encoder;
                        NullChecks.checkNotNull(currentEncoder);
                        currentEncoder.encode(samples);
                    }
                } catch (Exception e) {
                    consentFormManager.onError(e);
                } finally {
                    countDownLatch.countDown();
                    recorder.finish();
                }
                return;
            case 22:
                streams.RecordDataStream dataStream = (streams.RecordDataStream) this.target;
                NullChecks.checkParameter("this$0", dataStream);
                byte[] buffer = (byte[]) this.argument;
                NullChecks.checkParameter("$buffer", buffer);
                EventChannel.EventSink eventSink = dataStream.sink;
                // Audio bytes go to the event sink only when one is attached. Otherwise the buffer
                // is dropped.
                if (eventSink != null) {
                    eventSink.success(buffer);
                }
                return;
            case 23:
                streams.RecordStateStream errorStream = (streams.RecordStateStream) this.target;
                NullChecks.checkParameter("this$0", errorStream);
                Exception exc = (Exception) this.argument;
                NullChecks.checkParameter("$ex", exc);
                EventChannel.EventSink errorSink = errorStream.sink;
                if (errorSink != null) {
                    // Errors are reported with code "-1", the exception's message, and the
                    // exception itself as details.
                    errorSink.error("-1", exc.getMessage(), exc);
                }
                return;
            case 24:
                MixedBuilder samplerHolder = ((tracks.TrackSampler) this.target).holder;
                tracks.MediaChunk mediaChunk = (tracks.MediaChunk) this.argument;
                ((tracks.PlaylistSource) samplerHolder.value).tracker.loaders.get(mediaChunk.playlistIndex).refresh(true);
                return;
            case 25:
                playlists.PlaylistTracker playlistTracker = (playlists.PlaylistTracker) this.target;
                Uri uri = (Uri) this.argument;
                // pendingLoad is cleared before loadPlaylist runs, so code inside that call sees
                // no load pending.
                playlistTracker.pendingLoad = false;
                playlistTracker.loadPlaylist(uri);
                return;
            case 26:
                sessions.Subscription pendingSubscription = (sessions.Subscription) this.target;
                pendingSubscription.getClass();
                sessions.SessionHandle sessionHandle = (sessions.SessionHandle) this.argument;
                // The handle's onAttach runs before the handle is stored on the subscription, and
                // onReady runs after, so onReady sees the handle set.
                sessionHandle.onAttach.run();
                pendingSubscription.handle = sessionHandle;
                pendingSubscription.onReady.run();
                return;
            case 27:
                updateSubscriptions();
                return;
            case 28:
                handleRtspResponse();
                return;
            default:
                // Any taskId outside 0 to 28 writes argument to the writer's output stream. A
                // failed write is caught and the task returns normally.
                rtsp.ChannelWriter channelWriter = (rtsp.ChannelWriter) this.target;
                byte[] payload = (byte[]) this.argument;
                channelWriter.getClass();
                try {
                    channelWriter.output.write(payload);
                    return;
                } catch (Exception e) {
                    if (!channelWriter.owner.closed) {
                        SharedDispatcher callback = channelWriter.owner.callback;
                    }
                    return;
                }
        }
    }

    // The third argument is accepted but not kept.
    public MultiTaskRunnable(Object target, Object argument, Object extra, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }
}
