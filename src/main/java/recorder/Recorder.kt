package recorder

import capture.CaptureConfig

// What the host can ask of an audio recorder.
interface Recorder {
    fun start(config: CaptureConfig)
    fun pause()
    fun resume()
    /**
     * callback may be null when the caller wants no result.
     */
    fun stop(callback: ((Any?) -> Unit)?)
    fun cancel()
    fun dispose()
    fun isRecording(): Boolean
    fun isPaused(): Boolean
    fun getAmplitude(): ArrayList<Double>
}
