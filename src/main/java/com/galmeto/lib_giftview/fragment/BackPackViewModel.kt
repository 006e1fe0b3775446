/*
 * Loads the current user's backpack items and spends them, pushing each repository result into
 * LiveData fields that the UI observes. Each request goes through the GiftReposity from getRepo,
 * is keyed by the UserInfoManager user id, and subscribes with a success callback and a failure
 * callback. Successes set a LiveData value. Failures show the throwable's message as a toast, or
 * set a dedicated error field, or both. Results of normal prop use and grab purchases are wrapped
 * together with the triggering model, so observers know which item they refer to.
 */
package com.galmeto.lib_giftview.fragment

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.PackPropBean
import com.example.basebean.bean.PackbackPropModel
import com.example.basebean.bean.RucksackBuyGrabResult
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.gift.GiftReposity

class BackPackViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Set by getBackPackList after grab cleanup; it can be set to null when the response itself is
     * null.
     */
    val backpackList: MutableLiveData<List<PackbackPropModel>> by lazy {
        MutableLiveData<List<PackbackPropModel>>()
    }
    /**
     * Unit is only a signal that list loading failed; it carries no details.
     */
    val backpackError: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }
    val useBackpack: MutableLiveData<PackbackPropModel> by lazy {
        MutableLiveData<PackbackPropModel>()
    }
    val backPackPropLiveData: MutableLiveData<UsePropGrabWrap> by lazy {
        MutableLiveData<UsePropGrabWrap>()
    }
    val useMagicPropLiveData: MutableLiveData<PackPropBean> by lazy {
        MutableLiveData()
    }
    val magicKeyNotEnough: MutableLiveData<Throwable> by lazy {
        MutableLiveData()
    }
    fun getBackPackList() {

        getRepo(GiftReposity::class.java).rucksack(UserInfoManager.getUserId())
                .subscribe(
                        {
                            // 数据不完整处理
                            it?.let {
                                // An entry whose rucksackGrab lacks a grab_id has the grab
                                // cleared, so a non-null rucksackGrab always comes with an id.
                                // rucksackBuyGrab relies on this when it calls grab_id.toInt().
                                it.forEach { model ->
                                    model.rucksackGrab?.apply {
                                        if (this.grab_id == null) {
                                            model.rucksackGrab = null
                                        }
                                    }
                                }
                            }
                            backpackList.value = it
                        },
                        {
                            it.printStackTrace()
                            backpackError.value = Unit
                        }
                )


    }

    val rucksackBuyGrabWrapLiveData: MutableLiveData<RucksackBuyGrabWrap> by lazy {
        MutableLiveData<RucksackBuyGrabWrap>()
    }

    /**
     * 使用普通道具
     */
    fun useprop(liverId: String, prid: String, model: PackbackPropModel) {
        // Quantity is fixed at 1. prid must parse as an integer, otherwise toInt throws before any
        // request is made.
        getRepo(GiftReposity::class.java).useprop(
                UserInfoManager.getUserId(), liverId, prid.toInt(),
                1
        )
                .subscribe(
                        {
                            // The response data is cast to PackPropBean and paired with the model
                            // that was used, so the observer can update that item.
                            backPackPropLiveData.value =
                                    UsePropGrabWrap(model, it.data as PackPropBean)
                            // A server message is toasted only when it is non-empty; the result is
                            // posted either way.
                            if (!TextUtils.isEmpty(it.message)) {
                                ToastUtil.show(AppCache.getContext(), it.message)
                            }
                        },
                        {
                            ToastUtil.show(AppCache.getContext(), it.message)
                        }
                )
    }

    /**
     *使用魔盒道具
     */
    fun usePropByMagicBox(liverId: String, prid: String, useNum: Int = 1) {
        // Same endpoint as useprop, but the quantity comes from the caller (default 1) and the
        // result is not wrapped with a model.
        getRepo(GiftReposity::class.java).useprop(
            UserInfoManager.getUserId(), liverId, prid.toInt(),
            useNum
        )
            .subscribe(
                {
                    useMagicPropLiveData.value = it.data
                    if (!TextUtils.isEmpty(it.message)) {
                        ToastUtil.show(AppCache.getContext(), it.message)
                    }
                },
                {
                    // Every failure throwable is posted here before its message is toasted, so
                    // observers can react beyond the toast.
                    magicKeyNotEnough.value = it
                    ToastUtil.show(AppCache.getContext(), it.message)
                }
            )
    }

    fun rucksackBuyGrab(
            receiveUid: String,
            room_id: String,
            packbackPropModel: PackbackPropModel,
            order_num: Int,
            send_auids: String
    ) {
        // Grab id and camp come from the model's rucksackGrab and the count from selectNum, so the
        // model must carry a non-null grab with a numeric grab_id.
        getRepo(GiftReposity::class.java).rucksackBuyGrab(
                UserInfoManager.getUserId(),
                receiveUid,
                packbackPropModel.rucksackGrab.grab_id.toInt(),
                packbackPropModel.selectNum,
                room_id,
                order_num,
                send_auids,
                packbackPropModel.rucksackGrab.camp
        ).subscribe(
                {
                    rucksackBuyGrabWrapLiveData.value = RucksackBuyGrabWrap(packbackPropModel, it)
                },
                {
                    ToastUtil.show(AppCache.getContext(), it.message)
                }
        )
    }


    /**
     * Inner, so each instance also holds a reference to the enclosing view model.
     */
    inner class UsePropGrabWrap(
        val packbackPropModel: PackbackPropModel,
        val propResp: PackPropBean
    )

    inner class RucksackBuyGrabWrap(
        val packbackPropModel: PackbackPropModel,
        val rucksackBuyGrabResult: RucksackBuyGrabResult
    )

}
