/*
 * Presenter for the CCM host activity, whose View interface declares no methods.
 */
package com.torbevik.ui.ccm

import com.torbevik.ui.base.ApiCheckPresenter

class CcmPresenter : ApiCheckPresenter<CcmPresenter.View>() {
    interface View
}
