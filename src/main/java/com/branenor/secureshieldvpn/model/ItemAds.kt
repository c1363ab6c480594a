package com.branenor.secureshieldvpn.model

/** The ad unit ids of the admob call; a missing id falls back to Config's. */
data class ItemAds(val bannerId: String?, val interId: String?, val openId: String?)
