/*
 * Declares a device connection log with one method per connect-flow or conference event. Each
 * event method takes the device UUID, and the conference failure also takes error text. The
 * interface adds one change-listener hook pair and a reset.
 */
package com.torbevik.domain.device.log

interface DeviceLogManager {
  //========================================================== Connecting Process Logs
  fun tryingToConnectToDevice(deviceUuid: String)

  fun connectMessageSentToDevice(deviceUuid: String)

  fun connectResponseMessageReceivedFromDevice(deviceUuid: String)

  fun connectMessageRejectedDevice(deviceUuid: String)

  fun connectionToDeviceTimedOut(deviceUuid: String)

  fun connectionToDeviceSkippedNotInSsid(deviceUuid: String)

  fun connectionToDeviceNotSupported(deviceUuid: String)

  //========================================================== Conference Logs
  fun failedToConnectToConferenceDevice(deviceUuid: String, error: String)

  //========================================================== Func to set log listener.
  fun subscribeOnChange(callback: (String) -> Unit)

  /**
   * Pass the same callback instance that was given to subscribeOnChange, because the shown
   * implementation clears its listener only on an equal callback.
   */
  fun unsubscribeOnChange(callback: (String) -> Unit)

  //========================================================== call this func to clear logs.
  fun reset()
}
