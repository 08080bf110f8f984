/*
 * Each time a view attaches, reads the self-test page URL from the settings and hands it to the
 * view. A null or empty URL is never passed on, so the view keeps whatever it had.
 */
package com.torbevik.ui.rtc_test

import com.torbevik.domain.settings.SettingsController
import com.torbevik.ui.base.ApiCheckPresenter
import javax.inject.Inject

/**
 * Hands the connection test screen the self-test page configured in the settings.
 */
class TestConnectionPresenter : ApiCheckPresenter<TestConnectionPresenter.View>() {

    interface View {
        fun setWebRtcSelfTestUrl(url: String)
        fun getIsChimeFLow(): Boolean
    }

    @Inject
    lateinit var settingsController: SettingsController

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        settingsController.getWebRtcSelfTestUrl()
            ?.takeIf { it.isNotEmpty() }
            ?.let { view.setWebRtcSelfTestUrl(it) }
    }
}
