/*
 * Shows the intro step for personalizing asthma care. It inflates its binding, blanks the toolbar
 * title, hides the secondary button and wires the primary button to presenter.next(). On every
 * resume it paints the status bar, action bar and navigation bar in the off-background color.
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
import com.torbevik.databinding.FragmentAsthmaPlanIntroBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.getColorCompat
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AsthmaPlanIntroPresenter::class)
class AsthmaPlanIntroFragment : NavigationStepFragment<AsthmaPlanIntroPresenter, FragmentComponent>(), AsthmaPlanIntroPresenter.View {

    private var _binding: FragmentAsthmaPlanIntroBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAsthmaPlanIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")

        // Only the click handler is set here; the button text is left as it stands.
        binding.buttonHolder.primaryButton().onClick { presenter.next() }
        binding.buttonHolder.secondaryButton().gone()
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as? AppCompatActivity)?.apply {
            // Done in onResume, not onViewCreated, so the colors are reapplied each time this step
            // returns to the foreground.
            val color = getColorCompat(R.color.tyto_off_background)
            window?.statusBarColor = color
            supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
            this.window.navigationBarColor = color
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.getAnalyticsScreenName()

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    companion object {
        fun newInstance() = AsthmaPlanIntroFragment()
    }
}
