/*
 * A presenter with an empty view contract that adds nothing to ApiCheckPresenter.
 */
package com.torbevik.ui.registration

import com.torbevik.ui.base.ApiCheckPresenter

class RegistrationPresenter : ApiCheckPresenter<RegistrationPresenter.View>() {

    interface View
}
