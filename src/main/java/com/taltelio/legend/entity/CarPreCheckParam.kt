/*
 * Serializable pre-check payload with a customer car id, a check type and four optional lists;
 * Gson writes carDetectList under the JSON key itemList.
 */
package com.taltelio.legend.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CarPreCheckParam(
  var customerCarId: Int = 0,
  var precheckType: Int = 0,
  // 车况检查项目
  @SerializedName("itemList")
  var carDetectList: ArrayList<CarDetectParamItem>? = null,
  // 是否大修项
  var overhaulResultList: ArrayList<CarPreCheckChooseOption>? = null,
  // 保养项
  var carMaintenanceIdList: List<Int>? = null,
  // 必购品
  var carNeedGoods: ArrayList<CarPreCheckOtherOption>? = null
) : Serializable
