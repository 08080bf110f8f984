/*
 * Hosts the general consent screen: it inflates the layout, sends the toolbar up button through
 * the same back handling as system back, and places a GeneralConsentFragment built from the
 * launching intent's extras. The kept fragment reference lets back presses and view-load analytics
 * extras both be answered by that fragment.
 */
package com.torbevik.ui.main

import android.os.Bundle
import com.torbevik.R
import com.torbevik.databinding.ActivityGeneralConsentBinding
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.SecureAppCompatActivity

class GeneralConsentActivity : SecureAppCompatActivity() {

    private lateinit var binding: ActivityGeneralConsentBinding
    /**
     * Set in showGeneralConsentFragment before the transaction commits, so back handling and
     * viewLoadExtraParams can read it from onCreate onward.
     */
    private var generalConsentFragment: GeneralConsentFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeneralConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        showGeneralConsentFragment()

        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            onTytoBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Zero for both animations suppresses the transition when this screen leaves the
        // foreground.
        overridePendingTransition(0, 0)
    }

    // Only leaves the screen when the fragment exists and did not consume the back press
    override fun onTytoBackPressed() {
        // A null fragment compares as not false, so it, like a fragment returning true, only logs
        // the back-button event and the screen stays.
        if (generalConsentFragment?.onBackPressed() == false){
            super.onTytoBackPressed()
            return
        }
        handleBackButtonAnalytics()
    }

    private fun showGeneralConsentFragment() {
        generalConsentFragment = GeneralConsentFragment.newInstance(intent.extras)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, generalConsentFragment!!)
            .commit()
    }

    override fun getActivityScreenKey(): IAnalyticsScreenNames = getAnalyticsScreenName()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.GENERAL_CONSENT

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return generalConsentFragment?.viewLoadExtraParams() ?: emptyMap()
    }
}
