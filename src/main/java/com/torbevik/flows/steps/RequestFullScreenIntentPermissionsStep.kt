package com.torbevik.flows.steps

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.isForward
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.router.ContextProvider
import javax.inject.Inject

/**
 * Flow step for requesting Full Screen Intent permissions on Android 14+.
 * 
 * This step checks if the app has permission to display full screen intents
 * on Android 14 (API 34) and above, and shows the permission screen if needed.
 */
class RequestFullScreenIntentPermissionsStep : DispatchNavigationStep() {

    @Inject
    lateinit var contextProvider: ContextProvider

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection.isForward()
    }

    /**
     * The back button is disabled while this step is shown.
     */
    override fun shouldEnableBackButton(): Boolean = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        
        // canUseFullScreenIntent exists only from API 34, so older devices must not reach that
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            checkFullScreenIntentPermissions()
        } else {
            // On Android versions below 14, no special permission is needed
            onNext()
        }
    }

    private fun checkFullScreenIntentPermissions() {
        try {
            // If the cast gives null, the check below is not false, and the flow proceeds without
            // the screen.
            val notificationManager = contextProvider.context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            
            // Check if permission is not granted for full screen intents
            if (notificationManager?.canUseFullScreenIntent() == false) {
                dispatchScreen("tyto://request_full_screen_notifications")
            } else {
                // Permission already granted, proceed to next step
                onNext()
            }
        } catch (e: Exception) {
            // Any failure is logged, and the flow moves on rather than stopping at this step.
            TytoLogger.e(TytoModule.TytoModuleGeneral, "RequestFullScreenIntentPermissionsStep.kt: Cannot open settings screen to grant permission")
            onNext()
        }
    }

}
