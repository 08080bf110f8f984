/*
 * Wraps a URL in the external_uri action route, adds a PDF mime type when it ends in "pdf"
 * ignoring case, and dispatches it.
 */
package com.torbevik.utils

import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.router.IActionDispatcher

fun IActionDispatcher.dispatchExternalUrl(url: String) {
  val actionUrl = ActivityUrlBuilder("tyto://external_uri/{external_uri}"){
    parameter("external_uri", url)
  }
  if (url.endsWith("pdf", true)){
    actionUrl.parameter("mime_type", "application/pdf")
  }
  dispatchUrl(actionUrl.prepare())
}
