package encoding;

import android.media.MediaFormat;
import capture.CaptureConfig;
import com.google.android.gms.internal.ads.AudioRecording;
import streams.RecordDataStream;
import tuples.ValuePair;
import ump.ConsentFormManager;

// Makes the encoder for a recording, with the raw PCM format that capture must deliver.
public class EncoderFactory {
    public ValuePair createEncoder(CaptureConfig config, AudioRecording recorder) {
        // Raw PCM at the config's rate and channels; AudioCapture reads both back from this
        // format.
        MediaFormat format = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_RAW, config.sampleRate, config.numChannels);
        ConsentFormManager manager = recorder.manager;
        // The context holder must be a RecordDataStream, or the cast throws.
        AudioEncoder encoder = new AudioEncoder(config, (RecordDataStream) manager.getContextHolder());
        return new ValuePair(encoder, format);
    }
}
