/*
 * Holds one warehouse record: numeric region and status codes, an id, and text fields for number,
 * name, address and type.
 */
package com.taltelio.legend.entity

data class WarehouseDTO(var warehouseNo: String, var district: Int, var warehouseName: String,
                        var status: Int, var street: Int, var warehouseId: Int,
                        var province: Int, var address: String, var city: Int, var warehouseType: String)
