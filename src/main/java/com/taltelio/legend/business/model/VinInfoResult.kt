/*
 * Holds a step-based result: Gson fills the server card list from "vinCardModelDTOS", while
 * myStepData has no default and must always be passed.
 */
package com.taltelio.legend.business.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VinInfoResult(
        var step: Int? = null,
        var myStep: Int? = null,
        @SerializedName("vinCardModelDTOS") var dataFromServer: List<VinInfoNew>? = null,
        var myStepData: List<VinInfoNew>
) : Serializable
