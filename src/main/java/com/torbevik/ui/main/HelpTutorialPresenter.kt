/*
 * Supplies the tutorial list to the view and turns tutorial taps and finish routes into dispatched
 * URLs.
 */
package com.torbevik.ui.main

import com.torbevik.domain.models.Tutorial
import com.torbevik.domain.patient.PatientController
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class HelpTutorialPresenter : ApiCheckPresenter<HelpTutorialPresenter.View>() {

    interface View {

        fun setTutorialList(list: List<Tutorial>)
    }

    @Inject
    lateinit var controller: PatientController

    @Inject
    lateinit var dispatcher: IActionDispatcher
    var isInPractice = false

    override fun onTakeView(view: HelpTutorialPresenter.View) {
        super.onTakeView(view)
        // isInPractice is set by the activity; when false, the regular tutorials are shown.
        if (isInPractice) {
            view.setTutorialList(controller.getPracticeTutorials())
        }else{
            view.setTutorialList(controller.getTutorials())
        }
    }

    fun playTutorial(tutorial: Tutorial) {
        dispatcher.dispatchUrl(ActivityUrlBuilder("tyto://video_player").parameter("video_url",tutorial.url).prepare())
    }

    fun dispatch(route: String) {
        // The route is dispatched unchanged.
        dispatcher.dispatchUrl(route)
    }
}
