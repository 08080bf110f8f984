/*
 * Runs the browser step of an OpenID Connect authorization. It reads an auth URI and optional
 * browser package from its start intent or saved state, and opens the URI in a Custom Tab on the
 * first resume. On any later resume it finishes and reports cancellation to the application's
 * openIdConnectManager. The isAuthorizationStarted flag separates these cases and is saved with
 * the URI and package, so a recreated activity does not launch the browser twice.
 */
package com.torbevik.utils.open_id_connect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsIntent

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.SecureAppCompatActivity
import com.torbevik.utils.isPackageExist

internal class OICAuthorizationManagementActivity : SecureAppCompatActivity() {
    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.OIC_AUTH_MANAGEMENT
    override fun needToCheckInitState(): Boolean = false
    override fun getActivityScreenKey(): AnalyticsScreenNames {
        return AnalyticsScreenNames.OIC_AUTH_MANAGEMENT
    }

    private var authUri: Uri? = null
    private var browserPackage: String? = null
    private var isAuthorizationStarted: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read only on first creation; a restored activity reads the saved bundle,
        // which also carries the started flag.
        val data = if (savedInstanceState == null) intent.extras else savedInstanceState
        extractState(data)
    }

    override fun onResume() {
        super.onResume()
        if (!isAuthorizationStarted) {
            // Set before launching, so the resume after the user comes back from the browser takes
            // the cancel branch instead of launching again.
            isAuthorizationStarted = true
            // With a null authUri nothing launches, but the flag is still set, so the next resume
            // cancels.
            authUri?.let { uri ->
                val builder = CustomTabsIntent.Builder().build()
                // The tab is pinned to browserPackage only if that package is installed; otherwise
                // the system picks the browser.
                browserPackage
                    ?.takeIf { isPackageExist(this, it) }
                    ?.let {
                        builder.intent.setPackage(it)
                    }
                builder.launchUrl(this, uri)
            }
        } else {
            // Returning here after the browser was launched means the flow was abandoned. Finishing
            // first leaves the cancel dialog to the screen underneath.
            finish()
            handleAuthorizationCanceled()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The state is not extracted again from the new intent.
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_AUTHORIZATION_STARTED, isAuthorizationStarted)
        outState.putParcelable(KEY_AUTH_URI, authUri)
        outState.putString(KEY_BROWSER_PACKAGE, browserPackage)
    }

    private fun handleAuthorizationCanceled() {
        TorbeVikApplication.instance.openIdConnectManager.handleAuthorizationCanceled()
    }

    private fun extractState(state: Bundle?) {
        // Throws when created without extras, as when not started through createStartIntent.
        state ?: throw IllegalStateException("No state to extract")
        authUri = state.getParcelable(KEY_AUTH_URI)
        browserPackage = state.getString(KEY_BROWSER_PACKAGE)
        isAuthorizationStarted = state.getBoolean(KEY_AUTHORIZATION_STARTED)
    }

    companion object {
        private const val KEY_AUTH_URI = "authUri"
        private const val KEY_BROWSER_PACKAGE = "browserPackage"
        private const val KEY_AUTHORIZATION_STARTED = "authStarted"

        fun createStartIntent(context: Context, authUri: Uri, browserPackage: String?): Intent {
            return createBaseIntent(context).apply {
                putExtra(KEY_AUTH_URI, authUri)
                putExtra(KEY_BROWSER_PACKAGE, browserPackage)
            }
        }

        private fun createBaseIntent(context: Context): Intent {
            return Intent(context, OICAuthorizationManagementActivity::class.java)
        }
    }
}
