/*
 * Lists the enabled external devices and starts pairing for the tapped one once the required
 * permissions are granted. The presenter pushes the list through showExternalDevices into a
 * CellAdapter on resume. A cell click carries the entry's device type into
 * checkPermissionsAndOpenPairing. That method either requests permissions first or goes straight
 * to presenter.openPairing. The view binding exists only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.external_exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.TorbeVikApplication
import com.torbevik.data.RxBus
import com.torbevik.data.TytoOnPermissionsGrantedEvent
import com.torbevik.databinding.FragmentExternalDevicesBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.main.cell.ExternalDeviceCell
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.IPermissionsListener
import com.torbevik.utils.PermissionUtil
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ExternalDevicesPresenter::class)
class ExternalDevicesFragment :
    NavigationStepFragment<ExternalDevicesPresenter, FragmentComponent>(),
    ExternalDevicesPresenter.View {

    /**
     * _binding is null outside the view lifecycle. The binding getter throws if it is read then,
     * for example from a late callback.
     */
    private var _binding: FragmentExternalDevicesBinding? = null
    private val binding get() = _binding!!

    /**
     * The adapter is created with the fragment, not with the view. The same instance and its items
     * are reattached when the view is recreated.
     */
    private val adapter = CellAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExternalDevicesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.run {
            title = ""
            setDisplayHomeAsUpEnabled(true)
        }
        setupExternalDevicesList()
    }

    private fun setupExternalDevicesList() {

        // Maps Main entries to ExternalDeviceCell. A click on a null item is ignored.
        adapter.registerCell(
            ExternalDeviceEntry.Main::class.java,
            ExternalDeviceCell::class.java,
            object : ExternalDeviceCell.ExternalDeviceCellListener {
                override fun onCellClicked(item: ExternalDeviceEntry.Main?) {
                    item?.let { checkPermissionsAndOpenPairing(it.externalDeviceType) }
                }
            })

        binding.run {
            rvExternalDevices.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // setHasFixedSize tells the RecyclerView that its own size does not change when the
            // items change.
            rvExternalDevices.setHasFixedSize(true)
            rvExternalDevices.adapter = adapter
            rvExternalDevices.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

            getBrandingHelperInstance().checkRecyclerViews(rvExternalDevices)
        }
    }
    private fun checkPermissionsAndOpenPairing(externalDeviceType: ExternalDeviceType) {
        // The first check passes null arrays, so it tests the current grant state. The check
        // inside the callback tests the actual request result instead.
        if (!PermissionUtil.isAllPermissionAdded(
                requireContext(),
                null,
                null,
                MainActivity.OMRON_PERMISSIONS
            )
        ) {
            PermissionUtil.requestPermissions(
                requireActivity(),
                MainActivity.PERMISSIONS_REQUEST_CODE,
                MainActivity.OMRON_PERMISSIONS,
                object : IPermissionsListener {
                    override fun onPermissionsRequestResult(
                        requestCode: Int,
                        permissions: Array<out String>,
                        grantResults: IntArray
                    ) {
                        if (PermissionUtil.isAllPermissionAdded(
                                requireContext(),
                                permissions,
                                grantResults,
                                MainActivity.OMRON_PERMISSIONS
                            )
                        ) {
                            // The granted permission names are published on RxBus before pairing
                            // opens. The device type comes from the enclosing call, captured by
                            // the listener.
                            RxBus.publishEventObj(TytoOnPermissionsGrantedEvent(permissions.toList()))
                            presenter.openPairing(externalDeviceType)
                        } else {
                            // If any required permission is missing, only the dialog is shown and
                            // pairing is not opened.
                            PermissionUtil.showNotEnoughPermissionsDialog()
                        }
                    }
                })
        } else {
            presenter.openPairing(externalDeviceType)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from a pairing screen, so the list can
        // refresh after a device change.
        presenter.onResume()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.EXTERNAL_DEVICE_PAIRING
    }

    override fun showExternalDevices(items: List<ExternalDeviceEntry.Main>) {
        adapter.setItems(items)
    }

    /**
     * Provides the component the presenter is injected from.
     */
    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    companion object {
        fun newInstance(): ExternalDevicesFragment {
            return ExternalDevicesFragment()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy. From here on, binding throws until
        // onCreateView runs again.
        _binding = null
    }
}
