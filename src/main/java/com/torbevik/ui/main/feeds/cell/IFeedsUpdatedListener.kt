/*
 * Callback contract for being told that the feeds content has changed.
 */
package com.torbevik.ui.main.feeds.cell

interface IFeedsUpdatedListener {
    fun onFeedsUpdated()
}
