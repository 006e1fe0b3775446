/*
 * Fulfils the gift provider bridge with this module's UI. It builds the out-of-room gift dialog
 * from a target user, a source type and an auth id. It also builds the gift animation fragment
 * wired to the caller's callback. init does nothing.
 */
package com.galmeto.lib_giftview

import android.content.Context
import androidx.fragment.app.Fragment
import com.example.basebean.bean.OutGiftWrap
import com.galmeto.base.bridge.GiftCallBack
import com.galmeto.base.bridge.IOutGifProvider
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.lib_giftview.fragment.GiftAminViewFragment
import com.galmeto.lib_giftview.outroom.OutRoomGiftDialog

class OutGiftProviderImpl : IOutGifProvider{

    override fun newOutGiftDialog(
        targetUid: String,
        from_type: String,
        authid: String
    ): BasePNdialogFragment<OutGiftWrap, Any> {
        return OutRoomGiftDialog.newInstance(targetUid, from_type, authid)
    }

    override fun newOutRoomGiftFragment(call: GiftCallBack): Fragment {
        // The callback is assigned inside apply, before the fragment is returned, so it is set
        // before any caller can attach it.
        return GiftAminViewFragment().apply {
            giftCallBack = call
        }
    }


    override fun init(context: Context?) {

    }
}
