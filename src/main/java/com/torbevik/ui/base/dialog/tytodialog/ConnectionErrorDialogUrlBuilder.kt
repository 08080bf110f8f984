/*
 * Fills a dialog builder with either a server-error or a no-internet title and message, and tags
 * the analytics screen to match. The choice comes from a connectivity lambda evaluated at call
 * time. Subclasses supply the four resource ids, and Base supplies the standard strings and runs
 * an optional configuration block.
 */
package com.torbevik.ui.base.dialog.tytodialog

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.dialog.DialogUrlBuilder

abstract class ConnectionErrorDialogUrlBuilder(
    baseUrl: String,
    private val isNetworkConnectedBlock: () -> Boolean,
) : DialogUrlBuilder(baseUrl) {

    protected abstract val serverTitleErrorResource: Int
    protected abstract val serverMessageErrorResource: Int
    protected abstract val networkTitleErrorResource: Int
    protected abstract val networkMessageErrorResource: Int


    fun setupDialogNetworkError() {
        // When the lambda returns true, the dialog gets NO_CONNECTION_TO_SERVER and the server
        // strings. When it returns false, it gets DIALOG_NO_INTERNET and the network strings.
        if (isNetworkConnectedBlock()) {
            analyticsDialogInfo(AnalyticsScreenNames.NO_CONNECTION_TO_SERVER)
            title(serverTitleErrorResource)
            message(serverMessageErrorResource)
        } else {
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_NO_INTERNET)
            title(networkTitleErrorResource)
            message(networkMessageErrorResource)
        }
    }

    class Base(
        baseUrl: String,
        isNetworkConnectedBlock: () -> Boolean,
        body: ConnectionErrorDialogUrlBuilder.() -> Unit = {},
    ) : ConnectionErrorDialogUrlBuilder(baseUrl, isNetworkConnectedBlock) {
        override val serverTitleErrorResource: Int = R.string.NO_SERVER_CONNECTION_TITLE
        override val serverMessageErrorResource: Int = R.string.NO_SERVER_CONNECTION_SUBTITLE
        override val networkTitleErrorResource: Int = R.string.NO_INTERNET_CONNECTION
        override val networkMessageErrorResource: Int =
            R.string.LOGIN_MAKE_SURE_YOU_HAVE_INTERNET_TITLE

        // The overrides above are initialized before this block, so a body that calls
        // setupDialogNetworkError sees real ids rather than zero.
        init {
            body()
        }
    }
}
