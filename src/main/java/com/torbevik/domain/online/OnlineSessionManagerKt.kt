package com.torbevik.domain.online
