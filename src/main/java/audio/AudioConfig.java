package audio;

// How an audio output is set up.
public final class AudioConfig {
    /**
     * Both values are stored as given; nothing here checks that they are positive.
     */
    public final int sampleRate;
    public final int channelCount;

    public AudioConfig(int sampleRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}
