/*
 * Shows a centered success dialog whose send button sends the user into a live room. The tap asks
 * GoRoomViewModel for a suitable room. Its liveRoomListLiveData result is handed to
 * EnterRoomVm.startEnterRoom. EnterRoomVm's entenModelLiveData result then opens the viewer room
 * activity through ARouter and PRouter, and the dialog closes. Both models and their observers are
 * scoped to this fragment, and null emissions are ignored at each step.
 */
package com.galmeto.base.dialog

import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.R
import com.galmeto.base.comvm.EnterRoomVm
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.vm.GoRoomViewModel

class BuyMaoTaiSuccessDailog : BaseDialogFragment() {


    init {
        applyGravityStyle(GravityEnum.Center)
        // Cancelable is turned off, so within this class the dialog closes only through the close
        // icon or after the room opens.
        applyCancelable(false)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_buymaotaisuccess
    override fun init() {
        // ViewModelProviders.of(this) scopes both models to this dialog fragment, so each lives
        // only as long as the dialog does.
        var model = ViewModelProviders.of(this).get(EnterRoomVm::class.java)
        var goRoomModel = ViewModelProviders.of(this).get(GoRoomViewModel::class.java)
        getView().findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        getView().findViewById<TextView>(R.id.tvSend).setOnClickListener {
            // Every tap asks for a room again, and each result that arrives goes on to an entry
            // attempt.
            goRoomModel.getSuitRoom()
        }
        //进入房间
        goRoomModel.liveRoomListLiveData.observe(this, Observer { data ->
            data?.apply {
                model.startEnterRoom(this)
            }
        })

        model.entenModelLiveData.observe(this, Observer { data ->
            data?.apply {
                // ROOM_LIST is always sent as an empty list.
                var cacheList = ArrayList<Any>()
                var postcard = ARouter.getInstance()
                    .build("/liveroom/ViewerLiveRoomActivity")
                    .withParcelable("liveModel", this?.liveModel)
                    .withSerializable("entenModel", this?.entenModel)
                    .withSerializable("ROOM_LIST", cacheList)
                // Dismissing after the navigation call means a room result closes the dialog.
                PRouter.openUrl(context, postcard, null)
                dismiss()
            }
        })

    }


}
