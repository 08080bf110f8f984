package com.torbevik.domain.settings

import com.google.gson.reflect.TypeToken
import com.torbevik.domain.models.ServiceTypesFlow

// Gson type token for deserializing the service types flow options map.
class ServiceTypesFlowOptionsType : TypeToken<Map<ServiceTypesFlow, List<ServiceTypesFlow.Option>>>()
