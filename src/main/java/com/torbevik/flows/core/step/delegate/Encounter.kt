/*
 * Properties describing an encounter's status, result and activity log.
 */
package com.torbevik.flows.core.step.delegate

interface Encounter {

    val encounterStatus: String
    val logActivityOnly: Boolean
    val activityLogDescription: String
    val activityResult: String

}
