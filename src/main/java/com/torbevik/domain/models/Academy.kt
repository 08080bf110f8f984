/*
 * Converts nullable response objects into domain models, turning missing text into empty strings,
 * missing flags into false and missing numbers into -1 or 0. Step conversion scans the substeps to
 * pick one checkup type. Every raw checkup type goes through resolveCheckupType, which accepts
 * either a JSON string or an object.
 */
package com.torbevik.domain.models

import com.google.gson.Gson
import java.util.UUID

fun AcademyCheckupResponse.toModel(): AcademyCheckup {
    return AcademyCheckup(type = this.type ?: "", step = this.step ?: "")
}

fun AcademySubStepResponse.toModel(): AcademySubStep {
    // Missing text and flags become empty or false. checkupType stays null only when the substep
    // has neither a checkup nor a raw type; otherwise the raw type is parsed by
    // resolveCheckupType.
    return AcademySubStep(
        title = title ?: "",
        type = type ?: "",
        complete = complete ?: false,
        url = url,
        instruction = instruction,
        lockMessage = lockMessage,
        tutorial = tutorial,
        troubleshootTutorial = troubleshootTutorial,
        // An attached checkup takes precedence over the raw checkup type
        checkupType = this.checkup?.let { AcademyCheckupType(checkupType = it.type ?: "") }
            ?: checkupType?.let { AcademyCheckupType(checkupType = resolveCheckupType()) },
        checkup = this.checkup?.toModel()
    )
}

/**
 * A JSON primitive is read as text, and an object is read through its checkupType field. Null,
 * JSON null, arrays and objects Gson fails to parse all give an empty string.
 */
fun AcademySubStepResponse.resolveCheckupType(): String {
    val checkupType = this.checkupType
    return when {
        checkupType == null      -> ""
        checkupType.isJsonPrimitive -> checkupType.asString
        checkupType.isJsonObject -> try {
            Gson().fromJson(checkupType, AcademyCheckupTypeResponse::class.java).checkupType
        } catch (e: Exception) { "" }
        else -> ""
    }
}

fun AcademyStepResponse.toModel(): AcademyStep {
    // The last substep carrying a checkup type or checkup determines the value
    var resolvedType = ""
    // Within one substep the checkup overrides the raw type. For example, substeps [type "a",
    // checkup "b"] then [type "c"] give "c".
    substeps?.forEach { substep ->
        if (substep.checkupType != null) {
            resolvedType = substep.resolveCheckupType()
        }
        substep.checkup?.let { checkup -> resolvedType = checkup.type ?: "" }
    }
    val substeps: ArrayList<AcademySubStep> = ArrayList(
        this.substeps?.map { subStep -> subStep.toModel() } ?: emptyList())

    return AcademyStep(
        type =   this.type ?: "",
        stepId =  this.stepId ?: -1,
        identifier = this.identifier ?: UUID.randomUUID().toString(),
        title = this.title ?: "",
        substeps = substeps,
        devicePrivileges = this.devicePrivileges ?: arrayListOf(),
        extraTutorial = this.extraTutorial,
        complete = this.complete ?: false,
        checkupType = resolvedType,
        skipped = this.skipped ?: false,
        index = this.index ?: -1,
        alwaysShow = this.alwaysShow,
        onlyShowIfAllStepsAreDone = this.onlyShowIfAllStepsAreDone
    )
}


fun AcademyStepsResponse.toModel (): List<AcademyStep> {
    return this.steps.let { steps -> steps?.map { s-> s.toModel() } } ?: listOf()
}

fun AcademyPersistanceStepResponse.toModel (): AcademyPersistanceStep {
    return AcademyPersistanceStep(
        type = this.type?:"",
        stepId = this.stepId.let { stepid->stepid?.toIntOrNull() }?: 0,
        identifier = this.identifier?:"",
        skipped = this.skipped,
        complete = this.complete
    )
}

fun AcademyDataResponse.toModel(): AcademyStateAcademyData {
    return AcademyStateAcademyData(examIdLog = this.examIdLog?: ArrayList())
}

fun AcademyStateResponse.toModel():AcademyState{
    return AcademyState(
        academySteps = ArrayList(this.AcademySteps.map { step -> step.toModel() }),
        academyState = this.AcademyState?: "",
        academyData = this.AcademyData.toModel()
    )
}
