/*
 * Shared live-room in/out flags and key names for passing fragment type and data.
 */
package com.galmeto.base.constants

object AppConstant {
    object LiveRoomType {
        var inLiveRoom = 0
        var outLiveRoom = 1
    }

    object Fragment {
        var fragmentType = "fragment_type"
        var fragmentData = "fragment_data"
    }

}
