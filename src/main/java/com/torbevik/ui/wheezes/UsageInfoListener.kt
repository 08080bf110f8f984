/*
 * Receives UsageInfoView's expand toggles, tagged with its analytics name, and requests to scroll
 * to the end.
 */
package com.torbevik.ui.wheezes

interface UsageInfoListener {

    fun onExpand(name: String, state: Boolean)

    fun onScrollToEnd()

}
