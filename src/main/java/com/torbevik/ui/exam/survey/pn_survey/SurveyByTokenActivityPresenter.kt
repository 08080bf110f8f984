/*
 * When the view is attached, the presenter first decides whether the screen belongs to the CCM
 * flow. A screen counts as CCM if its initial URL is one of three CCM screens or if its extras
 * carry a CCM task token. Outside that flow, it clears the notification with id 245399. It then
 * asks the injected controller whether a push notification survey is pending, and closes the
 * activity if none is.
 */
package com.torbevik.ui.exam.survey.pn_survey

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.survey.pn.PushNotificationSurveyController
import com.torbevik.ui.base.ApiCheckPresenter

import javax.inject.Inject

class SurveyByTokenActivityPresenter: ApiCheckPresenter<SurveyByTokenActivityPresenter.View>() {

    interface View {
        fun getSurveyToken(): String
        fun commitSuicide()
        fun getExtras(): Bundle?
        fun getInitialUrl(extras: Bundle?): String
    }

    @Inject
    lateinit var controller: PushNotificationSurveyController

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        if (!isCcmScreenActive()) {
            val notificationManager =
                TorbeVikApplication.instance.applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            // The notification is removed before the pending-survey check, so it is gone even when
            // the activity then closes.
            notificationManager.cancel(245399)
            if (!controller.hasPushNotificationSurvey()) {
                view.commitSuicide()
            }
        }
    }

    private fun isCcmScreenActive(): Boolean {
        // If view is null, the match fails and the token lookup below also gives false.
        when(view?.getInitialUrl(view?.getExtras())){
            "tyto://push_notification_survey?extra_screen=ccm_light_token_survey_survey",
            "tyto://push_notification_survey?extra_screen=ccm_light_token_survey_message",
            "tyto://push_notification_survey?extra_screen=survey_insights_screen" -> {
                return true
            }
        }
        return view?.getExtras()?.containsKey("CcmFlowModelConsts_CCM_TASK_TOKEN")?: false
    }
}
