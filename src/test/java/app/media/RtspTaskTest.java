package app.media;

import static org.junit.Assert.*;

import android.net.Uri;
import android.util.Pair;
import immutable.FixedList;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import media.ParseFailure;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rtsp.StreamSession;
import rtsp.TimingInfo;
import rtsp.TransportMismatchException;
import source.SourceLoadException;

@RunWith(RobolectricTestRunner.class)
public class RtspTaskTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<String> failures = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private StreamSession session = open(out);

    private StreamSession open(OutputStream output) {
        return new StreamSession((message, e) -> {
            failures.add(message);
            errors.add(e);
        }, "ua", Uri.parse("rtsp://user:pass@host/stream"), output);
    }

    private int send(int method, String... headers) {
        int cseq = session.sequencer.number;
        StreamSession.requestSender(session).send(method, session.uri, headers);
        return cseq;
    }

    private void receive(String... lines) {
        new MultiTaskRunnable(session.channel.callback, 28, FixedList.copyOf(Arrays.asList(lines))).run();
    }

    // Headers, then optionally "" and body lines; a final empty line is added.
    private void reply(int cseq, String status, String... rest) {
        List<String> lines = new ArrayList<>(List.of("RTSP/1.0 " + status, "CSeq: " + cseq));
        lines.addAll(Arrays.asList(rest));
        lines.add("");
        receive(lines.toArray(new String[0]));
    }

    private String sent() throws InterruptedException {
        session.channel.sender.shutdown();
        assertTrue(session.channel.sender.awaitTermination(5, TimeUnit.SECONDS));
        return out.toString();
    }

    @Test
    public void okResponsesAreKeptOnTheSession() throws Exception {
        int describe = send(2);
        reply(describe, "200 OK", "", "v=0", "s=Talk", "m=video 0 RTP/AVP 96");
        assertEquals(List.of("video 0 RTP/AVP 96"), session.description.valuesOf("m"));
        session.description = null;
        reply(describe, "200 OK", "", "v=0");
        assertNull(session.description);
        reply(send(4), "200 OK", "Public: OPTIONS, DESCRIBE, SETUP, PLAY");
        assertEquals(List.of(4, 2, 10, 6), session.methods);
        reply(send(10, "Transport: RTP/AVP;unicast"), "200 OK", "Session: 12345678;timeout=60", "Transport: RTP/AVP;unicast");
        assertEquals("12345678", session.sessionId);
        reply(send(6), "200 OK", "Range: npt=0.000-", "RTP-Info: url=track1;seq=45102;rtptime=12345678");
        assertEquals(0, session.range.startMs);
        assertEquals(-1, session.range.endMs);
        TimingInfo timing = session.timings.get(0);
        assertEquals("rtsp://host/stream/track1", timing.uri.toString());
        assertEquals(45102, timing.sequence);
        assertEquals(12345678, timing.rtpTime);
        assertTrue(session.playing);
        reply(send(6), "200 OK", "RTP-Info: url=track1;seq=x");
        assertTrue(session.timings.isEmpty());
        reply(send(5), "200 OK");
        assertFalse(session.playing);
        assertEquals(List.of(), failures);
        assertTrue(sent().contains("PAUSE rtsp://host/stream RTSP/1.0\r\nCSeq: 5\r\nUser-Agent: ua\r\nSession: 12345678\r\n\r\n"));
    }

    @Test
    public void unauthorizedIsRetriedOnceWithCredentials() throws Exception {
        int cseq = send(2);
        String basic = "WWW-Authenticate: Basic realm=\"cam\"";
        reply(cseq, "401 Unauthorized", basic, "WWW-Authenticate: Digest realm=\"cam\", nonce=\"n1\"");
        reply(cseq + 1, "401 Unauthorized", basic);
        assertEquals(List.of("DESCRIBE 401"), failures);
        String sent = sent();
        assertEquals(2, sent.split("DESCRIBE rtsp://host/stream RTSP/1.0").length - 1);
        assertTrue(sent.endsWith("CSeq: 1\r\nUser-Agent: ua\r\nAuthorization: Digest username=\"user\", realm=\"cam\", "
                + "nonce=\"n1\", uri=\"rtsp://host/stream\", response=\"6ea3aaab01e446ec60a6ab811e681395\"\r\n\r\n"));
        session = open(out);
        reply(send(2), "401 Unauthorized");
        assertTrue(errors.get(1).getCause() instanceof ParseFailure);
    }

    @Test
    public void redirectMovesTheSession() throws Exception {
        reply(send(2), "301 Moved Permanently", "Location: rtsp://u:p@other/stream");
        assertEquals("rtsp://other/stream", session.uri.toString());
        assertEquals(Pair.create("u", "p"), session.credentials);
        reply(send(2), "302 Found");
        assertEquals(List.of("Redirection without new location."), failures);
        assertNull(errors.get(0));
        assertTrue(sent().contains("OPTIONS rtsp://other/stream RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: ua\r\n\r\n"));
    }

    @Test
    public void otherStatusesAndBadAnswersFailTheSession() {
        reply(send(10, "Transport: RTP/AVP;unicast"), "461 Unsupported Transport");
        reply(send(10, "Transport: RTP/AVP/TCP;interleaved=0-1"), "461 Unsupported Transport");
        reply(send(6), "500 Internal Server Error");
        assertEquals(List.of("SETUP 461", "SETUP 461", "PLAY 500"), failures);
        assertEquals(TransportMismatchException.class, errors.get(0).getClass());
        assertEquals(SourceLoadException.class, errors.get(1).getClass());
        reply(send(10, "Transport: RTP/AVP;unicast"), "200 OK", "Session: 1");
        reply(send(2), "200 OK", "", "s=no version");
        reply(send(6), "200 OK", "Range: smpte=0:10:00-");
        for (Throwable e : errors.subList(3, 6)) {
            assertTrue(e.getCause() instanceof ParseFailure);
        }
    }

    @Test
    public void serverRequestIsAnswered405() throws Exception {
        session.sessionId = "12345678";
        receive("GET_PARAMETER rtsp://host/stream RTSP/1.0", "CSeq: 7", "");
        assertEquals(8, session.sequencer.number);
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nUser-Agent: ua\r\nSession: 12345678\r\n\r\n", sent());
    }

    @Test
    public void writeTaskWritesBytesAndSwallowsFailures() {
        new MultiTaskRunnable(session.channel.writer, -1, new byte[] {1, 2}).run();
        assertArrayEquals(new byte[] {1, 2}, out.toByteArray());
        OutputStream broken = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("closed");
            }
        };
        new MultiTaskRunnable(open(broken).channel.writer, -1, new byte[] {1}).run();
    }
}
