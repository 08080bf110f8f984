/*
 * Serves checkup tips cache-first. fetchCheckupTip checks the DataStore for the code and asks
 * ConfigurationApi only on a miss. It then stores any tip it could convert, so later calls for the
 * same code skip the network. A tip the server lacks comes back as a TytoOptional holding null,
 * not as an error.
 */
package com.torbevik.data.repository.checkup_tips

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.checkup_tip.CheckupTipApiModel
import com.torbevik.data.api.configuration.ConfigurationApi
import com.torbevik.data.api.configuration.model.GetCheckupTipPayload
import com.torbevik.domain.TytoOptional
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.CheckupTip

import io.reactivex.Single

internal class CheckupTipsRepositoryImpl(
    private val configurationApi: ConfigurationApi,
    private val dataStore: DataStore
) : CheckupTipsRepository {

    override fun fetchCheckupTip(code: String): Single<TytoOptional<CheckupTip?>> {
        // The cache lookup runs when fetchCheckupTip is called, not when the Single is subscribed,
        // so a tip saved after this call is not seen by the returned Single.
        dataStore.getCheckupTip(code).let {
            if (it != null) {
                return Single.just(TytoOptional<CheckupTip?>(it)).applyDefaultNetworkSchedulers()
            }
        }
        return configurationApi.fetchCheckupTip(GetCheckupTipPayload(code))
            .map { response: Map<String, CheckupTipApiModel?> ->
                response[code].let {
                    val checkupTip = it?.toCheckUpTip()
                    if (it != null && checkupTip != null) {
                        dataStore.saveCheckupTip(code, checkupTip)
                    }
                    TytoOptional(checkupTip)
                }
            }.applyDefaultNetworkSchedulers()
    }

}
