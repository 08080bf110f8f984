/*
 * Presenter for GeneralFlowHolderActivity; its View interface declares no callbacks.
 */
package com.torbevik.ui.general

import com.torbevik.ui.base.ApiCheckPresenter

class GeneralFlowHolderPresenter : ApiCheckPresenter<GeneralFlowHolderPresenter.View>() {

    interface View
}
