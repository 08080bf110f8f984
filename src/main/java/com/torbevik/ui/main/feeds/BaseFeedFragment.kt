/*
 * Base class for tab feed fragments. It stores the tab entry, exposes that entry's type and the
 * fragment itself through IFeedFragment, and leaves refreshing as a no-op.
 */
package com.torbevik.ui.main.feeds

import androidx.fragment.app.Fragment
import com.torbevik.domain.models.TabEntry
import com.torbevik.ui.base.DaggerNucleusSupportFragment
import nucleus.presenter.Presenter

abstract class BaseFeedFragment<P: Presenter<*>, R> : DaggerNucleusSupportFragment<P, R>(), IFeedFragment {

    override var tabEntry: TabEntry? = null
    /**
     * This is null until tabEntry is assigned.
     */
    override val tabType: String? get() = tabEntry?.type
    override val fragment: Fragment get() = this
    /**
     * Subclasses may override this; the default does nothing.
     */
    override fun refreshContent() {
    }
}
