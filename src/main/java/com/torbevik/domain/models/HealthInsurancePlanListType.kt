/*
 * A Gson type token for an ArrayList of HealthInsurancePlanResponse, used for generic
 * deserialization.
 */
package com.torbevik.domain.models

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class HealthInsurancePlanListType : TypeToken<ArrayList<HealthInsurancePlanResponse>>()
