/*
 * Declares a Retrofit form-encoded POST sending uid and type, whose parsed common response is
 * observed on the main thread as its RenovaceThread annotation requests. The companion's recharge
 * runs that request through the repository for the current user id.
 */
package com.galmeto.base.service.recharge

import com.example.basebean.bean.common.CommonParseModel
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.helper.UserInfoManager

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 首充的接口
 */
interface RechargeService {

    /**
     * 统计充值信息
     * @param uid String
     * @param type String
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("q102/rechargeStatistics")
    fun rechargeStatistics(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<String>>


    companion object {
        // The id is sent as a string, and subscribe() gets no callbacks, so the caller receives
        // nothing back.
        fun recharge(type: String) {
            ReposityManager.get().getRepo(RechargeReposity::class.java)
                .rechargeStatistics(UserInfoManager.userId.toString(), type)
                .subscribe()
        }
    }
}
