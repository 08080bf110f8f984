/*
 * A mutable result of recommended checkups in which every property has a default, with ids at -1
 * and lists empty, so it can be built empty and filled property by property.
 */
package com.torbevik.domain.models

data class RecommendedCheckupsList(
    var examId : Int = -1,
    var examType : ExamType = ExamType.ONLINE,
    var patientId : Int = -1,
    var operatingSystem : String = "",
    var symptoms : String = "",
    var symptomsInfo : String = "",
    var recommendedExamsList : List<RecommendedCheckup> = emptyList(),
    var generalImpressionInstructionsList : List<GeneralImpressionInstruction> = emptyList()
)
