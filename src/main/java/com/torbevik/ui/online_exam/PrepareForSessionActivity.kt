/*
 * Hosts the camera test screen (a TestCameraFragment) that a user opens before a session, and
 * closes it when the fragment reports it is done or the user goes back. The companion's
 * openTestMyCameraActivity is the entry point: it checks the call permissions, asks for them if
 * needed, and starts the activity only once all of them are granted. The simpleView flag travels
 * from the caller, through an Intent extra, into the fragment.
 */
package com.torbevik.ui.online_exam

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityPrepareForSessionBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.main.WhatToDoNextActivity
import com.torbevik.ui.rtc_test.TestCameraFragment
import com.torbevik.utils.IPermissionsListener
import com.torbevik.utils.PermissionUtil
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PrepareForSessionPresenter::class)
class PrepareForSessionActivity :
    DaggerNucleusAppCompatActivity<PrepareForSessionPresenter, ActivityComponent>(),
    PrepareForSessionPresenter.View,
    TestCameraFragment.Listener {

    /**
     * Assigned in onCreate before any view access; the toolbar and fragment setup below depend on
     * it.
     */
    private lateinit var binding: ActivityPrepareForSessionBinding

    override fun getActivityScreenKey(): AnalyticsScreenNames = getAnalyticsScreenName()

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrepareForSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarWrapper.toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar arrow takes the same path as the back button, so it also reports back-button
        // analytics before finishing.
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener { onTytoBackPressed() }

        // The fragment gets the value of the SIMPLE_VIEW extra, false when absent.
        changeFragment(TestCameraFragment.newInstance(intent.getBooleanExtra(SIMPLE_VIEW, false)))
    }

    /**
     * Called by the fragment through TestCameraFragment.Listener; closing the test ends this
     * screen.
     */
    override fun onClose() {
        finish()
    }

    override fun onTytoBackPressed() {
        // Analytics is sent first because finish() tears the activity down.
        handleBackButtonAnalytics()
        finish()
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.PREPARE_FOR_SESSION

    companion object {
        const val SIMPLE_VIEW = "SIMPLE_VIEW"

        /**
         * Inside with(activity), `this` is the calling activity, so the permission check and
         * request run against it.
         */
        fun openTestMyCameraActivity(activity: Activity, simpleView: Boolean = false): Unit =
            with(activity) {
                if (!PermissionUtil.isAllPermissionAdded(
                        this,
                        null,
                        null,
                        WhatToDoNextActivity.CALL_PERMISSIONS
                    )
                )
                    // The listener checks the permissions again against the request's own
                    // permissions and grantResults arrays. The screen opens only when every entry
                    // in CALL_PERMISSIONS was granted; a partial or full denial leaves the caller
                    // where it is.
                    PermissionUtil.requestPermissions(
                        this,
                        WhatToDoNextActivity.PERMISSION_REQUEST_CODE,
                        WhatToDoNextActivity.CALL_PERMISSIONS,
                        object : IPermissionsListener {
                            override fun onPermissionsRequestResult(
                                requestCode: Int,
                                permissions: Array<String>,
                                grantResults: IntArray
                            ) {
                                if (PermissionUtil.isAllPermissionAdded(
                                        activity,
                                        permissions,
                                        grantResults,
                                        WhatToDoNextActivity.CALL_PERMISSIONS
                                    )
                                ) {
                                    openActivity(activity, simpleView)
                                }
                            }
                        })
                else
                    openActivity(activity, simpleView)
            }

        /**
         * The launch path used by both branches above; it carries simpleView as the SIMPLE_VIEW
         * extra that onCreate reads back.
         */
        private fun openActivity(activity: Activity, simpleView: Boolean) {
            Intent(activity, PrepareForSessionActivity::class.java).apply {
                putExtra(SIMPLE_VIEW, simpleView)
            }.run {
                activity.startActivity(this)
            }
        }
    }
}
