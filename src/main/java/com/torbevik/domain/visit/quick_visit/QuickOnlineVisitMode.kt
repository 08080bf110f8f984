/*
 * Lists the two modes a quick online visit can start in.
 */
package com.torbevik.domain.visit.quick_visit

enum class QuickOnlineVisitMode {
    BY_PATIENT,
    BY_USER
}
