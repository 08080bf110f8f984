/*
 * A presenter with an empty view contract that adds nothing to ApiCheckPresenter.
 */
package com.torbevik.ui.online_exam

import com.torbevik.ui.base.ApiCheckPresenter

class PrepareForSessionPresenter : ApiCheckPresenter<PrepareForSessionPresenter.View>() {

    interface View
}
