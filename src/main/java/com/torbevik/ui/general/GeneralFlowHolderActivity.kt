/*
 * Hosts one fragment, chosen by the "extra_screen" string in the incoming extras, inside the
 * shared flow-holder activity. Its screen key and analytics name both come from whichever fragment
 * is current, and trackAnalytics returns false.
 */
package com.torbevik.ui.general

import android.os.Bundle
import com.torbevik.TorbeVikApplication
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.ui.base.FlowHolderActivity
import nucleus.factory.RequiresPresenter

@RequiresPresenter(GeneralFlowHolderPresenter::class)
class GeneralFlowHolderActivity : FlowHolderActivity<GeneralFlowHolderPresenter, ActivityComponent>(),
    GeneralFlowHolderPresenter.View {

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    override fun trackAnalytics(): Boolean = false

    override fun getActivityScreenKey() = getAnalyticsScreenName() ?: DONT_USE_createAnalyticsScreenName("")

    override fun onReceive(extras: Bundle?) {
        super.onReceive(extras)
        // A missing bundle or missing key gives an empty name, which is still passed on to
        // constructFragment.
        val screenName = extras?.getString("extra_screen", "") ?: ""
        val fragment = constructFragment(screenName, extras)
        // When constructFragment returns null, no change is made and the current fragment stays on
        // screen.
        fragment?.let {
            changeFragment(fragment, false)
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = getCurrentFragmentScreenName()
}
