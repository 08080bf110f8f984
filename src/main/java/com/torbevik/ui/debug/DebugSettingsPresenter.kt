/*
 * Backs a debug settings screen. On taking the view it copies the controller's server list and
 * finds the entry whose host equals the current server address, adding an entry at the front if
 * none matches. It then pushes the server names, the selection and the stored flags to the view.
 * Picking another server switches the controller, reloads settings and, on success, dispatches the
 * login URL. Toggle methods write straight through to StorageHelper.
 */
package com.torbevik.ui.debug

import com.torbevik.core.extensions.safeDispose
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.ServerAddressInfo
import com.torbevik.domain.settings.SettingsController
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.online_exam.VideoPlatformType
import com.torbevik.ui.router.IActionDispatcher
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class DebugSettingsPresenter : ApiCheckPresenter<DebugSettingsPresenter.View>() {
    interface View {
        fun setServerList(list: Array<String>)
        fun setSelectedServer(index: Int)
        fun setDisabledPushNotification(disable: Boolean)
        fun setSelectedVideoPlatfromType(videoPlatformOverride: VideoPlatformType?)
    }

    @Inject
    lateinit var controller: SettingsController
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var storageHelper: StorageHelper

    /**
     * Indices here match the array sent to the view, so onServerChanged can index it directly;
     * onTakeView must run first to initialize it.
     */
    private lateinit var cachedServerList: MutableList<ServerAddressInfo>
    /**
     * Stays -1 until onTakeView resolves the current server.
     */
    private var selectedIndex: Int = -1

    private var disposable: Disposable? = null

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        cachedServerList = controller.serverList.toMutableList()
        val serverAddress = controller.getServerAddress(true).orEmpty()
        // A host like "abc.def" absent from the list yields an entry named "abc" at index 0, and
        // every listed server shifts down one.
        selectedIndex = cachedServerList.indexOfFirst { it.host == serverAddress }
        if (selectedIndex < 0) {
            // if server was not found in list - add it manually
            selectedIndex = 0
            cachedServerList.add(0, ServerAddressInfo(serverAddress.substringBefore("."), serverAddress))
        }

        view.setServerList(getServerNames())
        view.setSelectedServer(selectedIndex)
        view.setDisabledPushNotification(storageHelper.shouldDisablePushNotification)
        view.setSelectedVideoPlatfromType(storageHelper.videoPlatformOverride)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.let { it.safeDispose() }
        disposable = null
    }

    fun onServerChanged(index: Int) {
        // Re-selecting the current index, including the view echoing the initial selection,
        // returns early and skips a reload.
        if (index == selectedIndex) {
            return
        }

        selectedIndex = index
        controller.selectServer(cachedServerList[index].host)


        // Disposing the previous reload first means only the latest server choice can trigger the
        // login dispatch.
        disposable?.let { it.safeDispose() }
        disposable = controller.reloadSettings()
                .subscribe({
                    TytoLogger.d(TytoModule.TytoModuleGeneral, "DebugSettingsPresenter.kt:onServerChanged() Settings successfully reloaded")
                    dispatcher.dispatchUrl("tyto://login")
                }, {
                    TytoLogger.d(TytoModule.TytoModuleGeneral, "DebugSettingsPresenter.kt:onServerChanged() Failed to reload settings")
                })
    }

    private fun getServerNames() : Array<String> {
        return cachedServerList.map { it.name }.toTypedArray()
    }

    fun enablePushNotifications(checked: Boolean) {
        // The stored flag means "disable", so the checkbox value is inverted.
        storageHelper.shouldDisablePushNotification = !checked
    }

    fun enableServerLogs(checked: Boolean) {
        storageHelper.enableServerLogs = checked
    }

    fun isServerLogsEnabled(): Boolean = storageHelper.enableServerLogs

    fun isDebugIconEnabled(): Boolean = storageHelper.enableDebugIcon

    fun enableDebugIcon(checked: Boolean) {
        storageHelper.enableDebugIcon = checked
    }

    fun setVideoPlatformOverride(type: VideoPlatformType) {
        storageHelper.videoPlatformOverride = type
    }

    /**
     * Opts this presenter out of the base class's init-state check.
     */
    override fun needToCheckInitState(): Boolean {
        return false
    }
}
