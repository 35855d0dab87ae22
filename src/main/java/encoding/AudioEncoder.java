package encoding;

import capture.CaptureConfig;
import java.io.FileOutputStream;
import java.io.IOException;
import streams.RecordDataStream;

// Writes 16-bit PCM as it comes: to the file at the config's path or, with no path, to the data
// stream.
public class AudioEncoder {
    private final CaptureConfig config;
    private final RecordDataStream dataStream;
    private FileOutputStream file;

    public AudioEncoder(CaptureConfig config, RecordDataStream dataStream) {
        this.config = config;
        this.dataStream = dataStream;
    }

    public void start() throws IOException {
        // With no path, file stays null, so encode sends to the data stream.
        if (config.path != null) {
            file = new FileOutputStream(config.path);
        }
    }

    /**
     * Before start, file is null, so samples go to the data stream even when a path is set.
     */
    public void encode(byte[] samples) throws IOException {
        if (file != null) {
            file.write(samples);
        } else {
            dataStream.send(samples);
        }
    }

    public void close() throws IOException {
        if (file != null) {
            file.close();
        }
    }
}
