/*
 * Presenter for the academy activity; its View declares no members.
 */
package com.torbevik.ui.academy_new

import com.torbevik.ui.base.ApiCheckPresenter

class AcademyNewPresenter : ApiCheckPresenter<AcademyNewPresenter.View>() {

    interface View
}
