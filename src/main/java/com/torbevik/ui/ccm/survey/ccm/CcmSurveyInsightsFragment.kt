/*
 * Shows a closing insight screen for an asthma survey. The presenter gives the insight category,
 * which maps to an asset name and to title and subtitle string resources, all shown through view
 * binding. A close item in the activity menu moves the flow on through the presenter.
 */
package com.torbevik.ui.ccm.survey.ccm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentSurveyInsightsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.feature.survey.AsthmaSurveyInsights
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmSurveyInsightsPresenter::class)
class CcmSurveyInsightsFragment :
    NavigationStepFragment<CcmSurveyInsightsPresenter, FragmentComponent>(),
    CcmSurveyInsightsPresenter.View {

    /**
     * Backing field for view binding. It is null outside the view's lifetime, so the fragment
     * holds no views once its view is destroyed.
     */
    private var _binding: FragmentSurveyInsightsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSurveyInsightsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        addMenu()

        // Destructures the asset name, title resource and subtitle resource that getScreenData
        // returns.
        val (screen, title, subtitle) = getScreenData()
        binding.universalVisual.setAsset(screen, false, true)
        binding.titleTextView.text = getTytoString(title)
        binding.subtitleTextView.text = getTytoString(subtitle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so this fragment does not keep them while it has no view.
        _binding = null
    }

    /**
     * Maps each insight value to an asset name and a title and subtitle pair. For example,
     * SYMPTOMATIC_NOT_ADHERENT gives the asset symptomatic_non_adherent with the symptomatic,
     * non-adherent title and subtitle.
     */
    fun getScreenData(): Triple<String, Int, Int> = when (presenter.surveyInsights) {
        AsthmaSurveyInsights.ASYMPTOMATIC_ADHERENT -> Triple(
            "asymptomatic_adherent",
            R.string.SYMPTOMS_AND_MEDS_INSIGHT_ASYMPTOMATIC_AND_ADHERENT_TITLE,
            R.string.SYMPTOMS_AND_MEDS_INSIGHT_ASYMPTOMATIC_AND_ADHERENT_SUBTITLE
        )

        AsthmaSurveyInsights.ASYMPTOMATIC_NOT_ADHERENT -> Triple(
            "asymptomatic_non_adherent",
            R.string.SYMPTOMS_AND_MEDS_INSIGHT_ASYMPTOMATIC_AND_NON_ADHERENT_TITLE,
            R.string.SYMPTOMS_AND_MEDS_INSIGHT_ASYMPTOMATIC_AND_NON_ADHERENT_SUBTITLE
        )

        AsthmaSurveyInsights.SYMPTOMATIC_ADHERENT -> Triple(
            "symptomatic_adherent",
            R.string.SYMPTOMS_AND_MEDS_INSIGHT_SYMPTOMATIC_AND_ADHERENT_TITLE,
            R.string.SYMPTOMS_AND_MEDS_INSIGHT_SYMPTOMATIC_AND_ADHERENT_SUBTITLE
        )

        AsthmaSurveyInsights.SYMPTOMATIC_NOT_ADHERENT -> Triple(
            "symptomatic_non_adherent",
            R.string.SYMPTOMS_AND_MEDS_INSIGHT_SYMPTOMATIC_AND_NON_ADHERENT_TITLE,
            R.string.SYMPTOMS_AND_MEDS_INSIGHT_SYMPTOMATIC_AND_NON_ADHERENT_SUBTITLE
        )
    }

    /**
     * The provider is registered with viewLifecycleOwner and RESUMED. The item shows only while
     * the view is resumed and is removed when the view is destroyed, so a recreated view does not
     * add a second item.
     */
    private fun addMenu() {
        requireActivity().addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.skip, menu)
                // Reuses the skip menu layout but gives the item the close string as its title.
                menu.findItem(R.id.skip).setTitle(getTytoString(R.string.KEY_CLOSE))
                menu.applyBranding()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.skip) {
                    // Consumes the click. The presenter logs the close event before it moves on.
                    presenter.next()
                    return true
                }
                // Returning false leaves any other item unhandled here.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName
}
