/*
 * Sorts a nullable task by comparing its request type string with ReminderType values, and JvmName
 * fixes the Java class these functions compile into.
 */
@file:JvmName("TaskResponseKt")

package com.torbevik.data.api.tasks.model

import com.torbevik.ui.ccm.dashboard.cell.ReminderType

fun TaskResponse?.isMedication() =
    this?.request?.requestType == ReminderType.MEDICATION.value

fun TaskResponse?.isSurvey() =
    this?.request?.requestType == ReminderType.SURVEY.value

fun TaskResponse?.isCheckup() =
    this?.request?.requestType == ReminderType.CHECKUP.value

/**
 * Everything except surveys and checkups counts as undoable, including medications and any
 * unrecognised type.
 */
fun TaskResponse?.canBeUndone() =
    (this?.request?.requestType != ReminderType.SURVEY.value) && (this?.request?.requestType != ReminderType.CHECKUP.value)
