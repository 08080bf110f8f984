/*
 * Runs the splash screen by handing its launch intent to the presenter and then answering the
 * presenter's questions from that intent. onCreate passes the intent and its push-notification
 * extras to the presenter before inflating the layout. onNewIntent swaps in the newer intent, so
 * every later intent read sees the latest one. The View methods read flags and values from the
 * current intent's extras and data. When onReady runs, the activity finishes and may show a status
 * dialog built from URL-decoded notification extras.
 */
package com.torbevik.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivitySplashScreenBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.exam.survey.pn_survey.SurveyByTokenActivity
import com.torbevik.utils.DeviceUtil
import com.torbevik.utils.OnClearFromRecentService
import com.torbevik.utils.checkAndTurnHotspot
import java.net.URLDecoder
import nucleus.factory.RequiresPresenter

@RequiresPresenter(SplashScreenPresenter::class)
class SplashScreenActivity : DaggerNucleusAppCompatActivity<SplashScreenPresenter, ActivityComponent>(), SplashScreenPresenter.View {

    private lateinit var binding: ActivitySplashScreenBinding

    override fun getActivityScreenKey(): IAnalyticsScreenNames = getAnalyticsScreenName()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is still unset during these two presenter calls, so anything they trigger that
        // reaches binding would throw.
        presenter.processAppRestart(intent)
        reportPushNotificationClick()

        val extras = intent.extras;
        presenter.handlePushNotificationClick(extras)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A failure to start the service is logged and swallowed, so the splash screen still comes
        // up.
        try {
            startService(Intent(baseContext, OnClearFromRecentService::class.java))
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "SplashScreenActivity.kt:onCreate() Start service failed: ${e.message}")
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, deepLink, bundle and the flag checks would keep reading the first
        // launch intent.
        setIntent(intent)
        reportPushNotificationClick()
    }

    /**
     * Reports only when the extra exists as a string; getStringExtra returns null otherwise, so
     * nothing is sent.
     */
    private fun reportPushNotificationClick() {
        intent?.apply {
            getStringExtra("notification_analytics_data")?.let {
                presenter.reportNotificationClickToAnalytics(it)
            }
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.SPLASH

    public override fun onResume() {
        super.onResume()
        checkAndTurnHotspot(this)
        presenter.onResume()

        // Applies only to the generic flavor with the branding logo off. The margins are zeroed
        // only when the params cast to MarginLayoutParams, and the animated asset GIF is then
        // loaded into the logo view.
        if (TorbeVikApplication.isTytoGenericAppFlavor && !BrandingHelper.getInstance().brandingDataStore.getPrefBrandingLogoEnabled()) {
            val layoutParams = binding.owlLogoImageView.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.setMargins(0, 0, 0, 0)
            binding.owlLogoImageView.layoutParams = layoutParams
            Glide.with(this)
                    .load("file:///android_asset/splash_owl_animation.gif")
                    .into(DrawableImageViewTarget(binding.owlLogoImageView))
        }
    }

    override fun getPlatformInfo(): PlatformInfo {
        return DeviceUtil.getPlatformInfo(this)
    }

    /**
     * finish only schedules teardown, so the dialog code after it still runs on this instance.
     */
    override fun onReady(): Unit {
        finish()
        handleTeladocPhoneVisitDialog()
    }

    private fun handleTeladocPhoneVisitDialog() {
        if (!isTeladoc()) return
        // A missing extra becomes an empty string. URLDecoder turns escapes and '+' into
        // characters, so "Call+ended" becomes "Call ended".
        val title = URLDecoder.decode(intent.extras?.getString("NOTIFICATION_TITLE", "") ?: "", "UTF-8")
        val msg = URLDecoder.decode(intent.extras?.getString("NOTIFICATION_MESSAGE", "") ?: "", "UTF-8")
        val params = DialogUrlBuilder("tyto://general/status") {
            title(title)
            message(msg)
            positiveButton(R.string.KEY_OK)
        }.prepare()

        // The dialog is shown through the presenter's registry with an empty callback, so closing
        // it triggers nothing here.
        presenter.dialogStepRegistry.show(params) {}
    }

    /**
     * True only for this exact EVENT_CODE string; missing extras give null and so false.
     */
    private fun isTeladoc(): Boolean = bundle()?.getString("EVENT_CODE") == "TELADOC_CONSULTATION_LOCKED_PHONE_CALL"

    override fun deepLink(): Uri? {
        return intent.data
    }

    override fun bundle(): Bundle? {
        return intent.extras
    }

    /**
     * Only the extra's presence counts; its value is ignored.
     */
    override fun shouldAutoLogin(): Boolean {
        return intent.hasExtra("SHOULD_TRY_TO_AUTO_LOGIN")
    }

    override fun showDashboardForPatient(): Int? {
        // Returns null when the extra is absent, so a stored value of 0 stays distinct from no
        // value.
        return if (intent.hasExtra("SHOW_DASHBOARD_FOR_PATIENT")) intent.getIntExtra("SHOW_DASHBOARD_FOR_PATIENT", 0) else null
    }

    override fun shouldShowNotification(): Boolean {
        return intent.hasExtra("SHOW_NOTIFICATION")
    }

    /**
     * This screen answers these three checks with a fixed false.
     */
    override fun needToCheckInitState(): Boolean {
        return false
    }

    override fun shouldRegisterService(): Boolean {
        return false
    }

    override fun shouldCheckInternetConnection(): Boolean {
        return false
    }

    override fun presenterComponent(): ActivityComponent {
        // Builds a new ActivityComponent from the application component on each call.
        return TorbeVikApplication.appComponent.plus()
    }

    override fun needToOpenSurveyScreen(): Boolean {
        return intent.hasExtra("OPEN_SURVEY_SCREEN")
    }

    override fun statusBarColor(): StatusBarMode {
        return StatusBarMode.SAME_AS_BACKGROUND
    }

    override fun openSurveyScreen() {
        val surveyByTokenIntent = Intent(applicationContext, SurveyByTokenActivity::class.java)
        // Copies every extra of the current intent into the survey intent. onReady then finishes
        // this screen and may show the status dialog.
        surveyByTokenIntent.putExtras(intent)
        startActivity(surveyByTokenIntent)
        onReady()
    }
}
