/*
 * Entry activity that hands off to SplashScreenActivity in a new, cleared task after dealing with
 * a CleverTap notification tap. A tap is reported to analytics and passed to
 * PushNotificationHandler before either early exit, so it is recorded even when the activity then
 * closes. It finishes without starting the splash screen when an existing task was brought to the
 * front. It also finishes that way when a tap arrives while known screens are already on the
 * stack. Injection must run before the tap handling, which uses the injected handler.
 */
package com.torbevik.ui.splash

import android.content.Intent
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.notifications.PushNotificationHandler
import com.torbevik.domain.notifications.toStringMap
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import javax.inject.Inject

/**
 * This extra marks a launch as a CleverTap notification tap. Both onCreate and
 * handleClevertapNotificationClick read it with a false default.
 */
const val INTENT_PARAM_IS_CLEVERTAP_NOTIFICATION = "intent_param_is_clevertap_notification"

class LaunchActivity : AppCompatActivity() {

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TorbeVikApplication.appComponent.plus().inject(this)

        TytoLogger.d(TytoModule.TytoModuleGeneral, "LaunchActivity.kt onCreate() 00")

        handleClevertapNotificationClick()

        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was resumed, so finishing here
        // returns the user to where they were instead of restarting the splash flow.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            TytoLogger.d(TytoModule.TytoModuleGeneral, "LaunchActivity.kt onCreate() 02 Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT finish()")
            finish()
            return
        }

        if (intent.getBooleanExtra(INTENT_PARAM_IS_CLEVERTAP_NOTIFICATION, false)
            && TorbeVikApplication.instance.serviceController.hasKnownScreensInStack()
        ) {
            TytoLogger.d(TytoModule.TytoModuleGeneral, "LaunchActivity.kt onCreate() 03 INTENT_PARAM_IS_CLEVERTAP_NOTIFICATION finish()")
            finish()
            return
        }

        setContentView(R.layout.activity_launch)

        val splashScreenIntent = Intent(this, SplashScreenActivity::class.java)

        // CLEAR_TASK plus NEW_TASK discards this activity's task, so the splash screen starts
        // alone even though finish is not called here.
        splashScreenIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        TytoLogger.d(TytoModule.TytoModuleGeneral, "LaunchActivity.kt onCreate() 03 startActivity()")
        startActivity(splashScreenIntent)

        // Zero animations make the hand-off to the splash screen look instant.
        overridePendingTransition(0,0);
    }

    private fun handleClevertapNotificationClick() {
        if (intent.getBooleanExtra(INTENT_PARAM_IS_CLEVERTAP_NOTIFICATION, false)) {
            reportClevertapNotificationClick()
            // The intent is turned into a string map and copied into a HashMap before it is given
            // to the handler.
            intent?.toStringMap()?.let {
                pushNotificationHandler.handlePushNotificationClick(HashMap(it))
            }
        }
    }

    private fun reportClevertapNotificationClick() {
        // Source and campaign id go into the shared flow state, while account id, title and
        // foreground or background state go only into this click's extras. A missing wzrk_id,
        // wzrk_acct_id or nt extra is skipped.
        val extraParams = hashMapOf<IAnalyticsExtraParamNames, String>()

        val analyticsReporter = TorbeVikApplication.instance.analyticsReporter
        analyticsReporter.addFlowState("app_launch", "push")
        analyticsReporter.addFlowState("utm_medium", "push")
        analyticsReporter.addFlowState(AnalyticsExtraParamNames.UTM_SOURCE.value, "CleverTap")
        intent.getStringExtra("wzrk_id")?.let {
            analyticsReporter.addFlowState(AnalyticsExtraParamNames.UTM_CAMPAIGN.value, it)
        }
        intent.getStringExtra("wzrk_acct_id")?.let {
            extraParams[AnalyticsExtraParamNames.WRK_ACCT_ID] = it
        }
        intent.getStringExtra("nt")?.let {
            extraParams[AnalyticsExtraParamNames.TITLE] = it
        }
        extraParams[AnalyticsExtraParamNames.STATE] =
            if (TorbeVikApplication.instance.serviceController.isInBackground()) "background" else "foreground"

        analyticsReporter.analyticsClick(AnalyticsCategoryNames.NOTIFICATION,
            AnalyticsActionNames.PUSH_NOTIFICATION,
            AnalyticsScreenNames.PUSH_NOTIFICATION_MESSAGE, extraParams.toMap())
    }
}
