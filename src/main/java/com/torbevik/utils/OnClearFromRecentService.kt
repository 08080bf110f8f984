/*
 * Runs as a started, unbound service that reacts when the app's task is removed from recents: it
 * clears badges, publishes a stop-conference event on RxBus, stops itself and ends the process.
 * Dependencies are injected in onCreate, so the lateinit fields are usable only after it. Badges
 * are also cleared in onDestroy, covering a normal stop. The exit-timer disposable lives in the
 * companion, shared by every instance.
 */
package com.torbevik.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.RxBus
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.icelink.IceLinkTytoConference
import io.reactivex.disposables.Disposable
import java.util.UUID
import javax.inject.Inject
import kotlin.system.exitProcess

class OnClearFromRecentService
    : Service() {
    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var badgeManager: BadgeManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var settingsController: SettingsController

    // A random id per instance, so log lines from one service lifetime can be matched up.
    private val myId = UUID.randomUUID().toString()

    override fun onCreate() {
        // Runs before injection, which works because it touches only companion state.
        disposeExitProcessTimer()
        super.onCreate()
        TorbeVikApplication.appComponent
            .servicePlus()
            .inject(this)

    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "OnClearFromRecentService.kt:onStartCommand() Started $myId")
        // START_NOT_STICKY means the system does not recreate the service after killing its
        // process.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "OnClearFromRecentService.kt:onDestroy() Destroyed $myId")
        clearBadgesOnRemove()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        TytoLogger.e(TytoModule.TytoModuleGeneral, "OnClearFromRecentService.kt:onTaskRemoved() END $myId")


        clearBadgesOnRemove()
        RxBus.publishEventObj(IceLinkTytoConference.StopBeforeAppCloseEvent("App terminated. Stop Conference"))

        TytoLogger.e(
            TytoModule.TytoModuleGeneral,
            "OnClearFromRecentService.kt:onTaskRemoved() END After conference stop $myId"
        )
        stopSelf()
        // exitProcess(0) ends the whole app process right away, after the stop event has been
        // published.
        exitProcess(0)

    }

    private fun clearBadgesOnRemove() {
        TytoLogger.e(TytoModule.TytoModuleGeneral, "OnClearFromRecentService.kt:clear badges() END $myId")

        badgeManager.clearAllBadges()
    }

    companion object {
        private var exitProcessDisposable: Disposable? = null

        private fun disposeExitProcessTimer() {
            exitProcessDisposable?.safeDispose()
            exitProcessDisposable = null
        }
    }

}
