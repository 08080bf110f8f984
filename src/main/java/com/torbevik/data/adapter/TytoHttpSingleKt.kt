package com.torbevik.data.adapter
