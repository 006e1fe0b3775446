/*
 * Holds state for an achievement screen: the medal last picked for the wall, and two LiveData
 * holders that observers can watch for the full achievement model and for a worn medal. Both
 * holders are created lazily on first access, so every observer and poster of one ViewModel shares
 * the same instance.
 */
package com.galmeto.moudule.user.achievement

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.AchievementModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.LifeCircleCall

class MyAchievementViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Null until setLastBean stores a medal; it is also a public var, so the setter and direct
     * assignment write the same field.
     */
    var lastBeen:AchievementModel.MedalsItemsBean.ItemsBean?=null    //点击上墙的勋章

    val achievementLiveData: MutableLiveData<AchievementModel> by lazy {

        MutableLiveData<AchievementModel>()

    }

    val onWearLiveData : MutableLiveData<AchievementModel.MedalsItemsBean.ItemsBean> by lazy{
        MutableLiveData<AchievementModel.MedalsItemsBean.ItemsBean>()
    }

    fun setLastBean (lastBeen: AchievementModel.MedalsItemsBean.ItemsBean){
        this.lastBeen = lastBeen
    }

    /**
     * 上墙
     */
    fun onWearAchieve(model: AchievementModel.MedalsItemsBean.ItemsBean){
        if(!model.isOnWeared){
            model.field
        }
    }



    /**
     * 获取个人信息
     */
    private fun getUserInfo() {
    }

    /**
     * 获取成就信息
     */
    fun getAchievement() {
    }

    fun switchFans(type: Int) {
    }


    fun wearEffect(model: AchievementModel.EntryEffectItem, lifeCallBack: LifeCircleCall<AchievementModel.EntryEffectItem>){
    }

    fun wearVipEffect(model: AchievementModel.EntryEffectItem, lifeCallBack: LifeCircleCall<AchievementModel.EntryEffectItem>){
    }

}
