package com.torbevik.domain.waiting_room
