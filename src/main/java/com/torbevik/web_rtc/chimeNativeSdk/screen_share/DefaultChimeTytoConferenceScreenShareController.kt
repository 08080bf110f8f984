/*
 * Shares the Android screen into a Chime meeting as content share. startScreenShare asks for the
 * media-projection grant through a launcher that create registers. A granted result is saved, then
 * TytoScreenCaptureService is started and bound. The binder that arrives through
 * serviceBinderSubject is paired with the saved grant to build a DefaultScreenCaptureSource, which
 * feeds startContentShare. _isScreenSharingSubject holds whether sharing is on; the stop paths and
 * the capture observer both read and write it. create must run before startScreenShare, and
 * attachToConference must run before the binder arrives, or nothing is shared.
 */
package com.torbevik.web_rtc.chimeNativeSdk.screen_share

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceError
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultScreenCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import com.torbevik.core.extensions.applyUiThreadSchedulers
import com.torbevik.core.extensions.safeDispose
import com.torbevik.core.extensions.safeUnbindService
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.screen_share.TytoScreenCaptureService

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

/**
 * context starts, binds and stops the capture service; settingsManager only decides whether screen
 * sharing is offered.
 */
internal class DefaultChimeTytoConferenceScreenShareController(
    private val context: Context,
    private val settingsManager: SettingsManager,
) : ChimeTytoConferenceScreenShareController {
    
    /**
     * Holds the three meeting objects as one unit, so attach and detach set or clear them
     * together; a non-null chimeContext means a conference is attached.
     */
    private data class ChimeTytoConferenceScreenShareControllerContext(
        val audioVideo: AudioVideoFacade,
        val logger: Logger,
        val eglCoreFactory: EglCoreFactory
    )
    
    /**
     * Keeps the projection grant between the permission result and the asynchronous service
     * connection.
     */
    private data class ScreenCaptureIntentData(
        val resultCode: Int,
        val data: Intent
    )
    
    private var chimeContext: ChimeTytoConferenceScreenShareControllerContext? = null
    private var mediaProjectionManager: MediaProjectionManager? = null
    private var contentShareSource: ContentShareSource? = null
    private var currentScreenCaptureSource: DefaultScreenCaptureSource? = null
    private var screenCapturePermissionLauncher: ActivityResultLauncher<Intent>? = null
    private var pendingScreenCaptureData: ScreenCaptureIntentData? = null
    /**
     * Starts empty and replays its latest value, so a subscriber added in create sees the current
     * binder state at once.
     */
    private val serviceBinderSubject = BehaviorSubject.createDefault<Optional<TytoScreenCaptureService.ScreenCaptureBinder>>(Optional.empty())
    /**
     * This is a var because destroy swaps in a fresh instance; RxJava disposes anything added to
     * an already-disposed CompositeDisposable, so a later create would otherwise lose its
     * subscription.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    private val _isScreenSharingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * PublishSubject keeps no value, so only subscribers present at the time of a permission
     * result see it.
     */
    private val _screenSharePermissionGrantedSubject: PublishSubject<Boolean> = PublishSubject.create()
    
    override fun isScreenShareSupported(): Boolean {
        // The comparison with true maps a null setting to false, which means not supported.
        return settingsManager.getUserParams().enableScreenSharing == true
    }
    
    /**
     * The subject starts with a default of false, so the elvis branch only matters if the subject
     * has been terminated.
     */
    override fun isScreenSharing(): Boolean = _isScreenSharingSubject.value ?: false
    
    override fun isScreenSharingObservable(): Observable<Boolean> =
        _isScreenSharingSubject.distinctUntilChanged()
    
    override fun getScreenSharePermissionGrantedObservable(): Observable<Boolean> =
        _screenSharePermissionGrantedSubject.distinctUntilChanged()
    
    override fun create(resultCaller: ActivityResultCaller) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "DefaultChimeTytoConferenceScreenShareController create")
        // The guard keeps a second create from registering a second launcher; AndroidX requires
        // registration before the caller reaches STARTED.
        if (screenCapturePermissionLauncher == null) {
            screenCapturePermissionLauncher = resultCaller.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                handleScreenCapturePermissionResult(result.resultCode, result.data)
            }
        }
        // Each call adds a subscription to disposables, and it stays active until destroy.
        setupServiceReadyObservable()
    }
    
    override fun destroy() {
        TytoLogger.i(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController destroy")
        try {
            screenCapturePermissionLauncher?.unregister()
            screenCapturePermissionLauncher = null
            disposables.safeDispose()
            disposables = CompositeDisposable()
            
            // Unbinding here is separate from stopping the service; the stopScreenShare below also
            // stops the service if a share is running.
            context.safeUnbindService(serviceConnection)
            pendingScreenCaptureData = null
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController destroy errorMessage:${e.message}")
        }
        // This runs outside the try, so an active share is stopped even when the cleanup above
        // throws.
        stopScreenShare()
    }
    
    override fun startScreenShare(activity: FragmentActivity) {
        TytoLogger.i(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController startScreenShare")
        
        if (!isScreenShareSupported()) {
            TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultTytoConferenceScreenShareController startScreenShare not starting because not supported")
            return
        }
        
        // Checking this early avoids asking for a second projection grant while one share is live.
        if (isScreenSharing()) {
            TytoLogger.w(TytoModule.ChimeNativeSdk,"DefaultTytoConferenceScreenShareController startScreenShare not starting because already sharing")
            return
        }
        
        requestScreenCapturePermission(activity)
    }
    
    @Synchronized
    override fun stopScreenShare() {
        TytoLogger.i(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController stopScreenShare isScreenSharing:${isScreenSharing()}")
        
        // This early return makes repeated calls from destroy, detach and the capture observer
        // no-ops once the flag is false.
        if (!isScreenSharing()) {
            return
        }
        
        try {
            // Without an attached conference, the meeting call is skipped, but the capture source
            // and service are still released.
            chimeContext?.let { contextInfo ->
                contextInfo.audioVideo.stopContentShare()
            }
            
            releaseCaptureSourceAndService()
            pendingScreenCaptureData = null
            _isScreenSharingSubject.onNext(false)
            
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController stopScreenShare errorMessage:${e.message}")
        }
    }

    override fun attachToConference(audioVideo: AudioVideoFacade, eglCoreFactory: EglCoreFactory, logger: Logger) {
        TytoLogger.i(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController attachToConference")
        chimeContext = ChimeTytoConferenceScreenShareControllerContext(
            audioVideo = audioVideo,
            logger = logger,
            eglCoreFactory = eglCoreFactory
        )
    }
    
    override fun detachFromConference() {
        TytoLogger.i(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController detachFromConference")
        stopScreenShare()
        // The context is cleared only after stopScreenShare, so stopContentShare still reaches the
        // facade of the conference being left.
        chimeContext = null
    }
    
    private fun requestScreenCapturePermission(activity: FragmentActivity) {
        TytoLogger.i(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController requestScreenCapturePermission")
        
        try {
            // If the cast or the service lookup fails, the catch below logs the error and no
            // dialog is shown.
            mediaProjectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val captureIntent = mediaProjectionManager?.createScreenCaptureIntent()
            
            if (captureIntent != null) {
                // If create has not run, the launcher is null and the request is silently dropped.
                screenCapturePermissionLauncher?.launch(captureIntent)
            } else {
                TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultTytoConferenceScreenShareController requestScreenCapturePermission error captureIntent is null")
            }
            
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultTytoConferenceScreenShareController requestScreenCapturePermission errorMessage:${e.message}")
        }
    }
    
    private fun handleScreenCapturePermissionResult(resultCode: Int, data: Intent?) {
        // A cancelled dialog gives a result code other than RESULT_OK, and false is emitted; a
        // grant is used only with a non-null data intent.
        if (resultCode == Activity.RESULT_OK && data != null) {
            _screenSharePermissionGrantedSubject.onNext(true)
            
            startScreenCapture(resultCode, data)
        } else {
            _screenSharePermissionGrantedSubject.onNext(false)
            TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController handleScreenCapturePermissionResult permission denied")
        }
    }
    
    private fun startScreenCapture(resultCode: Int, data: Intent) {
        try {
            // The grant is saved before binding because onServiceConnected arrives later, and the
            // subscriber from setupServiceReadyObservable reads it there.
            pendingScreenCaptureData = ScreenCaptureIntentData(resultCode, data)
            // On Android 10 (API 29) and later the service is started with startForegroundService
            // and told so through the extra; on older versions a plain startService is used.
            val shouldStartForeground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            val serviceIntent = Intent(context, TytoScreenCaptureService::class.java).apply {
                putExtra("should_start_foreground", shouldStartForeground)
            }
            if (shouldStartForeground) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
            // BIND_AUTO_CREATE creates the service for the binding if needed; the binder comes
            // back through serviceConnection, not from this call.
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController startScreenCapture errorMessage:${e.message}")
            // If the service calls fail, releaseScreenCapture unbinds and stops whatever did
            // start; pendingScreenCaptureData stays set until a later stop or destroy clears it.
            releaseScreenCapture()
        }
    }
    
    private fun setupServiceReadyObservable() {
        disposables.add(
            serviceBinderSubject
                .applyUiThreadSchedulers()
                .subscribe(
                    { optionalBinder ->
                        val binder = optionalBinder.getOrNull()
                        // The var is copied to a local so the check and the use see the same
                        // grant.
                        val screenCaptureData = pendingScreenCaptureData
                        // A binder with no saved grant does nothing, for example the replayed
                        // empty value at subscription time or a binder that connects after the
                        // grant was cleared.
                        if (binder != null && screenCaptureData != null) {
                            initializeScreenCaptureWithService(
                                binder, 
                                screenCaptureData.resultCode, 
                                screenCaptureData.data
                            )
                            // Clearing the grant makes sure a later binder emission cannot start a
                            // second share from the same projection result.
                            pendingScreenCaptureData = null
                        }
                    },
                    { error ->
                        TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController setupServiceReadyObservable serviceReadyObservable error:${error.message}")
                    }
                )
        )
    }
    
    private fun initializeScreenCaptureWithService(
        binder: TytoScreenCaptureService.ScreenCaptureBinder,
        resultCode: Int,
        data: Intent
    ) {
        // With no attached conference nothing starts and the capture service is released. The
        // caller still clears the saved grant, so permission must be requested again.
        val screenContext = this.chimeContext ?: run {
            releaseScreenCapture()
            return
        }
        try {
            // If the binder cannot build a source it returns null, and that case is handled in the
            // else branch below.
            val captureSource = binder.createChimeScreenCaptureSource(
                screenContext.logger,
                screenContext.eglCoreFactory,
                resultCode,
                data
            )
            
            if (captureSource != null) {
                // The source is stored so that releaseCaptureSourceAndService can later remove the
                // observer and stop it.
                currentScreenCaptureSource = captureSource
                // The observer is attached before start(), so onCaptureStarted and any early
                // failure are not missed.
                captureSource.addCaptureSourceObserver(screenCaptureObserver)
                captureSource.start()
                
                contentShareSource = ContentShareSource().apply {
                    videoSource = captureSource
                }
                
                // The property was assigned non-null on the line above, so this non-null assertion
                // cannot fail here.
                screenContext.audioVideo.startContentShare(contentShareSource!!)
                
                // onCaptureStarted may also emit true; the subject's distinctUntilChanged view
                // turns the repeat into one change for observers.
                _isScreenSharingSubject.onNext(true)
                
            } else {
                TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController initializeScreenCaptureWithService Failed to create screen capture source")
                releaseScreenCapture()
            }
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController initializeScreenCaptureWithService error: ${e.message}" )
            releaseScreenCapture()
        }
    }
    
    /**
     * Tears down a capture that may not have set the sharing flag yet.
     */
    @Synchronized
    private fun releaseScreenCapture() {
        // If the flag is already true, the full stop path runs, which also stops content share and
        // resets the flag; otherwise only the source and service are released.
        if (isScreenSharing()) {
            stopScreenShare()
            return
        }
        try {
            releaseCaptureSourceAndService()
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController releaseScreenCapture errorMessage:${e.message}")
        }
    }

    /**
     * Stops the capture source and the capture service; the sharing flag is left to the caller.
     */
    private fun releaseCaptureSourceAndService() {
        // The observer is removed before stop() so the resulting onCaptureStopped cannot
        // re-enter stopScreenShare while the flag is still true.
        currentScreenCaptureSource?.removeCaptureSourceObserver(screenCaptureObserver)
        // stop() runs only if a source was created; before that, only the service needs releasing.
        currentScreenCaptureSource?.stop()
        
        // Nulling the field makes a second release skip the stop.
        currentScreenCaptureSource = null
        context.safeUnbindService(serviceConnection)
        val serviceIntent = Intent(context, TytoScreenCaptureService::class.java)
        // A service started with startService or startForegroundService keeps running after
        // unbinding until it is stopped, so the stop call is needed as well as the unbind.
        context.stopService(serviceIntent)
        contentShareSource = null
    }
    
    /**
     * Every callback except onCaptureStarted ends in stopScreenShare, whose flag check turns extra
     * calls into no-ops.
     */
    private val screenCaptureObserver = object : CaptureSourceObserver {
        override fun onCaptureStarted() {
            TytoLogger.i(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController screenCaptureObserver onCaptureStarted")
            _isScreenSharingSubject.onNext(true)
        }
        
        override fun onCaptureStopped() {
            TytoLogger.i(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController screenCaptureObserver onCaptureStopped")
            stopScreenShare()
        }
        
        override fun onCaptureFailed(error: CaptureSourceError) {
            TytoLogger.e(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController screenCaptureObserver onCaptureFailed error:${error.name}")
            stopScreenShare()
        }
    }
    
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            TytoLogger.i(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController onServiceConnected")
            
            // A binder of any other type is ignored, and nothing is emitted.
            if (service is TytoScreenCaptureService.ScreenCaptureBinder) {
                serviceBinderSubject.onNext(Optional.of(service))
            }
        }
        
        override fun onServiceDisconnected(name: ComponentName?) {
            TytoLogger.i(TytoModule.ChimeNativeSdk,"DefaultChimeTytoConferenceScreenShareController onServiceDisconnected")
            // The empty value reaches the subscriber as a null binder, which starts nothing.
            serviceBinderSubject.onNext(Optional.empty())
        }
    }
}
