/*
 * Keeps a rolling buffer of localized connection-flow log lines and pushes each new line to one
 * listener. Every event method formats a string resource with the device UUID through
 * getTytoString. The conference failure also passes the error text. Each event method then routes
 * the line into addLogLine, which appends it, trims the queue to the newest maxLogLines entries
 * and invokes the observer. Only one observer is held at a time, and subscribing replaces any
 * earlier one.
 */
package com.torbevik.domain.device.log

import android.content.Context

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

import java.util.LinkedList
import java.util.Queue

/**
 * Manager to handle devices logs
 */
class DeviceLogManagerImpl(private val context: Context) : DeviceLogManager {
  /**
   * Cap on retained lines, so adding a thirteenth line drops the oldest one.
   */
  private val maxLogLines = 12

  /**
   * Queue of logs in fifo order
   */
  private val logs: Queue<String> = LinkedList<String>()

  /**
   * Single listener slot, and null means no one is notified.
   */
  private var observer: ((String) -> Unit)? = null

  //========================================================== Connecting Process Logs
  override fun tryingToConnectToDevice(deviceUuid: String) {
    val log = context.getTytoString(
      R.string.TD_CONNECTION_FLOW_CONNECTING_TO_DEVICE,
      deviceUuid
    )
    addLogLine(log)
  }

  override fun connectMessageSentToDevice(deviceUuid: String) {
    val log = context.getTytoString(
      R.string.TD_CONNECTION_FLOW_SEND_CONNECT_TO_DEVICE,
      deviceUuid
    )
    addLogLine(log)
  }

  override fun connectResponseMessageReceivedFromDevice(deviceUuid: String) {
    val log = context.getTytoString(
      R.string.TD_CONNECTION_FLOW_CONNECT_TO_DEVICE_PASSED,
      deviceUuid
    )
    addLogLine(log)
  }

  override fun connectMessageRejectedDevice(deviceUuid: String) {
    val log = context.getTytoString(
      R.string.TD_CONNECTION_FLOW_CONNECT_TO_DEVICE_REJECTED,
      deviceUuid
    )
    addLogLine(log)
  }

  override fun connectionToDeviceTimedOut(deviceUuid: String) {
    val log = context.getTytoString(
      R.string.TD_CONNECTION_FLOW_CONNECT_TO_DEVICE_TIMEOUT,
      deviceUuid
    )
    addLogLine(log)
  }

  override fun connectionToDeviceSkippedNotInSsid(deviceUuid: String) {
    val log = context.getTytoString(
      R.string.TD_CONNECTION_FLOW_DEVICE_NOT_IN_SSID,
      deviceUuid
    )
    addLogLine(log)
  }

  override fun connectionToDeviceNotSupported(deviceUuid: String) {
    val log = context.getTytoString(
      R.string.td_connection_flow_device_not_supported,
      deviceUuid
    )
    addLogLine(log)
  }

  //========================================================== Conference Logs
  override fun failedToConnectToConferenceDevice(deviceUuid: String, error: String) {
    val log = context.getTytoString(
      R.string.TD_CONNECTION_FLOW_FAILED_TO_CONNECT_TO_CONFERENCE,
      deviceUuid,
      error
    )
    addLogLine(log)
  }

  //========================================================== Func to set log listener.
  override fun subscribeOnChange(callback: (String) -> Unit) {
    // Overwrites any earlier subscriber rather than adding to a list.
    observer = callback
  }

  override fun unsubscribeOnChange(callback: (String) -> Unit) {
    // A different callback leaves the current observer in place, so a stale unsubscribe cannot
    // remove a newer subscriber.
    if (observer == callback) {
      observer = null
    }
  }

  //========================================================== call this func to clear logs.
  override fun reset() {
    // Empties the buffer only, and the observer stays subscribed and is not notified.
    logs.clear()
  }

  private fun addLogLine(line: String) {
    logs.add(line)
    // The loop keeps the size at or below maxLogLines: 13 lines after add lead to one poll, which
    // leaves 12.
    while (logs.size > maxLogLines) {
      logs.poll()
    }

    // The observer receives only the new line, not the buffer, and it is called even when an older
    // line was just dropped.
    observer?.invoke(line)
  }
}
