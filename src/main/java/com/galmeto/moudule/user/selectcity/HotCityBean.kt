package com.galmeto.moudule.user.selectcity

/***
 *功能描述 ：热门城市
 */

class HotCityBean(letter: String, name: String) : AreaBean(letter, name)
