/*
 * Keeps per-user records as a JSON array in SpUtil storage under a storage name and field,
 * matching each record's account against the current UserInfoManager.userId as text.
 * setLocalAccount reads, edits and rewrites the whole array, while the two readers parse the same
 * string back with fastjson. Reified inline types let parseArray receive the runtime class.
 */
package com.galmeto.base.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.example.basebean.bean.InLocalAccountBean
import com.quararen.ut.SpUtil
import com.galmeto.base.helper.UserInfoManager

class OperatorLocalAccountUtil {

    /**
     * Keeps one stored entry per current user in a JSON array under nameKey/fieldKey, replacing
     * that user's entry or appending a new one, then writing the whole array back.
     */
    inline fun <reified T:InLocalAccountBean>setLocalAccount(nameKey:String, fieldKey:String, dataBean:T){
        // Yields null when readString gives null, which sends control to the run block below.
        var localAccountList : MutableList<T>? = SpUtil.get(nameKey).readString(fieldKey)?.let {
            JSONArray.parseArray(it, T::class.java)
        }
        localAccountList?.let {
            if(it.size>0){
                var hasSetLocalAccount = false
                for(i in 0 until it.size){
                    // Only the first entry whose account matches is replaced; any later duplicates
                    // stay as they are.
                    if(it[i].account == UserInfoManager.userId.toString()){
                        // Stamps the current user id onto dataBean so later lookups by
                        // judgeLocalAccountList find it.
                        dataBean.account = UserInfoManager.userId.toString()
                        it[i] = dataBean
                        hasSetLocalAccount = true
                        break
                    }
                }
                if(!hasSetLocalAccount){
                    dataBean.account = UserInfoManager.userId.toString()
                    it.add(dataBean)
                }
                SpUtil.get(nameKey).saveData(fieldKey, JSON.toJSONString(it))
            }else{
                dataBean.account = UserInfoManager.userId.toString()
                val list = mutableListOf<T>()
                list.add(dataBean)
                SpUtil.get(nameKey).saveData(fieldKey, JSON.toJSONString(list))
            }
        } ?: run {
            dataBean.account = UserInfoManager.userId.toString()
            val list = mutableListOf<T>()
            list.add(dataBean)
            SpUtil.get(nameKey).saveData(fieldKey, JSON.toJSONString(list))
        }
    }

    /**
     * Returns null when nothing is stored under the field, else every entry, not filtered by user.
     */
    inline fun <reified T:Any>getLocalAccountList(fileKey:String, fieldName:String):List<T>?{
        var localAccountList : MutableList<T>? = SpUtil.get(fileKey).readString(fieldName)
                ?.let {
                    JSONArray.parseArray(it, T::class.java)
                }
        return localAccountList
    }

    /**
     * Returns true if an entry for the current user exists and hands only that first match to
     * operator, which defaults to doing nothing.
     */
    inline fun <reified T:InLocalAccountBean>judgeLocalAccountList(fileKey:String, fieldName:String,operator:(T)->Unit = {} ):Boolean{
        var localAccountList : MutableList<T>? = SpUtil.get(fileKey).readString(fieldName)?.let {
            JSONArray.parseArray(it, T::class.java)
        }
        var result = false
        localAccountList?.let {
            for(item in it){
                if(item.account == UserInfoManager.userId.toString()){
                    result = true
                    operator(item)
                    break
                }
            }
        }
        return result
    }

}
