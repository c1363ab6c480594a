/*
 * Runs each ApiServices call on the IO dispatcher and wraps its progress in Resource values that
 * screens observe.
 */
package com.branenor.secureshieldvpn.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

/**
 * Each LiveData makes its call once, when first observed: LOADING, then SUCCESS or ERROR.
 */
class MainViewModel : ViewModel() {
    val ads = load { getAds() }
    val settings = load { getSettings() }
    val serverFree = load { getServerFree() }
    val serverPremium = load { getServerPremium() }

    /**
     * Any exception becomes an ERROR carrying its message, which may be null. The observer never
     * sees the exception itself.
     */
    private fun <T> load(call: suspend ApiServices.() -> T): LiveData<Resource<T>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        try {
            emit(Resource.success(ApiClient.apiServices.call()))
        } catch (e: Exception) {
            emit(Resource.error(e.message))
        }
    }
}
