/*
 * A cell listener with extra callbacks for toggling a consent and opening its terms of use.
 */
package com.torbevik.ui.terms.cell

import com.torbevik.ui.terms.model.AgreeConsent
import com.torbevik.ui.widget.celladapter.Cell

interface AgreeConsentCellListener : Cell.Listener<AgreeConsent> {

    fun onAgreeCheckboxClicked(item: AgreeConsent)

    fun openTermsOfUse(item: AgreeConsent)
}
