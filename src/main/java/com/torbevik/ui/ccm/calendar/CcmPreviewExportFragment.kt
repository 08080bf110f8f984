/*
 * Displays an exported diary PDF and lets the user share it. The presenter pushes a preview-only
 * document viewer through render() when it takes the view. Tapping that viewer opens a full
 * document viewer activity with a non-preview viewer from the presenter. The share menu item calls
 * the presenter's sharePdf(). The binding exists only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.ccm.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCcmExportedDiaryBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.tyto_document_viewer.TytoDocumentViewerActivity
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewer
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmPreviewExportPresenter::class)
class CcmPreviewExportFragment :
    NavigationStepFragment<CcmPreviewExportPresenter, FragmentComponent>(),
    CcmPreviewExportPresenter.View {

    private var _binding: FragmentCcmExportedDiaryBinding? = null
    /**
     * Throws if read outside the view's lifetime, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCcmExportedDiaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the share item does not appear.
        setHasOptionsMenu(true)
        setToolbarTitle("")
        showOrHideBackButton(true)
        // Passes false, so the activity gets a full viewer, while the inline viewer the presenter
        // renders is preview-only.
        binding.tytoDocumentViewer.setOnClickListener {
            TytoDocumentViewerActivity
                .start(requireContext(), presenter.getCurrentView(false))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share, menu)
        // A tap on an item's custom action view does not reach onOptionsItemSelected by itself, so
        // it is forwarded here.
        menu.findItem(R.id.share)?.actionView?.setOnClickListener {
            onOptionsItemSelected(menu.findItem(R.id.share))
        }
        menu.applyBranding(false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean = item.run {
        when (itemId) {
            R.id.share -> {
                presenter.sharePdf()
                true
            }
            else -> super.onOptionsItemSelected(this)
        }
    }

    override fun render(documentViewer: TytoDocumentViewer) {
        binding.tytoDocumentViewer.setViewer(documentViewer)
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment does not hold views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName
}
