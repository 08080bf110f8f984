/*
 * Hosts WhatToDoNextFragment in a toolbar activity. It builds the fragment from the patient id and
 * a flag carried by the intent, then puts it in the container. Back presses from the toolbar go
 * through onTytoBackPressed, which lets the fragment decide first. The analytics extra params come
 * from the fragment when one exists.
 */
package com.torbevik.ui.main

import android.Manifest
import android.os.Bundle

import com.torbevik.R
import com.torbevik.databinding.ActivityWhatToDoNextBinding
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.SecureAppCompatActivity

class WhatToDoNextActivity : SecureAppCompatActivity() {
    companion object {
        val CALL_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        const val PERMISSION_REQUEST_CODE = 312
    }

    private lateinit var binding: ActivityWhatToDoNextBinding
    private var whatToDoNextFragment: WhatToDoNextFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhatToDoNextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        
        showWhatToDoFragment()

        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            onTytoBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Passing zero for both animations turns off the transition when the activity pauses.
        overridePendingTransition(0, 0)
    }

    override fun onTytoBackPressed() {
        // With no fragment, the press counts as handled, so the activity stays open. A press the
        // fragment handles sends only the analytics event. An unhandled press falls through to the
        // default behaviour.
        val handled = whatToDoNextFragment?.onBackPressed() ?: true
        if(!handled){
            super.onTytoBackPressed()
        }else{
            handleBackButtonAnalytics()
        }
    }

    private fun showWhatToDoFragment() {
        // The id arrives as a string extra, so a missing or non-numeric value such as "abc"
        // becomes null.
        val patientId = intent.getStringExtra("patient_id")?.toIntOrNull()
        // A real boolean extra takes priority. Otherwise a string extra is used as the default:
        // "true" or "TRUE" gives true, while any other text or a missing value gives false.
        val wasChoseShareExamShown: Boolean = intent.getBooleanExtra(
            "WAS_CHOOSE_SHARE_EXAM_SHOWN",
            intent.getStringExtra("WAS_CHOOSE_SHARE_EXAM_SHOWN").toBoolean()
        )
        whatToDoNextFragment = WhatToDoNextFragment.newInstance(patientId, wasChoseShareExamShown)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.whatToDoNextFragment, whatToDoNextFragment!!).commit()
    }
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.WHAT_TO_DO
    /**
     * Returns an empty map until the fragment has been created.
     */
    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> =
        whatToDoNextFragment?.viewLoadExtraParams() ?: emptyMap()

    override fun getActivityScreenKey(): IAnalyticsScreenNames = AnalyticsScreenNames.WHAT_TO_DO
}
