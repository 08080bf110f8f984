package com.torbevik.domain.settings

import com.google.gson.reflect.TypeToken

// Gson type token for deserializing the chat bot screens list.
class ChatBotScreensListType : TypeToken<List<String?>?>()
