/*
 * Hosts the main screen: a navigation drawer plus a fragment container run by MainNavigation, with
 * MainPresenter supplying settings flags, deep-link state and actions. onCreate either hands off
 * to the splash URL or builds the layout, drawer and menu. The first screen is chosen from the
 * intent extras in onReceive, which is reached from dispatchFragment and onNewIntent; if nothing
 * was dispatched, a later resume falls back to showFragment. Drawer clicks report analytics, then
 * route to presenter actions or URL dispatches. After each screen change, configureToggle decides
 * whether the toolbar button opens the drawer or acts as back, and onTytoBackPressed uses the same
 * flags to return to feeds, pop MainNavigation or log out.
 */
package com.torbevik.ui.main

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.RxBus
import com.torbevik.data.TytoOnPermissionsGrantedEvent
import com.torbevik.databinding.ActivityMenuMainBinding
import com.torbevik.device.TytoDeviceConferenceControlService
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetRunner
import com.torbevik.flows.feature.device_connectivity.DeviceConnectivityActivity
import com.torbevik.logs.TytoLogMessageFormat
import com.torbevik.logs.TytoLogger
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.DialogDisappearListener
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.FeedsContainerFragment
import com.torbevik.ui.main.feeds.cell.IFeedsUpdatedListener
import com.torbevik.utils.IPermissionsListener
import com.torbevik.utils.PermissionUtil
import com.torbevik.utils.isValidTytoServerId
import nucleus.factory.RequiresPresenter

/**
 * Nucleus creates the MainPresenter from this annotation, and the activity implements
 * MainPresenter.View so the presenter can call back into it for menus, layout mode and navigation.
 */
@RequiresPresenter(MainPresenter::class)
class MainActivity : DaggerNucleusAppCompatActivity<MainPresenter, ActivityComponent>(),
    IFeedsUpdatedListener, NavigationView.OnNavigationItemSelectedListener,
    DialogDisappearListener, MainPresenter.View, TytoFlowBottomSheetRunner {

    /**
     * Inflated in onCreate only after the splash-reset check; the drawer, toolbar and navigation
     * views are all reached through it.
     */
    private lateinit var binding: ActivityMenuMainBinding

    /**
     * Created in initToggle. It stays null when onCreate returns early for the splash reset, which
     * is why onStart and configureToggle go through null checks.
     */
    private var toggle: ActionBarDrawerToggle? = null

    /**
     * Set by configureToggle. When true, the toolbar navigation button runs onTytoBackPressed
     * instead of opening the drawer.
     */
    private var shouldHandleBackNavigation = false
    /**
     * Set once any route has chosen a screen. onResume reads it to decide whether the default
     * fragment still has to be shown.
     */
    private var wasFragmentDispatched = false
    /**
     * Stays false until the first onResume finishes, so the fallback showFragment never runs on
     * the first resume, only on later ones.
     */
    private var wasResumed = false
    /**
     * Owns the fragment stack in R.id.container. It is built at construction time from
     * supportFragmentManager and is queried for the current fragment, back handling, open screens
     * and analytics names.
     */
    private val mainNavigation = MainNavigation(supportFragmentManager, R.id.container)
    /**
     * Branding is applied to the drawer the first time it slides, and this flag skips it
     * afterwards.
     */
    private var wasDrawerBranded = false
    /**
     * The bottom sheet currently running a flow, or null. Its end callback clears it only while it
     * is still the tracked sheet.
     */
    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    /**
     * Matches getAnalyticsScreenName, so the reported key follows whichever fragment is shown.
     */
    override fun getActivityScreenKey(): IAnalyticsScreenNames = getAnalyticsScreenName()

    /**
     * Extra parameters come from the current navigation state; when it has none, an empty map is
     * returned.
     */
    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> =
        mainNavigation.getAnalyticsExtraParams() ?: emptyMap()

    /**
     * Derives the activity-scoped component from the application-wide component via plus().
     */
    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the presenter asks for a session reset, the activity dispatches the splash URL and
        // finishes before inflating anything. For this instance, no binding, toggle or listeners
        // are created.
        if (presenter.shouldResetToSplash()) {
            TorbeVikApplication.instance.dispatcher.dispatchUrl("tyto://splash")
            finish()
            return
        }
        // The conference control singleton receives the application, cast to the app class, before
        // any UI is built.
        TytoDeviceConferenceControlService.instance.onCreate(applicationContext as TorbeVikApplication)
        binding = ActivityMenuMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar becomes the support action bar here; initToggle and configureToggle depend
        // on that for the home indicator.
        setSupportActionBar(binding.appBarMain.toolbarLayout.toolbar)
        initToggle()
        // This listener runs alongside the ActionBarDrawerToggle that initToggle registers, so
        // both receive every drawer event.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Branding is deferred until the first slide and then done only once.
                if (!wasDrawerBranded) {
                    BrandingHelper.getInstance().applyBranding(binding.drawerLayout)
                    wasDrawerBranded = true
                }
            }

            override fun onDrawerOpened(drawerView: View) {
                // Opening the drawer counts as a hamburger-menu click tagged with the current
                // screen, and it also dismisses the soft keyboard.
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.NAVIGATION_BAR_CATEGORY,
                    AnalyticsActionNames.WTD_HAMBURGER_MENU,
                    getAnalyticsScreenName()
                )
                checkKeyboardVisibility()
            }

            override fun onDrawerClosed(drawerView: View) {
                // After the drawer closes, the analytics item title is refreshed so it matches the
                // logger's current enabled state.
                updateAnalyticsMenuButton()
            }
        })

        // The item-selected listener, user header and menu visibility are set first;
        // setupFeedsIcon then adjusts the local exam and patient list items.
        setupNavigationView()
        setupFeedsIcon()
    }

    override fun onStart() {
        // The presenter gets its hook before the base class's onStart runs.
        presenter.onStartBeforeSuper()
        super.onStart()
        // Skipped when onCreate left early. syncState aligns the indicator with the drawer,
        // branding is applied, and configureToggle then installs the drawer or back icon.
        if (toggle != null) {
            toggle!!.syncState()
            BrandingHelper.getInstance().applyBranding(toggle!!)
            configureToggle()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Every resume broadcasts the pairing-wizard teardown on RxBus, asks the presenter to do
        // the same, and re-enables log sending.
        RxBus.publishEvent(TytoEvent.DESTROY_PAIRING_WIZARD)
        presenter.destroyPairingWizard()
        TytoLogger.enableLogSend()
        // Fallback for any resume after the first: if no intent has chosen a screen yet, the
        // default one is shown with an empty feeds tab.
        if (!wasFragmentDispatched && wasResumed) {
            showFragment("")
        }
        wasResumed = true
        presenter.onResume()
        // Menu visibility and the toolbar are recomputed on every resume, because they read
        // presenter flags afresh each time rather than caching them.
        refreshMenuItemsVisibility()
        presenter.updateToolbar(binding.appBarMain.toolbarLayout.toolbar)
    }

    /**
     * Picks the default screen in priority order: a pending scheduled-visit notification, then a
     * non-SSO deep-linked patient, then feeds or the patient list. It marks a fragment as
     * dispatched and resets the device-connectivity deep-link flag before choosing.
     */
    private fun showFragment(activeFeedsTab: String) {
        wasFragmentDispatched = true
        presenter.setIsDeviceConnectivityDl(false)
        // A scheduled-visit notification wins over everything else: its patient opens offline and
        // the method returns.
        presenter.getScheduledVisitNotification()?.let { notification ->
            openOfflineFromDL(notification.patientId)
            return
        }
        // For a non-SSO deep link, feeds are disabled through the presenter and the menu icons
        // refreshed before branching. Example: a patient-setup link for a user who cannot use
        // patient search opens feeds with the requested tab. Any link matching no branch opens
        // What To Do for that patient. An SSO link falls through to the checks below.
        presenter.deepLinkPatient()?.let { patient ->
            if (!presenter.isDLFlowSSO()) {
                presenter.disableFeeds()
                updateFeedsIcons()
                when {
                    presenter.isDLFlowPatientOffline() -> openOfflineFromDL(patient.id)
                    // Device connectivity links set the presenter flag, then start a separate
                    // activity in a cleared task.
                    presenter.isDLFlowDeviceConnectivity() -> {
                        presenter.setIsDeviceConnectivityDl(true)
                        openDeviceConnectivity()
                    }
                    presenter.isDLFlowPatientSetup() && !presenter.settingsController.canUsePatientSearch() -> openFeeds(
                        activeFeedsTab
                    )
                    else -> openWhatToDo(patient.id)

                }
                return
            }
        }
        // With no deep link acted on, feeds open if enabled. Otherwise the patient list opens,
        // focused on the intent's patient_id when that parses as an Int and on null otherwise;
        // "12" gives 12 and "x" gives null.
        if (presenter.areFeedsEnabled()) {
            openFeeds(activeFeedsTab)
        } else {
            openPatientList(intent.getStringExtra("patient_id")?.toIntOrNull())
        }
    }

    /**
     * Only hides the soft keyboard; it is called when the drawer opens.
     */
    private fun checkKeyboardVisibility() {
        this.hideKeyboard()
    }

    /**
     * A null user leaves the header untouched.
     */
    override fun setupUser(user: UserEntry?) {
        user?.let {
            val textView = binding.navigationView
                .getHeaderView(0)
                .findViewById<TextView>(R.id.navigationUserName)
            // The header shows the first and last name joined by a single space.
            textView.text = it.firstName + " " + it.lastName
            val avatar = binding.navigationView.getHeaderView(0).findViewById<ImageView>(R.id.navigationAvatarView)
            // Any value other than Gender.MALE gets the female avatar.
            if (it.sex == Gender.MALE)
                avatar.setImageResource(R.drawable.m_avatar)
            else
                avatar.setImageResource(R.drawable.f_avatar)

            // Crashlytics is tagged with the user id, the boot UUID and, when it is non-empty, the
            // environment. This happens only when the presenter has a user id.
            if (presenter.userId() != null) {
                FirebaseCrashlytics.getInstance().setUserId(presenter.userId().orEmpty())
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("identifier", presenter.userId().orEmpty())
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("bootUuid", TorbeVikApplication.getBootUuid())
                if (TytoLogMessageFormat.tytoEnv.isNotEmpty())
                    FirebaseCrashlytics.getInstance().setCustomKey("environment", TytoLogMessageFormat.tytoEnv)
            }
        }
    }

    /**
     * The title follows the logger state: the send-logs string when it is enabled, the record
     * string otherwise.
     */
    fun updateAnalyticsMenuButton() {
        val menu = binding.navigationView.menu
        val enabled = presenter.analyticsloggerManager.isEnabled()
        menu.findItem(R.id.nav_analytics).title =
            this.getTytoString(if (enabled) R.string.KEY_ANALYTICS_SEND_LOGS else R.string.KEY_ANALYTICS_RECORD)
    }

    /**
     * Re-reads every drawer item title through getTytoString, so all titles follow its current
     * strings without rebuilding the menu.
     */
    override fun updateNavigationItemsNames() {
        val menu = binding.navigationView.menu
        menu.findItem(R.id.nav_analytics).title = this.getTytoString(
            if (presenter.analyticsloggerManager.isEnabled()) R.string.KEY_ANALYTICS_SEND_LOGS else R.string.KEY_ANALYTICS_RECORD
        )
        menu.findItem(R.id.nav_user_patient_list).title = this.getTytoString(R.string.nav_menu_patient_list)
        menu.findItem(R.id.nav_local_exam).title = this.getTytoString(R.string.LOCAL_EXAM)
        menu.findItem(R.id.nav_user_profile).title = this.getTytoString(R.string.SETTINGS_SCREEN_OPTION_USER_PROFILE)
        menu.findItem(R.id.nav_shift_handover).title = this.getTytoString(R.string.SHIFT_HANDOVER_SETTINGS_SCREEN_OPTION)
        menu.findItem(R.id.nav_change_password).title = this.getTytoString(R.string.SETTINGS_SCREEN_OPTION_CHANGE_PASSWORD)
        menu.findItem(R.id.nav_converge_history).title = this.getTytoString(R.string.SETTINGS_SCREEN_CONVERGE_HISTORY)
        menu.findItem(R.id.nav_kiosk_mode).title = this.getTytoString(R.string.SETTINGS_SCREEN_OPTION_KIOSK_MODE)
        menu.findItem(R.id.nav_device_pairing).title =
            this.getTytoString(R.string.SETTINGS_SCREEN_OPTION_PAIR_DEVICE)
        menu.findItem(R.id.nav_care_center_settings).title =
            this.getTytoString(R.string.CCM_CARE_CENTER_SETTINGS)
        menu.findItem(R.id.nav_academy).title = this.getTytoString(R.string.KEY_TYTO_ACADEMY)
        menu.findItem(R.id.nav_about_support).title = this.getTytoString(R.string.nav_menu_support)
        menu.findItem(R.id.nav_schedule_support_session).title =
            this.getTytoString(R.string.SETTINGS_SCREEN_SCHEDULE_SUPPORT_SESSION)
        menu.findItem(R.id.nav_user_manual).title = this.getTytoString(R.string.SETTINGS_SCREEN_OPTION_USER_MANUAL)
        menu.findItem(R.id.nav_test_connection).title =
            this.getTytoString(R.string.SETTINGS_SCREEN_OPTION_NETWORK_CONNECTIVITY)
        menu.findItem(R.id.nav_user_language).title = this.getTytoString(R.string.SETTINGS_SCREEN_LANGUAGES)
        menu.findItem(R.id.nav_personal_settings).title = this.getTytoString(R.string.KEY_SETTINGS)
        menu.findItem(R.id.nav_my_physicians_contacts).title = this.getTytoString(R.string.SETTINGS_MY_PHYSICIANS)
        menu.findItem(R.id.nav_multi_providers).title = this.getTytoString(R.string.SETTINGS_MULTI_PROVIDERS)
        menu.findItem(R.id.nav_active_shared_exams).title =
            this.getTytoString(R.string.SETTINGS_SCREEN_OPTION_CANCEL_SHARE_LINKS)
        menu.findItem(R.id.nav_logout).title = this.getTytoString(R.string.KEY_SETTINGS_LOGOUT)
        menu.findItem(R.id.nav_pair_external_devices).title = this.getTytoString(R.string.SETTINGS_SCREEN_PAIR_EXTERNALS)
        menu.findItem(R.id.nav_night_light).title = this.getTytoString(R.string.NIGHT_LIGHT_LOGIN_SCREEN_BUTTON)
        menu.findItem(R.id.nav_update_patients_external_source).title = this.getTytoString(
            R.string.SETTINGS_SCREEN_OPTION_UPDATE_PATIENTS_FROM_EXTERNAL_SOURCE
        )
    }

    /**
     * Restricted mode: profile visibility follows the argument, the password and language items
     * are hidden, and the header name and avatar are made invisible.
     */
    override fun hideNotPrimaryNavigationItems(showUserProfile: Boolean) {
        binding.navigationView.menu.findItem(R.id.nav_user_profile).isVisible = showUserProfile
        binding.navigationView.menu.findItem(R.id.nav_change_password).isVisible = false
        binding.navigationView.menu.findItem(R.id.nav_user_language).isVisible = false
        binding.navigationView
            .getHeaderView(0)
            .findViewById<View>(R.id.navigationUserName).invisible()
        binding.navigationView
            .getHeaderView(0)
            .findViewById<View>(R.id.navigationAvatarView).invisible()
    }

    override fun hideChangeLanguageNavigationItems() {
        binding.navigationView.menu.findItem(R.id.nav_user_language).isVisible = false
    }

    /**
     * Registers this activity as the item listener, fills the header from the presenter's user,
     * then applies item visibility.
     */
    private fun setupNavigationView() {
        binding.navigationView.setNavigationItemSelectedListener(this)
        setupUser(presenter.user())
        refreshMenuItemsVisibility()
    }

    /**
     * When feeds content changes, the feeds-dependent menu items are refreshed.
     */
    override fun onFeedsUpdated() {
        updateFeedsIcons()
    }

    /**
     * Each item's visibility is read from presenter settings on every call. The analytics item is
     * hidden here regardless of settings.
     */
    private fun refreshMenuItemsVisibility() {
        binding.navigationView.menu.findItem(R.id.nav_shift_handover).isVisible = presenter.enableShiftHandover()
        val arePremiumFeaturesEnabled = presenter.isEnableUserAcademy()
        // Academy shows only when academy is enabled, patient search is unavailable, the user
        // ownership is not the no-device kind, and showMenuItem allows its URL.
        if (arePremiumFeaturesEnabled && !presenter.canUsePatientSearch() && !presenter.isUserOwnershipNoDevice()) {
            updateFeedsIcon(R.id.nav_academy, "tyto://start_academy")
        } else {
            binding.navigationView.menu.findItem(R.id.nav_academy).isVisible = false
        }
        binding.navigationView.menu.findItem(R.id.nav_analytics).isVisible = false
        binding.navigationView.menu.findItem(R.id.nav_device_pairing).isVisible = presenter.showPairingItem()
        binding.navigationView.menu.findItem(R.id.nav_kiosk_mode).isVisible = presenter.showKioskMode()
        binding.navigationView.menu.findItem(R.id.nav_care_center_settings).isVisible =
            presenter.showCareCenterSettings()
        binding.navigationView.menu.findItem(R.id.nav_my_physicians_contacts).isVisible =
            presenter.isEnableMyPhysicians()
        binding.navigationView.menu.findItem(R.id.nav_multi_providers).isVisible =
            presenter.isEnableMultiProviders()
        binding.navigationView.menu.findItem(R.id.nav_converge_history).isVisible = presenter.isEnableConvergeHistory()
        binding.navigationView.menu.findItem(R.id.nav_active_shared_exams).isVisible = presenter.isEnableShareExam()
        binding.navigationView.menu.findItem(R.id.nav_pair_external_devices).isVisible =
            presenter.isAnyExternalDeviceEnabled()
        // The update-patients item appears only when the presenter has a non-blank URL for it.
        binding.navigationView.menu.findItem(R.id.nav_update_patients_external_source).isVisible =
            !presenter.getUpdatePatientsExternalSourceUrl().isNullOrBlank()
        binding.navigationView.menu.findItem(R.id.nav_schedule_support_session).isVisible =
            presenter.isEnableScheduleSupportSession()
        binding.navigationView.menu.findItem(R.id.nav_night_light).isVisible = presenter.storageHelper.isNightLightEnabled
    }

    /**
     * Local exam is hidden here, and the patient list item shows only when patient search is
     * unavailable.
     */
    private fun setupFeedsIcon() {
        val feedsEnabled = presenter.canUsePatientSearch()
        binding.navigationView.menu.findItem(R.id.nav_local_exam).isVisible = false
        binding.navigationView.menu.findItem(R.id.nav_user_patient_list).isVisible = !feedsEnabled
    }

    /**
     * Here academy visibility depends only on showMenuItem for its URL, and user manual visibility
     * is decided the same way.
     */
    private fun updateFeedsIcons() {
        setupFeedsIcon()
        updateFeedsIcon(R.id.nav_academy, "tyto://start_academy")
        updateFeedsIcon(R.id.nav_user_manual, "tyto://user_manual")
    }

    private fun updateFeedsIcon(itemId: Int, feedUrl: String) {
        binding.navigationView.menu.findItem(itemId).isVisible = presenter.showMenuItem(feedUrl)
    }

    /**
     * Analytics are reported before the action runs. Each known id maps to a presenter call or a
     * deep-link URL, and an unmatched id does nothing. The drawer is then closed, and the
     * selection is always reported as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        reportMenuAnalytics(item)
        when (item.itemId) {
            R.id.nav_user_manual -> presenter.showUserManual()
            R.id.nav_user_profile -> presenter.editUser()
            R.id.nav_local_exam -> presenter.dispatchUrl("tyto://localExam")
            R.id.nav_user_patient_list -> openPatientListFromMenu()
            R.id.nav_change_password -> presenter.dispatchUrl("tyto://change_password")
            R.id.nav_converge_history -> presenter.showConvergeHistory()
            R.id.nav_kiosk_mode -> presenter.showKioskSettings()
            R.id.nav_device_pairing -> presenter.runPairing()
            R.id.nav_care_center_settings -> presenter.dispatchUrl("tyto://ccm_open_care_center_settings")
            R.id.nav_analytics -> presenter.runAnalyticsLogger()
            R.id.nav_academy -> presenter.dispatchUrl("tyto://start_academy")
            R.id.nav_shift_handover -> presenter.openShiftHandover()
            R.id.nav_about_support -> presenter.dispatchUrl("tyto://about")
            R.id.nav_user_language -> presenter.dispatchUrl("tyto://language_selection")
            R.id.nav_schedule_support_session -> presenter.scheduleSupportSession()
            R.id.nav_test_connection -> presenter.dispatchUrl("tyto://web_rtc_test")
            R.id.nav_personal_settings -> presenter.dispatchUrl("tyto://personal_settings")
            R.id.nav_logout -> presenter.logout()
            R.id.nav_my_physicians_contacts -> presenter.dispatchUrl("tyto://my_physicians")
            R.id.nav_multi_providers -> presenter.openMultiProviders()
            R.id.nav_active_shared_exams -> presenter.dispatchUrl("tyto://exam?extra_screen=exam_share_with_friend_active_shared_exams")
            R.id.nav_pair_external_devices -> presenter.dispatchUrl("tyto://ble_pairing")
            R.id.nav_night_light -> presenter.dispatchUrl("tyto://night_light")
            R.id.nav_update_patients_external_source -> presenter.updatePatientExternalSource()
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Forwards the dialog dismissal to the current fragment, but only when that fragment
     * implements the listener.
     */
    override fun onDialogDissapeared() {
        (mainNavigation.currentFragment as? DialogDisappearListener)?.onDialogDissapeared()
    }

    data class LogOutEvent(val message: String)

    /**
     * After the base handling, the current MainNavigation fragment, if any, also receives the
     * permission result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragment = mainNavigation.currentFragment
        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Branded-overlay mode shows the overlay and hides the action bar and drawer view;
     * showRegularLayout reverses exactly these three changes.
     */
    override fun showOnlyBrandedBackground() {
        binding.brandedOverlay.visible()
        supportActionBar?.hide()
        binding.navigationView.gone()
    }

    override fun showRegularLayout() {
        binding.brandedOverlay.gone()
        supportActionBar?.show()
        binding.navigationView.visible()
    }

    /**
     * The menu entry opens the list in edit mode, with no patient focus and marked as opened from
     * the hamburger menu.
     */
    private fun openPatientListFromMenu() {
        presenter.reportPatientListAnalytics()
        openPatientList(null, editMode = true, isOpenFromHamburgerMenu = true)
    }

    /**
     * The toolbar menu is cleared before navigating, and the toggle is reconfigured afterwards
     * because the drawer-or-back choice depends on the new stack.
     */
    override fun openPatientList(
        patientId: Int?,
        editMode: Boolean,
        isOpenFromHamburgerMenu: Boolean,
        isSmartCheckup: Boolean
    ) {
        // Edit mode forces the presenter to skip the first-time flow; otherwise the flag keeps its
        // current value.
        if (editMode)
            presenter.skipFirstTimeFlow = true
        reinitToolbar()
        mainNavigation.openPatientList(
            presenter.canUsePatientSearch(),
            patientId,
            editMode,
            isOpenFromHamburgerMenu,
            isSmartCheckup
        )
        configureToggle()
        title = null
    }

    /**
     * The new intent replaces getIntent(), so later dispatchFragment calls read it. The logger's
     * member ids are reset to null before routing, and the toolbar is refreshed after.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        TytoLogger.setTeladocMemberId(null)
        TytoLogger.setTeladocUserMemberId(null)
        // An intent popped by the platform delegate never skips the first-time flow, whatever its
        // extras say.
        val isPoppedByDelegate = intent.getBooleanExtra("is_popped_by_platform_delegate", false)
        onReceive(intent.extras, isPoppedByDelegate)
        presenter.updateToolbar(binding.appBarMain.toolbarLayout.toolbar)
    }

    /**
     * Routes from the current intent's extras and treats the intent as not popped by the delegate.
     */
    override fun dispatchFragment() {
        onReceive(intent.extras, false)
    }

    /**
     * If every permission in OMRON_PERMISSIONS is already held, the URL is dispatched at once.
     * Otherwise the permissions are requested, and the URL is dispatched only when the callback
     * confirms all were granted, after the granted list is posted on RxBus. If any is denied,
     * nothing is dispatched.
     */
    private fun openBluetoothUrl(url: String) {
        if (!PermissionUtil.isAllPermissionAdded(this, null, null, OMRON_PERMISSIONS))
            PermissionUtil.requestPermissions(
                this,
                PERMISSIONS_REQUEST_CODE,
                OMRON_PERMISSIONS,
                object : IPermissionsListener {
                    override fun onPermissionsRequestResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
                        if (PermissionUtil.isAllPermissionAdded(this@MainActivity, permissions, grantResults, OMRON_PERMISSIONS)) {
                            RxBus.publishEventObj(TytoOnPermissionsGrantedEvent(permissions.toList()))
                            presenter.dispatchUrl(url)
                        }
                    }
                })
        else
            presenter.dispatchUrl(url)
    }

    /**
     * Maps menu ids to fixed analytics action names. Items without one, such as analytics and
     * update-patients-from-external-source, get an action built from the item's title text.
     */
    private fun reportMenuAnalytics(item: MenuItem) {
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.MENU,
            when (item.itemId) {
                R.id.nav_about_support -> AnalyticsActionNames.SUPPORT
                R.id.nav_academy -> AnalyticsActionNames.ACADEMY
                R.id.nav_active_shared_exams -> AnalyticsActionNames.ACTIVE_SHARED_EXAMS
                R.id.nav_care_center_settings -> AnalyticsActionNames.CARE_CENTER_SETTINGS
                R.id.nav_change_password -> AnalyticsActionNames.CHANGE_PASSWORD
                R.id.nav_converge_history -> AnalyticsActionNames.CONVERGE_HISTORY
                R.id.nav_device_pairing -> AnalyticsActionNames.PAIR_DEVICE
                R.id.nav_kiosk_mode -> AnalyticsActionNames.KIOSK_MODE
                R.id.nav_local_exam -> AnalyticsActionNames.LOCAL_EXAM
                R.id.nav_logout -> AnalyticsActionNames.LOG_OUT
                R.id.nav_multi_providers -> AnalyticsActionNames.PROVIDERS_LIST
                R.id.nav_my_physicians_contacts -> AnalyticsActionNames.MY_PHYSICIAN
                R.id.nav_pair_external_devices -> AnalyticsActionNames.EXTERNAL_PAIR
                R.id.nav_personal_settings -> AnalyticsActionNames.UNIT_SETTINGS
                R.id.nav_schedule_support_session -> AnalyticsActionNames.SCHEDULE_SUPPORT_SESSION
                R.id.nav_shift_handover -> AnalyticsActionNames.SHIFT_HANDOVER
                R.id.nav_test_connection -> AnalyticsActionNames.SELF_CHECK_UP
                R.id.nav_user_language -> AnalyticsActionNames.CHOOSE_LANGUAGE
                R.id.nav_user_manual -> AnalyticsActionNames.USER_GUIDE
                R.id.nav_user_patient_list -> AnalyticsActionNames.MY_PATIENTS
                R.id.nav_user_profile -> AnalyticsActionNames.USER_PROFILE
                R.id.nav_night_light -> AnalyticsActionNames.WHITE_NOISE_LOGIN_SELECT_WN
                else -> DONT_USE_createAnalyticsAction(item.title.toString())
            },
            getAnalyticsScreenName()
        )
    }

    /**
     * Routes on the extra_screen extra; a missing bundle or key takes the default branch.
     * Boolean-like extras are strings compared with "true", so any other value, including a
     * missing one, counts as false.
     */
    private fun onReceive(extras: Bundle?, isPoppedByPlatformDelegate: Boolean) {
        val skipFirstTimeFlow =
            if (isPoppedByPlatformDelegate) false else
                extras?.getString("skip_first_time_flow", "")?.equals("true") ?: false
        // Set before routing so the chosen screen sees it; some branches below override it to
        // true.
        presenter.skipFirstTimeFlow = skipFirstTimeFlow
        when (extras?.getString("extra_screen") ?: "") {
            "offline_dl" -> {
                // The id is used only if isValidTytoServerId accepts the parsed value. Either way
                // the branch marks a fragment as dispatched, so onResume will not fall back to
                // showFragment.
                val patientId = extras?.getString("patient_id").toString()
                if (patientId.toIntOrNull().isValidTytoServerId())
                    openOfflineFromDL(patientId.toIntOrNull() ?: -1)
                wasFragmentDispatched = true
            }

            "patient_list" -> {
                val editMode = extras?.getString("edit_mode", "")?.equals("true") ?: false
                val isTrainingFlow = extras?.getString("isTrainingFlow", "")?.equals("true") ?: false
                val isSmartCheckup = extras?.getString("IS_SMART_CHECKUP", "")?.equals("true") ?: false
                // A training flow takes precedence over the edit-mode and smart-checkup extras.
                if (isTrainingFlow) {
                    presenter.openTrainingVisitWelcomeScreen()
                    wasFragmentDispatched = true
                } else {
                    openPatientList(null, editMode = editMode, isSmartCheckup = isSmartCheckup)
                    wasFragmentDispatched = true
                }
            }

            "training_patient_list" -> {
                // The training list always skips the first-time flow, overriding the value taken
                // from the extras.
                presenter.skipFirstTimeFlow = true
                presenter.openPatientListTraining()
                wasFragmentDispatched = true
            }

            else -> {
                // Any other screen value goes through showFragment with the requested feeds tab,
                // or an empty tab when it is absent.
                val activeFeedsTab = extras?.getString("active_feeds_tab") ?: ""
                showFragment(activeFeedsTab)
                wasFragmentDispatched = true
            }
        }
    }

    /**
     * Clears the toolbar menu, resets the training flag when a state holder exists, opens the
     * offline screen, then reconfigures the toggle.
     */
    private fun openOfflineFromDL(patientId: Int) {
        reinitToolbar()
        presenter.getStateHolderSafe()?.setState(StateKey.IsTrainingFlow, false)
        mainNavigation.openOfflineFromDL(patientId)
        configureToggle()
        title = null
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts the connectivity activity in a fresh task, clearing
     * the existing task, this activity included.
     */
    private fun openDeviceConnectivity() {
        val intent = Intent(this, DeviceConnectivityActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    /**
     * The activity title is cleared only when there is no deep-link patient.
     */
    private fun openWhatToDo(patientId: Int) {
        reinitToolbar()
        mainNavigation.openWhatToDo(patientId)
        configureToggle()
        if (presenter.deepLinkPatient() == null)
            title = null
    }

    /**
     * Clears the welcome-visit and video-training flow states on the analytics reporter and resets
     * the training flag. If the onboarding-hub state is set, the hub URL is dispatched instead,
     * and navigation and the toolbar are left unchanged.
     */
    private fun openFeeds(activeFeedsTab: String) {
        analyticsReporter?.removeFlowState("isWelcomeVisit")
        analyticsReporter?.removeFlowState("IsVideoTraining")
        // The toolbar menu is cleared only when feeds were not already open, so reopening feeds
        // keeps its current items.
        if (!mainNavigation.feedsOpened())
            reinitToolbar()
        presenter.getStateHolderSafe()?.setState(StateKey.IsTrainingFlow, false)
        if (presenter.getStateHolderSafe()?.getState(StateKey.OnboardingHub) == true) {
            presenter.dispatchUrl("tyto://start_onboarding_hub")
            return
        }
        mainNavigation.openFeeds(activeFeedsTab, this)
        configureToggle()
        // Both the action bar title and the activity title are emptied.
        supportActionBar?.title = ""
        title = null
    }

    override fun reinitToolbar() {
        binding.appBarMain.toolbarLayout.toolbar.menu.clear()
    }

    /**
     * The drawer icon shows only when all of these hold: MainNavigation cannot go back; feeds are
     * disabled, the link is patient-setup, or feeds are open; the link is not offline-patient
     * unless it is SSO; the patient list is not open while feeds are enabled. Example: feeds
     * enabled, no deep link, patient list at the root gives the back icon.
     */
    fun configureToggle() {
        if (!mainNavigation.canGoBack()
            && (!presenter.areFeedsEnabled() || presenter.isDLFlowPatientSetup() || mainNavigation.feedsOpened())
            && (!presenter.isDLFlowPatientOffline() || presenter.isDLFlowSSO())
            && (!presenter.areFeedsEnabled() || !mainNavigation.patientListOpened())
        ) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_drawer_indicator)
            shouldHandleBackNavigation = false
        } else {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_nav_back)
            shouldHandleBackNavigation = true
        }

        // The toggle's own indicator is turned off, so the home-as-up icon chosen above is shown,
        // and taps go to the navigation click listener set in initToggle.
        toggle?.isDrawerIndicatorEnabled = false
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The toggle is registered as a drawer listener so it tracks the drawer state. Its click
     * handler reads shouldHandleBackNavigation at tap time, so configureToggle can switch behavior
     * without re-registering.
     */
    private fun initToggle() {
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.appBarMain.toolbarLayout.toolbar,
            R.string.KEY_SETTINGS_MENU, R.string.navigation_drawer_close
        )
        this.toggle = toggle
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        toggle.setToolbarNavigationClickListener {
            if (shouldHandleBackNavigation) {
                onTytoBackPressed()
            } else
                binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * An open drawer is closed first. Otherwise, when back-to-feeds applies (no deep-link patient,
     * or an SSO or patient-setup link) and feeds are enabled but not shown, back returns to feeds.
     * In every other case MainNavigation pops, and if it has nothing left to pop the user is
     * logged out.
     */
    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            var backToFeedsFlow =
                presenter.deepLinkPatient() == null || presenter.isDLFlowSSO() || presenter.isDLFlowPatientSetup()
            if (backToFeedsFlow && presenter.areFeedsEnabled()
                && mainNavigation.currentFragment !is FeedsContainerFragment
            ) {
                // Leaving the patient list during a training flow starts the first-time flow
                // check. A pending scheduled-visit notification is reset so that showFragment does
                // not act on it again.
                if (mainNavigation.patientListOpened() && presenter.stateHolder.getState(StateKey.IsTrainingFlow))
                    presenter.controller.startFirstTimeFlowIfNeeded(true, true)
                if (presenter.getScheduledVisitNotification() != null)
                    presenter.resetScheduledVisitNotification()
                openFeeds("")
            } else if (!mainNavigation.onBackPressed())
                presenter.logout()
        }
    }

    override fun getMainNavigation(): MainNavigation {
        return mainNavigation
    }

    /**
     * Runs the flow in a bottom sheet over this screen (the chat from its push or after the first-time flow). A sheet
     * that is still open is dismissed first, so only one is tracked.
     */
    override fun runFlowInBottomSheet(
        flow: Flow,
        model: FlowModel,
        cancelable: Boolean,
        flowCallback: ((model: FlowModel, endReason: FlowEndReason) -> Unit)?
    ) {
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = TytoFlowBottomSheetDialogFragment(cancelable).apply {
            currentBottomSheetFlow = this
            // The end callback clears the field only if this sheet is still the current one, so a
            // sheet dismissed by a newer sheet cannot clear its replacement.
            execute(supportFragmentManager, flow, model) { resultModel, endReason ->
                if (currentBottomSheetFlow === this) currentBottomSheetFlow = null
                flowCallback?.invoke(resultModel, endReason)
            }
        }
    }

    /**
     * Falls back to MAIN when the current fragment supplies no screen name.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        mainNavigation.getAnalyticsScreenName() ?: AnalyticsScreenNames.MAIN
    companion object {
        /**
         * Request code passed to PermissionUtil for the Bluetooth permission request in
         * openBluetoothUrl.
         */
        const val PERMISSIONS_REQUEST_CODE = 5346

        /**
         * Computed once, when the companion is initialized, for the SDK level the app is running
         * on.
         */
        val OMRON_PERMISSIONS = buildPermissionsList()

        fun buildPermissionsList(): Array<String> {
            // Android 12 (S) and later use the runtime Bluetooth scan, advertise and connect
            // permissions. Earlier versions use the legacy Bluetooth permissions plus coarse and
            // fine location.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        }
    }
}
