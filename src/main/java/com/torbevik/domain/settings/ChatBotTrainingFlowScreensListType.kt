package com.torbevik.domain.settings

import com.google.gson.reflect.TypeToken

// Gson type token for deserializing the chat bot training flow screens list.
class ChatBotTrainingFlowScreensListType : TypeToken<List<String?>?>()
