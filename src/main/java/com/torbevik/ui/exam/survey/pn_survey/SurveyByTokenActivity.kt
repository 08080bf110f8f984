/*
 * The activity hosts the survey screens, choosing one fragment per launch. onReceive rebuilds a
 * URL from the "extra_screen" extra and matches it against five fixed strings. Any value that
 * matches none of them falls back to the loader fragment. Every chosen fragment gets the launch
 * extras as its arguments and is shown through changeFragment. The presenter reads back through
 * the View methods (token, extras, initial URL) and may call commitSuicide to end the activity.
 */
package com.torbevik.ui.exam.survey.pn_survey

import android.os.Bundle

import com.torbevik.TorbeVikApplication
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.FlowHolderActivity
import com.torbevik.ui.ccm.survey.ccm.CcmSurveyInsightsFragment
import com.torbevik.ui.ccm.survey.light_token.LightTokenMessageFragment
import com.torbevik.ui.ccm.survey.light_token.LightTokenSurveyFragment

import nucleus.factory.RequiresPresenter

/**
 * Hosts the push notification survey screens and the CCM survey screens. Outside the CCM flow it closes itself
 * when there is no pending push notification survey.
 */
@RequiresPresenter(SurveyByTokenActivityPresenter::class)
class SurveyByTokenActivity : FlowHolderActivity<SurveyByTokenActivityPresenter, ActivityComponent>(),
    SurveyByTokenActivityPresenter.View {
    /**
     * This delegates to getAnalyticsScreenName, so both keys report PUSH_NOTIFICATION_SURVEY.
     */
    override fun getActivityScreenKey(): IAnalyticsScreenNames = getAnalyticsScreenName()

    override fun onReceive(extras: Bundle?) {
        super.onReceive(extras)
        // Each case below only matches when the URL built by getInitialUrl equals it exactly.
        // These strings must stay in step with the ones in
        // SurveyByTokenActivityPresenter.isCcmScreenActive, or the presenter will treat a CCM
        // screen as a push notification screen.
        val initialUrl = getInitialUrl(extras)

        when (initialUrl) {
            "tyto://push_notification_survey?extra_screen=push_notification_survey_survey" -> {
                openSurvey(extras)
            }
            "tyto://push_notification_survey?extra_screen=ccm_light_token_survey_survey" -> {
                openLightTokenSurvey(extras)
            }
            "tyto://push_notification_survey?extra_screen=ccm_light_token_survey_message" -> {
                openLightTokenMessage(extras)
            }
            "tyto://push_notification_survey?extra_screen=survey_insights_screen" -> {
                openSurveyInsightsScreen(extras)
            }
            "tyto://push_notification_survey?extra_screen=push_notification_survey_message" ->    {
                openSurveyMessage(extras)
            }
            else -> {
                // A null bundle or a missing "extra_screen" gives an empty screen value, which
                // matches no case above, so the loader fragment is shown.
                openLoadingSurveyScreen(extras)
            }
        }
    }

    private fun openLightTokenSurvey(extras: Bundle?){
        val ccmSurveyFragment = LightTokenSurveyFragment().also {
            // The same extras bundle is handed on unchanged. When extras is null, the fragment
            // gets no arguments.
            it.arguments = extras
        }
        // Every open method passes false to changeFragment in the same way.
        changeFragment(ccmSurveyFragment, false)
    }

    private fun openLightTokenMessage(extras: Bundle?){
        val ccmSurveyMessageFragment = LightTokenMessageFragment().also {
            it.arguments = extras
        }
        changeFragment(ccmSurveyMessageFragment, false)
    }


    private fun openSurveyInsightsScreen(extras: Bundle?){
        val ccmSurveyInsightsFragment = CcmSurveyInsightsFragment().also {
            it.arguments = extras
        }
        changeFragment(ccmSurveyInsightsFragment, false)
    }

    private fun openLoadingSurveyScreen(extras: Bundle?) {
        val loaderFragment = PnSurveyLoaderFragment().also {
            it.arguments = extras
        }
        changeFragment(loaderFragment, false)
    }

    private fun openSurvey(extras: Bundle?) {
        val surveyFragment = PnSurveyFragment()
        surveyFragment.arguments = extras

        changeFragment(surveyFragment, false)
    }

    private fun openSurveyMessage(extras: Bundle?) {
        val surveyMessageFragment = PnSurveyMessageFragment()
        surveyMessageFragment.arguments = extras

        changeFragment(surveyMessageFragment, false)
    }

    /**
     * This returns an empty string both when the key is absent and when its value is null, so the
     * presenter never receives null.
     */
    override fun getSurveyToken() =
        if (intent.hasExtra("SURVEY_TOKEN")) intent.getStringExtra("SURVEY_TOKEN") ?: "" else ""

    override fun commitSuicide() {
        finish()
    }

    /**
     * The result is null when the activity was started without extras.
     */
    override fun getExtras(): Bundle? = intent.extras

    override fun getInitialUrl(extras: Bundle?): String {
        // A null bundle or an absent key both become an empty parameter value.
        val screen = extras?.getString("extra_screen") ?: ""
        return ActivityUrlBuilder("tyto://push_notification_survey") {
            parameter("extra_screen", screen)
        }.prepare()
    }

    /**
     * The presenter component comes from a single plus() on the application component.
     */
    override fun presenterComponent() =
            TorbeVikApplication.appComponent.plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.PUSH_NOTIFICATION_SURVEY

}
