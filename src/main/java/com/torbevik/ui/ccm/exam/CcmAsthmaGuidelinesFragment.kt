/*
 * Shows the result screen after an asthma lung check. The fragment asks the presenter for the
 * step's result state, reports an impression with that state, and fills in the status text, status
 * colour, icon, title and a bulleted list of guideline strings for that state. The list is built
 * at runtime with one TextView per string key in a container. The primary button hands control
 * back to the presenter to move on. The binding exists only between onCreateView and
 * onDestroyView, and every UI call must fall within that window.
 */
package com.torbevik.ui.ccm.exam

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentAsthmaGuidelinesBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.feature.ccm.checkups.AsthmaGuidelinesState
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.getColorCompat
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmAsthmaGuidelinesPresenter::class)
class CcmAsthmaGuidelinesFragment :
    NavigationStepFragment<CcmAsthmaGuidelinesPresenter, FragmentComponent>(),
    CcmAsthmaGuidelinesPresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the
     * destroyed view hierarchy alive.
     */
    private var _binding: FragmentAsthmaGuidelinesBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, for example from a late
     * callback.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentAsthmaGuidelinesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `as?` yields null when the host is not an AppCompatActivity, and the title reset below
        // then does nothing.
        val parent = context as? AppCompatActivity

        parent?.supportActionBar?.title = ""

        binding.buttonHolder.primaryButton().text =
            getTytoString(R.string.KEY_FLARE_VISIT_OPTIONS_BUTTON)

        // The state is read once per view creation. The presenter returns LUNGS_COMPLETED when it
        // has no step.
        val guidelinesState = presenter.getAsthmaGuidelinesState()
        // Reported here by hand, with the state attached, because the presenter turns off its
        // automatic screen-view tracking.
        presenter.reportImpression(guidelinesState)
        // Each branch sets the status line, title and icon, then replaces the bullet list with
        // that state's keys.
        when (guidelinesState) {
            AsthmaGuidelinesState.WHEEZES_DETECTED -> setWheezesDetectedGuidelines(view)
            AsthmaGuidelinesState.WHEEZES_NOT_DETECTED -> setWheezesNotDetectedGuidelines(view)
            AsthmaGuidelinesState.UNABLE_TO_ANALYZE -> setNotAnalyzedGuidelines(view)
            AsthmaGuidelinesState.LUNGS_COMPLETED -> setLungsCompletedGuidelines(view)
        }
        AccessibilityUtils.setAsHeadingForAccessibility(binding.title)

        binding.buttonHolder.primaryButton().onClick {
            presenter.next()
        }
    }


    /**
     * Clears the container first, so a second call replaces the list instead of appending to it.
     * An empty key list leaves the container empty.
     */
    private fun setGuidelines(view: View, stringKeys: List<String>) {
        binding.guidelinesContainer.removeAllViews()
        val lineGap = view.context.dpToPx(16)
        val blackColor = getColorCompat(R.color.primary_tyto_black)
        // BulletSpan's radius argument is only available from API 28, so newer devices get a 3 dp
        // bullet and older ones the default size.
        val bulletSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            BulletSpan(lineGap, blackColor, view.context.dpToPx(3))
        else BulletSpan(lineGap, blackColor)

        val topPadding = view.context.dpToPx(8)
        // Adds one TextView per key in list order, each with 8 dp of top padding to space the
        // lines.
        stringKeys.forEach {
            val tv = TextView(view.context).apply {
                // Keys are resolved by name through the String overload of getTytoString. The same
                // span instance is attached to every line.
                text = getTytoString(it).createBulletText(bulletSpan)
                // Interpreted as scaled pixels, which is TextView's default unit for this setter.
                textSize = 18f
                setTextColor(blackColor)
                setPadding(0, topPadding, 0, 0)
            }

            binding.guidelinesContainer.addView(tv)
        }
    }

    /**
     * This is the only state that draws the status in the error colour and lists three steps.
     */
    private fun setWheezesDetectedGuidelines(view: View) {
        binding.tvStatus.text =
            getTytoString(R.string.KEY_FLARE_ALERT_TITLE_WHEEZE_DETECTED)
        binding.tvStatus.setTextColor(getColorCompat(R.color.state_error))
        binding.title.text = getTytoString(R.string.KEY_FLARE_WHAT_TO_DO_NOW_TITLE)
        val drawable = ContextCompat.getDrawable(view.context, R.drawable.legend_wheeze_detected)
        binding.ivStatusIcon.setImageDrawable(drawable)
        binding.ivStatusIcon.setVisibleAndGone(true)
        val keys = listOf(
            "KEY_FLARE_STEP_FOLLOW_PLAN",
            "KEY_FLARE_STEP_USE_RESCUE_MED",
            "KEY_FLARE_STEP_REST_AVOID_TRIGGERS"
        )

        setGuidelines(view, keys)
    }

    /**
     * This state shows the same two steps and title as the unable-to-analyze state and differs
     * only in the status text and icon.
     */
    private fun setWheezesNotDetectedGuidelines(view: View) {
        binding.tvStatus.text =
            getTytoString(R.string.KEY_FLARE_ALERT_TITLE_NO_WHEEZE_DETECTED)
        binding.tvStatus.setTextColor(getColorCompat(R.color.primary_tyto_black))
        binding.title.text = getTytoString(R.string.KEY_FLARE_WHAT_TO_DO_NEXT_TITLE)
        val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_insights_no_wheeze)
        binding.ivStatusIcon.setImageDrawable(drawable)
        binding.ivStatusIcon.setVisibleAndGone(true)
        val keys = listOf(
            "KEY_FLARE_STEP_REPEAT_EXAM",
            "KEY_FLARE_STEP_CHECK_PLAN",
        )

        setGuidelines(view, keys)
    }

    /**
     * This state shows the same steps as the no-wheeze state but uses its own status text and
     * icon.
     */
    private fun setNotAnalyzedGuidelines(view: View) {
        binding.tvStatus.text =
            getTytoString(R.string.KEY_FLARE_ALERT_TITLE_UNABLE_ANALYZE)
        binding.tvStatus.setTextColor(getColorCompat(R.color.primary_tyto_black))
        binding.title.text = getTytoString(R.string.KEY_FLARE_WHAT_TO_DO_NEXT_TITLE)
        val drawable = ContextCompat.getDrawable(view.context, R.drawable.legend_unable_to_analyze)
        binding.ivStatusIcon.setImageDrawable(drawable)
        binding.ivStatusIcon.setVisibleAndGone(true)
        val keys = listOf(
            "KEY_FLARE_STEP_REPEAT_EXAM",
            "KEY_FLARE_STEP_CHECK_PLAN",
        )

        setGuidelines(view, keys)
    }

    /**
     * This state hides the status icon instead of setting one. It is also what the screen shows
     * when the presenter has no step.
     */
    private fun setLungsCompletedGuidelines(view: View) {
        binding.tvStatus.text =
            getTytoString(R.string.KEY_FLARE_ALERT_TITLE_COMPLETE)
        binding.tvStatus.setTextColor(getColorCompat(R.color.primary_tyto_black))
        binding.title.text = getTytoString(R.string.KEY_FLARE_NOT_FEELING_WELL_TITLE)
        binding.ivStatusIcon.setVisibleAndGone(false)
        val keys = listOf("KEY_FLARE_STEP_SEE_CLINICIAN", "KEY_FLARE_STEP_FOLLOW_PLAN_WATCH")

        setGuidelines(view, keys)
    }

    /**
     * Covers the whole string so the bullet applies to the full paragraph. With the exclusive
     * flags, text inserted at either end is not covered.
     */
    private fun String.createBulletText(bulletSpan: BulletSpan): SpannableString {
        return SpannableString(this).apply {
            setSpan(
                bulletSpan,
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * Delegates to the presenter so the screen name matches the one the presenter uses for
     * impressions and clicks.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.getAnalyticsScreenName()

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Takes no arguments, because the state comes from the presenter's step rather than from
     * fragment arguments.
     */
    companion object {
        fun newInstance() = CcmAsthmaGuidelinesFragment()
    }
}
