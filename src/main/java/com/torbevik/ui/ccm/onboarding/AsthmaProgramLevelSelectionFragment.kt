/*
 * Shows an asthma survey result during onboarding, along with the recommendation texts that match
 * it. The presenter fetches the patient's program recommendation and calls loadView. loadView
 * fills the score widgets, picks a title, a subtitle and three bullet strings from the recommended
 * level, and wires the primary button to presenter.next(). The binding is created in onCreateView,
 * and it must exist before loadView or setRecommendationTexts run. onResume paints the status bar,
 * action bar and navigation bar the same colour.
 */
package com.torbevik.ui.ccm.onboarding

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentAsthmaPlanSelectionScreenBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.ProgramSettingsResult
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.getColorCompat
import nucleus.factory.RequiresPresenter

/**
 * Nucleus creates the presenter named in this annotation and attaches it to the fragment.
 */
@RequiresPresenter(AsthmaProgramLevelSelectionPresenter::class)
class AsthmaProgramLevelSelectionFragment :
    NavigationStepFragment<AsthmaProgramLevelSelectionPresenter, FragmentComponent>(),
    AsthmaProgramLevelSelectionPresenter.View {

    //region Properties

    private var _binding: FragmentAsthmaPlanSelectionScreenBinding? = null
    /**
     * Non-null accessor for _binding; reading it before onCreateView has set the field throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    //endregion

    //region <Fragment>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAsthmaPlanSelectionScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty title leaves the toolbar without text on this screen.
        setToolbarTitle("")
    }

    //endregion

    //region AsthmaProgramLevelSelectionPresenter.View

    override fun loadView(programRecommendationResult: ProgramSettingsResult) {
        binding.apply {

            // A missing survey score becomes -1, and that value is passed unchanged to both score
            // widgets.
            val score = programRecommendationResult.surveyScore ?: -1

            // Known medical condition levels are mapped to a representative score; other values pass through
            val programLevel = when (val level = programRecommendationResult.medicalConditionLevel ?: -1) {
                // Worked cases: level 1 gives 20 and the good texts, level 2 gives 16 and the
                // medium texts, and level 3 gives 5 and the bad texts. A null level becomes -1 and
                // gets the empty texts, while a level such as 4 passes through unchanged and gets
                // the bad texts.
                1 -> 20
                2 -> 16
                3 -> 5
                else -> level
            }

            actScore.setNewScore(score)
            tag.setScore(score)

            // The texts are chosen from the mapped level, not from the survey score shown in the
            // widgets above.
            setRecommendationTexts(programLevel)

            // The handler is attached each time loadView runs; before the first call, the shown
            // code sets no click handler on this button.
            buttonHolder.primaryButton().onClick {
                presenter.next()
            }

            buttonHolder.secondaryButton().gone()
        }
    }

    //endregion

    //region <TytoFragment>

    override fun onResume() {
        super.onResume()

        // The safe cast gives a null receiver when the host is not an AppCompatActivity, and the
        // ?. calls below then change nothing.
        with(requireActivity() as? AppCompatActivity) {
            val colorStatusBar =
                getColorCompat(R.color.tyto_off_background)
            this?.window?.statusBarColor = colorStatusBar
            this?.supportActionBar?.setBackgroundDrawable(ColorDrawable(colorStatusBar))
            this?.window?.navigationBarColor = colorStatusBar
        }
    }

    override fun presenterComponent() = with(TorbeVikApplication) { appComponent.plus().plus() }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        // Delegates to the presenter, so the fragment and the presenter's impression events use
        // the same screen name.
        return presenter.getAnalyticsScreenName()
    }

    //endregion

    //region <Private>

    private fun setRecommendationTexts(level: Int) {
        // A Kotlin List destructures into its first five elements, so every branch must supply
        // five string resource ids in the order title, subtitle, bullet one, bullet two, bullet
        // three.
        val (toBeTitle, toBeDescription, li1, li2, li3) =
            if (level >= 0 && level < 16) {
                listOf(
                    R.string.ACT_SURVEY_RESULT_BAD_RATIONALE_TITLE,
                    R.string.ACT_SURVEY_RESULT_BAD_RATIONALE_SUBTITLE,
                    R.string.ACT_SURVEY_RESULT_BAD_RATIONALE_ONE,
                    R.string.ACT_SURVEY_RESULT_BAD_RATIONALE_TWO,
                    R.string.ACT_SURVEY_RESULT_BAD_RATIONALE_THREE
                )
            } else if (level >= 16 && level < 20) {
                listOf(
                    R.string.ACT_SURVEY_RESULT_MEDIUM_RATIONALE_TITLE,
                    R.string.ACT_SURVEY_RESULT_MEDIUM_RATIONALE_SUBTITLE,
                    R.string.ACT_SURVEY_RESULT_MEDIUM_RATIONALE_ONE,
                    R.string.ACT_SURVEY_RESULT_MEDIUM_RATIONALE_TWO,
                    R.string.ACT_SURVEY_RESULT_MEDIUM_RATIONALE_THREE
                )
            } else if (level >= 20 && level < 26) {
                listOf(
                    R.string.ACT_SURVEY_RESULT_GOOD_RATIONALE_TITLE,
                    R.string.ACT_SURVEY_RESULT_GOOD_RATIONALE_SUBTITLE,
                    R.string.ACT_SURVEY_RESULT_GOOD_RATIONALE_ONE,
                    R.string.ACT_SURVEY_RESULT_GOOD_RATIONALE_TWO,
                    R.string.ACT_SURVEY_RESULT_GOOD_RATIONALE_THREE
                )
            } else {
                // Levels below 0 or at 26 and above land here, including the -1 used for a missing
                // level, and every text view is cleared to an empty string.
                listOf(null, null, null, null, null)
            }

        binding.apply {

            tvWhatToExpect.text = toBeTitle?.let { getTytoString(it) } ?: ""
            tvWhatToExpectSubTitle.text = toBeDescription?.let { getTytoString(it) } ?: ""

            expect1.setText(li1?.let { getTytoString(it) } ?: "")
            expect2.setText(li2?.let { getTytoString(it) } ?: "")
            expect3.setText(li3?.let { getTytoString(it) } ?: "")
        }
    }
    //endregion

    companion object {
        /**
         * Takes no arguments, because the screen's data arrives later through the presenter's
         * fetch.
         */
        fun newInstance() = AsthmaProgramLevelSelectionFragment()
    }
}
