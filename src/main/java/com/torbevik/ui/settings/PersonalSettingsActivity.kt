/*
 * Shows a settings screen where the user picks temperature, length, weight and blood glucose units
 * from four spinners and sets two privacy switches, passing each change to
 * PersonalSettingsPresenter. The presenter drives the screen through its View interface. Each
 * setSelected call sets a spinner's position and then attaches a listener that maps later
 * selections back to units for the presenter. The two switches are linked: toggling the first one
 * resets the second to off and fades the second one's layout in or out. Back navigation either
 * finishes normally or hands a "finish_url" extra to the presenter.
 */
package com.torbevik.ui.settings

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityPersonalSettingsBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.ConcentrationUnit
import com.torbevik.domain.models.LengthUnit
import com.torbevik.domain.models.TemperatureUnit
import com.torbevik.domain.models.WeightUnit
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.progress.SimpleProgressView
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.startIntent
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PersonalSettingsPresenter::class)
class PersonalSettingsActivity : DaggerNucleusAppCompatActivity<PersonalSettingsPresenter, ActivityComponent>(),
    PersonalSettingsPresenter.View {

    /**
     * The screen key reuses the analytics screen name, so both always report PERSONAL_SETTINGS.
     */
    override fun getActivityScreenKey() = getAnalyticsScreenName()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.PERSONAL_SETTINGS
    }

    lateinit var binding: ActivityPersonalSettingsBinding
    /**
     * Created on first access, which happens through the progressView getter below.
     */
    private val progress: ProgressView by lazy {
        SimpleProgressView(this, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every View method reads binding, so none may run before this assignment, or the lateinit
        // access throws.
        binding = ActivityPersonalSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AccessibilityUtils.setMultipleHeadingsForAccessibility(binding.tvUnitSettings, binding.tvPrivacy)
        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener { onTytoBackPressed() }

        // The entries' order fixes the spinner positions, so it must match
        // convertTemperatureFromPosition: Celsius first, Fahrenheit second.
        binding.temperatureSpinner.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.temperature_spinner_array)
        )

        // Position 0 is centimetres and position 1 is inches, matching convertLengthFromPosition.
        binding.spinnerLength.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            arrayOf(
                getTytoString(R.string.KEY_CM).lowercase(),
                getTytoString(R.string.KEY_INCHES_SHORT)
            )
        )

        // Position 0 is kg and position 1 is lbs, matching convertWeightFromPosition.
        binding.weightSpinner.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            arrayOf(getTytoString(R.string.kg), getTytoString(R.string.lbs))
        )

        // The resource array's order must match convertBloodGlucosePosition: MG at 0, MMOL at 1.
        binding.bloodGlucoseSpinner.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.blood_glucose_spinner_array)
        )

        binding.privacyPolicyTextView.onClick {
            presenter.openPrivacyPolicy()
        }

        // Only user-initiated toggles are forwarded, not programmatic setChecked calls
        binding.isFromDontSellMyInfoPlaceSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                presenter.updateIsFromDontSellMyInfoPlace(isChecked)
                // Any user toggle of the first switch, on or off, clears the second one. That
                // programmatic change is not forwarded, because the second switch is not pressed.
                binding.dontSellInfoSwitch.isChecked = false
                handleDontSellInfoLayoutVisibility(isChecked)
            }
        }

        binding.dontSellInfoSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                presenter.updateDontSellInformation(isChecked)
            }
        }
    }

    /**
     * Fades dontSellInfoLayout over 400 ms. When checked, alpha goes from 0 to 1 and the layout is
     * made visible at the start, so the fade-in can be seen. When unchecked, alpha goes from 1 to
     * 0 and the layout is only set gone at the end, so it stays on screen while fading out.
     */
    private fun handleDontSellInfoLayoutVisibility(isChecked: Boolean){

        val startAlpha = if (isChecked) 0F else 1F
        val finalAlpha = if (isChecked) 1F else 0F
        val delay = 400L

        val animator = ObjectAnimator.ofFloat(binding.dontSellInfoLayout, "alpha", startAlpha, finalAlpha)
        with(animator){
            duration = delay
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!isChecked){
                        binding.dontSellInfoLayout.gone()
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    if (isChecked){
                        binding.dontSellInfoLayout.visible()
                    }
                }
            })

            start()
        }

    }

    override fun onTytoBackPressed() {
        // A missing extra is treated as an empty string, which takes the normal back path.
        with(intent.getStringExtra("finish_url") ?: "") {
            if (isEmpty()) {
                super.onTytoBackPressed()
                return
            }

            handleBackButtonAnalytics()
            // Inside with, this is the non-empty finish URL string, which goes to the presenter
            // after the back-button analytics are recorded.
            presenter.dispatch(this)
        }
    }

    /**
     * Exposes the lazily built progress view to the base class and presenter.
     */
    override val progressView: ProgressView get() = progress

    override fun setSelectedTemperatureMeasurement(temperatureUnit: TemperatureUnit) {
        // The position is set before the listener is attached. Each call replaces any earlier
        // listener with one that converts the picked position back to a TemperatureUnit.
        binding.temperatureSpinner.setSelection(convertTemperatureToPosition(temperatureUnit), false)
        binding.temperatureSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.onTemperatureUnitChanged(convertTemperatureFromPosition(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    override fun setSelectedLengthMeasurement(lengthUnit: LengthUnit) {
        binding.spinnerLength.setSelection(convertLengthToPosition(lengthUnit), false)
        binding.spinnerLength.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only the length spinner logs failures here. A position outside 0 to 1, or an
                // exception from the presenter, is logged instead of thrown. The other spinners
                // let such exceptions propagate.
                try {
                    presenter.onLengthUnitChanged(convertLengthFromPosition(position))
                } catch (e: Exception) {
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "PersonalSettingsActivity.kt setSelectedLengthMeasurement()", e)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    override fun setSelectedWeightMeasurement(weightUnit: WeightUnit) {
        binding.weightSpinner.setSelection(convertWeightToPosition(weightUnit), false)
        binding.weightSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.onWeightUnitChanged(convertWeightFromPosition(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    override fun setSelectedBloodGlucoseMeasurement(bloodGlucoseUnit: ConcentrationUnit) {
        binding.bloodGlucoseSpinner.setSelection(convertBloodGlucoseToPosition(bloodGlucoseUnit), false)
        binding.bloodGlucoseSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.onBloodGlucoseUnitChanged(convertBloodGlucosePosition(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    override fun setShowPrivacySettings(show: Boolean) {
        // Shows or hides the whole privacy section at the presenter's request.
        binding.privacyLayout.setVisibleAndGone(show)
    }

    /**
     * Restores both switches from stored state. Unlike a user toggle, this shows or hides
     * dontSellInfoLayout at once without the fade. The listeners ignore these isChecked writes
     * because neither switch is pressed.
     */
    override fun setupSwitches(isFromDontSellMyInfoPlace: Boolean, isDontSell: Boolean) {
        binding.isFromDontSellMyInfoPlaceSwitch.isChecked = isFromDontSellMyInfoPlace
        binding.dontSellInfoLayout.setVisibleAndGone(isFromDontSellMyInfoPlace)
        binding.dontSellInfoSwitch.isChecked = isDontSell
    }

    /**
     * Starts the presenter's intent through the startIntent helper, passing false as its flag.
     */
    override fun sendIntent(intent: Intent) { startIntent(intent, false) }

    /**
     * Builds the Dagger component that the base class uses to inject this screen's presenter.
     */
    override fun presenterComponent() = TorbeVikApplication.appComponent.plus()

    /**
     * Only positions 0 and 1 map to a unit; any other position throws IllegalArgumentException.
     * Each FromPosition converter must remain the exact inverse of its ToPosition partner and of
     * its adapter's entry order.
     */
    private fun convertTemperatureFromPosition(position: Int) = when (position) {
        0 -> TemperatureUnit.CELSIUS
        1 -> TemperatureUnit.FAHRENHEIT
        else -> throw IllegalArgumentException("No temperature position found")
    }

    /**
     * Used as an expression, this when must be exhaustive, so adding a TemperatureUnit constant
     * forces an update here and to the spinner entries.
     */
    private fun convertTemperatureToPosition(temperatureMeasurement: TemperatureUnit) = when (temperatureMeasurement) {
        TemperatureUnit.CELSIUS -> 0
        TemperatureUnit.FAHRENHEIT -> 1
    }

    private fun convertLengthFromPosition(position: Int) = when (position) {
        0 -> LengthUnit.CM
        1 -> LengthUnit.IN
        else -> throw IllegalArgumentException("No length position found")
    }

    /**
     * For example, LengthUnit.IN gives 1, which selects the inches entry built in onCreate.
     */
    private fun convertLengthToPosition(lengthUnit: LengthUnit) = when (lengthUnit) {
        LengthUnit.CM -> 0
        LengthUnit.IN -> 1
    }

    private fun convertWeightFromPosition(position: Int) = when (position) {
        0 -> WeightUnit.KG
        1 -> WeightUnit.LBS
        else -> throw IllegalArgumentException("No weight position found")
    }

    private fun convertWeightToPosition(weightMeasurement: WeightUnit) = when (weightMeasurement) {
        WeightUnit.KG -> 0
        WeightUnit.LBS -> 1
    }

    /**
     * For example, position 1 gives ConcentrationUnit.MMOL, and convertBloodGlucoseToPosition maps
     * it back to 1.
     */
    private fun convertBloodGlucosePosition(position: Int) = when (position) {
        0 -> ConcentrationUnit.MG
        1 -> ConcentrationUnit.MMOL
        else -> throw IllegalArgumentException("No blood glucose position found")
    }

    /**
     * As with the other ToPosition converters, the exhaustive when needs a branch for every
     * ConcentrationUnit value.
     */
    private fun convertBloodGlucoseToPosition(bloodGlucoseMeasurement: ConcentrationUnit) =
        when (bloodGlucoseMeasurement) {
            ConcentrationUnit.MG -> 0
            ConcentrationUnit.MMOL -> 1
        }
}
