/*
 * Contract a gift animation view meets so AnimationFactory can route models to it.
 */
package com.galmeto.live.room.giftAnimation.anim

import com.example.basebean.bean.GiftAnimationModel

interface IgiftView {
    fun isBusy(): Boolean
    fun onNewAnimaArrive(giftaModel: GiftAnimationModel)
    fun isShowAnima(giftAnimationModel: GiftAnimationModel): Boolean
    fun clear()
}
