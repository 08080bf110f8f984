/*
 * Turns one log into a text row with its fields in the same order as the manager's header, joined
 * by a comma and a space, with no quoting.
 */
package com.torbevik.domain.analytics

fun AnalyticsLog.toTextLine(): String {
    val builder = StringBuilder()
    builder.append(date)
    builder.append(", ").append(reportIdentifier)
    builder.append(", ").append(event)
    builder.append(", ").append(contentType)

    builder.append(", ").append(this.action)
    builder.append(", ").append(actionName)

    builder.append(", ").append(screenName)
    builder.append(", ").append(category)
    builder.append(", ").append(alertName)
    builder.append(", ").append(selected)
    builder.append(", ").append(step)
    builder.append(", ").append(type)
    builder.append(", ").append(dot)
    builder.append(", ").append(side)
    return builder.toString()
}

/**
 * Null or empty text gives an empty string; other text is wrapped in double quotes.
 */
fun AnalyticsLog.addMarks(text: String?): String {
    return if (text.isNullOrEmpty()) "" else "\"$text\""
}
