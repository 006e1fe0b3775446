/*
 * Asks the user to confirm using a prop again in a room. The secondary constructor stores roomId,
 * prid and chooseId in the arguments, and the properties read them back. The second button calls
 * the gift repository's useprop. On success it notifies mDefaultListener and appends an entry to
 * the shared EnvironmentConfig.SAFETY_LIST before dismissing. The first button only dismisses.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.widget.TextView
import com.example.basebean.bean.RoomUserInfoBean
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.gift.GiftReposity

/**
 * The constructor arguments are kept in the fragment arguments, so they are restored if the
 * system re-creates the fragment.
 */
class UseItAgainDialog() : BaseDialogFragment() {
    constructor(roomId:String,prid:Int,chooseId:Int) : this() {
        arguments = Bundle().apply { putString("roomId", roomId); putInt("prid", prid); putInt("chooseId", chooseId) }
    }
    /**
     * These getters throw if the fragment has no arguments, as with the no-argument constructor.
     * roomId also throws when its key is absent, while prid and chooseId fall back to 0.
     */
    val roomId:String get() = requireArguments().getString("roomId")!!
    val prid:Int get() = requireArguments().getInt("prid")
    val chooseId:Int get() = requireArguments().getInt("chooseId")

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_useitagain

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvBtn1).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvBtn2).setOnClickListener {
            ReposityManager.get().getRepo(GiftReposity::class.java).useprop(UserInfoManager.getUserId(),roomId,prid,chooseId.toString())
                .subscribe({
                    mDefaultListener?.onDialogPositiveClick(this@UseItAgainDialog, "sure")
                    // The new entry records chooseId as text, notWin as 0 and the expiry time
                    // taken from the response.
                    var bean:RoomUserInfoBean.SafetyListBean = RoomUserInfoBean.SafetyListBean()
                    bean.choose = chooseId.toString()
                    bean.notWin=0
                    bean.expireTime=it.safty_expire_time
                    // When SAFETY_LIST is null, the entry is discarded and nothing else changes.
                    if (EnvironmentConfig.SAFETY_LIST != null){
                        EnvironmentConfig.SAFETY_LIST.add(bean)
                    }

                    dismiss()

                },{
                    dismiss()
                    ToastUtil.show(AppCache.getContext(), it.message)
                })
        }
    }


}
