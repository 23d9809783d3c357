package com.taltelio.legend.common.util

import com.google.gson.Gson

object ModelUtil{
    /** The same object, under the names its Java callers use. */
    @JvmField
    val Companion = this

    /**
     * Converts by serialising modelFrom to JSON and reading it back as bClass, so only fields with
     * matching names carry over. Returns null on any failure.
     */
    fun <A, B> convertModel(modelFrom: A, bClass:Class<B>):B?{
        return try {
            val gson = Gson()
            return gson.fromJson(gson.toJson(modelFrom), bClass)
        } catch (e:Exception){
            val msg = "modelA2B Exception=$modelFrom $bClass ${e.message}"
            null
        }
    }
}
