/*
 * Immutable value holder for three strings: a card image, a card type and a user id.
 */
package com.galmeto.base.bean

data class BuyStarCardSuccess(
        val cardImg: String,
        val cardType: String,
        val uid: String
)
