package com.torbevik.domain.online.poll
