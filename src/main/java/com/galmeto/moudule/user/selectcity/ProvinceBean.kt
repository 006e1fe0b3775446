package com.galmeto.moudule.user.selectcity

/***
 *功能描述 ：省
 */

class ProvinceBean(
    val citys: List<CityBean>,
    provinceLetter: String,
    provinceName: String,
    provinceItemViewType: Int
) :
    AreaBean(provinceLetter, provinceName, provinceItemViewType)
