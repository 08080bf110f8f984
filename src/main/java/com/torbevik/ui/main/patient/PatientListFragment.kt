/*
 * Shows the patient list in a RecyclerView, with an optional add-patient cell at the end and an
 * edit mode toggle, and shows the device connection state in the toolbar menu. The presenter fills
 * the screen through the View callbacks. It must call showCreatePatientButton before
 * showListOfPatients, because the flag is read only when the list is built. isEditMode and
 * isSmartCheckup read the arguments written by newInstance again on every access. All device
 * callbacks go through the private updateDeviceState, which stores the state, updates the menu and
 * asks the presenter to refresh alerts.
 */
package com.torbevik.ui.main.patient

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentPatientsListBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.AddPatientCellModel
import com.torbevik.domain.models.PatientEntry
import com.torbevik.logs.TytoLogger
import com.torbevik.ui.base.DaggerNucleusSupportFragment
import com.torbevik.ui.base.dialog.DialogDisappearListener
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.reportPairDeviceAnalytics
import com.torbevik.ui.helper.showForSeconds
import com.torbevik.ui.helper.updateDeviceState
import com.torbevik.ui.helper.wireToDevice
import com.torbevik.ui.main.cell.AddPatientCell
import com.torbevik.ui.main.cell.PatientCell
import com.torbevik.ui.widget.celladapter.toggle.ToggleCellAdapter
import com.torbevik.ui.widget.device_connection.DeviceConnectionState
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PatientListPresenter::class)
class PatientListFragment : DaggerNucleusSupportFragment<PatientListPresenter, FragmentComponent>(),
        PatientListPresenter.View, DialogDisappearListener
{
    private var _binding: FragmentPatientsListBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    // Null until onCreateOptionsMenu runs, and every use is a safe call, so menu updates sent
    // before then are dropped.
    private var toolbarMenu: Menu? = null
    private var isOpenFromHamburgerMenu: Boolean = false
    private lateinit var patientsAdapter: ToggleCellAdapter
    // Set by showCreatePatientButton and read only when showListOfPatients builds the items.
    private var shouldShowCreatePatientButton = false
    // True only when the presenter allows editing and it is not the case that feeds are enabled
    // outside edit mode; onStop checks it before resetting the edit buttons.
    private var canEditPatients = false
    // Last state passed to updateDeviceState, and reported with the analytics for a click on the
    // device state item.
    private var currentDeviceState = DeviceConnectionState.DISCONNECTED

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return presenter.getAnalyticsExtraParams()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Missing arguments or a missing key both give false.
        isOpenFromHamburgerMenu = arguments?.getBoolean(IS_OPEN_FROM_HAMBURGER_MENU_KEY, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPatientsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Created here as a lateinit, so toggleEditButtons or showListOfPatients called before
        // onViewCreated would throw.
        patientsAdapter = ToggleCellAdapter()
        patientsAdapter.registerCell(PatientEntry::class.java, PatientCell::class.java, object : PatientCell.PatientCellListener {
            override fun onCellClicked(item: PatientEntry) {
                // In edit mode, row taps are ignored, and changes go only through onEditClicked.
                if (!isEditMode) {
                    TorbeVikApplication.instance.analyticsReporter.analyticsClick(AnalyticsCategoryNames.PATIENT_LIST,
                        AnalyticsActionNames.SELECT_PATIENT, getAnalyticsScreenName())
                    presenter.whatToDoNext(item, isSmartCheckup)
                }
            }

            override fun onEditClicked(patient: PatientEntry) {
                presenter.editPatient(patient)
            }
        })

        patientsAdapter.registerCell(AddPatientCellModel::class.java, AddPatientCell::class.java, object : AddPatientCell.AddPatientCellListener {
            // A tap anywhere on the add cell acts the same as its button.
            override fun onCellClicked(item: AddPatientCellModel) {
                onAddPatientClicked(item)
            }

            override fun onAddPatientClicked(item: AddPatientCellModel) {
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(AnalyticsCategoryNames.PATIENT_LIST,
                    AnalyticsActionNames.ADD_PATIENT_BUTTON, getAnalyticsScreenName())
                presenter.addPatient(isEditMode)
            }
        })

        // In edit mode the heading uses the patient list title; otherwise it uses the family
        // title.
        binding.tvPatientsList.text = if (isEditMode)
            context?.getTytoString(R.string.nav_menu_patient_list) else context?.getTytoString(R.string.REGISTRATION_FAMILY_MENU_FAMILY_TITLE)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvPatientsList)

        binding.patientRecyclerView
            .apply {
                addItemDecoration(DividerItemDecoration(this@PatientListFragment.context, DividerItemDecoration.VERTICAL))
                layoutManager = LinearLayoutManager(this@PatientListFragment.context, LinearLayoutManager.VERTICAL, false)
                setHasFixedSize(true)
                adapter = patientsAdapter
            }
        getBrandingHelperInstance().checkRecyclerViews(binding.patientRecyclerView)

        // Edit and Done swap visibility and switch the adapter's checked state on or off.
        binding.patientEditBtn.onClick { toggleEditButtons(true) }
        binding.patientEditDoneBtn.onClick{ toggleEditButtons(false) }

        binding.logDebugFab.apply {
            // The debug button stays hidden, but its click handler is still attached.
            visibility = View.GONE
            onClick{
                Toast.makeText(this@PatientListFragment.context, "Loges pushed", Toast.LENGTH_LONG).show()
                TytoLogger.triggerLogPush()
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Presenter flags can change while the screen is away, so menu visibility is recomputed on
        // every resume.
        refreshMenuItemsVisibility()
    }

    private fun refreshMenuItemsVisibility() {
        // Shown only outside edit mode when the presenter enables device messages. Messages are
        // always hidden. Tutorials are hidden in edit mode or when feeds are on; for example,
        // feeds on outside edit mode gives hidden.
        toolbarMenu?.findItem(R.id.device_state)?.isVisible = presenter.deviceRelatedMessagesEnabled() && !isEditMode
        toolbarMenu?.findItem(R.id.messages)?.isVisible = false
        toolbarMenu?.findItem(R.id.tutorials)?.isVisible = !(isEditMode || presenter.areFeedsEnabled())
    }

    override fun onStop() {
        super.onStop()
        // This check keeps a Done-to-Edit reset from making the Edit button visible when
        // changeEditPatientViewVisibility had hidden it.
        if(canEditPatients) {
            toggleEditButtons(false)
        }
    }

    private fun toggleEditButtons(edit: Boolean) {
        binding.patientEditBtn.visibility = if (edit) View.GONE else View.VISIBLE
        binding.patientEditDoneBtn.visibility = if (edit) View.VISIBLE else View.GONE
        patientsAdapter.setChecked(edit)
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.device_tutorial, menu)
        // Kept so refreshMenuItemsVisibility and later device callbacks can reach the menu.
        toolbarMenu = menu
        refreshMenuItemsVisibility()
        menu.applyBranding()
        toolbarMenu?.wireToDevice()


        // Reports the last known connection state, then opens pairing.
        menu.findItem(R.id.device_state)?.actionView?.onClick{
            reportPairDeviceAnalytics(currentDeviceState, "Click")
            presenter.showPairingScreen()
        }

        // The device item is hidden in edit mode, so a status is requested only outside it.
        if(!isEditMode) {
            presenter.updateDeviceStatus()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
           // Only tutorials is handled here; the return value is always the one from super.
           R.id.tutorials -> presenter.showTutorials()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDeviceOnline(statusUpdatedMidAction: Boolean) {
        updateDeviceState(DeviceConnectionState.CONNECTED, statusUpdatedMidAction)
    }

    override fun onDeviceOffline(statusUpdatedMidAction: Boolean) {
        updateDeviceState(DeviceConnectionState.DISCONNECTED, statusUpdatedMidAction)
    }

    override fun onDeviceError(statusUpdatedMidAction: Boolean) {
        updateDeviceState(DeviceConnectionState.INCOMPATIBLE, statusUpdatedMidAction)
    }

    override fun onDeviceConnecting(statusUpdatedMidAction: Boolean) {
        updateDeviceState(DeviceConnectionState.CONNECTING, statusUpdatedMidAction)
    }

    // Sets no state by itself; it only asks the presenter for a fresh status.
    override fun onDeviceConnectionLost(statusUpdatedMidAction: Boolean) {
        presenter.updateDeviceStatus()
    }

    override fun showListOfPatients(patients: List<PatientEntry>) {
        // Copied into a list of Any so the add cell model can follow the patients; for example,
        // three patients with the flag on give four items, with the add cell last.
        val items = ArrayList<Any>(patients)
        if (shouldShowCreatePatientButton) {
            // Falls back to an empty label when the fragment has no context.
            items.add(AddPatientCellModel(context?.getTytoString(R.string.KEY_MAIN_NEW_ADD_PATIENT) ?: "", null, isEditMode))
        }
        patientsAdapter.setItems(items)
    }

    override fun changeEditPatientViewVisibility(show: Boolean) {
        // For example, show true with feeds on outside edit mode gives false; show true with feeds
        // on in edit mode gives true; show false always gives false.
        canEditPatients = show && !(presenter.areFeedsEnabled() && !isEditMode)
        binding.patientEditBtn.visibility = if (!canEditPatients) View.GONE else View.VISIBLE
    }

    override fun onDialogDissapeared() {
        presenter.onDialogDissapeared()
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The presenter gets neither the request code nor the grant results, only the notice that
        // a result arrived.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.onRequestPermissionResult()
    }

    // Null when the key is absent; newInstance leaves it out for a null id or any id not above
    // zero, so 0 or -1 also give null.
    override fun patientId(): Int? {
        val id = arguments?.run {
            if (containsKey("patient_id")) getInt("patient_id")
            else null
        }
        return id
    }

    // Read from the arguments on every access; no arguments or no key gives false.
    override val isEditMode: Boolean get() {
        val id = arguments?.run {
            if (containsKey("edit_mode")) getBoolean("edit_mode")
            else false
        }
        return id ?: false
    }

    // Like isEditMode, this reads its own key on every access and defaults to false.
    override val isSmartCheckup: Boolean get() {
        val id = arguments?.run {
            if (containsKey("IS_SMART_CHECKUP")) getBoolean("IS_SMART_CHECKUP")
            else false
        }
        return id ?: false
    }

    // Only stores the flag; the cell appears or disappears on the next showListOfPatients.
    override fun showCreatePatientButton(show: Boolean) {
        shouldShowCreatePatientButton = show
    }

    override fun showLastLoginIndicator(date: String) {
        // The date fills the placeholder and the result is parsed as HTML; this overload of
        // Html.fromHtml with flags needs API 24 or higher.
        binding.tvLastLogin.text = Html.fromHtml(getTytoString(R.string.msg_last_login_date_placeholder, date),
            Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
        binding.tvLastLogin.showForSeconds()
    }

    private fun updateDeviceState(state: DeviceConnectionState, statusUpdatedMidAction: Boolean){
        // Stored before the menu update so a later pairing click reports this state.
        currentDeviceState = state
        // Does nothing on the menu before it exists, but the presenter is still asked to update
        // alerts.
        toolbarMenu?.updateDeviceState(state, statusUpdatedMidAction, true)
        presenter.updateConnectionAlerts()
    }


    override fun getIsOpenFromHamburgerMenu(): Boolean {
        return isOpenFromHamburgerMenu
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding getter fails fast after the view is gone instead of holding a
        // dead view.
        _binding = null
    }

    companion object {
        /**
         * The literal keys written here must match the ones read by patientId, isEditMode and
         * isSmartCheckup.
         */
        fun newInstance(patientId: Int? = null, editMode: Boolean = false, isOpenFromHamburgerMenu: Boolean = false, isSmartCheckup: Boolean = false): PatientListFragment {
            val frag = PatientListFragment()
            val bundle = Bundle()

            patientId?.run {
                // Only positive ids are stored, so patientId returns null for any other value.
                if (patientId > 0) bundle.putInt("patient_id", patientId)
            }
            // The booleans are always written, even when false, so the getters' defaults only
            // matter for arguments not built here.
            bundle.putBoolean("edit_mode", editMode)
            bundle.putBoolean("IS_SMART_CHECKUP", isSmartCheckup)
            bundle.putBoolean(IS_OPEN_FROM_HAMBURGER_MENU_KEY, isOpenFromHamburgerMenu)

            frag.arguments = bundle

            return frag
        }

        private const val IS_OPEN_FROM_HAMBURGER_MENU_KEY = "IS_OPEN_FROM_HAMBURGER_MENU_KEY"
    }
}
