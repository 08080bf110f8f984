package com.torbevik.domain.settings

import com.google.gson.reflect.TypeToken

// Gson type token for deserializing the OCR external measurements list.
class OcrExternalMeasurementsType : TypeToken<List<String?>?>()
