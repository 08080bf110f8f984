/*
 * Finds installed apps that can act as full web browsers and turns each one into browser
 * descriptors. It queries the activities that answer a generic web VIEW intent and keeps only
 * those whose filters accept both http and https without limiting hosts. Each activity that passes
 * yields a plain entry, plus a custom-tab entry when its package offers a custom tabs service.
 * Entries from the package the system resolves for the intent go to the front. The public
 * getAllBrowsers then filters or reorders this raw list according to its two flags.
 */
package com.torbevik.utils.browser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import com.torbevik.R

object BrowserUtils {

    /**
     * A sample web URL, used only to ask the package manager which activities can view http links.
     */
    private val BROWSER_INTENT = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"

    private const val SCHEME_HTTP = "http"
    private const val SCHEME_HTTPS = "https"

    /**
     * When onlyBrowsersWithCustomTabs is set, merging is skipped. With both flags off, the raw
     * list is returned unchanged.
     */
    fun getAllBrowsers(
        context: Context,
        onlyBrowsersWithCustomTabs: Boolean = false,
        mergeBrowsersWithCustomTabs: Boolean = true
    ): List<BrowserDescriptor> {
        var browsers = getAllBrowsers(context)
        if (onlyBrowsersWithCustomTabs) {
            browsers = browsers.filter { it.useCustomTab }
        } else if (mergeBrowsersWithCustomTabs) {
            // Custom-tab entries come first, and a plain entry is kept only if its package has
            // none. For example, [A-tab, A, B] becomes [A-tab, B].
            val temp = ArrayList(browsers.filter { it.useCustomTab })
            browsers.forEach { browser ->
                if (temp.none { it.packageName == browser.packageName }) {
                    temp.add(browser)
                }
            }
            browsers = temp
        }
        return browsers
    }

    private fun getAllBrowsers(context: Context): List<BrowserDescriptor> {
        val browsers = mutableListOf<BrowserDescriptor>()

        val pm = context.packageManager
        // This is the package the system would pick for the intent, and it may be null. Its
        // entries are placed at the front of the list.
        val browserApps = (pm.resolveActivity(BROWSER_INTENT, 0))
            ?.activityInfo?.packageName
        // GET_RESOLVED_FILTER fills ResolveInfo.filter, which isFullBrowser reads.
        val builtInApps = pm.queryIntentActivities(
            BROWSER_INTENT, PackageManager.MATCH_ALL or PackageManager.GET_RESOLVED_FILTER
        )

        for (info in builtInApps) {
            if (isFullBrowser(info)) {
                try {
                    val pp = pm.getPackageInfo(info.activityInfo.packageName, PackageManager.GET_META_DATA)

                    // The index places the default package's plain entry right after its
                    // custom-tab entry at 0, or at 0 when that entry is absent.
                    var index = 0
                    if (hasWarmupService(pm, info.activityInfo.packageName)) {
                        val newBrowser = fillBrowserDescriptorInfo(context, pm, pp, true)
                        if (info.activityInfo.packageName == browserApps) {
                            browsers.add(0, newBrowser)
                            index++
                        } else {
                            browsers.add(newBrowser)
                        }
                    }

                    val newBrowser = fillBrowserDescriptorInfo(context, pm, pp, false)
                    if (info.activityInfo.packageName == browserApps) {
                        browsers.add(index, newBrowser)
                    } else {
                        browsers.add(newBrowser)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // ignore
                }
            }
        }
        return browsers
    }

    private fun fillBrowserDescriptorInfo(
        context: Context,
        pm: PackageManager,
        packageInfo: PackageInfo,
        useCustomTab: Boolean
    ): BrowserDescriptor {
        return try {
            BrowserDescriptor(
                packageInfo.packageName,
                packageInfo.versionName ?: "",
                pm.getApplicationLabel(pm.getApplicationInfo(packageInfo.packageName, 0)).toString(),
                pm.getApplicationIcon(packageInfo.packageName),
                useCustomTab
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // If the application info can't be found, the package name serves as the label and a
            // generic web icon is used.
            BrowserDescriptor(
                packageInfo.packageName,
                packageInfo.versionName ?: "",
                packageInfo.packageName,
                context.getDrawable(R.drawable.ic_baseline_web_64),
                useCustomTab
            )
        }
    }

    private fun isFullBrowser(resolveInfo: ResolveInfo): Boolean {
        // Rejects filters that lack VIEW, lack both browser categories, or declare no schemes. The
        // null check keeps the scheme loop below from failing.
        if (!resolveInfo.filter.hasAction(Intent.ACTION_VIEW)
            || (!resolveInfo.filter.hasCategory(Intent.CATEGORY_BROWSABLE)
                    && !resolveInfo.filter.hasCategory(Intent.CATEGORY_APP_BROWSER))
            || resolveInfo.filter.schemesIterator() == null
        ) {
            return false
        }
        // A filter limited to specific hosts handles only certain sites, so it does not count as a
        // general browser.
        if (resolveInfo.filter.authoritiesIterator() != null) {
            return false
        }
        var hasHttp = false
        var hasHttps = false
        var schemesIterator = resolveInfo.filter.schemesIterator()
        // Returns as soon as both http and https have been seen, so a filter with only one of them
        // is rejected.
        while (schemesIterator.hasNext()) {
            val scheme = schemesIterator.next()
            hasHttp = hasHttp or (SCHEME_HTTP == scheme)
            hasHttps = hasHttps or (SCHEME_HTTPS == scheme)
            if (hasHttp && hasHttps) {
                return true
            }
        }
        return false
    }

    /**
     * A package counts as custom-tab capable when it offers a service for the custom tabs
     * connection action.
     */
    private fun hasWarmupService(pm: PackageManager, packageName: String): Boolean {
        val intent = Intent()
        intent.action = ACTION_CUSTOM_TABS_CONNECTION
        intent.setPackage(packageName)
        return pm.resolveService(intent, 0) != null
    }
}
