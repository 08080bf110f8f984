// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: a meeting session starts and stops, and tells its observers.
package com.amazonaws.services.chime.sdk.meetings.realtime.datamessage

/** A message received on a data topic; [data] holds UTF-8 text. */
class DataMessage(val data: ByteArray) {
    fun text(): String = String(data, Charsets.UTF_8)
}

interface DataMessageObserver {
    fun onDataMessageReceived(dataMessage: DataMessage)
}
