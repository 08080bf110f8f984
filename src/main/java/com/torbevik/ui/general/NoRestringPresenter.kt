/*
 * Presenter that adds nothing to ApiCheckPresenter, for a view with no methods.
 */
package com.torbevik.ui.general

import com.torbevik.ui.base.ApiCheckPresenter

class NoRestringPresenter : ApiCheckPresenter<NoRestringPresenter.View>() {

    interface View
}
