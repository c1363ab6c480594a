/*
 * Declares a Retrofit service whose suspend functions each send a GET to a path relative to the
 * base URL and return the decoded response body.
 */
package com.branenor.secureshieldvpn.network

import com.branenor.secureshieldvpn.model.ItemAds
import com.branenor.secureshieldvpn.model.ItemIpAddress
import com.branenor.secureshieldvpn.model.ItemServer
import com.branenor.secureshieldvpn.model.ItemSettings
import retrofit2.http.GET

interface ApiServices {

    @GET("settings")
    suspend fun getSettings(): ItemSettings

    /**
     * The free and premium endpoints share the ItemServer type; only the path differs.
     */
    @GET("server_free")
    suspend fun getServerFree():ItemServer

    @GET("server_premium")
    suspend fun getServerPremium():ItemServer

    @GET("admob")
    suspend fun getAds(): ItemAds

    @GET("ip")
    suspend fun getIp(): ItemIpAddress

}
