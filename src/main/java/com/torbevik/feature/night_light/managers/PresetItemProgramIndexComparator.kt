/*
 * Orders PresetItem values by ascending programIndex, so indices 3, 1, 2 sort to 1, 2, 3.
 */
package com.torbevik.feature.night_light.managers

import com.torbevik.feature.night_light.model.data.PresetItem

internal class PresetItemProgramIndexComparator<T> : Comparator<PresetItem> {
    override fun compare(left: PresetItem, right: PresetItem): Int = compareValues(left.programIndex, right.programIndex)
}
