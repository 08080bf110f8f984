/*
 * Ignores cell clicks, and leaves subclasses to supply the conference view container, which may be
 * null.
 */
package com.torbevik.ui.onboarding.experience.cells

import android.view.ViewGroup
import com.torbevik.ui.widget.celladapter.Cell

abstract class TdStreamCellListener : Cell.Listener<TdStreamModel> {
  override fun onCellClicked(item: TdStreamModel) = Unit
  abstract fun getConferenceViewContainer(): ViewGroup?
}
