package capture;

// What to record: the output file (null sends the audio to the data stream), whether to mute the
// device while recording, and the sample rate and channel count.
public class CaptureConfig {
    public final String path;
    public final boolean muteAudio;
    /**
     * Copied into the encoder's format; AudioCapture then takes its rate and channels from that
     * format.
     */
    public final int sampleRate;
    public final int numChannels;

    public CaptureConfig(String path, boolean muteAudio, int sampleRate, int numChannels) {
        this.path = path;
        this.muteAudio = muteAudio;
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
    }
}
