package com.torbevik.domain.offline
