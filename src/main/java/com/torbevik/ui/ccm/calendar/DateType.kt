/*
 * Names which end of a date range is meant.
 */
package com.torbevik.ui.ccm.calendar

enum class DateType {
    START_DATE,END_DATE
}
