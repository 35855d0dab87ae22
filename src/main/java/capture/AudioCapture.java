package capture;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import java.util.Arrays;

// Reads 16-bit PCM from the microphone in the encoder's format and keeps its level.
public class AudioCapture {
    public final AudioRecord record;
    // Peak level in dBFS of the samples last read; -160 for silence.
    public volatile double level = -160;
    private final byte[] buffer;

    // The rate and channels come from the encoder's format, which the factory built from config.
    public AudioCapture(CaptureConfig config, MediaFormat format) {
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1
                ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int encoding = AudioFormat.ENCODING_PCM_16BIT;
        // A negative getMinBufferSize error code makes this array throw; the same size serves as
        // every read's size.
        buffer = new byte[AudioRecord.getMinBufferSize(rate, channels, encoding)];
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channels, encoding, buffer.length);
    }

    // Returns the bytes read, empty when none; a failed read throws.
    public byte[] read() {
        int n = record.read(buffer, 0, buffer.length);
        if (n < 0) {
            throw new IllegalStateException("Audio read failed: " + n);
        }
        if (n == 0) {
            return new byte[0];
        }
        int peak = 0;
        // Samples are little-endian 16-bit; an odd last byte is skipped.
        for (int i = 0; i + 1 < n; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
        }
        // A peak of 32768 gives 0 dBFS and 16384 about -6; a zero peak is pinned to -160 instead
        // of negative infinity.
        level = peak == 0 ? -160 : 20 * Math.log10(peak / 32768.0);
        return Arrays.copyOf(buffer, n);
    }

    public void release() {
        record.release();
    }
}
