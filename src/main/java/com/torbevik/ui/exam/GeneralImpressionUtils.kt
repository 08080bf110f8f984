/*
 * Maps an instruction's icon name to a drawable resource by exact, case-sensitive match, with the
 * general drawable as the fallback.
 */
package com.torbevik.ui.exam

import com.torbevik.R

class GeneralImpressionUtils {
    companion object {
        /**
         * For example, "instructionWalking" gives the walk drawable, while "walking" or
         * "InstructionWalking" gives the general drawable.
         */
        fun instructionIconRes(icon: String) = when (icon) {
            "instructionCloseUp" -> R.drawable.general_impression_instruction_closeup
            "instructionChest" -> R.drawable.general_impression_instruction_chest
            "instructionStool" -> R.drawable.general_impression_instruction_stool
            "instructionWalking" -> R.drawable.general_impression_instruction_walk
            "instructionExit" -> R.drawable.general_impression_instruction_exit
            "instructionFace" -> R.drawable.general_impression_instruction_face
            "instructionFoot" -> R.drawable.general_impression_instruction_foot
            "instructionList" -> R.drawable.general_impression_instruction_list
            else -> R.drawable.general_impression_instruction_general
        }
    }
}
