/*
 * Screen that asks the user to allow full-screen intent notifications and moves on once they are
 * allowed. The primary button has the presenter open the system's full-screen intent setting. The
 * secondary button goes straight to the presenter's next step. On every resume, including the
 * return from that setting, the screen checks the permission and advances by itself when it is
 * granted. The button action and the check both run only on Android 14 (API 34) and above, where
 * canUseFullScreenIntent exists.
 */
package com.torbevik.ui.permissions

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityAskPermissionsBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.NavigationStepActivity
import com.torbevik.ui.helper.onClick
import nucleus.factory.RequiresPresenter

@RequiresPresenter(RequestFullScreenIntentPermissionsPresenter::class)
class RequestFullScreenIntentPermissionsActivity : NavigationStepActivity<RequestFullScreenIntentPermissionsPresenter, ActivityComponent>(), RequestFullScreenIntentPermissionsPresenter.View {

    private lateinit var binding: ActivityAskPermissionsBinding

    override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAskPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        binding.image.setAsset("fullscreen_permission", false, true)

        // Below API 34 this button does nothing, so the secondary button is the only way forward
        // there.
        binding.buttonHolder.primaryButton().onClick {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                presenter.startManageAppFullScreenIntent(this)
            }
        }

        binding.buttonHolder.secondaryButton().onClick {
            presenter.next()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

                // A null manager or a false result leaves the user on this screen. An exception is
                // only logged, with the same effect.
                if (notificationManager?.canUseFullScreenIntent() == true) {
                    presenter.next()
                }
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "RequestFullScreenIntentPermissionsActivity.kt: Cannot check full screen intent permission")
            }
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.ALLOW_FULLSCREEN_NOTIFICATIONS
    }
}
