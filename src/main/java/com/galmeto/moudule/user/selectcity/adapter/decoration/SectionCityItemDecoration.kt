package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.content.Context
import com.galmeto.moudule.user.selectcity.AreaBean

/**
 * Letter titles over the cities of one province; SelectCityFragment hands it the new cities with
 * setData when the province changes.
 */
class SectionCityItemDecoration(context: Context?, data: List<AreaBean>) :
    SectionItemDecoration(context, data)
