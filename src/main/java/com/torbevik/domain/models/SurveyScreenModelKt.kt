package com.torbevik.domain.models
