/*
 * Shows one dialog at a time for URL-routed alerts and parks the rest in a priority queue.
 * tryShowDialog decides whether an incoming item updates the visible dialog, is skipped as a
 * duplicate, replaces the visible one or waits in alertList, and lastDialog holds the one dialog
 * this class currently tracks. When a tracked dialog is dismissed, its listener pops the next
 * queued item and feeds it back through tryShowDialog, so the queue drains one dialog per
 * dismissal. An activity is identified by the toString of contextProvider.activityContext, which
 * is stored in each item's contextName.
 */
package com.torbevik.ui.router

import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogDisappearListener
import com.torbevik.ui.base.dialog.DialogType
import com.torbevik.ui.base.dialog.TypedDialogFactory
import com.torbevik.ui.base.dialog.tytodialog.TytoBaseAlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialogItem
import com.torbevik.utils.PriorityUniqueList
import com.torbevik.utils.RingtoneHelper

class AlertManager(private val dialogUrlMap: Map<String,DialogType>,
                   private val contextProvider: ContextProvider,
                   private val ringtoneHelper: RingtoneHelper): IAlertManager {

    /**
     * Pending items; pop is expected to return null once the list is empty, which popDialog
     * checks.
     */
    private val alertList = PriorityUniqueList<TytoDialogItem>()
    /**
     * The dialog created last by tryShowDialog; dismissDialog and the dismiss listener set it to
     * null, and null means nothing is tracked.
     */
    private var lastDialog: TytoDialog? = null

    override fun hasShowingDialogs(): Boolean = (lastDialog != null && lastDialog!!.isShowing())

    override fun tryShowDialog(templateUrl: String, extractedKeys: Map<String, String>) {
        synchronized(this) {
            val activityContext  = contextProvider.activityContext
            val priorityStr = extractedKeys["priority"]
            // A missing priority key gives 1, the level the replacement rule below drops without
            // queueing; a non-numeric value makes toInt throw NumberFormatException.
            val priority = priorityStr?.toInt() ?: 1

            val dialogItem = TytoDialogItem(templateUrl,  extractedKeys, priority, activityContext.toString())
            // Updating in place is checked first, so an updatable item that matches the visible
            // dialog is never counted as a duplicate below.
            if (tryUpdateDialog(dialogItem)) return
            if (newDialogItemKnown(dialogItem)){
                TytoLogger.d(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:tryShowDialog() -"+templateUrl+" skip already known")
                return
            }
            TytoLogger.d(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:tryShowDialog() -"+templateUrl+" priority-"+priority)

            if (lastDialog != null) {
                // The current dialog is dropped when it belongs to another activity or has the default priority
                if (lastDialog?.item()?.contextName != activityContext.toString() || lastDialog?.item()?.priority == 1 ){
                    // For the logout timer the dropped dialog is queued again instead of being
                    // lost, so it can come back after the timer dialog closes.
                    if (templateUrl == "tyto://general/logout_timer")
                        pushDialog(lastDialog?.item()!!)
                    dismissDialog()
                }
            }
            // Example: visible priority 2 and incoming 3 in the same activity, so the visible item
            // is queued and dismissed and the new one is shown. With visible 3 and incoming 2
            // nothing changes here, and the next check queues the new item.
            if (lastDialog != null && lastDialog?.item() != null){
                if ((lastDialog?.item()!!.priority < priority)){
                    TytoLogger.d(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:tryShowDialog() Switch - pushing current dialog to list" + lastDialog!!.item().templateUrl)
                    pushDialog(lastDialog?.item()!!)
                    dismissDialog()
                }
            }

            // A still-visible dialog or a finishing activity defers the new item to the queue
            // rather than showing it now.
            if ((lastDialog != null && lastDialog?.isShowing() == true) || activityContext?.isFinishing == true) {
                pushDialog(dialogItem)
            } else if (activityContext != null) {

                val actionDispatcher: IActionDispatcher = TorbeVikApplication.appComponent.dispatcher()
                // dialogUrlMap must contain templateUrl; the !! throws otherwise.
                val dialogCandidate = TypedDialogFactory.create(activityContext,actionDispatcher,dialogUrlMap[templateUrl]!!, dialogItem, ringtoneHelper)
                lastDialog = dialogCandidate

                TytoLogger.d(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:tryShowDialog() showDialog-"+lastDialog?.item()?.templateUrl)
                if (lastDialog is TytoBaseAlertDialog) {
                    (lastDialog as? TytoBaseAlertDialog)?.	setOnDismissListener { di ->
                        val listener: DialogDisappearListener? = (activityContext as? DialogDisappearListener)
                        listener?.onDialogDissapeared()

                        // If dismissDialog already cleared lastDialog, the closing dialog is not
                        // compared and the next queued item is shown.
                        if (lastDialog == null){
                            TytoLogger.d(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:tryShowDialog() dialog closed " + "lastDialog = null")
                            popDialog()
                            return@setOnDismissListener
                        }
                        // Only the listener of the dialog still tracked clears lastDialog and pops
                        // the queue; a stale dialog closing after being replaced leaves the new
                        // one in place.
                        val hashMatch = di != null && lastDialog.hashCode() == di.hashCode()
                        if (hashMatch) lastDialog = null else TytoLogger.d(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:tryShowDialog() dialog closed hash code not match")

                        if (hashMatch){
                            popDialog()
                        }
                    }
                    lastDialog?.show()
                }
            }
        }
    }

    /**
     * Compares with isSame against the tracked dialog's item and then each queued item, so an
     * alert already shown or waiting is not added twice.
     */
    private fun newDialogItemKnown(newTytoDialogItem: TytoDialogItem): Boolean {
        if (lastDialog?.item() != null && lastDialog!!.item().isSame(newTytoDialogItem) == true)
            return true
        if(alertList.size <= 0)
            return false
        for (i in 0 until alertList.size){
            if (newTytoDialogItem.isSame(alertList[i]) == true)
                return true
        }
        return false
    }

    /**
     * Does nothing while the tracked dialog belongs to another activity; otherwise it shows the
     * next queued item when nothing is tracked, or re-shows a tracked dialog that is hidden.
     */
    override fun popAlertIfNeeded() {
        TytoLogger.v(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:popAlertIfNeeded()")
        val context  = contextProvider.activityContext
        if (lastDialog != null && lastDialog?.item()?.contextName != context.toString())
            return
        if (lastDialog == null)
            popDialog()
        else if (lastDialog?.isShowing() == false) {
            lastDialog?.show()
        }
    }

    /**
     * Showing goes back through tryShowDialog, so the popped item gets the same update, duplicate
     * and priority checks as a new one.
     */
    private fun popDialog(){
        val tytoDialogItem = alertList.pop()
        if (tytoDialogItem != null){
            TytoLogger.v(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:popDialog()")
            createDialog(tytoDialogItem)
        } else
            TytoLogger.v(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:popDialog() No dialog to popDialog")
    }

    private fun pushDialog(item: TytoDialogItem){
        if (!alertList.contains(item)){
            TytoLogger.v(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:pushDialog() -"+item.templateUrl)
            alertList.push(item,item.shouldUpdate())
        } else
            TytoLogger.v(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:pushDialog() abort alert is presented-"+item.templateUrl)
    }

    private fun createDialog(item: TytoDialogItem){
        tryShowDialog(item.templateUrl,item.extractedKeys)
    }

    override fun clearQueue() {
        TytoLogger.v(TytoModule.TytoModuleInfrastructure,"AlertManager.kt:clearQueue()")
        synchronized(this) {
            alertList.clear()
            // Because the queue is emptied first, a dismiss listener that runs afterwards finds
            // nothing to pop.
            dismissDialog()
        }
    }

    override fun tryDismissDialog(templateUrl: String ) {
        synchronized(this) {
            // The queued copy is removed before the visible one is dismissed, so the dialog's
            // listener cannot bring that same URL back from the queue.
            removeFromList(templateUrl)
            if (lastDialog != null){
                if (lastDialog?.item()?.templateUrl == templateUrl) {
                    dismissDialog()
                }
            }
        }
    }

    private fun dismissDialog() {
        if (lastDialog != null && lastDialog?.isShowing() == true)
            tryDismissDialogWithTryCatch(lastDialog)
        // lastDialog is cleared even when the dialog was not showing, which is what sends a later
        // dismiss listener into its null branch.
        lastDialog = null
    }

    private fun tryDismissDialogWithTryCatch(dialog : TytoDialog?){
        if (dialog != null) {
            try {
                // Exceptions from dismiss are swallowed so that dismissDialog still resets
                // lastDialog afterwards.
                dialog.dismiss()
            } catch (_ : Exception) {
            }
        }
    }

    /**
     * Only the first queued item with this template URL is removed.
     */
    private fun removeFromList(templateUrl: String){
        for (i in 0 until alertList.size){
            if (alertList[i].templateUrl == templateUrl){
                alertList.removeAt(i)
                return
            }
        }
    }

    private fun tryUpdateDialog(dialogItem: TytoDialogItem) : Boolean {
        try {
            // Returns true only when the new item asks for updates and isSame matches the tracked
            // item; if that chain yields null, the !! throws and the catch turns it into false.
            if (lastDialog != null && dialogItem.shouldUpdate() && lastDialog?.item()?.isSame(dialogItem)!!) {
                lastDialog?.update(dialogItem)
                return true
            }
        } catch (_: Exception) {
        }
        return false
    }
}
