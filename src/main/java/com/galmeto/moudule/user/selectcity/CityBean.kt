package com.galmeto.moudule.user.selectcity

/***
 *功能描述 ：市
 */

class CityBean(
    val areas: List<String>, cityLetter: String, cityName: String,
    cityItemViewType: Int
) : AreaBean(cityLetter, cityName, cityItemViewType)
