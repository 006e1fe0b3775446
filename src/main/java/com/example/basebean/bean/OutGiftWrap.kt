/*
 * Pairs a GiftModel.GrabsBean with a GiftAnimationModel.DataBean; as a plain class, it compares by
 * identity.
 */
package com.example.basebean.bean

class OutGiftWrap(val bean: GiftModel.GrabsBean, val result: GiftAnimationModel.DataBean) {
}
