/*
 * Lists the three ways a reminder duration can be set to end.
 */
package com.torbevik.flows.feature.ccm.reminders

enum class DurationEndType { NEVER, DAYS_NUMBER, SELECT_END_DATE }
