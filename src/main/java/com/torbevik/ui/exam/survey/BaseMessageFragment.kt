/*
 * Base for survey message screens. It renders a title, subtitle, primary button and optional skip
 * button from a ScreenEntry's params map, and sends each button tap first to analytics, then to
 * the presenter. BaseSurveyPresenter pushes the entry in through setScreenEntry when it takes the
 * view. Subclasses must supply the analytics category and may override the default toolbar title.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.exam.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMessageBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.models.ScreenEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.wizard.core.ui.ext.fromResource
import com.torbevik.utils.AccessibilityUtils

abstract class BaseMessageFragment<P : BaseSurveyPresenter<*, *>, R> :
    NavigationStepFragment<P, R>(), BaseSurveyPresenter.SurveyView {
    private var _binding: FragmentMessageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the up arrow before the button handlers are wired.
        initUI()
        binding.buttonHolder.primaryButton().onClick {
            // The tap is reported before presenter.next(), so it is recorded even if next() moves
            // to another screen.
            trackNext()
            presenter.next()
        }
        binding.buttonHolder.secondaryButton().onClick {
            trackSkip()
            presenter.skip()
        }
    }
    override fun setScreenEntry(screenEntry: ScreenEntry) {
        // A missing or null "title" becomes an empty string before fromResource. A non-String
        // value makes the cast throw ClassCastException.
        binding.tvTitle.text = (screenEntry.params["title"] as String?).orEmpty().fromResource()

        // Empty text hides the view entirely rather than leaving a blank gap. The subtitle below
        // follows the same rule.
        if (binding.tvTitle.text.isEmpty())
            binding.tvTitle.gone()
        else
            binding.tvTitle.visible()

        binding.tvSubTitle.text = (screenEntry.params["sub_title"] as String?).orEmpty().fromResource()

        if (binding.tvSubTitle.text.isEmpty())
            binding.tvSubTitle.gone()
        else
            binding.tvSubTitle.visible()


        // Without next_button_text the button shows the translated next label, or an empty string
        // when the fragment has no context.
        binding.buttonHolder.primaryButton().text = (screenEntry.params["next_button_text"] as String?)
            ?.fromResource() ?: getContext()?.getTytoString(R.string.KEY_SYMPTOMS_FLOW_NEXT).orEmpty()

        // The skip button stays visible unless the entry's show_skip_button param converts to
        // false.
        if (presenter.showSkipButton(screenEntry)) {
            binding.buttonHolder.secondaryButton().visible()
        } else {
            binding.buttonHolder.secondaryButton().gone()
        }

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)

        // bar_title wins. Otherwise getDefaultToolbarTitle() is used, which is empty unless a
        // subclass overrides it.
        val title = (screenEntry.params["bar_title"] as String?)?.fromResource()
            ?: getDefaultToolbarTitle()
        setToolbarTitle(title)
    }

    abstract fun getAnalyticsCategory(): IAnalyticsCategoryNames

    /**
     * Override to give screens without a bar_title param a toolbar title.
     */
    protected open fun getDefaultToolbarTitle(): String = ""

    private fun initUI() {
        // Reads the presenter once into a local, so both calls below use the same instance.
        val presenter = presenter
        val screenEntry = presenter.getScreenEntry()
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(
            presenter.shouldEnableBackButton() && (screenEntry?.params?.get("enable_back_button")?.toBoolean() != false)
        )
    }

    /**
     * Reports a NEXT click under the subclass's category and this screen's analytics name.
     */
    private fun trackNext() {
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            getAnalyticsCategory(),
            AnalyticsActionNames.NEXT,
            getAnalyticsScreenName()
        )
    }

    /**
     * Reports a SKIP click, in the same shape as trackNext.
     */
    private fun trackSkip() {
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            getAnalyticsCategory(),
            AnalyticsActionNames.SKIP,
            getAnalyticsScreenName()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not retained.
        _binding = null
    }
}
