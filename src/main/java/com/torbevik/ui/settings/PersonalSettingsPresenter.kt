/*
 * Backs the personal settings screen: it shows the stored measurement units, saves each unit the
 * user picks, and drives the privacy-policy link and the don't-sell-my-info switches. When a view
 * attaches, it loads the stored preferences into the unit selectors and asks SettingsManager
 * whether to show the privacy section and how to set its switches. Each unit change goes through
 * saveSettings, which shows progress, sends the enum ordinal to PatientController and, on failure,
 * reloads the stored preferences into the selectors. The privacy policy opens either as a PDF
 * through an external intent or as a term passed in a FlowModelImpl to the controller's privacy
 * page.
 */
package com.torbevik.ui.settings

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.torbevik.R
import com.torbevik.domain.models.ConcentrationUnit
import com.torbevik.domain.models.LengthUnit
import com.torbevik.domain.models.TemperatureUnit
import com.torbevik.domain.models.UserPreferenceType
import com.torbevik.domain.models.UserPreferences
import com.torbevik.domain.models.WeightUnit
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.terms.model.Category
import com.torbevik.ui.terms.model.CategoryId
import com.torbevik.ui.terms.model.Term
import javax.inject.Inject

class PersonalSettingsPresenter : ApiCheckPresenter<PersonalSettingsPresenter.View>() {

    /**
     * The injected fields are lateinit, so injection must fill them before onTakeView or any
     * handler runs; reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var controller: PatientController

    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Holds the last snapshot read by showStoredPreferences; each read overwrites it, and it is
     * unset until the first read.
     */
    private lateinit var userPrefs: UserPreferences

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // Preferences are read once per view attach; the selectors start from this snapshot.
        showStoredPreferences(view)

        // The privacy section is shown only when SettingsManager reports don't-sell support, but
        // the switches are set from its two stored flags either way.
        view.setShowPrivacySettings(settingsManager.isDontSellMyInfoSupported())
        view.setupSwitches(
            isFromDontSellMyInfoPlace = settingsManager.isFromDontSellMyInfoPlace(),
            isDontSell = settingsManager.isDontSellMyInfo()
        )
    }

    /**
     * Each unit handler sends the enum constant's ordinal, so the second constant is saved as 1,
     * and reordering the constants changes the number each unit is saved as.
     */
    fun onTemperatureUnitChanged(temperatureUnit: TemperatureUnit) =
        saveSettings(UserPreferenceType.TEMPERATURE_UNIT, temperatureUnit.ordinal)

    fun onLengthUnitChanged(lengthUnit: LengthUnit) =
        saveSettings(UserPreferenceType.LENGTH_UNIT, lengthUnit.ordinal)

    fun onWeightUnitChanged(weightUnit: WeightUnit) =
        saveSettings(UserPreferenceType.WEIGHT_UNIT, weightUnit.ordinal)

    fun onBloodGlucoseUnitChanged(bloodGlucoseUnit: ConcentrationUnit) =
        saveSettings(UserPreferenceType.BLOOD_GLUCOSE_UNIT, bloodGlucoseUnit.ordinal)

    fun openPrivacyPolicy() {
        val suitcase = FlowModelImpl()
        // The category always holds exactly one term, so firstOrNull returns it; the ".pdf" check
        // is case-sensitive, so a link ending in ".PDF" takes the flow path.
        val privacyTerm = getPrivacyPolicyCategory().terms.firstOrNull()
        if (privacyTerm != null && privacyTerm.url?.endsWith(".pdf") == true) {
            // PDF links are opened in an external viewer instead of the privacy page flow.
            view?.sendIntent(Intent(Intent.ACTION_VIEW, Uri.parse(privacyTerm.url)))
        } else {
            // A term with no link (the stored value was not a valid URL) or with a non-PDF link is
            // handed to the privacy page under this key.
            suitcase.add("FlowModelConsts_term", privacyTerm)
            controller.openPrivacyPage(suitcase)
        }
    }

    fun updateDontSellInformation(isDontSell: Boolean) {
        // Turning don't-sell on or off always sends true as the first flag.
        controller.updatePrivacySellInfo(true, isDontSell)
    }

    fun updateIsFromDontSellMyInfoPlace(isFromDontSellMyInfoPlace: Boolean) {
        // Changing the place flag always sends false for don't-sell, which clears that choice.
        controller.updatePrivacySellInfo(isFromDontSellMyInfoPlace, false)
    }

    private fun saveSettings(type: UserPreferenceType, value: Int) {
        // The progress view is captured before subscribing, so both callbacks hide the same
        // instance that was shown even if the view is detached or replaced meanwhile; with no view
        // attached, the show and hide calls are skipped.
        val progressView = view?.progressView
        progressView?.showProgress()

        // The subscription is registered with addDisposable rather than kept in a local value.
        addDisposable(
            controller.updateUserPreferences(type, value)
                .subscribe({
                    TytoLogger.d(
                        TytoModule.TytoModuleGeneral, "PersonalSettingsPresenter.kt:saveSettings() Settings has updated"
                    )
                    progressView?.hideProgress()
                }, { error ->
                    // Progress is hidden on failure too, so the spinner never stays up; the error
                    // is logged and the selectors go back to the stored preferences.
                    TytoLogger.d(
                        TytoModule.TytoModuleGeneral,
                        "PersonalSettingsPresenter.kt:saveSettings() Settings update failed: ${error.message}"
                    )
                    progressView?.hideProgress()
                    // The view is read again at this point rather than captured, so the reset goes
                    // to whichever view is attached when the error arrives.
                    showStoredPreferences(view)
                })
        )
    }

    /** Reads the stored preferences and shows them on the unit selectors. */
    private fun showStoredPreferences(view: View?) {
        // userPrefs is refreshed even when no view is attached; in that case the setters are
        // skipped.
        userPrefs = controller.getUserPreferences()
        view?.setSelectedTemperatureMeasurement(userPrefs.temperatureUnit)
        view?.setSelectedLengthMeasurement(userPrefs.lengthUnit)
        view?.setSelectedWeightMeasurement(userPrefs.weightUnit)
        view?.setSelectedBloodGlucoseMeasurement(userPrefs.bloodGlucoseUnit)
    }

    fun dispatch(route: String) {
        dispatcher.dispatchUrl(route)
    }

    private fun getPrivacyPolicyCategory(): Category {
        val privacyPolicyUrl = settingsManager.getPrivacyPolicyUrl()
        // The title joins the app name and the privacy-policy label with a space.
        val name = "${getTytoString(R.string.app_name)} ${getTytoString(R.string.KEY_PRIVACY_POLICY)}"
        // A string that URLUtil accepts as a URL becomes the term's link; anything else goes into
        // the third slot with a null link, which keeps openPrivacyPolicy on the flow path.
        val term = if (URLUtil.isValidUrl(privacyPolicyUrl)) {
            Term(name, privacyPolicyUrl, null)
        } else {
            Term(name, null, privacyPolicyUrl)
        }
        return Category(getTytoString(R.string.KEY_PRIVACY_POLICY), listOf(term), CategoryId.PRIVACY_POLICY)
    }

    /**
     * Contract for the attached view; progressView may be null, and then saving runs without a
     * spinner.
     */
    interface View {
        val progressView: ProgressView?
        fun setSelectedTemperatureMeasurement(temperatureUnit: TemperatureUnit)
        fun setSelectedWeightMeasurement(weightUnit: WeightUnit)
        fun setSelectedLengthMeasurement(lengthUnit: LengthUnit)
        fun setShowPrivacySettings(isShow: Boolean)
        fun setupSwitches(isFromDontSellMyInfoPlace: Boolean, isDontSell: Boolean)
        fun sendIntent(intent: Intent)
        fun setSelectedBloodGlucoseMeasurement(bloodGlucoseUnit: ConcentrationUnit)
    }
}
