/*
 * Builds instruction screens (title, subtitle, image, steps, an action and a call-to-action
 * button) from JSON instruction documents. The JSON comes either from a server resource that the
 * settings manager looks up by code, or from an organization's registration text. After the parser
 * turns the JSON into a response object, every text, placeholder and instruction URL is resolved
 * through an ExternalInstructionsResourceRetrieverDelegate. The default delegate reads localized
 * strings, the text manager and user params, while sign-up supplies one that checks organization
 * data first. When nothing can be built, callers get null, except for sign-up, which always falls
 * back to a welcome subtitle.
 */
package com.torbevik.domain.external_instructions

import androidx.annotation.VisibleForTesting
import com.torbevik.R
import com.torbevik.data.parser.external_instructions.ExternalInstructionsParser
import com.torbevik.data.parser.external_instructions.TytoExternalInstructionsResponse
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.toImageInfo
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.text.TytoTextManager
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getTytoStringNullable
import com.torbevik.ui.helper.safeFormat
import com.torbevik.ui.wizard.core.ext.isValid

import java.net.URLEncoder

class TytoDefaultExternalInstructionsManager(
    private val externalInstructionsParser: ExternalInstructionsParser,
    private val settingsManager: SettingsManager,
    private val tytoTextManager: TytoTextManager,
) : TytoExternalInstructionsManager {

    /**
     * The delegate only keeps a reference to this manager and calls back into it when asked, so
     * building it during construction reads no fields early.
     */
    private val defaultTextRetrieverDelegate = DefaultTextRetrieverDelegate(this)

    /**
     * Maps each of the three known codes to a guide URL from the current user params. A null code
     * or any other code gives null, and a null URL means no instructions action is built.
     */
    override fun getInstructionUrl(code: String?): String? {
        return when (code) {
            null -> null
            "SCHEDULE_VISIT_GUIDE_URL" -> settingsManager.getUserParams().scheduleVisitGuideUrl
            "PAIRING_GUIDE_URL" -> settingsManager.getUserParams().pairingGuideUrl
            "SETUP_GUIDE_URL" -> settingsManager.getUserParams().setupGuideUrl
            else -> null
        }
    }

    override fun getScheduleVisitInstruction(): TytoExternalInstructions? {
        return getInstructionByCode(
            "EXTERNAL_INSTRUCTIONS_SCHEDULE_VISIT"
        )
    }

    override fun getPairingInstruction(): TytoExternalInstructions? {
        return getInstructionByCode(
            "EXTERNAL_INSTRUCTIONS_PAIRING"
        )
    }

    /**
     * Passing false skips the enableExternalInstructions user setting, so this instruction is
     * built whenever its server resource is non-blank and parses.
     */
    override fun getDefaultStartVisitInstruction(): TytoExternalInstructions? {
        return getInstructionByCode(
            "EXTERNAL_INSTRUCTIONS_DEFAULT_START_VISIT",
            dependsOnExternalInstructionsParam = false
        )
    }

    /**
     * Never returns null. A null or blank registration JSON, or JSON that the parser rejects, both
     * lead to the default welcome instructions.
     */
    override fun getSignUpInstruction(organizationEntry: OrganizationEntry): TytoExternalInstructions {
        val externalInstructionsRegistration = organizationEntry.externalInstructionsRegistration

        if (externalInstructionsRegistration.isNullOrBlank()) {
            return getDefaultSignUpInstructions(organizationEntry)
        }

        return this.getExternalInstructionsFromJson(
            instructionsCode = "EXTERNAL_INSTRUCTIONS_REGISTRATION",
            externalInstructionsJson = externalInstructionsRegistration,
            resourceRetriever = object : ExternalInstructionsResourceRetrieverDelegate {
                override fun getTextUrl(textUrl: String): String? {
                    // Only this exact URL is answered from the organization: its app name, or the
                    // localized default partner name when that name is blank. Any other URL goes
                    // to the shared text manager.
                    return if (textUrl == "tytoText://partnerAppName") {
                        organizationEntry.app.appName.ifBlank {
                            getTytoString(R.string.PARTNER_APP_DEFAULT_NAME)
                        }

                    } else {
                        defaultTextRetrieverDelegate.getTextUrl(textUrl)
                    }
                }

                // The organization's own mobile texts win per code. A missing map, a missing key
                // or a null value falls through to the default string lookup.
                override fun getTextCode(textCode: String?): String? {
                    return organizationEntry
                        .mobileTexts
                        ?.get(textCode)
                        ?: defaultTextRetrieverDelegate.getTextCode(textCode)
                }

                // For sign-up, the setup guide URL comes from the organization's parameters rather
                // than the user params. When those parameters or the URL are null, the
                // instructions action is dropped.
                override fun getInstructionUrl(code: String?): String? {
                    return when (code) {
                        "SETUP_GUIDE_URL" -> organizationEntry.parametersResult?.setupGuideUrl
                        else -> this@TytoDefaultExternalInstructionsManager.defaultTextRetrieverDelegate.getInstructionUrl(
                            code
                        )
                    }
                }
            }
        ) ?: getDefaultSignUpInstructions(organizationEntry)
    }

    /**
     * Only the subtitle is filled: the organization's welcome text, or, when that is blank, the
     * localized welcome subtitle formatted with the organization name. The instructions code is
     * empty and there are no steps.
     */
    private fun getDefaultSignUpInstructions(organizationEntry: OrganizationEntry): TytoExternalInstructions {
        return TytoExternalInstructions(
            instructionsCode = "",
            subTitle = organizationEntry.registrationWelcomeText.ifBlank {
                getTytoString(R.string.KEY_WELCOME_ORG_SUBTITLE, organizationEntry.name)
            },
            steps = emptyList(),
            instructionsAction = null
        )
    }

    /**
     * Returns null for a null code, for a disabled user setting (checked only when the flag is
     * true), for a null or blank server resource, or when the JSON fails to parse.
     */
    override fun getInstructionByCode(
        code: String?,
        dependsOnExternalInstructionsParam: Boolean
    ): TytoExternalInstructions? {
        if (code == null) {
            return null
        }

        val externalInstructionsEnabled = if (dependsOnExternalInstructionsParam) {
            settingsManager.getUserParams().enableExternalInstructions
        } else {
            true
        }

        return if (externalInstructionsEnabled) {
            val serverResource = this.getServerResource(code = code)
            if (!serverResource.isNullOrBlank()) {
                this.getExternalInstructionsFromJson(
                    instructionsCode = code,
                    externalInstructionsJson = serverResource,
                    resourceRetriever = defaultTextRetrieverDelegate
                )
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Convenience overload that resolves texts and URLs with the default delegate.
     */
    override fun getExternalInstructionsFromJson(
        instructionsCode: String,
        externalInstructionsJson: String
    ): TytoExternalInstructions? {
        return this.getExternalInstructionsFromJson(
            instructionsCode,
            externalInstructionsJson,
            defaultTextRetrieverDelegate
        )
    }

    override fun getExternalInstructionsFromJson(
        instructionsCode: String,
        externalInstructionsJson: String,
        resourceRetriever: ExternalInstructionsResourceRetrieverDelegate
    ): TytoExternalInstructions? {
        // A null parse result makes the whole method return null through the safe call below.
        val externalInstructionsParseResult = externalInstructionsParser.parse(
            json = externalInstructionsJson
        )

        return externalInstructionsParseResult
            ?.run {
                // The action exists only when the delegate turns the action's instructionCode into
                // a non-blank URL. A missing instructionsAction passes a null code, which the
                // default delegate maps to null, so no action is built.
                val instructionAction = run {
                    val instructionUrl = resourceRetriever.getInstructionUrl(
                        instructionsAction?.instructionCode
                    )

                    if (!instructionUrl.isNullOrBlank()) {
                        TytoExternalInstructions.TytoExternalInstructionAction(
                            text = getInstructionText(
                                textResponse = this.instructionsAction?.text,
                                resourceRetriever = resourceRetriever
                            ),
                            actionUrl = RouteUrlBuilder("tyto://open_external_app") {
                                parameter(
                                    key = "external_uri",
                                    value = URLEncoder.encode(instructionUrl, "UTF-8")
                                )
                            }.prepare()
                        )
                    } else {
                        null
                    }
                }

                // The first CTA action without conditions or with valid conditions wins
                val externalInstructionCtaAction = when {
                    // A non-null ctaActions list always takes precedence over ctaAction. If the
                    // list is empty or no entry's conditions are valid, the CTA is null and
                    // ctaAction is not consulted.
                    this.ctaActions != null -> {
                        ctaActions
                            .orEmpty()
                            .firstOrNull {
                                it
                                    .conditions
                                    .let {
                                        it == null || it.isValid()
                                    }
                            }?.let {
                                TytoExternalInstructions.TytoExternalInstructionAction(
                                    text = getInstructionText(
                                        textResponse = it.text,
                                        resourceRetriever = resourceRetriever
                                    ),
                                    actionUrl = it.actionUrl.orEmpty(),
                                    shouldDismiss = it.shouldDismiss
                                )
                            }
                    }

                    // A single ctaAction has no conditions. A missing actionUrl becomes an empty
                    // string, just like for list entries.
                    ctaAction != null -> {
                        TytoExternalInstructions.TytoExternalInstructionAction(
                            text = getInstructionText(
                                textResponse = this.ctaAction.text,
                                resourceRetriever = resourceRetriever
                            ),
                            actionUrl = this.ctaAction.actionUrl.orEmpty(),
                            shouldDismiss = this.ctaAction.shouldDismiss
                        )
                    }

                    else -> null
                }

                // The title and subtitle are tried as string resource keys first and kept as
                // literal text when no resource matches. Null entries in the steps list are
                // dropped rather than shown as empty steps.
                TytoExternalInstructions(
                    instructionsCode = instructionsCode,
                    title = title.getTytoStringInternal(),
                    subTitle = subTitle.getTytoStringInternal(),
                    image = image?.toImageInfo(),
                    steps = this@run.steps.orEmpty().mapNotNull { stepResponse ->
                        stepResponse?.let { safeStepResponse ->
                            TytoExternalInstructions.TytoExternalInstructionStep(
                                text = getInstructionText(
                                    textResponse = safeStepResponse.text,
                                    resourceRetriever = resourceRetriever
                                )
                            )
                        }
                    },
                    instructionsAction = instructionAction,
                    ctaAction = externalInstructionCtaAction
                )
            }
    }

    /**
     * A null response gives empty text with no placeholders. Each placeholder is resolved through
     * its textUrl when that is non-blank and through its textCode otherwise, and anything
     * unresolved becomes "". The main textCode is then resolved and passed to safeFormat with the
     * placeholder texts as arguments, in list order. An unresolved main text ends as "" even when
     * its placeholders did resolve.
     */
    private fun getInstructionText(
        textResponse: TytoExternalInstructionsResponse.TytoExternalInstructionTextResponse?,
        resourceRetriever: ExternalInstructionsResourceRetrieverDelegate
    ): TytoExternalInstructions.TytoExternalInstructionText {
        return when (textResponse) {
            null -> TytoExternalInstructions.TytoExternalInstructionText(
                text = "",
                emptyList()
            )

            else -> {
                val textPlaceholders = textResponse.textPlaceholders.orEmpty().map {
                    TytoExternalInstructions.TytoExternalInstructionText.TytoExternalInstructionTextPlaceholder(
                        text = when {
                            // The non-null assertion holds because the isNullOrBlank check on the
                            // line above has already ruled out a null element and a null textUrl.
                            !it?.textUrl.isNullOrBlank() -> resourceRetriever.getTextUrl(it?.textUrl!!)
                            else -> resourceRetriever.getTextCode(it?.textCode)
                        }.orEmpty(),
                        actionUrl = it?.actionUrl,
                        isBold = it?.isBold,
                        isBranded = it?.isBranded
                    )
                }

                TytoExternalInstructions.TytoExternalInstructionText(
                    text = resourceRetriever.getTextCode(textResponse.textCode)?.let {
                        it.safeFormat(
                            *textPlaceholders.map { placeHolderText -> placeHolderText.text }
                                .toTypedArray()
                        )
                    }.orEmpty(),
                    textPlaceholders = textPlaceholders
                )
            }
        }
    }

    /**
     * A null code returns null without asking the settings manager.
     */
    private fun getServerResource(
        code: String?,
    ): String? {
        if (code == null) {
            return null
        }
        return settingsManager.getServerResource(code)
    }

    @VisibleForTesting
    fun String?.getTytoStringInternal(vararg args: Any?): String? {
        return when (this) {
            null -> return null
            else -> getTytoStringNullable(this, *args) ?: this
        }
    }

    /**
     * Default routing: text URLs go to the text manager, text codes go to resource-key lookup with
     * a literal fallback, and instruction codes go to the manager's user-param URL mapping. As a
     * nested class it can read the manager's private tytoTextManager.
     */
    private class DefaultTextRetrieverDelegate(
        val manager: TytoDefaultExternalInstructionsManager
    ) : ExternalInstructionsResourceRetrieverDelegate {
        override fun getTextUrl(textUrl: String): String? {
            return manager.tytoTextManager.getTextUrl(textUrl)
        }

        override fun getTextCode(textCode: String?): String? {
            return manager.run { textCode.getTytoStringInternal() }
        }

        override fun getInstructionUrl(code: String?): String? {
            return manager.getInstructionUrl(code)
        }
    }
}
