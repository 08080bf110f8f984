/*
 * Buffers analytics events as rows in memory while logging is enabled and uploads them as one
 * comma-separated text through the general repository. appendLog reads the fields from the event's
 * parameter map and adds a row, and reaching 2048 rows starts sendLogs by itself. sendLogs takes a
 * snapshot of the rows under a lock on the list, posts the header plus those rows, and on success
 * drops only the rows it sent. Progress shows only once a dispatcher has been set through
 * initActionDispatcher; until then the progress calls are skipped.
 */
package com.torbevik.domain.analytics

import com.torbevik.core.extensions.toTytoServerFormat
import com.torbevik.data.repository.general.GeneralRepository
import com.torbevik.domain.interfaces.AnalyticsLoggerManager
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import java.util.Date
import java.util.HashMap

class AnalyticsLoggerManagerImpl(
    private val generalRepository: GeneralRepository
) : AnalyticsLoggerManager {
    private var actionDispatcher: IActionDispatcher? = null

    private var loggerEnabled: Boolean = false
    /**
     * Shared by appendLog and the upload callbacks, which may run on other threads; appendLog and
     * sendLogs hold the list's own lock while touching it.
     */
    private var listOfLogs: MutableList<AnalyticsLog> = mutableListOf()
    private var userReportIdentifier: String = ""

    override fun initActionDispatcher(dispatcher: IActionDispatcher) {
        actionDispatcher = dispatcher
    }

    override fun clearLogs() {
        listOfLogs.clear()
    }

    /**
     * This method is called to refresh the user report identifier
     */
    override fun updateUserReportIdentifier(userIdentifier: String) {
        userReportIdentifier = userIdentifier
    }

    /**
     * Built anew on each read; its strings become the first row of every upload, so the column
     * names line up with toTextLine.
     */
    val header: AnalyticsLog
        get() = AnalyticsLog(
            "Date",
            "Report Identifier",
            "Event Name",
            "Content Type",
            "Action",
            "Action Name",
            "Screen Name",
            "Category",
            "Alert Name",
            "Selected",
            "Step",
            "Type",
            "Dot",
            "Side"
        )

    override fun enableLogger() {
        loggerEnabled = true
    }

    override fun disableLogger() {
        loggerEnabled = false
    }

    override fun isEnabled(): Boolean {
        return loggerEnabled
    }


    override fun appendLog(eventName: String, params: HashMap<String, String>) {
        if (isEnabled()) {
            val date = Date()
            val dateString = date.toTytoServerFormat()
            val contentType = params["content_type"] ?: ""
            val action = params["action"] ?: ""
            val actionName = params["actionName"] ?: ""
            val screenName = params["screenName"] ?: ""
            val category = params["category"] ?: ""
            val selected = params["Selected"] ?: ""
            val alertName = params["alertName"] ?: ""
            // The capitalized key wins when both spellings are present; for example, Step=2 with
            // step=3 gives 2.
            val step = params["Step"] ?: params["step"] ?: ""
            val type = params["Type"] ?: params["type"] ?: ""
            val dot = params["Dot"] ?: params["dot"] ?: ""
            val side = params["Side"] ?: params["side"] ?: ""
            val reportIdentifier = userReportIdentifier ?: ""
            val log = AnalyticsLog(
                dateString,
                reportIdentifier,
                eventName,
                contentType,
                action,
                actionName,
                screenName,
                category,
                alertName,
                selected,
                step,
                type,
                dot,
                side
            )

            synchronized(listOfLogs) {
                listOfLogs.add(log)
            }

            // This upload keeps logging on, so rows go on arriving and stay in the list until the
            // post succeeds.
            if (listOfLogs.size >= 2048) {
                sendLogs(disableLog = false)
            }
        }
    }

    /**
     * With disableLog, collecting stops and progress shows until the upload succeeds or fails. The
     * sent rows are removed only on success, so on error the rows stay.
     */
    override fun sendLogs(disableLog: Boolean) {
        var sentCount = 0
        // sentCount records how many rows the text holds, so the later removal leaves alone any
        // rows added during the upload.
        val logsString = synchronized(listOfLogs) {
            sentCount = listOfLogs.size
            (listOf(header) + listOfLogs).joinToString("\r\n") { it.toTextLine() }
        }
        if (disableLog) {
            disableLogger()
            actionDispatcher?.showProgress()
        }
        synchronized(listOfLogs) {
            generalRepository.postAnalyticsLogs(AnalyticsPayload(logsString)).subscribe({
                if (disableLog) {
                    actionDispatcher?.hideProgress()
                }
                synchronized(listOfLogs) {
                    // For example, with 2048 rows sent and 5 appended meanwhile, the list holds
                    // 2053: the first 2048 go and 5 stay. minOf keeps the range valid if the list
                    // has shrunk, for example after clearLogs.
                    listOfLogs.subList(0, minOf(sentCount, listOfLogs.size)).clear()
                }
            }, {
                if (disableLog) {
                    actionDispatcher?.hideProgress()
                }
            })
        }
    }
}
