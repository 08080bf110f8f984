/*
 * Holds the parsed reply to a connect offer; answer stays null until it is set.
 */
package com.torbevik.web_rtc.core

internal class ConnectOfferData {
    var answer: ConnectAnswer? = null
}
