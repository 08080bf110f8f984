/*
 * Contract for turning instructions JSON into the model, looking up instructions by code, and
 * fetching fixed ones for start-visit, sign-up, pairing and scheduling.
 */
package com.torbevik.domain.external_instructions

import com.torbevik.domain.models.OrganizationEntry

/**
 * Every lookup returns a nullable model; getInstructionByCode's dependsOnExternalInstructionsParam
 * flag defaults to true.
 */
interface TytoExternalInstructionsManager {
    /**
     * Both overloads take the code and raw JSON, and the second also takes a resource retriever
     * delegate.
     */
    fun getExternalInstructionsFromJson(
        instructionsCode: String,
        externalInstructionsJson: String,
    ): TytoExternalInstructions?

    fun getExternalInstructionsFromJson(
        instructionsCode: String,
        externalInstructionsJson: String,
        resourceRetriever: ExternalInstructionsResourceRetrieverDelegate,
    ): TytoExternalInstructions?


    fun getInstructionUrl(code: String?): String?

    fun getInstructionByCode(
        code: String?,
        dependsOnExternalInstructionsParam: Boolean = true
    ): TytoExternalInstructions?

    fun getDefaultStartVisitInstruction(): TytoExternalInstructions?

    fun getSignUpInstruction(organizationEntry: OrganizationEntry): TytoExternalInstructions?

    fun getPairingInstruction(): TytoExternalInstructions?

    fun getScheduleVisitInstruction(): TytoExternalInstructions?
}
