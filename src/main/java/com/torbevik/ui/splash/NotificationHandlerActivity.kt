/*
 * Activity opened from a push notification. Its routing lives in NotificationHandlerPresenter, so
 * this class only supplies the View callbacks and forwards the notification's analytics JSON.
 * isTeladoc is true only when the IS_TELADOC extra is exactly the string "true". Injection uses a
 * new ActivityComponent from the app component.
 */
package com.torbevik.ui.splash

import android.os.Bundle

import com.torbevik.TorbeVikApplication
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity

import nucleus.factory.RequiresPresenter

@RequiresPresenter(NotificationHandlerPresenter::class)
class NotificationHandlerActivity : DaggerNucleusAppCompatActivity<NotificationHandlerPresenter, ActivityComponent>(),
        NotificationHandlerPresenter.View {

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.JOIN_VISIT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reportPushNotificationClick()
    }

    private fun reportPushNotificationClick() {
        // A report is sent only when the notification_analytics_data extra is present, and nothing
        // is sent otherwise.
        val jsonNotification = intent?.getStringExtra("notification_analytics_data")
        jsonNotification?.let {
            presenter.reportNotificationClickToAnalytics(jsonNotification)
        }
    }

    override fun isTeladoc(): Boolean {
        return intent.getStringExtra("IS_TELADOC") == "true"
    }

    override fun finishActivity() {
        finish()
    }

    override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }

}
