/*
 * Keeps the selected ad provider, ad unit identifiers and the server base URL as shared constants.
 */
package com.branenor.secureshieldvpn

import com.branenor.secureshieldvpn.enum_.AdsProvider

object Config {
    val ADS_PROVIDER = AdsProvider.ADMOB
    const val ADMOB_BANNER = ""

    const val ADMOB_INTER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    const val ADMOB_OPEN = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY"

    const val SERVER_URL = "https://corvinvpn.example/"
}
