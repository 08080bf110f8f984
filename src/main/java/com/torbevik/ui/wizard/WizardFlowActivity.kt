package com.torbevik.ui.wizard

import android.os.Bundle
import com.torbevik.TorbeVikApplication
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.ui.base.FlowHolderActivity
import nucleus.factory.RequiresPresenter

/**
 * Hosts a wizard opened through tyto://wizard; the extra_screen extra names the flow screen to
 * show.
 */
@RequiresPresenter(WizardFlowPresenter::class)
class WizardFlowActivity : FlowHolderActivity<WizardFlowPresenter, ActivityComponent>(),
    WizardFlowPresenter.View {

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    override fun getActivityScreenKey() = getAnalyticsScreenName() ?: DONT_USE_createAnalyticsScreenName("")

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = getCurrentFragmentScreenName()

    override fun shouldRegisterService(): Boolean {
        return serviceController?.isUserLoggedIn() ?: false
    }

    override fun onReceive(extras: Bundle?) {
        super.onReceive(extras)
        val screen = extras?.getString(EXTRA_SCREEN).orEmpty()
        // A relaunch of the wizard already on top brings no screen and keeps the current one.
        if (screen.isEmpty()) return
        constructFragment(screen, extras)?.let { changeFragment(it, false) }
    }
}
