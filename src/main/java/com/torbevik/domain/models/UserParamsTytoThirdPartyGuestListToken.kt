/*
 * Gson TypeToken keeping the ArrayList<TytoThirdPartyGuestApiModel> element type, which runtime
 * generic erasure would otherwise drop.
 */
package com.torbevik.domain.models

import com.google.gson.reflect.TypeToken
import com.torbevik.data.api.call_participant.model.TytoThirdPartyGuestApiModel

import java.util.ArrayList

class UserParamsTytoThirdPartyGuestListToken :
    TypeToken<ArrayList<TytoThirdPartyGuestApiModel>>()
