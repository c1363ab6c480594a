/*
 * The ad networks AdsUtils can use; Config.ADS_PROVIDER chooses one.
 */
package com.branenor.secureshieldvpn.enum_

enum class AdsProvider {
    ADMOB
}
