/*
 * Gson maps the JSON keys url, httpStatus and body onto url, status and data, with empty or zero
 * defaults.
 */
package com.torbevik.domain.device

import com.google.gson.annotations.SerializedName

data class MessageParams(
  @SerializedName("url")
  var url: String = "",
  @SerializedName("httpStatus")
  var status: Int = 0,
  @SerializedName("body")
  var data: Map<String, Any> = hashMapOf()
)
