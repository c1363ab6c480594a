/*
 * The three states a Resource reports to its observers.
 */
package com.branenor.secureshieldvpn.network

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
