/*
 * Converts an ATTACHMENTS_UPLOAD_STATE JSON-RPC message into a list of AttachmentsUploadState
 * entries and hands the whole list to a callback. handle re-parses the message's raw JSON string
 * with org.json and walks params.recordUploadStatuses in array order. For each element it builds a
 * RecordInfo, an optional UploadHttpResponse and the surrounding state. All dates use one shared
 * pattern through toDate. String codes go through toCheckupType, toCheckupStep and
 * uploadStatusFromString. A missing required key or a wrongly typed value makes org.json throw,
 * which aborts the whole message before the callback runs.
 */
package com.torbevik.domain.device.messageHandlers

import com.torbevik.core.extensions.toDate
import com.torbevik.domain.device.JsonRpc
import com.torbevik.domain.models.AttachmentsUploadState
import com.torbevik.domain.models.RecordInfo
import com.torbevik.domain.models.UploadHttpResponse
import com.torbevik.domain.offline.uploadStatusFromString
import com.torbevik.ui.device.toCheckupStep
import com.torbevik.ui.device.toCheckupType

import org.json.JSONObject

/**
 * callback receives the complete list built from one message and is invoked on the thread that
 * calls handle.
 */
class AttachmentsUploadStateHandler(val callback: (List<AttachmentsUploadState>) -> Unit) :
  DeviceMessageHandler() {
  /**
   * Exact, case-sensitive string match on the method name.
   */
  override fun isValid(message: JsonRpc): Boolean = (message.method == "ATTACHMENTS_UPLOAD_STATE")

  override fun handle(message: JsonRpc) {
    val jsonInString = message.jsonRawString

    // The JSONObject constructor throws JSONException if the raw text is not a valid JSON object,
    // and that exception leaves handle before the callback.
    val jsonResult = JSONObject(jsonInString)
    val uploadState =
      jsonResult.getJSONObject("params").getJSONArray("recordUploadStatuses").let {
        ArrayList<AttachmentsUploadState>().apply {
          // Indexes run from 0 until length(), so list position i matches array element i: a
          // three-element array gives indexes 0, 1 and 2.
          for (i in 0 until it.length()) {
            // getJSONObject(i) throws if an array element is not an object, and that failure
            // discards every entry built so far.
            val uploadStatus = it.getJSONObject(i)
            // recordInfo is required on every status, so one element lacking it fails the whole
            // message, not just that entry.
            val recordInfoJson = uploadStatus.getJSONObject("recordInfo")

            // Keys read directly are required; keys checked with has() are optional and become
            // null or an empty string. The lower-case key "logid" feeds logid. timestamp keeps
            // only the .time of the parsed value, while creationDate and uploadDate keep the
            // parsed object. bodyPartTag is always empty here.
            val recordInfo = RecordInfo(
              deviceExam = recordInfoJson.getBoolean("deviceExam"),
              autoRecord = if (recordInfoJson.has("autoRecord")) recordInfoJson.getBoolean("autoRecord") else null,
              deleteRecord = if (recordInfoJson.has("deleteRecord")) recordInfoJson.getBoolean("deleteRecord") else null,
              isLocalExam = if (recordInfoJson.has("isLocalExam")) recordInfoJson.getBoolean("isLocalExam") else null,
              md5 = recordInfoJson.getString("MD5"),
              logid = if (recordInfoJson.has("logid")) recordInfoJson.getString("logid") else "",
              algoLogId = if (recordInfoJson.has("algoLogId")) recordInfoJson.getString("algoLogId") else "",
              checkupType = recordInfoJson.getString("checkupType").toCheckupType(),
              clientId = recordInfoJson.getString("clientId"),
              examId = recordInfoJson.getString("examId"),
              id = recordInfoJson.getString("id"),
              patientId = recordInfoJson.getString("patientId"),
              deviceId = recordInfoJson.getString("deviceId"),
              deviceMacAddr = recordInfoJson.getString("deviceMacAddr"),
              type = recordInfoJson.getString("type"),
              extension = recordInfoJson.getString("extension"),
              timestamp = recordInfoJson.getString("timestamp")
                .let { dateStr -> dateStr.toDate("yyyy-MM-dd'T'HH:mm:ssZ") }.time,
              checkupStep = recordInfoJson.getString("checkupStep").toCheckupStep(),
              addOnHw = if (recordInfoJson.has("addOnHw")) recordInfoJson.getString("addOnHw") else null,

              addOnPPN = if (recordInfoJson.has("addOnPPN")) recordInfoJson.getString("addOnPPN") else null,

              addOnPSN = if (recordInfoJson.has("addOnPSN")) recordInfoJson.getString("addOnPSN") else null,

              addOnSw = if (recordInfoJson.has("addOnSw")) recordInfoJson.getString("addOnSw") else null,

              devicePPN = recordInfoJson.getString("devicePPN"),
              devicePSN = recordInfoJson.getString("devicePSN"),
              deviceFirmwareVersion = recordInfoJson.getString("deviceFirmwareVersion"),
              deviceHardwareVersion = recordInfoJson.getString("deviceHardwareVersion"),
              bodyPartTag = "",
              platform = if (recordInfoJson.has("platform")) recordInfoJson.getString("platform") else "",
              oximeterId = if (recordInfoJson.has("oximeterId")) recordInfoJson.getString("oximeterId") else "",
            )

            // Null when the status has no uploadHttpResponse key. When the key is present,
            // httpStatusCode, attachmentServerId and error are required, and previewUrl defaults
            // to an empty string.
            val response: UploadHttpResponse? =
              if (uploadStatus.has("uploadHttpResponse")) {
                val uploadHttpResponse = uploadStatus.getJSONObject("uploadHttpResponse")

                // httpsStatusCode is filled from the JSON key httpStatusCode. attachmentServerId
                // is read with getLong, so ids beyond the Int range still fit.
                UploadHttpResponse(
                  httpsStatusCode = uploadHttpResponse.getInt("httpStatusCode"),
                  attachmentServerId = uploadHttpResponse.getLong("attachmentServerId"),
                  previewUrl = if (uploadHttpResponse.has("previewUrl")) uploadHttpResponse.getString(
                    "previewUrl"
                  ) else "",
                  error = uploadHttpResponse.getBoolean("error"))
              } else null

            // deleted is always false for entries built from this message; uploadDate is null when
            // absent, and uploaded and totalSize are read as longs.
            add(
              AttachmentsUploadState(
                maxRetry = uploadStatus.getInt("maxRetry"),
                retryUploadCounter = uploadStatus.getInt("retryUploadCounter"),
                uploadStatus = uploadStatusFromString(uploadStatus.getString("uploadStatus")),
                creationDate = uploadStatus.getString("creationDate")
                  .let { dateStr -> dateStr.toDate("yyyy-MM-dd'T'HH:mm:ssZ") },
                uploadDate = if (uploadStatus.has("uploadDate")) uploadStatus.getString("uploadDate")
                  .let { dateStr -> dateStr.toDate("yyyy-MM-dd'T'HH:mm:ssZ") } else null,
                recordInfo = recordInfo,
                uploadHttpResponse = response,
                uploaded = uploadStatus.getLong("uploaded"),
                totalSize = uploadStatus.getLong("totalSize"),
                deleted = false
              )
            )
          }

        }
      }

    // Runs once with the full list only after every element has parsed, never once per element.
    callback(uploadState)
  }
}
