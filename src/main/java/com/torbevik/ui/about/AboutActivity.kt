/*
 * Builds the about/support screen. It fills in version text, support phone and email values, help
 * links and an optional chatbot entry, and routes taps to presenter calls. The presenter later
 * calls back through setSupportData, displayEnvironment and displaySetId, which overwrite views
 * that onCreate already filled, so onCreate must have assigned binding first. Phone values open
 * the system dialer on tap or long press. Back navigation either finishes as usual or hands a
 * "finish_url" intent extra to the presenter.
 */
package com.torbevik.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.FragmentManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityAboutBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.SupportData
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.setSafeOnClickListener
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AboutPresenter::class)
class AboutActivity : DaggerNucleusAppCompatActivity<AboutPresenter, ActivityComponent>(),
    AboutPresenter.View {

    override fun getActivityScreenKey(): IAnalyticsScreenNames = AnalyticsScreenNames.ABOUT_SCREEN
    /**
     * Assigned in onCreate; any presenter callback that reaches a view before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow goes through onTytoBackPressed, so it follows the same
        // "finish_url" branch as the back handler.
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener { onTytoBackPressed() }

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvUsCaSupport)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvWwSupport)

        // Runs before the version texts are set, and only registers a listener when a user is
        // logged in at creation time; a null serviceController counts as logged out.
        setupSecretLinkForTestRTC()
        binding.tvVersionNum.text = "8.4.0.12354"
        binding.tvBuildNum.text = "65354"

        binding.tvKioskMode.setVisibleAndGone(presenter.isKioskMode())

        // The underline covers the whole string, from index 0 to its length, and marks the number
        // as tappable; setupPhoneClickHandler supplies the actual tap handling.
        val spannable = SpannableString(getTytoString(R.string.about_screen_loacl_phone))
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        binding.tvUsCaPhoneValue.text = spannable
        binding.tvUsCaEmailValue.text = getTytoString(R.string.about_screen_loacl_email)

        val spannableWw = SpannableString(getTytoString(R.string.about_screen_ww_phone))
        spannableWw.setSpan(UnderlineSpan(), 0, spannableWw.length, 0)
        binding.tvWwPhoneValue.text = spannableWw
        binding.tvWwEmailValue.text = getTytoString(R.string.about_screen_ww_email)

        // The anchor wraps the localized label. Without the LinkMovementMethod set below, the link
        // would render but taps would not open it.
        binding.tvWebValue.text = Html.fromHtml(
            "<a href=\"https://support.company.example\">" + getTytoString(
                R.string.ABOUT_WEB_TYTO_HELP_CENTER
            ) + "</a>"
        )
        binding.tvWebValue.movementMethod = LinkMovementMethod.getInstance()

        binding.tvFaq.onClick { presenter.openFaq() }
        // The visible label is passed into a format string, so screen readers hear the same text
        // described as a link.
        binding.tvFaq.contentDescription =
            getTytoString(
                R.string.CONTENT_DESCRIPTION_LINK_TO_TYTO_WEBSITE,
                binding.tvFaq.text
            )

        binding.tvTermsAndConditions.onClick { presenter.openTermAndConditions() }
        binding.tvTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTermsAndConditions.contentDescription =
            getTytoString(
                R.string.CONTENT_DESCRIPTION_LINK_TO_TYTO_WEBSITE,
                binding.tvTermsAndConditions.text
            )

        binding.tvUserGuide.onClick { presenter.openUserGuide() }
        binding.tvUserGuide.contentDescription =
            getTytoString(
                R.string.CONTENT_DESCRIPTION_LINK_TO_TYTO_WEBSITE,
                binding.tvUserGuide.text
            )
        setupChatbot()

        // Always hidden on this screen, whatever the login or kiosk state.
        binding.clAdvancedSettings.visibility = View.GONE
        setupPhoneClickHandler()
    }

    override fun setSupportData(supportData: SupportData) {
        // Hiding the worldwide group and renaming the US/CA header turns the two-region layout
        // from onCreate into a single support section. The heading role is applied again after the
        // text changes.
        binding.groupWw.visibility = View.GONE
        binding.tvUsCaSupport.text = getTytoString(R.string.SETTINGS_SCREEN_SUPPORT)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvUsCaSupport)
        val spannable = SpannableString(supportData.phone)
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        binding.tvUsCaPhoneValue.text = spannable
        binding.tvUsCaEmailValue.text = supportData.email
    }

    override fun displayEnvironment(environment: String, webRtcVersion: String, isSocketConnected: String) {
        // An empty environment hides the line. Otherwise the value is inserted into the KEY_ENV
        // format string.
        if (environment.isEmpty()) {
            binding.tvEnvironment.gone()
        } else {
            binding.tvEnvironment.text = getTytoString(R.string.KEY_ENV, environment)
            binding.tvEnvironment.visible()
        }

        // These values are written and then hidden straight away, so they stay in the views
        // without being shown.
        binding.tvBootUuid.text = TorbeVikApplication.getBootUuid()
        binding.tvWebrtcVersionText.text = webRtcVersion
        binding.tvSocketStatus.text = isSocketConnected

        // Diagnostic values are filled in but kept hidden
        binding.tvBootUuid.visibility = View.GONE
        binding.tvWebrtcVersionText.visibility = View.GONE
        binding.tvSocketStatus.visibility = View.GONE
    }

    override fun onTytoBackPressed() {
        // A missing extra becomes "" through orEmpty, which takes the normal back path. A
        // non-empty URL logs back-button analytics and is dispatched instead of finishing.
        intent.getStringExtra("finish_url").orEmpty().let {
            if (it.isEmpty()) {
                super.onTytoBackPressed()
            } else {
                handleBackButtonAnalytics()
                presenter.dispatch(it)
            }
        }
    }

    override fun displaySetId(id: String?) {
        // A null id is formatted as "", and both null and blank ids leave the view gone.
        binding.tvSetId.text = getTytoString(R.string.PRO_SET_ID, id ?: "")
        binding.tvSetId.setVisibleAndGone(!id.isNullOrBlank())
    }

    private fun setupSecretLinkForTestRTC() {
        if (serviceController?.isUserLoggedIn() == true) {
            binding.llVersion.onClick { presenter.handleClickOnSecretBtn() }
        }
    }

    private fun setupPhoneClickHandler() {
        // The text is read when the event fires, so numbers replaced by setSupportData are dialed.
        // Returning true consumes the long press.
        binding.tvUsCaPhoneValue.setOnLongClickListener {
            openDialer(binding.tvUsCaPhoneValue.text.toString())
            true
        }
        binding.tvUsCaPhoneValue.onClick {
            openDialer(binding.tvUsCaPhoneValue.text.toString())
        }
        binding.tvWwPhoneValue.setOnLongClickListener {
            openDialer(binding.tvWwPhoneValue.text.toString())
            true
        }
        binding.tvWwPhoneValue.onClick { openDialer(binding.tvWwPhoneValue.text.toString()) }
    }

    private fun setupChatbot() {
        val isVisible = presenter.isChatBotEnabledOnSupportScreen()
        binding.tvUsChatbot.setVisibleAndGone(isVisible)
        binding.tvUsChatbotValue.setVisibleAndGone(isVisible)
        binding.viewWwChatbotSeparator.setVisibleAndGone(isVisible)

        val spannable = SpannableString(getTytoString(R.string.CHATBOT_CHAT_WITH_SUPPORT))
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        binding.tvUsChatbotValue.text = spannable
        // Unlike the other links, this one uses setSafeOnClickListener with a 500 argument instead
        // of onClick.
        binding.tvUsChatbotValue.setSafeOnClickListener(500) {
            presenter.openChatBot()
        }
    }

    private fun openDialer(phone: String) {
        // Keep only characters the dialer understands
        val phoneWithoutInvalidChars = phone.replace("[^*#+0-9]".toRegex(), "")
        startActivity(
            Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneWithoutInvalidChars, null))
        )
    }

    /**
     * The service is registered only for logged-in users, and the init-state and connectivity
     * checks are skipped on this screen.
     */
    override fun shouldRegisterService() = serviceController?.isUserLoggedIn() == true
    override fun needToCheckInitState() = false
    override fun shouldCheckInternetConnection() = false
    /**
     * Each call to plus() builds the activity component from the application-wide component.
     */
    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.ABOUT_SCREEN
    override fun getCurrentFragmentManager(): FragmentManager = supportFragmentManager
    /**
     * The presenter is notified after the superclass resume, so the views and presenter are both
     * ready.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

}
