/*
 * Extends MomentVideo with a mutable View slot that starts as null, so the item can carry a view
 * beside its video data.
 */
package com.galmeto.base.bean

import android.view.View

import com.example.basebean.bean.MomentVideo

class MomentVideoAd (var adView: View? = null):MomentVideo()
