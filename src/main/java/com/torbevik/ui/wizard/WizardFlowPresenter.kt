/*
 * Presenter for the wizard host activity; its View interface declares no methods.
 */
package com.torbevik.ui.wizard

import com.torbevik.ui.base.ApiCheckPresenter

class WizardFlowPresenter : ApiCheckPresenter<WizardFlowPresenter.View>() {

    interface View
}
