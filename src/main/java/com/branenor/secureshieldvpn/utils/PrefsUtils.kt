/*
 * Each getter parses the stored JSON again on every read. Nothing is cached, so a save is seen by
 * the next read.
 */
package com.branenor.secureshieldvpn.utils

import com.branenor.secureshieldvpn.model.ItemAds
import com.branenor.secureshieldvpn.model.ItemServer
import com.branenor.secureshieldvpn.model.ItemServerItem
import com.branenor.secureshieldvpn.model.ItemSettings
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs

/**
 * What the splash loads and the server the user picked, kept as JSON in the Prefs that App builds.
 */
object PrefsUtils {
    /**
     * These are the keys in Prefs. Changing one leaves the values saved under the old key unread.
     */
    private const val ADS = "ads"
    private const val SETTINGS = "settings"
    private const val FREE_SERVERS = "free_servers"
    private const val PREMIUM_SERVERS = "premium_servers"
    private const val SERVER = "server"
    private const val FIRST = "first"

    private val gson = Gson()

    fun saveAds(ads: ItemAds) = Prefs.putString(ADS, gson.toJson(ads))

    /** Null until the splash has saved the ad settings. */
    val ads: ItemAds?
        get() = gson.fromJson(Prefs.getString(ADS, null), ItemAds::class.java)

    fun saveSettings(settings: ItemSettings) = Prefs.putString(SETTINGS, gson.toJson(settings))

    fun saveFreeServers(servers: ItemServer) = Prefs.putString(FREE_SERVERS, gson.toJson(servers))

    fun savePremiumServers(servers: ItemServer) = Prefs.putString(PREMIUM_SERVERS, gson.toJson(servers))

    /**
     * The "[]" default makes both lists empty, not null, before they are saved.
     */
    val freeServers: ItemServer
        get() = gson.fromJson(Prefs.getString(FREE_SERVERS, "[]"), ItemServer::class.java)

    val premiumServers: ItemServer
        get() = gson.fromJson(Prefs.getString(PREMIUM_SERVERS, "[]"), ItemServer::class.java)

    /** The current server; read it only when containServers() is true. */
    var servers: ItemServerItem
        get() = gson.fromJson(Prefs.getString(SERVER, null), ItemServerItem::class.java)
        set(value) = Prefs.putString(SERVER, gson.toJson(value))

    /**
     * True once servers has been set, even if that server is no longer in either list.
     */
    fun containServers() = Prefs.contains(SERVER)

    fun containsFirst() = Prefs.contains(FIRST)
}
