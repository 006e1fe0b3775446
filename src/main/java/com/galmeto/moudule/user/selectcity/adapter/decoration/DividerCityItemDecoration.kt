package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.content.Context

/** Lines between the city rows of the city list. */
class DividerCityItemDecoration(context: Context?) : DividerItemDecoration(context)
