/*
 * Runs the night light control screen: it connects to the device over Bluetooth LE and shows a
 * mini player, sliders, a sound library overlay, a child-lock and sensor row, and one tab page for
 * each NightLightTabKind. onCreate starts the presenter's night light manager and passes it to
 * every view. onResume installs a data listener whose callbacks refresh only the views an event
 * touches, all reading state from the manager's localDataManage. The connection flow checks
 * permissions, then Bluetooth, then searches and shows a not-found state on timeout. It runs on
 * the first resume, after the app returns from the background (the background observer releases
 * the control session), and when the presenter reports a pending reconnect on start.
 */
package com.torbevik.feature.night_light.activities

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.google.android.material.tabs.TabLayout
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityNightLightControlBinding
import com.torbevik.databinding.ViewNightLightTabItemBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.feature.night_light.NightLightTabKind
import com.torbevik.feature.night_light.managers.INightLightConnectionCallback
import com.torbevik.feature.night_light.managers.INightLightDataListener
import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.managers.MbzPlaybackSource
import com.torbevik.feature.night_light.model.MbzDeviceLocalDateTime
import com.torbevik.feature.night_light.model.NightLightNaturalLightPreview
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.data.LightOption
import com.torbevik.feature.night_light.model.data.SoundOption
import com.torbevik.feature.night_light.uielements.INightLightControlTabView
import com.torbevik.feature.night_light.uielements.INightLightTabPage
import com.torbevik.feature.night_light.uielements.LightTabView
import com.torbevik.feature.night_light.uielements.NightLightHardwareVolumeKeys
import com.torbevik.feature.night_light.uielements.PresetTabView
import com.torbevik.feature.night_light.uielements.RoutineTabView
import com.torbevik.feature.night_light.uielements.SoundTabView
import com.torbevik.feature.night_light.uielements.TimerTabView
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.IStatusBarColor
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.TytoTextView
import com.torbevik.utils.getColorCompat
import java.text.DateFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import nucleus.factory.RequiresPresenter

/**
 * Night light main control screen.
 */
@RequiresPresenter(NightLightControlPresenter::class)
class NightLightControlActivity : DaggerNucleusAppCompatActivity<NightLightControlPresenter, ActivityComponent>(), NightLightControlPresenter.View, IStatusBarColor {

	/**
	 * Returns the mutable field below, so analytics sent from any handler carry the connection or
	 * control stage the screen is in at that moment.
	 */
	override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = currentAnalyticsScreenName

	/**
	 * Starts at the connecting stage. The connection flow, the search callback and the not-found
	 * state overwrite it.
	 */
	var currentAnalyticsScreenName: IAnalyticsScreenNames = AnalyticsScreenNames.WHITE_NOISE_CONNECTING

	@Inject
	lateinit var storageHelper: StorageHelper

	override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

	override fun statusBarColor(): StatusBarMode = StatusBarMode.SAME_AS_BACKGROUND

	override fun statusBarColorAsInt(): Int = getColorCompat(R.color.night_light_dark_purple)

	private lateinit var binding: ActivityNightLightControlBinding

	/**
	 * Pairs each tab kind with its page view and its tab icon and title resources. Every rootView
	 * must implement INightLightTabPage, or the tabPage cast throws.
	 */
	private data class NightLightTabSpec(
		val kind: NightLightTabKind,
		val rootView: View,
		val titleRes: Int,
		val iconRes: Int,
	) {
		val tabPage: INightLightTabPage
			get() = rootView as INightLightTabPage
	}

	/**
	 * Looks up the page for a kind. It returns null when no spec matches, and callers use safe
	 * casts on the result.
	 */
	private fun tabRootView(kind: NightLightTabKind): View? =
		nightLightTabs.firstOrNull { it.kind == kind }?.rootView

	/**
	 * A tab's position in the layout equals its enum index, because nightLightTabs maps the
	 * entries in order and setupTabs adds one tab per spec in that order. A missing kind (-1)
	 * falls back to position 0.
	 */
	private fun tabLayoutIndex(kind: NightLightTabKind): Int =
		NightLightTabKind.entries.indexOf(kind).coerceAtLeast(0)

	/**
	 * Becomes true on the first onResume, so later resumes skip the connection flow unless the app
	 * went to the background.
	 */
	private var didInitialConnectionUi: Boolean = false
	/**
	 * Set by the background observer. The next onResume then reruns the connection flow and clears
	 * this flag.
	 */
	private var pendingConnectionUiAfterForeground: Boolean = false
	/**
	 * Stops repeated routine-edited events from stacking dialogs. It is cleared by the dialog
	 * callback and in onDestroy.
	 */
	private var routineEditedExternallyDialogShowing: Boolean = false

	/** Set while re-syncing so [binding.nightLightChildLockSwitch] does not receive a synthetic toggle. */
	private var ignoreChildLockSwitch: Boolean = false

	/**
	 * Registered with serviceController in onCreate and removed in onDestroy. When the app goes to
	 * the background, it releases the device control session on the UI thread and marks that the
	 * connection UI must be rebuilt on the next resume.
	 */
	private val nightLightAppBackgroundObserver: (Boolean) -> Unit = { isBackground ->
		if (isBackground) {
			runOnUiThread {
				// A finishing activity does not mark a pending reconnect, because onDestroy
				// handles teardown.
				if (isFinishing) return@runOnUiThread
				presenter.nightLightManager.releaseNightLightControlSession()
				pendingConnectionUiAfterForeground = true
			}
		}
	}

	@Inject
	lateinit var dialogRegistry: DialogStepRegistry

	/**
	 * Handles the result of the system request to enable Bluetooth. RESULT_OK goes on to the
	 * search. Any other result, such as the user declining, shows the not-found state.
	 */
	private val enableBluetoothLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == Activity.RESULT_OK) {
				showSearchingForNightLightView()
			} else {
				showUnableToConnectToNightLightView()
			}
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injects storageHelper and dialogRegistry first, because setupBelowTabsControls reads
		// storageHelper later in this method.
		TorbeVikApplication.appComponent.plus().inject(this)
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		binding = ActivityNightLightControlBinding.inflate(layoutInflater)
		setContentView(binding.root)

		binding.connectionStateView.setOnBackClickListener {
			analyticsReporter?.analyticsClick(
				AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
				AnalyticsActionNames.BACK,
				getAnalyticsScreenName(),
			)
			handleBackPressed()
		}
		binding.soundLibraryView.setOnBackButtononClick {
			handleBackPressed()
		}
		// Must run before the slider, the tabs and the sound library receive
		// presenter.nightLightManager. bindNightLightTabs also triggers the lazy nightLightTabs,
		// which reads presenter.nightLightStorage.
		presenter.initNightLightManager()
		binding.sliderControls.setManager(presenter.nightLightManager)
		bindNightLightTabs()
		binding.soundLibraryView.setManager(presenter.nightLightManager)
		// System back goes through the same handler, so an open sound library closes before the
		// activity finishes.
		onBackPressedDispatcher.addCallback(this) {
			handleBackPressed()
		}

		binding.topBackView.onClick {
			analyticsReporter?.analyticsClick(
				AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
				AnalyticsActionNames.BACK,
				getAnalyticsScreenName(),
			)
			handleBackPressed()
		}

		// Order matters: setupTabs must add the tabs before showTabContent selects one by index,
		// and setupPlayerControls wires the listeners before the first refresh.
		setupBelowTabsControls()
		setupPlayerControls()
		refreshPlayerControls()
		setupTabs()
		showTabContent(NightLightTabKind.PRESET)
		// Registered here and removed in onDestroy, so the observer does not outlive the activity.
		serviceController?.addObserver(nightLightAppBackgroundObserver)
	}

	/**
	 * The routine tab only reloads when the editor reports RESULT_OK.
	 */
	private val routineEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			refreshNightLightControlTab(NightLightTabKind.ROUTINE)
		}
	}

	/**
	 * After the preset list screen returns RESULT_OK, the preset tab reloads its presets.
	 */
	private val nightLightPresetListLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == Activity.RESULT_OK) {
				(tabRootView(NightLightTabKind.PRESET) as? PresetTabView)?.refreshPresets()
			}
		}

	/**
	 * Lazy, so the page views are created on first use, after the presenter exists. It builds one
	 * spec per NightLightTabKind entry in enum order. The when is exhaustive, so a new kind needs
	 * its own branch here.
	 */
	private val nightLightTabs: List<NightLightTabSpec> by lazy {
		// The routine and preset pages share the same storage instance from the presenter.
		val storage = presenter.nightLightStorage
		NightLightTabKind.entries.map { kind ->
			when (kind) {
				NightLightTabKind.ROUTINE ->
					NightLightTabSpec(
						kind = kind,
						rootView = RoutineTabView(this).apply {
							setNightLightStorage(storage)
						},
						titleRes = R.string.NIGHT_LIGHT_TAB_ROUTINE,
						iconRes = R.drawable.routine,
					)
				NightLightTabKind.PRESET ->
					NightLightTabSpec(
						kind = kind,
						rootView = PresetTabView(this).apply {
							setNightLightStorage(storage)
						},
						titleRes = R.string.NIGHT_LIGHT_TAB_PRESET,
						iconRes = R.drawable.night_light_preset,
					)
				NightLightTabKind.TIMER ->
					NightLightTabSpec(
						kind = kind,
						rootView = TimerTabView(this, null, 0),
						titleRes = R.string.NIGHT_LIGHT_TAB_TIMER,
						iconRes = R.drawable.night_light_timer,
					)
				NightLightTabKind.SOUND ->
					NightLightTabSpec(
						kind = kind,
						rootView = SoundTabView(this, null, 0, null),
						titleRes = R.string.NIGHT_LIGHT_TAB_SOUND,
						iconRes = R.drawable.night_light_sound,
					)
				NightLightTabKind.LIGHT ->
					NightLightTabSpec(
						kind = kind,
						rootView = LightTabView(this, null, 0, null),
						titleRes = R.string.NIGHT_LIGHT_TAB_LIGHT,
						iconRes = R.drawable.night_light_light,
					)
			}
		}
	}

	/**
	 * Gives every page the manager, then adds type-specific hooks: the preset and routine pages
	 * get their result launchers, and the sound page's more-options action opens the sound library
	 * overlay.
	 */
	private fun bindNightLightTabs() {
		val manager = presenter.nightLightManager
		nightLightTabs.forEach { spec ->
			spec.tabPage.setManager(manager)
			when (val root = spec.rootView) {
				is PresetTabView -> root.setPresetListLauncher(nightLightPresetListLauncher)
				is RoutineTabView -> root.setRoutineEditorLauncher(routineEditorLauncher)
				is SoundTabView -> root.onMoreOptionsClick = {
					analyticsReporter?.analyticsClick(
						actionName = AnalyticsActionNames.WHITE_NOISE_OPEN_MORE_SOUNDS,
						category = AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
						screenName = getAnalyticsScreenName(),
					)
					showSoundLibrary()
				}
			}
		}
	}

	/**
	 * The data listener is assigned again on every resume, replacing the previous one.
	 */
	override fun onResume() {
		super.onResume()
		setNightLightDataListener()
		// First resume: didInitialConnectionUi is false, so the flow runs. A later resume with no
		// background step returns early. After the app returns from the background, the pending
		// flag is true, so the flow runs again and both flags reset.
		if (didInitialConnectionUi && !pendingConnectionUiAfterForeground) return
		didInitialConnectionUi = true
		pendingConnectionUiAfterForeground = false
		setupConnectionStateView()
	}

	/**
	 * If the presenter reports a reconnect it owes after a stop (consuming it), the connection
	 * flow starts before resume.
	 */
	override fun onStart() {
		super.onStart()
		if (presenter.consumeReconnectAfterForeground()) {
			setupConnectionStateView()
		}
	}

	/**
	 * The presenter hears about the stop before the framework's onStop runs.
	 */
	override fun onStop() {
		presenter.onActivityStopped()
		super.onStop()
	}

	/**
	 * Reads the lock state from the device's local data. The guard stays set while the label is
	 * updated and is cleared only after setChecked, so the programmatic change never sends
	 * setChildLock back to the device.
	 */
	private fun refreshChildLockRowUi() {
		val on = presenter.nightLightManager.localDataManage.childLockOn
		ignoreChildLockSwitch = true
		binding.nightLightChildLockSwitch.setChecked(on)
		binding.nightLightChildLockLabel.setText(
			getTytoString(
				if (on) R.string.NIGHT_LIGHT_CHILD_LOCK_LABEL_ON else R.string.NIGHT_LIGHT_CHILD_LOCK_LABEL_OFF,
			),
		)
		ignoreChildLockSwitch = false
	}

	private fun setupBelowTabsControls() {
		refreshChildLockRowUi()
		refreshDeviceStatsRowUi()

		// Only user toggles reach the manager. Resyncs from refreshChildLockRowUi return early
		// here.
		binding.nightLightChildLockSwitch.setOnCheckedChangeListener { _, isChecked ->
			if (ignoreChildLockSwitch) return@setOnCheckedChangeListener
			presenter.nightLightManager.setChildLock(isChecked)
		}

		binding.nightLightMedicalExamsBanner.contentDescription =
			getTytoString(R.string.NIGHT_LIGHT_MEDICAL_EXAMS_BANNER_TITLE)
		// After analytics, the banner leaves the screen through handleBackPressed. If the sound
		// library is open, that closes the library instead.
		binding.nightLightMedicalExamsBanner.setOnBannerClickListener {
			analyticsReporter?.analyticsClick(
				actionName = AnalyticsActionNames.WHITE_NOISE_CARD_NOT_FEELING_WELL,
				category = AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
				screenName = getAnalyticsScreenName(),
			)
			handleBackPressed()
		}
	}

	/**
	 * Raw temperature and humidity are in tenths. A temperatureRaw of 215 shows 21.5°C, or 21.5 ×
	 * 9/5 + 32 = 70.7, which rounds to 71°F. Any raw value of zero or below shows dashes in the
	 * preferred unit.
	 */
	private fun refreshDeviceStatsRowUi() {
		val local = presenter.nightLightManager.localDataManage
		binding.nightLightTempValue.text = when {
			local.temperatureRaw <= 0 ->
				if (storageHelper.doesPrefersCelsius()) {
					"--\u00B0C"
				} else {
					"--\u00B0F"
				}
			storageHelper.doesPrefersCelsius() ->
				"%.1f\u00B0C".format(Locale.getDefault(), local.temperatureRaw / 10f)
			else -> {
				val celsius = local.temperatureRaw / 10f
				val fahrenheit = (celsius * 9f / 5f) + 32f
				"${fahrenheit.roundToInt()}\u00B0F"
			}
		}
		// A humidityRaw of 553 gives 55.3, which rounds to 55%. Zero or below shows "--%".
		binding.nightLightHumidityValue.text = if (local.humidityRaw > 0) {
			"${(local.humidityRaw / 10f).roundToInt()}%"
		} else {
			"--%"
		}
	}

	/**
	 * Each callback refreshes only the views its event affects. The sound library refreshes only
	 * while visible, because showSoundLibrary refreshes it when it opens.
	 */
	private fun setNightLightDataListener() {
		presenter.nightLightManager.dataListener = object : INightLightDataListener {
			override fun onSoundChanged(soundOption: SoundOption) {
				refreshPlayerControls()
				binding.sliderControls.refreshFromData()
				refreshNightLightControlTab(NightLightTabKind.SOUND)
				if (binding.soundLibraryView.visibility == View.VISIBLE) {
					binding.soundLibraryView.refreshFromData()
				}
			}

			override fun onLightChanged(lightOption: LightOption) {
				refreshPlayerControls()
				binding.sliderControls.refreshFromData()
				refreshNightLightControlTab(NightLightTabKind.LIGHT)
			}

			// Timer changes pass forceTimerSync so the mini player rebinds its countdown from the
			// device stop time.
			override fun onTimerChanged(hour: Int, minute: Int) {
				refreshNightLightControlTab(NightLightTabKind.TIMER)
				refreshPlayerControls(forceTimerSync = true)
			}

			override fun onTimerStateChanged(isOn: Boolean, hour: Int, minute: Int, second: Int) {
				refreshNightLightControlTab(NightLightTabKind.TIMER)
				refreshPlayerControls(forceTimerSync = true)
			}

			override fun onVolumeChanged(volume: Int) {
				binding.sliderControls.refreshFromData()
				refreshNightLightControlTab(NightLightTabKind.SOUND)
				if (binding.soundLibraryView.visibility == View.VISIBLE) {
					binding.soundLibraryView.refreshFromData()
				}
			}

			override fun onBrightnessChanged(brightness: Int) {
				binding.sliderControls.refreshFromData()
				refreshNightLightControlTab(NightLightTabKind.LIGHT)
			}

			override fun onPlaybackSourceChanged(source: MbzPlaybackSource) {
				refreshNightLightControlTab(NightLightTabKind.SOUND)
			}

			// The only callback that posts to the UI thread. It refreshes everything: the mini
			// player, the sliders, the presets, the sound, light, timer and routine tabs, the
			// sound library if visible, and the child-lock and sensor row.
			override fun onDataUpdated() {
				runOnUiThread {
					refreshPlayerControls()
					binding.sliderControls.refreshFromData()
					(tabRootView(NightLightTabKind.PRESET) as? PresetTabView)?.refreshPresets()
					refreshNightLightControlTab(NightLightTabKind.SOUND)
					refreshNightLightControlTab(NightLightTabKind.LIGHT)
					refreshNightLightControlTab(NightLightTabKind.TIMER)
					refreshNightLightControlTab(NightLightTabKind.ROUTINE)
					if (binding.soundLibraryView.visibility == View.VISIBLE) {
						binding.soundLibraryView.refreshFromData()
					}
					refreshChildLockRowUi()
					refreshDeviceStatsRowUi()
				}
			}

			// The routine tab is refreshed as well as the lock row.
			override fun onChildLockChanged(enabled: Boolean) {
				refreshChildLockRowUi()
				refreshNightLightControlTab(NightLightTabKind.ROUTINE)
			}

			override fun onNatureListReceived(hexString: String) {
				refreshNightLightControlTab(NightLightTabKind.SOUND)
				if (binding.soundLibraryView.visibility == View.VISIBLE) {
					binding.soundLibraryView.refreshFromData()
				}
			}

			override fun onMusicListReceived(hexString: String) {
				refreshNightLightControlTab(NightLightTabKind.SOUND)
				if (binding.soundLibraryView.visibility == View.VISIBLE) {
					binding.soundLibraryView.refreshFromData()
				}
			}

			override fun onNoiseListReceived(hexString: String) {
				refreshNightLightControlTab(NightLightTabKind.SOUND)
				if (binding.soundLibraryView.visibility == View.VISIBLE) {
					binding.soundLibraryView.refreshFromData()
				}
			}

			override fun onLightListReceived(hexString: String) {
				refreshNightLightControlTab(NightLightTabKind.LIGHT)
			}

			// Only the music source updates the mini player's play state. Events with isMusic
			// false are ignored.
			override fun onSoundFmPlaybackState(isMusic: Boolean, isOn: Boolean) {
				if (isMusic) {
					binding.playerControlsMini.isPlaying = isOn
					refreshPlayerControls()
					binding.sliderControls.refreshFromData()
				}
			}

			override fun onLightStateChanged(isOn: Boolean) {
				binding.sliderControls.refreshFromData()
			}

			// Shows the connection overlay again and restarts the full permission, Bluetooth and
			// search flow.
			override fun onDeviceDisconnected() {
				binding.connectionStateView.visibility = View.VISIBLE
				setupConnectionStateView()
			}

			override fun onMbz265DeviceTimeReadResult(time: MbzDeviceLocalDateTime?) {
				// A null time means the device gave no answer, so a no-response toast shows
				// instead.
				if (time == null) {
					Toast.makeText(
						this@NightLightControlActivity,
						getTytoString(R.string.NIGHT_LIGHT_DEVICE_TIME_NO_RESPONSE),
						Toast.LENGTH_LONG,
					).show()
					return
				}
				// Formats with a medium date and a short time in the default locale.
				val formatted = DateFormat.getDateTimeInstance(
					DateFormat.MEDIUM,
					DateFormat.SHORT,
					Locale.getDefault(),
				).format(time.toCalendar().time)
				Toast.makeText(
					this@NightLightControlActivity,
					getTytoString(R.string.NIGHT_LIGHT_DEVICE_TIME_MESSAGE, formatted),
					Toast.LENGTH_LONG,
				).show()
			}

			override fun onRoutineEditedExternallyOnDevice() {
				showRoutineEditedExternallyDialogIfNeeded()
			}
		}
	}

	/**
	 * Skips if already showing so repeated device events do not stack duplicate dialogs.
	 */
	private fun showRoutineEditedExternallyDialogIfNeeded() {
		if (routineEditedExternallyDialogShowing) return
		// Set before showing, so events that arrive while the dialog is open return early. The
		// dismiss callback clears it.
		routineEditedExternallyDialogShowing = true
		dialogRegistry.show(
			DialogUrlBuilder("tyto://general/status") {
				title(R.string.NIGHT_LIGHT_ROUTINE_UPDATED_ON_DEVICE_TITLE)
				message(R.string.NIGHT_LIGHT_ROUTINE_UPDATED_ON_DEVICE_MESSAGE)
				parameter("positive_button_text", R.string.KEY_DISMISS)
			},
		) { _ -> routineEditedExternallyDialogShowing = false }
	}

	/**
	 * Reconnect flow shared by first open, resume, foreground-after-stop, etc.: permission → Bluetooth → search → connect vs not found.
	 */
	private fun setupConnectionStateView() {
		// The FastBle singleton; here it is only asked whether Bluetooth is enabled.
		val bleManager = BleManager.getInstance()
		// Permissions are checked first. The button opens the permission dialog, and its callback
		// reruns this whole method, so it then moves on to the Bluetooth check.
		if (!presenter.nightLightManager.hasBLEPermissions(this)) {
			currentAnalyticsScreenName = AnalyticsScreenNames.WHITE_NOISE_CONNECTING_MISSING_PERMISSIONS
			binding.connectionStateView.setEnablePermissionsState {
				analyticsReporter?.analyticsClick(
					actionName = AnalyticsActionNames.WHITE_NOISE_CONNECTION_BLE_PERMISSION_ACTION,
					category = AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
					screenName = getAnalyticsScreenName(),
				)
				presenter.nightLightManager.showBLEPermissionDialog(this) { setupConnectionStateView() }
			}
			return
		}

		// With Bluetooth off, the button launches the system enable request.
		// enableBluetoothLauncher decides between searching and not found.
		if (!bleManager.isBlueEnable) {
			currentAnalyticsScreenName = AnalyticsScreenNames.WHITE_NOISE_CONNECTING_ENABLE_BLUETOOTH
			binding.connectionStateView.setEnableBluetoothState {
				analyticsReporter?.analyticsClick(
					actionName = AnalyticsActionNames.WHITE_NOISE_CONNECTION_ENABLE_BLUETOOTH_ACTION,
					category = AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
					screenName = getAnalyticsScreenName(),
				)
				enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
			}
			return
		}

		currentAnalyticsScreenName = AnalyticsScreenNames.WHITE_NOISE_CONNECTING
		showSearchingForNightLightView()
	}

	/**
	 * If already connected, it just hides the overlay. Otherwise it cancels any running search
	 * before starting a new one, so only one search callback is active.
	 */
	private fun showSearchingForNightLightView() {
		if (presenter.nightLightManager.isNightLightConnected) {
			binding.connectionStateView.visibility = View.GONE
			return
		}
		presenter.nightLightManager.cancelNightLightSearch()
		binding.connectionStateView.setSearchingState()
		presenter.nightLightManager.searchForNightLight(object : INightLightConnectionCallback {
			// On connect, the screen name switches to the control screen and all device state is
			// requested so the views can fill in.
			override fun onDeviceConnected(bleDevice: BleDevice) {
				currentAnalyticsScreenName = AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN
				binding.connectionStateView.visibility = View.GONE
				presenter.nightLightManager.requestAllState()
			}

			override fun connectionTimeout() {
				showUnableToConnectToNightLightView()
			}
		})
	}

	/**
	 * Try again cancels the search and reruns the search path, skipping the permission and
	 * Bluetooth checks.
	 */
	private fun showUnableToConnectToNightLightView() {
		currentAnalyticsScreenName = AnalyticsScreenNames.WHITE_NOISE_CONNECTING_NOT_FOUND
		analyticsReporter?.analyticsScreenImpression(
			AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
			null,
			getActivityScreenKey(),
			null,
		)
		binding.connectionStateView.setNotFoundState {
			analyticsReporter?.analyticsClick(
				AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
				AnalyticsActionNames.TRY_AGAIN,
				getAnalyticsScreenName(),
			)
			presenter.nightLightManager.cancelNightLightSearch()
			showSearchingForNightLightView()
		}
	}

	/**
	 * Builds the mini player's sound and light from local state. Sound ids start at 1: id 3 uses
	 * index 2, and an id past the list clamps to the last name and image. An id of 0 or below
	 * means no sound.
	 */
	private fun refreshPlayerControls(forceTimerSync: Boolean = false) {
		val local = presenter.nightLightManager.localDataManage
		val currentSound = if (local.currentSoundId > 0) {
			val index = (local.currentSoundId - 1).coerceIn(0, NightLightState.SOUND_NAMES.lastIndex)
			SoundOption(
				id = local.currentSoundId,
				name = NightLightState.SOUND_NAMES.getOrElse(index) { "" },
				imageId = NightLightState.soundImages.getOrNull(index) ?: 0,
				selected = true,
			)
		} else {
			null
		}
		// The base light is the option at the current list position, or null if there is none.
		val baseLight = local.getLightOptionAtListPosition(local.currentLightPosition)
		// Color temperature mode builds a preview from the wire values. Color mode overlays hue
		// and saturation on the base option. Any other mode keeps the base option with the device
		// brightness, or null without a base option.
		val currentLight = when {
			local.lightMode == MbzLightMode.COLOR_TEMPERATURE -> {
				NightLightNaturalLightPreview.lightOptionForColorTemperatureMiniPreview(
					colorTemperatureWire = local.colorTemperature,
					brightnessWire = local.deviceBrightness,
				)
			}
			local.lightMode == MbzLightMode.COLOR && baseLight != null -> {
				baseLight.copy(
					hue = local.hue,
					saturationWire = local.saturation,
					lightMode = MbzLightMode.COLOR,
					brightness = local.deviceBrightness,
				)
			}
			else -> {
				baseLight?.copy(
					brightness = local.deviceBrightness,
				)
			}
		}
		binding.playerControlsMini.updateFromState(currentSound, currentLight)
		// Binds the stop time reported by the device. forceTimerSync is true only for timer
		// events.
		binding.playerControlsMini.bindDeviceTimerRemaining(
			local.stopTimeHour,
			local.stopTimeMinute,
			local.stopTimeSeconds,
			forceTimerSync,
		)
	}

	private fun setupPlayerControls() {
		val manager = presenter.nightLightManager
		val local = manager.localDataManage

		// Flips isPlaying before sending open or close, so the UI updates at once. Device playback
		// events later set isPlaying from what the device reports.
		binding.playerControlsMini.setOnPlayPauseSelected {
			binding.playerControlsMini.isPlaying = !binding.playerControlsMini.isPlaying
			if (binding.playerControlsMini.isPlaying) {
				manager.openSound()
			} else {
				manager.closeSound()
			}
			refreshPlayerControls()
			binding.sliderControls.refreshFromData()
		}
		binding.playerControlsMini.setOnPreviousSelected {
			stepSoundTrack(local, manager, -1)
		}
		binding.playerControlsMini.setOnNextSelected {
			stepSoundTrack(local, manager, 1)
		}
		// Only shows a toast while disconnected. When connected, a tap on the cover does nothing
		// here.
		binding.playerControlsMini.setOnNightLightCoverClick {
			if (!manager.isNightLightConnected) {
				Toast.makeText(
					this,
					getTytoString(R.string.NIGHT_LIGHT_CONNECT_FIRST),
					Toast.LENGTH_SHORT,
				).show()
			}
		}
	}

	/**
	 * Moves through the sound list with wrap-around. An id outside 1..n counts as 1. The local id
	 * is updated before setSound, so the refreshes below show the new track right away.
	 */
	private fun stepSoundTrack(
		local: NightLightState,
		manager: INightLightManager,
		offset: Int,
	) {
		val n = NightLightState.SOUND_NAMES.size
		if (n <= 0 || offset == 0) return
		val current = local.currentSoundId.takeIf { it in 1..n } ?: 1
		// The inner modulo can be negative, because Kotlin % keeps the dividend's sign, so n is
		// added before the final modulo. With n=10: current 1, offset -1 gives (-1%10+10)%10+1 =
		// 10. Current 10, offset 1 gives 1.
		val next = ((current - 1 + offset) % n + n) % n + 1
		local.currentSoundId = next
		manager.setSound(next)
		analyticsReporter?.analyticsClick(
			category = AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
			actionName = if (offset < 0) {
				AnalyticsActionNames.WHITE_NOISE_PLAYER_PREVIOUS_SOUND
			} else {
				AnalyticsActionNames.WHITE_NOISE_PLAYER_NEXT_SOUND
			},
			screenName = getAnalyticsScreenName(),
		)
		refreshPlayerControls()
		binding.sliderControls.refreshFromData()
		refreshNightLightControlTab(NightLightTabKind.SOUND)
	}

	/**
	 * Adds one custom tab per spec in list order, so a tab's position indexes nightLightTabs
	 * directly. On selection, it logs the page's analytics action if it has one, swaps in the page
	 * and restyles all tabs.
	 */
	private fun setupTabs() {
		nightLightTabs.forEach { spec ->
			val customTab = ViewNightLightTabItemBinding.inflate(LayoutInflater.from(this))
			customTab.tabIcon.setImageResource(spec.iconRes)
			customTab.tabText.setText(getTytoString(spec.titleRes))
			binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customTab.root))
		}
		binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab?) {
				tab ?: return
				val pane = nightLightTabs.getOrNull(tab.position)?.rootView as? INightLightControlTabView
				pane?.analyticsAction?.let { action ->
					analyticsReporter?.analyticsClick(
						AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
						action,
						getAnalyticsScreenName(),
					)
				}
				showTabContentAtTabLayoutIndex(tab.position)
				updateTabSelectionState()
			}

			override fun onTabUnselected(tab: TabLayout.Tab?) {
				updateTabSelectionState()
			}

			override fun onTabReselected(tab: TabLayout.Tab?) {}
		})
		updateTabSelectionState()
	}

	/**
	 * The tabs use custom views, so the selected flag is set by hand on the container, the icon
	 * and the label for their selectors to apply. The label's color state list is also set again.
	 */
	private fun updateTabSelectionState() {
		val textColor = ContextCompat.getColorStateList(this, R.color.night_light_tab_text_color)
		for (index in 0 until binding.tabLayout.tabCount) {
			val tab = binding.tabLayout.getTabAt(index) ?: continue
			val isSelected = tab.position == binding.tabLayout.selectedTabPosition
			val customView = tab.customView ?: continue
			customView.isSelected = isSelected
			customView.findViewById<View>(R.id.tab_icon)?.isSelected = isSelected
			customView.findViewById<TytoTextView>(R.id.tab_text)?.let { label ->
				label.isSelected = isSelected
				textColor?.let { label.setTextColor(it) }
			}
		}
	}

	/**
	 * Shows the root view for [kind] and selects the corresponding layout tab.
	 */
	private fun showTabContent(kind: NightLightTabKind) {
		// Swaps the content in first, then selects the tab. If that tab is not already selected,
		// the selection listener swaps the page in again.
		val layoutIndex = tabLayoutIndex(kind)
		showTabContentAtTabLayoutIndex(layoutIndex)
		binding.tabLayout.getTabAt(layoutIndex)?.select()
	}

	/**
	 * Empties the container and detaches the page from any old parent, because addView throws for
	 * a child that already has a parent. A refresh then shows current data. An out-of-range index
	 * leaves the container empty.
	 */
	private fun showTabContentAtTabLayoutIndex(layoutIndex: Int) {
		binding.tabContentContainer.removeAllViews()
		val spec = nightLightTabs.getOrNull(layoutIndex)
		if (spec != null) {
			val root = spec.rootView
			if (root.parent != null) {
				(root.parent as? ViewGroup)?.removeView(root)
			}
			binding.tabContentContainer.addView(root)
		}
		nightLightTabs.getOrNull(layoutIndex)?.rootView?.let { view ->
			(view as? INightLightControlTabView)?.refreshFromData()
		}
	}

	private fun refreshNightLightControlTab(kind: NightLightTabKind) {
		(tabRootView(kind) as? INightLightControlTabView)?.refreshFromData()
	}

	/**
	 * Back closes the sound library overlay first and syncs the sound tab's quick grid to the
	 * sound chosen in the library. Only when the library is hidden does back finish the activity.
	 */
	private fun handleBackPressed() {
		if (binding.soundLibraryView.visibility == View.VISIBLE) {
			analyticsReporter?.analyticsClick(
				category = AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
				actionName = AnalyticsActionNames.BACK,
				screenName = AnalyticsScreenNames.WHITE_NOISE_MORE_SOUNDS,
			)
			binding.soundLibraryView.visibility = View.GONE
			val id = presenter.nightLightManager.localDataManage.currentSoundId
			(tabRootView(NightLightTabKind.SOUND) as? SoundTabView)?.syncQuickGridSelection(id)
			refreshNightLightControlTab(NightLightTabKind.SOUND)
			return
		}
		finish()
	}

	private fun showSoundLibrary() {
		binding.soundLibraryView.visibility = View.VISIBLE
		binding.soundLibraryView.refreshFromData()
		analyticsReporter?.analyticsScreenImpression(
			AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
			null,
			AnalyticsScreenNames.WHITE_NOISE_MORE_SOUNDS,
			null,
		)
	}

	/** Volume keys are routed to the night light while this screen is in the foreground. */
	override fun dispatchKeyEvent(event: KeyEvent): Boolean =
		NightLightHardwareVolumeKeys.dispatchKeyEvent(event, presenter.nightLightManager) ||
			super.dispatchKeyEvent(event)

	/**
	 * The observer is always removed. The presenter hears about the destroy only on a real finish,
	 * not on a configuration change such as rotation.
	 */
	override fun onDestroy() {
		serviceController?.removeObserver(nightLightAppBackgroundObserver)
		if (isFinishing && !isChangingConfigurations) {
			presenter.onControlActivityDestroyed()
		}
		routineEditedExternallyDialogShowing = false
		super.onDestroy()
	}
}
