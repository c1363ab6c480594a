package com.branenor.secureshieldvpn.model

/** The caller's public address. */
data class ItemIpAddress(val ip: String)
