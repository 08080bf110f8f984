/*
 * Names two scale kinds, OMRON and AANDD, carrying no data.
 */
package com.torbevik.ui.external_exam.base

enum class WeightScaleType {
    OMRON, AANDD
}
