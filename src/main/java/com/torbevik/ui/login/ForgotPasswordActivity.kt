/*
 * Runs the forgot-password screen: it inflates the layout binding, wires the toolbar, the username
 * field and the primary button, and passes a non-blank username to the presenter's reset. The
 * primary button is enabled only while the field holds non-blank text, and the keyboard Done
 * action clicks it. Back navigation takes the default path unless the launching intent carries a
 * finish_url. In that case it logs back analytics and has the presenter dispatch that URL.
 */
package com.torbevik.ui.login

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityForgotPasswordBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.progress.SimpleProgressView
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

/**
 * Activity implementing the forgot password screen.
 */
@RequiresPresenter(ForgotPasswordPresenter::class)
class ForgotPasswordActivity : DaggerNucleusAppCompatActivity<ForgotPasswordPresenter, ActivityComponent>(),
    ForgotPasswordPresenter.View {

    private lateinit var binding: ActivityForgotPasswordBinding
    /**
     * Created on first access through progressView.
     */
    val progress: ProgressView by lazy { SimpleProgressView(this) }

    override fun getActivityScreenKey(): IAnalyticsScreenNames = getAnalyticsScreenName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            with(it) {
                AccessibilityUtils.setAsHeadingForAccessibility(it.titleForgotPas)

                setSupportActionBar(toolbarWrapper.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                toolbarWrapper.toolbar.setNavigationOnClickListener {
                    onTytoBackPressed()
                }

                usernameEt.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Done goes through the same click handler, so validation still runs.
                        // Returning false leaves the action unconsumed for the system.
                        buttonHolder.primaryButton().performClick()
                    }
                    false
                }

                usernameEt.addTextChangedListener(object : CommonTextWatcher() {
                    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                        // Blank input disables the button. For example, "  " disables it and " a"
                        // enables it.
                        buttonHolder.primaryButton().isEnabled = !text.isNullOrBlank()
                    }
                })

                buttonHolder.primaryButton().onClick {
                    val username = usernameEt.text.toString()
                    // Validation also sets or clears the field's error text. Only a non-blank
                    // username reaches the presenter.
                    if (validate(username)) {
                        presenter.reset(username)
                    }
                }
            }
        }
    }

    override fun onTytoBackPressed() {
        // A missing extra becomes an empty string via orEmpty, which selects the default back
        // handling.
        val redirectUrl = intent.getStringExtra("finish_url").orEmpty()
        if (redirectUrl.isEmpty()) {
            super.onTytoBackPressed()
        } else {
            handleBackButtonAnalytics()
            presenter.dispatch(redirectUrl)
        }
    }

    override val progressView: ProgressView get() = progress

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.FORGOT_PASSWORD
    }

    override fun shouldRegisterService() = false

    override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }

    /**
     * Returns whether the username is non-blank. As a side effect it shows the
     * reset_password_validation error on failure and removes it on success.
     */
    private fun validate(username: String): Boolean {
        return username.isNotBlank().also {
            binding.usernameEt.error = if (!it) getTytoString(R.string.reset_password_validation) else null
        }
    }
}
