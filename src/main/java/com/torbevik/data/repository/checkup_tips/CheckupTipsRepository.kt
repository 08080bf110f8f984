/*
 * Declares the contract for looking up one checkup tip by its code.
 */
package com.torbevik.data.repository.checkup_tips

import com.torbevik.domain.TytoOptional
import com.torbevik.domain.models.CheckupTip

import io.reactivex.Single

interface CheckupTipsRepository {
    fun fetchCheckupTip(code: String): Single<TytoOptional<CheckupTip?>>
}
