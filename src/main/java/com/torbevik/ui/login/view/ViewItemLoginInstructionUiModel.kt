/*
 * Carries one instruction together with the icon and text used to display its row.
 */
package com.torbevik.ui.login.view

import androidx.annotation.DrawableRes

import com.torbevik.domain.external_instructions.TytoExternalInstructions

data class ViewItemLoginInstructionUiModel(
    val instruction: TytoExternalInstructions,
    @DrawableRes val imageRes: Int,
    val text: String
)
