/*
 * A singleton condition that always returns false, whatever the payload holds.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition

object TytoEmptyCondition : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return false
        //Doesn't care about params
    }
}
