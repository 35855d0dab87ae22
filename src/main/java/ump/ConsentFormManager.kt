/*
 * Routes actions that arrive as URI strings to handlers and reacts to consent-form events, builds
 * device, timing and network signal maps, and posts a JSON consent request over HTTP. It also
 * drives an audio recorder (start, pause, resume, stop, cancel) and mutes or restores system
 * stream volumes. The eight untyped fields are shared slots whose contents depend on which
 * constructor filled them, and each method casts them to the type it needs. A method must only be
 * called on an instance whose constructor stored matching types; otherwise its cast throws
 * ClassCastException.
 */
package ump

import actions.ActionRunnable
import app.media.MultiTaskRunnable
import appcontext.ApplicationModule
import callbacks.DismissListener
import components.ComponentFactory
import components.StoreFactory
import components.WorkSpecification
import device.DeviceInfo
import extras.RuntimeExtras
import factories.LinkedFactory
import foreground.ForegroundHandler
import loaders.LoaderFactory
import metrics.TimingStats
import modules.CompositeModule
import recorder.Recorder
import capture.CaptureConfig as RecordConfig
import sdk.SdkInfo
import signals.SignalSources
import streams.RecordDataStream as RecordStreamHandler
import streams.RecordStateStream as StateStreamHandler
import storage.SerialRunner as SerialExecutor
import taskexecutor.WorkTaskExecutor
import util.FileHelper
import util.WorkConfiguration
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonWriter
import android.util.Log
import android.webkit.WebSettings
import androidx.work.impl.WorkDatabase
import com.google.android.gms.internal.ads.AudioRecording
import com.google.android.gms.internal.ads.ConsentRequest
import com.google.android.gms.internal.ads.DeviceIdInfo
import com.google.android.gms.internal.ads.NetworkMonitor
import com.google.android.gms.internal.ads.PrimaryDefault
import com.google.android.gms.internal.ads.ScreenInfo
import com.google.android.gms.internal.ads.SecondaryDefault
import com.google.android.gms.internal.ads.SignalSettings
import com.google.android.gms.internal.ads.UpSignal
import com.google.android.gms.internal.ads.VisibilityTracker
import com.google.android.gms.internal.ads.bn
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.Scanner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import org.json.JSONObject

/**
 * Serves as an ActionHandler for form actions and as a Recorder for audio. One of four
 * constructors chooses what the shared slots hold, and getInstance keeps a single process-wide
 * instance built from the Application.
 */
class ConsentFormManager : ActionHandler, Recorder {

    /**
     * Holds this, a StateStreamHandler or a WorkConfiguration, depending on the constructor.
     * onError casts it to StateStreamHandler, buildSignals to SignalSettings and
     * requestConsentInfo to Application.
     */
    val owner: Any?
    val contextHolder: Any?
    val handlerHolder: Any?
    var request: Any? = null
    /**
     * Cast to ActionDispatcher by dispatchAction and to NetworkMonitor by buildSignals. start
     * overwrites it with the RecordConfig.
     */
    var params: Any? = null
    /**
     * dispatchAction casts this to CompositeModule and buildSignals casts it to VisibilityTracker.
     * stop replaces it with the stop callback.
     */
    var listener: Any? = null
    /**
     * Read by setMuted as the array of audio stream types to change.
     */
    var streamTypes: Any? = null
    /**
     * In the audio constructor this is the map from stream type to saved volume that setMuted
     * restores from. Elsewhere it is cast to ConsentFormController or TimingStats.
     */
    val state: Any?

    constructor(application: Application) {
        owner = this
        // Must be assigned first, because ContextFactory, ComponentFactory, StoreFactory and
        // LoaderFactory all take it.
        contextHolder = ApplicationModule(application)
        handlerHolder = CachedProvider.of(ContextFactory(contextHolder as ApplicationModule, 0))
        val executorProvider = CachedProvider.of(
            ExecutorFactory.INSTANCE
        )
        request = executorProvider
        // The manager itself is passed in, so this factory keeps a reference to this object while
        // its fields are still being assigned.
        val linkedFactory = LinkedFactory(this, 20)
        val dispatcherProvider = CachedProvider.of(
            LinkedFactory(linkedFactory, 22)
        )
        params = dispatcherProvider
        val componentFactory = ComponentFactory(contextHolder, 19, handlerHolder)
        val moduleProvider = CachedProvider.of(
            IndexedFactory(0)
        )
        listener = moduleProvider
        val storeFactory = StoreFactory(contextHolder, handlerHolder)
        streamTypes = storeFactory
        val module = CompositeModule(moduleProvider, storeFactory, handlerHolder, 11)
        // Built last because it takes every provider and module created above.
        val loaderFactory = LoaderFactory(
            contextHolder, executorProvider, handlerHolder, dispatcherProvider, componentFactory, module, moduleProvider
        )
        // The resulting form controller is what handleAction later casts state to.
        state = CachedProvider.of(
            CompositeModule(handlerHolder, loaderFactory, dispatcherProvider, 14)
        )
    }

    /**
     * Takes the action name from the action query parameter and its arguments from args, then
     * hands both to an ActionRunnable on the dispatcher's executor. A URI without these parameters
     * yields null for them.
     */
    fun dispatchAction(str: String) {
        Log.d("UserMessagingPlatform", "Receive consent action: $str")
        val parse = Uri.parse(str)
        val action = parse.getQueryParameter("action")
        val args = parse.getQueryParameter("args")
        // This manager comes first in the array and the listener module second.
        val handlers = arrayOf<ActionHandler>(this, listener as CompositeModule)
        val dispatcher = params as ActionDispatcher
        dispatcher.executor.execute(ActionRunnable(action, args, handlers, 11))
    }

    /**
     * Each call returns a new Executor that posts every runnable to the stored Handler, so the
     * work runs on that handler's thread rather than the caller's.
     */
    override fun getExecutor(): Executor {
        val handler = handlerHolder as Handler
        return Executor { runnable -> handler.post(runnable) }
    }

    /**
     * Returns true for the four action names handled here and false for any other, without
     * touching state.
     */
    override fun handleAction(action: String, data: JSONObject): Boolean {
        when (action) {
            "load_complete" -> {
                val form = state as ConsentFormController
                // getAndSet(null) clears the listener as it is read, so a repeated load_complete
                // finds null and notifies no one.
                val loadListener = form.loadListener.getAndSet(null) as LoadListener?
                loadListener?.onConsentFormLoadSuccess(form)
                return true
            }

            "dismiss" -> {
                // optString returns an empty string when status is missing, which maps to -1 like
                // any unknown value. For example, "non_personalized" maps to 2 and takes the
                // success branch.
                val status = when (data.optString("status")) {
                    "non_personalized" -> 2
                    "CONSENT_SIGNAL_PERSONALIZED_ADS" -> 1
                    "CONSENT_SIGNAL_SUFFICIENT" -> 4
                    "personalized" -> 0
                    "CONSENT_SIGNAL_NON_PERSONALIZED_ADS" -> 3
                    else -> -1
                }

                val form = state as ConsentFormController
                // Only the five mapped codes 0 to 4 count as valid. -1 produces an error with code
                // 1 that is passed to the dismiss listener.
                if (status != 0 && status != 1 && status != 2 && status != 3 && status != 4) {
                    val error = ConsentException(1, "We are getting something wrong with the webview.")
                    val dialog = form.dialog
                    if (dialog != null) {
                        dialog.dismiss()
                        form.dialog = null
                    }
                    // Both branches do the same teardown: close the dialog, clear the host's
                    // current reference and unregister the activity lifecycle callbacks. This runs
                    // before the listener is told, and it runs even when no listener is set.
                    form.host.current = null
                    val tracker = form.activityTracker.getAndSet(null) as ActivityTracker?
                    tracker?.appHolder?.application?.unregisterActivityLifecycleCallbacks(tracker)
                    val dismissListener = form.dismissListener.getAndSet(null) as DismissListener?
                    dismissListener?.onConsentFormDismissed(error.toFormError())
                } else {
                    val dialog = form.dialog
                    if (dialog != null) {
                        dialog.dismiss()
                        form.dialog = null
                    }
                    form.host.current = null
                    val tracker = form.activityTracker.getAndSet(null) as ActivityTracker?
                    tracker?.appHolder?.application?.unregisterActivityLifecycleCallbacks(tracker)
                    val dismissListener = form.dismissListener.getAndSet(null) as DismissListener?
                    if (dismissListener != null) {
                        // Whichever of the five valid statuses arrived, consent_status is stored
                        // as 3. This write and the callback happen only if a dismiss listener was
                        // still set.
                        form.consentStore.preferences.edit().putInt("consent_status", 3).apply()
                        dismissListener.onConsentFormDismissed(null)
                    }
                }
                return true
            }

            "browser" -> {
                // An empty url or a missing scheme is only logged, and the view intent is still
                // attempted.
                val url = data.optString("url")
                if (TextUtils.isEmpty(url)) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty url.")
                }
                val uri = Uri.parse(url)
                if (uri.scheme == null) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty scheme: $url")
                }
                try {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    (contextHolder as HostActivity).startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.d("UserMessagingPlatform", "Action[browser]: can not open url: $url", e)
                }
                return true
            }

            "configure_app_assets" -> {
                // The task is queued on request as a SerialExecutor, and handleAction returns
                // without waiting for it.
                val task = ConsentTask(this, 1)
                (request as SerialExecutor).execute(task)
                return true
            }
        }
        return false
    }

    /**
     * Returns a two-element list. The first element is the capture level, or -160.0 when there is
     * no recorder or no capture meter. The second element is always -160.0; with no recorder the
     * result is [-160.0, -160.0].
     */
    override fun getAmplitude(): ArrayList<Double> {
        val recorder = request as AudioRecording?
        val meter = recorder?.capture
        var amplitude = -160.0
        if (recorder != null && meter != null) {
            amplitude = meter.level.toDouble()
        }

        val amplitudes = ArrayList<Double>()
        amplitudes.add(amplitude)
        amplitudes.add(-160.0)

        return amplitudes
    }

    override fun cancel() {
        val recorder = request as AudioRecording?
        if (recorder != null) {
            // While recording, the cancelled flag is set before the loop is released. When not
            // recording, the output file at the config path is deleted instead.
            if (recorder.isRecording()) {
                recorder.cancelled = true
                // isRecording is checked again after the cancelled flag is set, and the loop is
                // released only if recording is still active at that point.
                if (recorder.isRecording()) {
                    recorder.recording.set(false)
                    recorder.paused.set(false)
                    // The flags are cleared before the release, so the recording loop sees it is
                    // no longer recording or paused when it wakes.
                    recorder.resumeSignal.release()
                }
            } else {
                FileHelper.deleteFile(recorder.config.path)
            }
        }
    }

    /**
     * The callback is stored in listener before anything else, so it is replaced even when nothing
     * is recording. Unlike cancel, this leaves the cancelled flag and the output file alone.
     */
    override fun stop(callback: ((Any?) -> Unit)?) {
        listener = callback
        val recorder = request as AudioRecording?
        if (recorder != null && recorder.isRecording()) {
            recorder.recording.set(false)
            recorder.paused.set(false)
            recorder.resumeSignal.release()
        }
    }

    /**
     * Passing null clears any stored stop callback.
     */
    override fun dispose() {
        stop(null)
    }

    /**
     * Reports paused only once an encoder exists and the paused flag is set.
     */
    override fun isPaused(): Boolean {
        val recorder = request as AudioRecording?
        return recorder != null && recorder.encoder != null && recorder.paused.get()
    }

    /**
     * Replaces the current recording with a new AudioRecording built from config, and keeps config
     * in params.
     */
    override fun start(config: RecordConfig) {
        params = config
        val recorder = AudioRecording(config, this)
        request = recorder

        // start blocks until the worker task counts this latch down. Muting is applied only after
        // that point.
        val countDownLatch = CountDownLatch(1)
        recorder.worker.execute(MultiTaskRunnable(recorder, 21, countDownLatch))
        countDownLatch.await()
        if (config.muteAudio) {
            setMuted(true)
        }
    }

    override fun isRecording(): Boolean {
        val recorder = request as AudioRecording?
        return recorder != null && recorder.isRecording()
    }

    /**
     * Muting sets every listed stream to -100. Unmuting restores the volume saved by the audio
     * constructor, or 100 when the stream has no saved entry. For example, if STREAM_MUSIC was
     * saved as 7, unmuting sets it back to 7. Flag 0 asks AudioManager for no volume UI.
     */
    fun setMuted(mute: Boolean) {
        val audioManager: AudioManager =
            (handlerHolder as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager
        for (streamType in streamTypes as Array<Int>) {
            val volume: Int = if (mute) {
                -100
            } else {
                (state as HashMap<Int, Int?>)[streamType] ?: 100
            }
            audioManager.setStreamVolume(streamType, volume, 0)
        }
    }

    /**
     * The error is logged, then posted with code 23 to the state handler's Handler, so it is
     * delivered on that handler's thread.
     */
    fun onError(e: Exception) {
        Log.e("b", e.message, e)
        val stateHandler = owner as StateStreamHandler
        stateHandler.handler.post(MultiTaskRunnable(stateHandler, 23, e))
    }

    /**
     * Starts from the map returned by buildSignals and adds the advertising id plus the device id
     * fields from the primary source. None of these keys overlap with the keys buildSignals sets.
     */
    fun buildDeviceSignals(): HashMap<String, Any?> {
        val map = buildSignals()
        val source = (contextHolder as SignalSources).primarySource
        // PrimaryDefault.info is used whenever the primary source is empty.
        var info: DeviceIdInfo = PrimaryDefault.info
        if (source.isPresent()) {
            info = source.get() as DeviceIdInfo
        }
        map["gai"] = (owner as SignalSettings).adId
        map["did"] = info.deviceId()
        // dst is deviceIdStatus() minus one; for example, 3 is sent as 2.
        map["dst"] = info.deviceIdStatus() - 1
        map["doo"] = info.optOut()
        return map
    }

    /**
     * Posts a JSON body built from consentRequest and parses the response. Every field except
     * sdk_info's version is written only when it is non-null or non-empty. Network failures
     * surface as ConsentException: code 4 for a timeout and code 2 for other I/O errors.
     */
    fun requestConsentInfo(consentRequest: ConsentRequest): bn {
        try {
            // The consent.url system property overrides the built-in endpoint when it is set.
            val connection = URL(System.getProperty("consent.url", "https://fundingchoicesmessages.google.com/a/consent"))
                .openConnection() as HttpURLConnection
            connection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent(owner as Application))
            // The connect timeout is 10 seconds and the read timeout 30 seconds. Exceeding either
            // raises SocketTimeoutException, which becomes code 4.
            connection.connectTimeout = 10000
            connection.readTimeout = 30000
            connection.doOutput = true
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            OutputStreamWriter(connection.outputStream, "UTF-8").use { writer ->
                JsonWriter(writer).use { jsonWriter ->
                    jsonWriter.beginObject()
                    val appId = consentRequest.appId as String?
                    if (appId != null) {
                        jsonWriter.name("admob_app_id")
                        jsonWriter.value(appId)
                    }
                    val deviceInfo = consentRequest.deviceInfo as DeviceInfo?
                    if (deviceInfo != null) {
                        jsonWriter.name("device_info")
                        jsonWriter.beginObject()
                        var osType = deviceInfo.osType
                        // An osType of 1 writes no os_type field. An osType of 2 is decremented to
                        // 1 and written as ANDROID.
                        if (osType != 1) {
                            jsonWriter.name("os_type")
                            osType--
                            if (osType != 0) {
                                if (osType == 1) {
                                    jsonWriter.value("ANDROID")
                                }
                            } else {
                                jsonWriter.value("UNKNOWN")
                            }
                        }
                        val model = deviceInfo.model
                        if (model != null) {
                            jsonWriter.name("model")
                            jsonWriter.value(model)
                        }
                        val apiLevel = deviceInfo.apiLevel
                        if (apiLevel != null) {
                            jsonWriter.name("android_api_level")
                            jsonWriter.value(apiLevel)
                        }
                        jsonWriter.endObject()
                    }
                    val languageCode = consentRequest.languageCode as String?
                    if (languageCode != null) {
                        jsonWriter.name("language_code")
                        jsonWriter.value(languageCode)
                    }
                    val underAge = consentRequest.underAge as Boolean?
                    if (underAge != null) {
                        jsonWriter.name("tag_for_under_age_of_consent")
                        jsonWriter.value(underAge)
                    }
                    // Every key and value in stored_infos_map is cast to String, and an empty map
                    // leaves the field out.
                    val storedInfos = consentRequest.storedInfos as Map<*, *>
                    if (!storedInfos.isEmpty()) {
                        jsonWriter.name("stored_infos_map")
                        jsonWriter.beginObject()
                        for (entry in storedInfos.entries) {
                            jsonWriter.name(entry.key as String)
                            jsonWriter.value(entry.value as String)
                        }
                        jsonWriter.endObject()
                    }
                    val screenInfo = consentRequest.screenInfo as ScreenInfo?
                    if (screenInfo != null) {
                        jsonWriter.name("screen_info")
                        jsonWriter.beginObject()
                        val width = screenInfo.width as Int?
                        if (width != null) {
                            jsonWriter.name("width")
                            jsonWriter.value(width)
                        }
                        val height = screenInfo.height as Int?
                        if (height != null) {
                            jsonWriter.name("height")
                            jsonWriter.value(height)
                        }
                        val density = screenInfo.density as Double?
                        if (density != null) {
                            jsonWriter.name("density")
                            jsonWriter.value(density)
                        }
                        // Inset sides that are null are omitted, so an inset with every side null
                        // is written as an empty object.
                        val insets = screenInfo.insets as List<*>
                        if (!insets.isEmpty()) {
                            jsonWriter.name("screen_insets")
                            jsonWriter.beginArray()
                            for (inset in insets as List<ScreenInset>) {
                                jsonWriter.beginObject()
                                val top = inset.top
                                if (top != null) {
                                    jsonWriter.name("top")
                                    jsonWriter.value(top)
                                }
                                val left = inset.left
                                if (left != null) {
                                    jsonWriter.name("left")
                                    jsonWriter.value(left)
                                }
                                val right = inset.right
                                if (right != null) {
                                    jsonWriter.name("right")
                                    jsonWriter.value(right)
                                }
                                val bottom = inset.bottom
                                if (bottom != null) {
                                    jsonWriter.name("bottom")
                                    jsonWriter.value(bottom)
                                }
                                jsonWriter.endObject()
                            }
                            jsonWriter.endArray()
                        }
                        jsonWriter.endObject()
                    }
                    val appInfo = consentRequest.appInfo as CompositeModule?
                    if (appInfo != null) {
                        jsonWriter.name("app_info")
                        jsonWriter.beginObject()
                        val packageName = appInfo.first as String?
                        if (packageName != null) {
                            jsonWriter.name("package_name")
                            jsonWriter.value(packageName)
                        }
                        val publisherName = appInfo.second as String?
                        if (publisherName != null) {
                            jsonWriter.name("publisher_display_name")
                            jsonWriter.value(publisherName)
                        }
                        val version = appInfo.third as String?
                        if (version != null) {
                            jsonWriter.name("version")
                            jsonWriter.value(version)
                        }
                        jsonWriter.endObject()
                    }
                    // Only the presence of sdkInfo is checked. The version written is the fixed
                    // literal below, not a value read from sdkInfo.
                    if ((consentRequest.sdkInfo as SdkInfo?) != null) {
                        jsonWriter.name("sdk_info")
                        jsonWriter.beginObject()
                        jsonWriter.name("version")
                        jsonWriter.value("3.1.0")
                        jsonWriter.endObject()
                    }
                    val debugParams = consentRequest.debugParams as List<*>
                    if (!debugParams.isEmpty()) {
                        jsonWriter.name("debug_params")
                        jsonWriter.beginArray()
                        for (param in debugParams) {
                            // Ordinals 0 to 6 map to the names below. Any other ordinal adds
                            // nothing to the array.
                            when ((param as DebugParam).ordinal) {
                                0 -> jsonWriter.value("DEBUG_PARAM_UNKNOWN")
                                1 -> jsonWriter.value("ALWAYS_SHOW")
                                2 -> jsonWriter.value("GEO_OVERRIDE_EEA")
                                3 -> jsonWriter.value("GEO_OVERRIDE_REGULATED_US_STATE")
                                4 -> jsonWriter.value("GEO_OVERRIDE_OTHER")
                                5 -> jsonWriter.value("GEO_OVERRIDE_NON_EEA")
                                6 -> jsonWriter.value("PREVIEWING_DEBUG_MESSAGES")
                                else -> {}
                            }
                        }
                        jsonWriter.endArray()
                    }
                    jsonWriter.endObject()
                }
            }
            val responseCode = connection.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // The \A delimiter makes next() return the whole error stream as one token, which
                // is included in the IOException message.
                val errorBody = Scanner(connection.errorStream).useDelimiter("\\A").next()
                // This IOException is caught below and rethrown as ConsentException code 2, with
                // the HTTP code in the message of the wrapped exception.
                throw IOException("Http error code - $responseCode.\n$errorBody")
            }
            // When this header is present, the response is parsed from the header value and the
            // raw body is kept unparsed in response.rawBody.
            val headerField = connection.getHeaderField("x-ump-using-header")
            if (headerField != null) {
                val response = bn.parse(JsonReader(StringReader(headerField)))
                response.rawBody = Scanner(connection.inputStream).useDelimiter("\\A").next()
                return response
            }
            val response = BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                // the first line of the body is skipped before parsing
                reader.readLine()
                JsonReader(reader).use { jsonReader -> bn.parse(jsonReader) }
            }
            return response
        } catch (e: SocketTimeoutException) {
            throw ConsentException(4, e, "The server timed out.")
        } catch (e: IOException) {
            throw ConsentException(2, e, "Error making request.")
        }
    }

    /**
     * Builds the base signal map from SignalSettings and the secondary device id source, which
     * falls back to SecondaryDefault.info when empty. Timing, network and visibility keys are
     * added only when state holds TimingStats. Network and visibility keys also need their own
     * trackers to be present.
     */
    fun buildSignals(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val settings = owner as SignalSettings
        val source = (contextHolder as SignalSources).secondarySource
        var info: DeviceIdInfo = SecondaryDefault.info
        if (source.isPresent()) {
            info = source.get() as DeviceIdInfo
        }
        map["v"] = settings.version
        map["gms"] = settings.servicesVersion
        map["int"] = info.intSignal()
        // The time, token and key id all come from the same attestation of the chosen info.
        map["attts"] = info.attestation().time()
        map["att"] = info.attestation().token()
        map["attkid"] = info.attestation().keyId()
        map["up"] = (request as UpSignal).value
        // A new Throwable records the stack trace of this call, and that trace is stored under t.
        map["t"] = Throwable()
        val stats = state as TimingStats?
        if (stats != null) {
            map["tcq"] = stats.tcq
            map["tpq"] = stats.tpq
            map["tcv"] = stats.tcv
            map["tpv"] = stats.tpv
            map["tchv"] = stats.tchv
            map["tphv"] = stats.tphv
            map["tcc"] = stats.tcc
            map["tpc"] = stats.tpc
            val network = params as NetworkMonitor?
            if (network != null) {
                var networkType = -1L
                // Reads of network.capabilities are guarded by the NetworkMonitor class lock.
                synchronized(NetworkMonitor::class.java) {
                    val capabilities = network.capabilities
                    if (capabilities != null) {
                        // VPN is checked before Wi-Fi and cellular, so a VPN over Wi-Fi reports 2.
                        // With no capabilities or transport, -1 is sent.
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            networkType = 2L
                        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            networkType = 1L
                        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            networkType = 0L
                        }
                    }
                }
                map["nt"] = networkType
            }
            val visibility = listener as VisibilityTracker?
            if (visibility != null) {
                // vs is hiddenAt - shownAt while measured, otherwise -1. For example, shownAt=100
                // and hiddenAt=350 give 250.
                map["vs"] = if (visibility.measured) visibility.hiddenAt - visibility.shownAt else -1L
                // Reading vf resets the unreported count to -1. For example, a count of 5 is sent
                // once, and the next call sends -1 unless the tracker sets a new count in between.
                val count = visibility.unreportedCount
                visibility.unreportedCount = -1L
                map["vf"] = count
            }
        }
        return map
    }

    /**
     * Takes effect only while recording: it sets the paused flag, keeps the recording flag true,
     * and sends state 0 through the recording's manager owner. The resume signal is not released
     * here.
     */
    override fun pause() {
        val recorder = request as AudioRecording?
        if (recorder != null && recorder.isRecording()) {
            recorder.recording.set(true)
            recorder.paused.set(true)
            (recorder.manager.owner as StateStreamHandler).sendState(0)
        }
    }

    /**
     * Takes effect only when an encoder exists and the recording is paused. It clears the pause,
     * releases the waiting loop and sends state 1; a pause followed by a resume therefore sends 0
     * and then 1.
     */
    override fun resume() {
        val recorder = request as AudioRecording?
        if (recorder != null && recorder.encoder != null) {
            val paused = recorder.paused
            if (paused.get()) {
                recorder.recording.set(true)
                paused.set(false)
                recorder.resumeSignal.release()
                (recorder.manager.owner as StateStreamHandler).sendState(1)
            }
        }
    }

    companion object {
        /**
         * Holds the single shared instance that getInstance creates.
         */
        @JvmField
        var instance: ConsentFormManager? = null

        @JvmStatic
        fun getInstance(context: Context): ConsentFormManager {
            // Creation runs under the class lock, so concurrent first calls build only one
            // instance. Later calls return that instance whatever context they pass.
            return synchronized(ConsentFormManager::class.java) {
                if (instance == null) {
                    // The cast requires the context's applicationContext to be an Application, and
                    // the instance is built from it.
                    val applicationContext = context.applicationContext as Application
                    instance = ConsentFormManager(applicationContext)
                }
                instance!!
            }
        }
    }

    /**
     * Stores all eight slots exactly as given, with no checks or derived values.
     */
    constructor(
        owner: Any?,
        contextHolder: Any?,
        handlerHolder: Any?,
        request: Any?,
        params: Any?,
        listener: Any?,
        state: Any?,
        streamTypes: Any?
    ) {
        this.owner = owner
        this.contextHolder = contextHolder
        this.handlerHolder = handlerHolder
        this.request = request
        this.params = params
        this.listener = listener
        this.state = state
        this.streamTypes = streamTypes
    }

    /**
     * Prepares the instance for recording and muting. It keeps the two stream handlers and the
     * context, and saves each listed stream's current volume into state so setMuted(false) can
     * restore it.
     */
    constructor(
        stateHandler: StateStreamHandler, recordHandler: RecordStreamHandler, context: Context
    ) {
        owner = stateHandler
        contextHolder = recordHandler
        handlerHolder = context
        state = HashMap<Int, Int>()
        val streams = arrayOf(
            AudioManager.STREAM_ALARM,
            AudioManager.STREAM_DTMF,
            AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_NOTIFICATION,
            AudioManager.STREAM_RING,
            AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_VOICE_CALL
        )
        streamTypes = streams
        (state as HashMap<Int, Int>).clear()
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // remember each stream's current volume so it can be restored after muting
        for (i in 0 until 7) {
            val streamType = streams[i]
            (state as HashMap<Int, Int>)[streamType] = audioManager.getStreamVolume(streamType)
        }
    }

    /**
     * Fills the slots from work-execution objects. The application context goes into state, and a
     * new RuntimeExtras goes into streamTypes.
     */
    constructor(
        context: Context, configuration: WorkConfiguration, workTaskExecutor: WorkTaskExecutor,
        foregroundHandler: ForegroundHandler, workDatabase: WorkDatabase,
        workSpec: WorkSpecification, tags: ArrayList<*>
    ) {
        owner = configuration
        contextHolder = workTaskExecutor
        handlerHolder = foregroundHandler
        request = workDatabase
        params = workSpec
        listener = tags
        state = context.applicationContext
        streamTypes = RuntimeExtras()
    }
}
