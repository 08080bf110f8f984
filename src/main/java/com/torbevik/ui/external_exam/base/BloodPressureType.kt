/*
 * Lists the blood pressure types a reading can name: EVOLV, HEM9200T.
 */
package com.torbevik.ui.external_exam.base

enum class BloodPressureType {
    EVOLV, HEM9200T
}
