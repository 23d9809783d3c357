package com.taltelio.legend.common.transfer

import androidx.lifecycle.MutableLiveData

/**
 * Named LiveData shared between screens: the same key gives the same LiveData everywhere.
 */
class LiveDataBus private constructor() {

    private val bus = HashMap<String, MutableLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getLiveData(key: String): MutableLiveData<T>? =
            bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>

    @JvmName("getAnyLiveData")
    fun getLiveData(key: String): MutableLiveData<Any>? = getLiveData<Any>(key)

    fun <T> getTypedLiveData(key: String, type: Class<T>): MutableLiveData<T>? = getLiveData<T>(key)

    fun <T> getData(key: String): MutableLiveData<T>? = getLiveData<T>(key)

    companion object {
        private val INSTANCE = LiveDataBus()

        @get:JvmName("instanceProperty")
        val instance: LiveDataBus
            get() = INSTANCE

        fun instance(): LiveDataBus = INSTANCE

        fun getInstance(): LiveDataBus = INSTANCE

        fun get(): LiveDataBus = INSTANCE
    }
}
