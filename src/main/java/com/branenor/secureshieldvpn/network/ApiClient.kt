/*
 * Builds the Retrofit ApiServices that MainViewModel calls, with Gson turning JSON answers into
 * the model classes.
 */
package com.branenor.secureshieldvpn.network

import com.branenor.secureshieldvpn.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /** Config.SERVER_URL, unless the system property secureshieldvpn.server points elsewhere. */
    val baseUrl: String
        get() = System.getProperty("secureshieldvpn.server", Config.SERVER_URL)!!

    /**
     * Built once on first use, so baseUrl is read only then and later changes to the property are
     * not seen.
     */
    val apiServices: ApiServices by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiServices::class.java)
    }
}
