/*
 * These extension helpers keep the set of exam ids chosen for sharing in the flow model under one
 * key. Each change reads the set, edits a mutable copy and stores a fresh set, so these helpers
 * never change a set already stored.
 */
package com.torbevik.flows.steps.choose_exams

import com.torbevik.flows.core.model.FlowModel

object ChooseShareExamsExt {

    fun FlowModel.getShareExamsIds(): Set<Int> {
        return (get("FlowModelConsts_CHOOSE_SHARE_EXAMS_IDS") as Set<Int>?)
            ?: emptySet()
    }

    fun FlowModel.setShareExamsIds(examsIds: Set<Int>) {
        this.add("FlowModelConsts_CHOOSE_SHARE_EXAMS_IDS", examsIds.toSet())
    }

    fun FlowModel.removeShareExamsId(examId: Int) {
        val examsIds = getShareExamsIds().toMutableSet()
        examsIds.remove(examId)
        setShareExamsIds(examsIds.toSet())
    }

    fun FlowModel.addShareExamsId(examId: Int) {
        val examsIds = getShareExamsIds().toMutableSet()
        examsIds.add(examId)
        setShareExamsIds(examsIds.toSet())
    }

    fun FlowModel.clearShareExamsIds() {
        setShareExamsIds(emptySet())
    }
}
