package com.taltelio.legend.business.model

/**
 * VinInfoNew 转换为车型信息 CarTypeVO（RN 页面按 CarTypeVO 的字段读取）
 */
fun vinInfoNewToCarTypeVO(vinInfo: VinInfoNew): CarTypeVO {
    return CarTypeVO(vinInfo.carName, vinInfo.brandId, vinInfo.brand, vinInfo.seriesId,
            vinInfo.series, null, vinInfo.model, null, vinInfo.year, null, vinInfo.power, null,
            vinInfo.gearbox, vinInfo.nordarexId, vinInfo.marketName,
            vinInfo.factoryName, vinInfo.importInfo, null, vinInfo.logoUrl, null,
            vinInfo.plate, vinInfo.vin)
}
