/*
 * Debug screen where developer options are shown and changed through DebugSettingsPresenter.
 * onCreate inflates the binding, wires back navigation and forwards spinner, switch and radio
 * input to the presenter. The server-logs and debug-icon switches take their start state
 * synchronously from the presenter. The server list, selected server, push state and video
 * platform arrive through the View methods. The binding must be assigned before any of those
 * methods run.
 */
package com.torbevik.ui.debug

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityDebugSettingsBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.online_exam.VideoPlatformType
import nucleus.factory.RequiresPresenter

@RequiresPresenter(DebugSettingsPresenter::class)
class DebugSettingsActivity : DaggerNucleusAppCompatActivity<DebugSettingsPresenter, ActivityComponent>(),
    DebugSettingsPresenter.View {
    override fun getActivityScreenKey(): IAnalyticsScreenNames {
        return getAnalyticsScreenName()
    }

    /**
     * lateinit: a View method called before onCreate assigns this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDebugSettingsBinding
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.DEBUG_SETTINGS
    }

    /**
     * These base-class hooks return false for this screen.
     */
    override fun needToCheckInitState(): Boolean = false
    override fun shouldRegisterService(): Boolean = false
    override fun shouldCheckInternetConnection(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.binding.toolbarWrapper.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The position indexes the array given to setServerList. A programmatic setSelection can
        // also reach this listener.
        binding.spnrServer.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.onServerChanged(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        binding.disablePushNotifications.onClick {
            // The checked state is sent as "enabled", so checked means notifications are on.
            // setDisabledPushNotification applies the same inversion.
            presenter.enablePushNotifications(binding.disablePushNotifications.isChecked)
        }

        // The start state is set before the click listener is attached. onClick then forwards the
        // new checked state after a tap.
        binding.enableServerLogs.isChecked = presenter.isServerLogsEnabled()
        binding.enableServerLogs.onClick {
            presenter.enableServerLogs(binding.enableServerLogs.isChecked)
        }

        binding.enableDebugIcon.isChecked = presenter.isDebugIconEnabled()
        binding.enableDebugIcon.onClick {
            presenter.enableDebugIcon(binding.enableDebugIcon.isChecked)
        }

        // The checked id is compared with three buttons. Any other id, such as -1 after a cleared
        // check, sends nothing.
        binding.providerRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (binding.serverOverride.id == checkedId) {
                presenter.setVideoPlatformOverride(VideoPlatformType.ServerBase)
            }
            if (binding.ChimeNativeSdk.id == checkedId) {
                presenter.setVideoPlatformOverride(VideoPlatformType.ChimeNativeSdk)
            }
            if (binding.frozenMountin.id == checkedId) {
                presenter.setVideoPlatformOverride(VideoPlatformType.FM)
            }
        }

    }

    override fun setDisabledPushNotification(disable: Boolean) {
        // disable = true unchecks the switch.
        binding.disablePushNotifications.isChecked = !disable
    }

    override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }

    override fun setServerList(list: Array<String>) {
        // A new adapter replaces any previous list on each call.
        binding.spnrServer.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list)
    }

    override fun setSelectedServer(index: Int) {
        binding.spnrServer.setSelection(index)
    }
    /**
     * A null or unmatched type leaves the group as it is. Checking a button fires the group
     * listener, so the presenter receives setVideoPlatformOverride with the same type.
     */
    override fun setSelectedVideoPlatfromType(videoPlatformOverride: VideoPlatformType?) {
        if (VideoPlatformType.ServerBase==videoPlatformOverride) {
            binding.serverOverride.isChecked=true
        }
        if (VideoPlatformType.ChimeNativeSdk==videoPlatformOverride) {

            binding.ChimeNativeSdk.isChecked=true
        }
        if (VideoPlatformType.FM==videoPlatformOverride) {

            binding.frozenMountin.isChecked=true

        }
    }
}
