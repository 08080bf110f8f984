/*
 * A card where the user types systolic, diastolic and pulse readings, which then picks a blood
 * pressure category and shows that category's title, icon, warning and guidance. Watchers set up
 * at construction run the caller's action when a field changes. validateInputs resets error
 * colors, marks invalid fields and recomputes activeCategory through updateCategories and the
 * configure methods. The categories, hideGuidelines, configuration and highestRank are kept as
 * state that feeds the category lookup and the guideline choice, so set them before validating.
 * updateDataFromView copies the current fields back into an EEData.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.core.graphics.ColorUtils
import com.google.android.material.card.MaterialCardView
import com.torbevik.R
import com.torbevik.databinding.ViewBloodPressureResultBinding
import com.torbevik.domain.models.BloodPressureCategories
import com.torbevik.domain.models.BloodPressureCategory
import com.torbevik.ui.external_exam.base.BloodPressureAdditionalData
import com.torbevik.ui.external_exam.base.EEData
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.external_exam.base.ExternalExamConfig
import com.torbevik.ui.external_exam.base.ResultTextWatcher
import com.torbevik.ui.helper.getDrawableByResourceNameSafe
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getTytoStringOrKey
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.utils.BulletTextFormatter
import com.torbevik.utils.getColorCompat

class BloodPressureResultView : MaterialCardView {
    private lateinit var binding: ViewBloodPressureResultBinding

    /**
     * Values loaded by setData: sys and dia are formatted through the matching input config, and a
     * null heart rate shows as an empty field.
     */
    data class BloodPressureResults(
        val sys: Float?,
        val dia: Float?,
        val heartRate: String?,
    )

    /**
     * Read only when a watcher fires, through the lambdas in initWatchers, so setAction can be
     * called after construction or called again to replace it; while null, edits do nothing.
     */
    private var action: Runnable? = null

    /**
     * Written only by updateCategories. It is null when no categories are available, when
     * validation produced any error, when either value does not parse, or when findCategory
     * matches nothing.
     */
    var activeCategory: BloodPressureCategory? = null
        private set

    private var bloodPressureCategories: BloodPressureCategories? = null
    private var hideGuidelines: Boolean = false

    private lateinit var systolicWatcher: ResultTextWatcher
    private lateinit var diastolicWatcher: ResultTextWatcher
    private lateinit var pulseWatcher: ResultTextWatcher

    private var configuration: ExternalExamConfig? = null
    /**
     * When set, guideline lookup uses the larger of this and the category's rank (e.g. 2 and rank
     * 3 give 3; 2 and a null rank give 2), and the two-measurements-required path is skipped.
     */
    var highestRank: Int? = null
    private var showDisclaimersCallback: ((List<String>) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflates and attaches the layout before the watchers and editor listeners are added,
        // because both read binding fields.
        binding = ViewBloodPressureResultBinding.inflate(LayoutInflater.from(context), this, true)
        initWatchers()
        setupTextInputLayouts()

        // The info icon passes disclaimers rather than guidelines; nothing happens until
        // setShowDisclaimersCallback has been called.
        binding.imgInfo.onClick {
            showDisclaimersCallback?.invoke(getDisclaimers())
        }
    }

    fun setShowDisclaimersCallback(callback: (List<String>) -> Unit) {
        showDisclaimersCallback = callback
    }

    /**
     * Priority order: the no-results text for a null category, disclaimers when guidelines are
     * hidden, then the many-measurement guidelines of the highest-ranked category, then the
     * two-measurements message, then the one-measurement guidelines, and finally disclaimers.
     */
    private fun getGuidelines(category: BloodPressureCategory?): List<String> {
        if (category == null) {
            return listOf(getTytoString(R.string.BP_GUIDELINES_NO_RESULTS))
        }
        // Use if there is no guidelines to show
        if (hideGuidelines) {
            return getDisclaimers()
        }

        val actualHighestRank =
            highestRank?.let { hR -> maxOf(hR, category.rank ?: hR) }

        if (actualHighestRank != null) {
            // If no category carries the computed rank, the current category's own guidelines are
            // used.
            val highestRankCategory =
                bloodPressureCategories?.categories?.firstOrNull { it.rank == actualHighestRank }
                    ?: category

            highestRankCategory.guidelines?.manyMeasurements
                ?.takeIf { it.isNotEmpty() }?.let {
                    return it.map { getTytoStringOrKey(it.title) }
                }
        }

        // Only a first reading (no highestRank) can ask for a second measurement.
        if (highestRank == null && category.guidelines?.showTwoMeasurementsRequired == true) {
            return listOf(
                getTytoString(R.string.KEY_FLARE_ADDITIONAL_MEASUREMENT_MESSAGE),
            )
        }

        category.guidelines?.oneMeasurement?.takeIf { it.isNotEmpty() }?.let {
            return it.map { getTytoStringOrKey(it.title) }
        }

        return getDisclaimers()
    }

    /**
     * Each optional item is inserted at index 0, so with both present the order is ageNotice,
     * reference, then the generic disclaimer. Empty strings are skipped.
     */
    private fun getDisclaimers(): MutableList<String> {
        val disclaimers = mutableListOf(getTytoString(R.string.DISCLAIMER_BP_CATEGORIES))
        bloodPressureCategories?.reference?.takeIf { it.isNotEmpty() }?.let {
            disclaimers.add(0, getTytoStringOrKey(it))
        }
        bloodPressureCategories?.ageNotice?.takeIf { it.isNotEmpty() }?.let {
            disclaimers.add(0, getTytoStringOrKey(it))
        }
        return disclaimers
    }

    private fun setupTextInputLayouts() {
        binding.diastolicValue.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.systolicValue.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.pulseValue.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // Returning false leaves the editor's default action handling in place; focus is cleared
        // only for DONE.
        binding.diastolicValue.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.diastolicValue.clearFocus()
            }
            false
        }

        binding.systolicValue.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.systolicValue.clearFocus()
            }
            false
        }
        binding.pulseValue.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.pulseValue.clearFocus()
            }
            false
        }
    }

    fun setExamConfiguration(configuration: ExternalExamConfig?) {
        this.configuration = configuration
        // The first input's enabled flag controls all three fields; without a configuration they
        // stay enabled.
        val isEnabled = configuration?.inputsConfig()?.first?.enabled ?: true
        binding.diastolicValue.isEnabled = isEnabled
        binding.systolicValue.isEnabled = isEnabled
        binding.pulseValue.isEnabled = isEnabled
    }

    fun setBloodPressureCategories(
        bloodPressureCategories: BloodPressureCategories?,
        hideGuidelines: Boolean,
    ) {
        this.bloodPressureCategories = bloodPressureCategories
        this.hideGuidelines = hideGuidelines
        // The categories section is shown only when the category list is non-empty.
        binding.bpCategories.setVisibleAndGone(areCategoriesAvailable())
    }

    fun areCategoriesAvailable(): Boolean {
        return bloodPressureCategories?.categories?.isNotEmpty() == true
    }

    fun setAction(action: Runnable) {
        this.action = action
    }

    fun setData(results: BloodPressureResults) {
        // setText notifies the watchers added in initWatchers, just as typing does.
        binding.systolicValue.setText(
            ExternalExam.parseStoredValueToString(
                results.sys,
                configuration?.inputsConfig()?.first
            )
        )
        binding.diastolicValue.setText(
            ExternalExam.parseStoredValueToString(
                results.dia,
                configuration?.inputsConfig()?.second
            )
        )
        binding.pulseValue.setText(results.heartRate ?: "")
    }

    private fun initWatchers() {
        systolicWatcher = ResultTextWatcher(binding.systolicValue, Runnable { action?.run() })
        binding.systolicValue.addTextChangedListener(systolicWatcher)
        diastolicWatcher = ResultTextWatcher(binding.diastolicValue, Runnable { action?.run() })
        binding.diastolicValue.addTextChangedListener(diastolicWatcher)
        pulseWatcher = ResultTextWatcher(binding.pulseValue, Runnable { action?.run() })
        binding.pulseValue.addTextChangedListener(pulseWatcher)
    }

    /**
     * After this, edits no longer reach the action; nothing in this view adds the watchers again.
     */
    fun removeListeners() {
        binding.systolicValue.removeTextChangedListener(systolicWatcher)
        binding.diastolicValue.removeTextChangedListener(diastolicWatcher)
        binding.pulseValue.removeTextChangedListener(pulseWatcher)
    }

    /**
     * Any non-empty field counts, even one holding only spaces.
     */
    fun hasResultsEntered(): Boolean {
        return (binding.diastolicValue.text.toString().length > 0) ||
                (binding.systolicValue.text.toString().length > 0) ||
                (binding.pulseValue.text.toString().length > 0)
    }

    /**
     * Returns every error message joined together, with an empty string meaning valid. Systolic
     * and diastolic are checked only when a configuration is set. An empty pulse is valid;
     * otherwise it must parse to 30..350 inclusive, so "29" and "abc" (which becomes -1) fail and
     * "30" passes. With updateUi false no colors or categories change.
     */
    fun validateInputs(updateUi: Boolean = true): String {
        val validationResult =
            configuration?.validateInputs(
                binding.systolicValue.text.toString(),
                binding.diastolicValue.text.toString()
            )

        val stringBuilder = StringBuilder(
            validationResult?.errorsString ?: ""
        )

        val pulse = binding.pulseValue.text.toString()
        val isPulseValid = if (pulse.isNotEmpty()) {
            val floatPulse = pulse.toFloatOrNull() ?: -1f
            if (floatPulse in 30f..350f) true else {
                stringBuilder.append(
                    context.getTytoString(R.string.HEART_RATE_VALUE_BETWEEN_RANGE, "30", "350")
                )
                false
            }
        } else true

        if (updateUi) {
            resetErrorsUi()
            // Any error, including a pulse-only one, clears the category display to its null
            // state.
            updateCategories(stringBuilder.isNotEmpty())

            validationResult?.also { result ->

                val errorColor = getColorCompat(R.color.state_error)

                // value1 is systolic and value2 is diastolic, in the order they were passed to
                // validateInputs.
                if (!result.isValue1Valid) {
                    binding.systolicValue.setTextColor(errorColor)
                }
                if (!result.isValue2Valid) {
                    binding.diastolicValue.setTextColor(errorColor)
                }

            }
            if (!isPulseValid) {
                binding.pulseValue.setTextColor(getColorCompat(R.color.state_error))
            }
        }
        return stringBuilder.toString()
    }

    private fun updateCategories(onlyAdditionalReadingIsNeeded: Boolean) {
        // Without categories the section is hidden and the configure methods are not run, so their
        // views keep their last content.
        if (!areCategoriesAvailable()) {
            activeCategory = null
            binding.bpCategories.setVisibleAndGone(false)
            return
        }
        val category =
            if (onlyAdditionalReadingIsNeeded) {
                null
            } else findCategory()

        activeCategory = category
        configureTitle(category)
        configureWarning(category)
        configureWhatToDo(category)
    }

    /**
     * Falls back from twoMeasurementsRequiredColor to the category color and then to black; a
     * malformed color string makes Color.parseColor throw, which also falls back.
     */
    private fun getAdditionalMeasurementRequiredColor(category: BloodPressureCategory?): Int {
        return try {
            category?.guidelines?.twoMeasurementsRequiredColor?.let {
                Color.parseColor(it)
            } ?: getCategoryColor(category)
        } catch (_: Exception) {
            getCategoryColor(category)
        }
    }

    /**
     * Same fallback rule: a missing or unparsable category color gives the default black.
     */
    private fun getCategoryColor(category: BloodPressureCategory?): Int {
        return try {
            category?.color?.let {
                Color.parseColor(it)
            } ?: getColorCompat(R.color.primary_tyto_black)
        } catch (_: Exception) {
            getColorCompat(R.color.primary_tyto_black)
        }
    }

    private fun configureWarning(category: BloodPressureCategory?) {
        // When one-measurement guidelines exist, the warning is hidden and the guidance card
        // carries the message instead.
        if (category?.guidelines?.oneMeasurement?.isNotEmpty() == true) {
            binding.tvWarning.setVisibleAndGone(false)
            return
        }
        category?.warning?.let {
            binding.tvWarning.text = getTytoStringOrKey(it)
            val color = getCategoryColor(category)
            binding.tvWarning.setTextColor(color)
        }
        // Visibility depends on a non-empty warning, so an empty warning string hides the view
        // even though the text was set.
        binding.tvWarning.setVisibleAndGone(!category?.warning.isNullOrEmpty())
    }

    /**
     * Guideline title for a null category (no result yet), for categories with one-measurement
     * guidelines unless guidelines are hidden, and otherwise not.
     */
    private fun showWhatToDoTitle(category: BloodPressureCategory?): Boolean =
        when {
            category == null -> true
            category.guidelines?.oneMeasurement?.isNotEmpty() == true -> !hideGuidelines
            else -> false
        }

    private fun configureWhatToDo(category: BloodPressureCategory?) {
        val showNormalTitle = showWhatToDoTitle(category)
        // Same conditions as the two-measurements branch in getGuidelines, plus hideGuidelines, so
        // the header matches the text chosen there.
        val showAdditionalMeasurementRequired = category != null
                && highestRank == null
                && !hideGuidelines
                && category.guidelines?.showTwoMeasurementsRequired == true

        val categoryColor = when {
            showAdditionalMeasurementRequired ->
                getAdditionalMeasurementRequiredColor(category)

            showNormalTitle -> getCategoryColor(category)
            else -> getColorCompat(R.color.primary_tyto_black)
        }
        // Alpha 12 of 255 is about 4.7% opacity, so the background is a faint tint, while the
        // stroke keeps the full color.
        binding.card.setCardBackgroundColor(
            ColorUtils.setAlphaComponent(categoryColor, 12)// %5
        )
        binding.card.strokeColor = categoryColor

        binding.tvHeader.text = when {
            showAdditionalMeasurementRequired -> {
                getTytoString(R.string.KEY_FLARE_ADDITIONAL_MEASUREMENT_TITLE)
            }

            showNormalTitle ->
                getTytoString(R.string.BP_GUIDELINES_TITLE)

            else -> getTytoString(R.string.INSIGHTS_IMPORTANT_USAGE_INFORMATION)
        }

        // The info icon appears only with the guideline title.
        binding.imgInfo.setVisibleAndGone(showNormalTitle)

        val guidelines = getGuidelines(category)
        // A single entry is shown as plain text; two or more are formatted as bullets.
        if (guidelines.size == 1) {
            binding.tvInstruction.text = guidelines[0]
        } else {
            binding.tvInstruction.text =
                BulletTextFormatter.format(context, guidelines, showNormalTitle)
        }
    }

    private fun configureTitle(category: BloodPressureCategory?) {
        val color = getCategoryColor(category)

        binding.tvTitle.setTextColor(color)
        // "--" marks that no category applies.
        binding.tvTitle.text = category?.let { getTytoStringOrKey(it.title) } ?: "--"

        // A null or empty icon name hides the icon.
        category?.icon?.takeIf { it.isNotEmpty() }?.let {
            val d = getDrawableByResourceNameSafe(context, it)
            binding.icon.setImageDrawable(d)
            binding.icon.setVisibleAndGone(true)
        } ?: run {
            binding.icon.setVisibleAndGone(false)
        }
    }

    private fun findCategory(): BloodPressureCategory? {
        // Both values must parse as numbers; otherwise the category is null even if the other
        // field is filled.
        val sys = binding.systolicValue.text.toString().toFloatOrNull()
        val dia = binding.diastolicValue.text.toString().toFloatOrNull()

        if (sys != null && dia != null) {
            return bloodPressureCategories?.findCategory(sys, dia)
        }
        return null
    }

    private fun resetErrorsUi() {
        // Every field is reset before errors are applied, so a corrected field loses its error
        // color.
        val defaultBlack = getColorCompat(R.color.color_secondary_dark)
        binding.systolicValue.setTextColor(defaultBlack)
        binding.diastolicValue.setTextColor(defaultBlack)
        binding.pulseValue.setTextColor(defaultBlack)
    }

    /**
     * Mutates and returns the same EEData. Pulse is stored as the raw text, and an empty pulse
     * clears any earlier additional data.
     */
    fun updateDataFromView(data: EEData): EEData {
        data.input1 = ExternalExam.parseFloat(
            binding.systolicValue.text.toString(),
            configuration?.inputsConfig()?.first
        )

        data.input2 = ExternalExam.parseFloat(
            binding.diastolicValue.text.toString(),
            configuration?.inputsConfig()?.second
        )

        if (binding.pulseValue.text.toString().isNotEmpty()) {
            data.bloodPressureAdditionalData = BloodPressureAdditionalData(
                pulse = binding.pulseValue.text.toString(),
            )
        } else data.bloodPressureAdditionalData = null

        return data
    }
}
