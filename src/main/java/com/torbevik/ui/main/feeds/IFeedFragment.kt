/*
 * Declares what a feed tab fragment exposes: tab entry, tab type, Fragment and refresh.
 */
package com.torbevik.ui.main.feeds

import androidx.fragment.app.Fragment
import com.torbevik.domain.models.TabEntry

interface IFeedFragment {

    var tabEntry: TabEntry?

    val fragment: Fragment

    fun refreshContent()

    val tabType: String?
}
