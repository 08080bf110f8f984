/*
 * Shows the language picker screen: a radio group built from the languages the presenter passes
 * in, and an apply button that hands the choice back to the presenter. The presenter drives the
 * screen through the View methods. It fills the group, selects the current app language by code,
 * and then either enables the apply button or shows an error when there are no languages. Radio
 * buttons are kept in viewMap, keyed by lowercase code, so that selecting by code works. Each
 * button carries its Language as a keyed tag, which the checked-change listener reads back.
 */
package com.torbevik.ui.settings

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityLanguageSettingBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.Language
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.progress.SimpleProgressView
import com.torbevik.ui.helper.applySelectableBackground
import com.torbevik.utils.AccessibilityUtils
import java.util.HashMap
import java.util.Locale
import nucleus.factory.RequiresPresenter

/**
 * Nucleus creates the LanguageSettingsPresenter named here and attaches it to this activity, which
 * implements the presenter's View interface.
 */
@RequiresPresenter(LanguageSettingsPresenter::class)
class LanguageSettingsActivity : DaggerNucleusAppCompatActivity<LanguageSettingsPresenter,
        ActivityComponent>(), LanguageSettingsPresenter.View {

    private lateinit var binding: ActivityLanguageSettingBinding
    private val progress: ProgressView by lazy {
        SimpleProgressView(this)
    }

    /**
     * Maps a lowercase language code to its radio button. fillLanguagesRadioGroup fills it and
     * selectLanguage reads it, so a selection only finds a button after the group has been filled.
     */
    private val viewMap = HashMap<String, RadioButton>()

    override fun getActivityScreenKey(): IAnalyticsScreenNames {
        return getAnalyticsScreenName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener { onTytoBackPressed() }
        binding.buttonHolder.primaryButton().setOnClickListener { presenter.onApplyClick() }
    }

    override fun getProgressView(): ProgressView = progress

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    override fun fillLanguagesRadioGroup(availableLanguages: List<Language>) {
        // Both the map and the group are cleared first, so a second call replaces the buttons
        // rather than adding duplicates.
        viewMap.clear()
        binding.rgLanguages.removeAllViews()
        availableLanguages.forEach {language ->
            val radioButton = RadioButton(this)
            radioButton.applySelectableBackground()
            radioButton.text = language.displayName
            radioButton.setTag(R.string.language_code_key, language)
            radioButton.buttonTintList = ColorStateList.valueOf(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            // getDimension already returns pixels, so the size is set in px units to avoid scaling
            // it a second time.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_medium))
            val margin = resources.getDimension(R.dimen.spacing_small)
            val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, margin.toInt(), 0, margin.toInt())
            radioButton.layoutParams = params
            // This setTag call has no key, so it fills the view's plain tag slot, which is
            // separate from the keyed slot holding the Language.
            radioButton.setTag("branding.RadioButton_checkedColor.colorBranding_brandingEnd")
            radioButton.contentDescription = presenter.getLocalizedLanguageName(language);
            // A null code is stored under the empty key. If two languages share a code, ignoring
            // case, only the later button stays in the map.
            viewMap[language.code?.lowercase(Locale.US) ?: ""] = radioButton
            binding.rgLanguages.addView(radioButton)
        }
        // The buttons get no explicit id, but RadioGroup generates one for each child added
        // without an id, so checkedId and radioButton.id both resolve here.
        binding.rgLanguages.setOnCheckedChangeListener { _, checkedId ->
            val language: Language = findViewById<RadioButton>(checkedId).getTag(R.string.language_code_key) as Language
            presenter.setSelectedLanguageCode(language)
        }
        BrandingHelper.getInstance().apply {
            applyBranding(binding.rgLanguages)
            checkScrollViews(binding.svContent)
        }
    }

    override fun selectLanguage(selectedLanguage: String) {
        // The lookup ignores case, so "EN" finds the button stored under "en". An unknown code
        // returns early and leaves nothing checked.
        val radioButton = viewMap[selectedLanguage.lowercase(Locale.US)] ?: return
        binding.rgLanguages.check(radioButton.id)
    }

    override fun enableApplyButton(enable: Boolean) {
        binding.buttonHolder.primaryButton().isEnabled = enable
    }

    override fun showNoLanguagesError() {
        binding.rgLanguages.visibility = View.GONE
        binding.buttonHolder.primaryButton().visibility = View.GONE
        binding.tvError.visibility = View.VISIBLE
    }

    override fun onTytoBackPressed() {
        // Without a finish_url extra, the default back handling runs. Otherwise the back press is
        // logged and the URL is routed through the presenter instead.
        val finishUrl = intent.getStringExtra("finish_url") ?: ""
        if (finishUrl.isEmpty()) {
            super.onTytoBackPressed()
        } else {
            handleBackButtonAnalytics()
            presenter.dispatch(finishUrl)
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.LANGUAGE_SELECTION
    }
}
