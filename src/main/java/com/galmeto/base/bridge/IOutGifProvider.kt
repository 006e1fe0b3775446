/*
 * Contract for an ARouter provider that exposes two factories. One builds a Fragment that reports
 * back through a GiftCallBack. The other builds a dialog fragment typed on OutGiftWrap from a
 * target uid, a source type and an auth id.
 */
package com.galmeto.base.bridge

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.example.basebean.bean.OutGiftWrap
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment

interface IOutGifProvider : IProvider{

    fun newOutRoomGiftFragment(call : GiftCallBack): Fragment

    fun newOutGiftDialog(targetUid : String, from_type : String,authid: String): BasePNdialogFragment<OutGiftWrap, Any>
}
