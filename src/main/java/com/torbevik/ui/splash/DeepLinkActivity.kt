/*
 * Takes an incoming deep link, from a non-empty "data" extra or else the intent's data, and
 * forwards it to SplashScreenActivity in a fresh task. It only closes instead when a logged-in
 * user with known screens on the stack opens a link that both the handler and the ignore regex
 * allow skipping. Before forwarding, a referrer is attached as a returnUrl parameter. A returnUrl
 * is stripped when it decodes to null, fails to parse, or points back into this activity on one of
 * the listed integration pages. onCreate and onNewIntent run the same handling on the current
 * intent.
 */
package com.torbevik.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.core.extensions.removeParameter
import com.torbevik.core.extensions.replaceOrAddUriParameter
import com.torbevik.core.extensions.safeMatch
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.SecureAppCompatActivity

class DeepLinkActivity : SecureAppCompatActivity() {

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = getActivityScreenKey()

    override fun getActivityScreenKey(): IAnalyticsScreenNames = AnalyticsScreenNames.DEEP_LINK

    /**
     * These three overrides return false, so this activity asks its base class to skip those
     * checks while it only forwards the link and finishes.
     */
    override fun needToCheckInitState(): Boolean {
        return false
    }

    override fun shouldRegisterService(): Boolean {
        return false
    }

    override fun shouldCheckInternetConnection(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleDeepLink()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed so getData and getReferrerUri, which read the intent property, see
        // the new link rather than the one that first started the activity.
        setIntent(intent)
        handleDeepLink()
    }

    private fun handleDeepLink() {
        // The flow state is tagged as a deep-link launch before any early exit, so even an ignored
        // link is recorded.
        TorbeVikApplication.instance.analyticsReporter.addFlowState(
                "app_launch",
                "deeplink")

        TorbeVikApplication.instance.analyticsReporter.addFlowState(
                "utm_medium",
                "deeplink")

        val data = getData()

        TytoLogger.i(TytoModule.TytoModuleGeneral, "handleDeepLink ${data.toString()}")

        val ignoreDeepLinkUrlRegex = TorbeVikApplication.instance.settingsManager.getUserParams().ignoreDeepLinkUrlRegex
        // All four conditions must hold to drop the link. A null regex means no link is ignored
        // here, and a logged-out user always goes on to the splash screen.
        if (TorbeVikApplication.instance.settingsManager.isUserLoggedIn()
            && serviceController.hasKnownScreensInStack()
            && TorbeVikApplication.instance.deepLinkHandler.canIgnoreDeeplink(data.toString())
            && ignoreDeepLinkUrlRegex != null && data.toString().safeMatch(ignoreDeepLinkUrlRegex)) {
            finish()
            return
        }

        val intent = Intent(this@DeepLinkActivity, SplashScreenActivity::class.java)
        // CLEAR_TASK with NEW_TASK replaces the existing task, so the splash screen starts from an
        // empty back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK)

        val referrerUri = getReferrerUri()
        // The referrer is added only for a link that is not the auth redirect callback. With null
        // data the comparison gives null, not false, so the else branch runs and sets null data.
        if (referrerUri != null && data?.toString()?.startsWith("tyto://tyto.callback.auth/oic_redirect") == false) {
            val returnUrl = referrerUri.toString()
            val uri = data?.replaceOrAddUriParameter("returnUrl", returnUrl, replaceIfExist = false)
            intent.data = uri?.normalizeUri()
        } else {
            intent.data = data?.normalizeUri()
        }

        startActivity(intent)
        finish()
    }

    private fun getData(): Uri? {
        // The "" default makes a missing extra fall through to intent.data, the same as an empty
        // one.
        val stringExtra = intent.extras?.getString("data", "")
        if (!stringExtra.isNullOrEmpty()) {
            return Uri.parse(stringExtra)
        }
        return intent.data
    }

    private fun getReferrerUri(): Uri? {
        val referrer = referrer
        if (referrer != null) {
            return referrer
        }
        try {
            val applicationId = intent?.getStringExtra("com.android.browser.application_id")
            if (!applicationId.isNullOrBlank()) {
                return Uri.parse("android-app://$applicationId")
            }
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "DeepLinkActivity getReferrerUri - failed to get callerApplicationId")
        }

        return null
    }

    /**
     * Returns the link unchanged unless it carries a returnUrl that canUseUrlForDispatch rejects.
     * Only that parameter is removed.
     */
    private fun Uri.normalizeUri(): Uri {
        var uri = this
        getQueryParameter("returnUrl")?.let { returnUrl ->
            if (!canUseUrlForDispatch(returnUrl.decodeOrNull())) {
                uri = uri.removeParameter("returnUrl")
            }
        }
        return uri
    }

    /**
     * A null URL is rejected. A URL that resolves to this app's DeepLinkActivity is rejected only
     * when its path contains one of the listed pages. Any other URL is allowed, and any exception
     * rejects.
     */
    private fun canUseUrlForDispatch(url: String?): Boolean {
        if (url == null) {
            return false
        }

        return try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val packageManager = packageManager
            val list = packageManager.queryIntentActivities(intent, 0)

            // The check asks which activities would handle a VIEW of the URL and looks for this
            // very activity among them.
            val isTytoUrl = list.firstOrNull {
                it.activityInfo?.packageName == packageName &&
                        it.activityInfo?.name == DeepLinkActivity::class.java.name
            } != null
            if (isTytoUrl) {
                val disallowTytoUrls = listOf(
                        "integration/mobile.html",
                        "integration/mobile.htm",
                        "integration/open_proxy.html",
                        "integration/open_proxy.htm"
                )
                // The match is a substring test on the path, so a path such as
                // /x/integration/mobile.html is blocked as well.
                val blockedUri = disallowTytoUrls.firstOrNull { uri.path?.contains(it) == true }
                if (blockedUri != null) {
                    TytoLogger.i(TytoModule.TytoModuleGeneral, "DeepLinkActivity canUseUrlForDispatch - disallow because tyto disallowed url ${uri.path}")
                    false
                } else {
                    TytoLogger.i(TytoModule.TytoModuleGeneral, "DeepLinkActivity canUseUrlForDispatch - allow because not tyto disallowed url ${uri.path}")
                    true
                }
            } else {
                TytoLogger.i(TytoModule.TytoModuleGeneral, "DeepLinkActivity canUseUrlForDispatch - allow because not tyto url")
                true
            }

        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "DeepLinkActivity canHandleUri error ${e.message}")
            false
        }
    }
}
