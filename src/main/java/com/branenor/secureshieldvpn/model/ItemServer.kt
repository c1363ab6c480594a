/*
 * Gson reads the servers' JSON array into ItemServer, one ItemServerItem per element.
 */
package com.branenor.secureshieldvpn.model

/** The list that server_free and server_premium answer. */
class ItemServer : ArrayList<ItemServerItem>()

data class ItemServerItem(
    val name: String,
    val flag: String,
    val config: String,
    val username: String,
    val password: String
)
