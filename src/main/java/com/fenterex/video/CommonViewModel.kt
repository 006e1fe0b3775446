/*
 * Wraps the app's server requests in one ViewModel. Each public method calls one HttpHelper
 * request, parses the raw response string with parseXiaobaiApi into the expected bean type, and
 * posts the outcome to a matching LiveData for observers. Success is decided only by err_code ==
 * 0. On failure most methods post null or false, a few post a fallback value or an error code, and
 * some post nothing at all. Some successes also write through to global state: UserInfoManager
 * holds the profile, coin balance and server time, and EnvironmentConfig holds the task counters.
 * Several LiveData fields are fed by more than one request, so an observer cannot tell which call
 * produced a value.
 */
package com.fenterex.video

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenterex.video.base.EnvironmentConfig
import com.fenterex.video.base.MeNumBean
import com.fenterex.video.bean.AdCountBean
import com.fenterex.video.bean.AlbumBean
import com.fenterex.video.bean.AuditCashBean
import com.fenterex.video.bean.CashOutBean
import com.fenterex.video.bean.CoinBean
import com.fenterex.video.bean.CompleteBean
import com.fenterex.video.bean.ConfigBean
import com.fenterex.video.bean.MomentBean
import com.fenterex.video.bean.SignCountBean
import com.fenterex.video.bean.SignState
import com.fenterex.video.bean.TaskCoinListBean
import com.fenterex.video.bean.UserHomeBean
import com.fenterex.video.bean.UserInfoComBean
import com.fenterex.video.util.AppCache
import com.fenterex.video.util.HttpHelper
import com.fenterex.video.util.LogUtil
import com.fenterex.video.util.MainThreadHelper
import com.fenterex.video.util.MessageEvent
import com.fenterex.video.util.ToastUtil
import com.galmeto.base.helper.UserInfoManager
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class CommonViewModel : ViewModel() {
    /**
     * Every field is created lazily on first access, so an observer that subscribes before any
     * request gets the same instance the callbacks later post to. postValue hands the value to the
     * main thread, and if several posts land before it runs, only the last one is delivered.
     */
    val userHomeLiveData by lazy { MutableLiveData<UserHomeBean>() }
    val followLiveData by lazy { MutableLiveData<Boolean>() }
    val auditCashLiveData by lazy { MutableLiveData<Boolean>() }
    val recommendLiveData by lazy { MutableLiveData<MutableList<MomentBean>?>() }
    val albumLiveData by lazy { MutableLiveData<MutableList<AlbumBean>>() }
    val taskCoinListLiveData by lazy { MutableLiveData<MutableList<TaskCoinListBean>>() }
    val cashOutBeanListLiveData by lazy { MutableLiveData<MutableList<CashOutBean>>() }
    val cashListLiveData by lazy { MutableLiveData<MutableList<AuditCashBean>>() }
    val reportLiveData by lazy { MutableLiveData<Boolean?>() }
    /**
     * Receives the server's err_code from getUserHome when that request is rejected.
     */
    val commontErrorLiveData by lazy { MutableLiveData<Int?>() }
    val smsLiveData by lazy { MutableLiveData<Boolean?>() }
    val deleteAccountLiveData by lazy { MutableLiveData<Boolean?>() }
    val smsBindLiveData by lazy { MutableLiveData<Boolean?>() }
    /**
     * Shared by touristLogin, accountLogin, phoneLogin and weiXinLoginCommon; a null value means
     * the login failed.
     */
    val loginLiveData by lazy { MutableLiveData<UserInfoComBean>() }
    /**
     * Shared by setPassword, bindWx and updateUserInfo, which all post the returned profile, or
     * null on failure.
     */
    val userInfoUpdateLiveData by lazy { MutableLiveData<UserInfoComBean?>() }
    val userInfoLiveData by lazy { MutableLiveData<UserInfoComBean?>() }
    val newUserLiveData by lazy { MutableLiveData<CoinBean>() }
    val getCashLiveData by lazy { MutableLiveData<CoinBean?>() }
    val signCountLiveData by lazy { MutableLiveData<SignCountBean?>() }
    val unlockCountLiveData by lazy { MutableLiveData<AdCountBean?>() }
    val signStateLiveData by lazy { MutableLiveData<SignState?>() }
    val completeLiveData by lazy { MutableLiveData<CompleteBean?>() }
    val meNumLiveData by lazy { MutableLiveData<MeNumBean>() }
    /**
     * Fed by both getConfig and checkVersion, which hit the same endpoint but handle failure
     * differently.
     */
    val hostConfigLiveData by lazy { MutableLiveData<ConfigBean?>() }
    val suggestLiveData by lazy { MutableLiveData<Boolean?>() }

    /**
     * 用户反馈
     */
    fun submitSuggest(msg: String, phone: String) {
        // Data is parsed as String because only err_code is read. A server rejection and the error
        // callback both end as false.
        HttpHelper.getInstance().submitSuggest(msg, phone, { s: String? ->
            val baseResponse = HttpHelper.parseXiaobaiApi(s, String::class.java)
            if (baseResponse.err_code == 0) {
                suggestLiveData.postValue(true)
            } else {
                suggestLiveData!!.postValue(false)
            }
        }, {
            suggestLiveData!!.postValue(
                false
            )
        })
    }

    fun getUserInfo(account: String?, refreshUser: Boolean) {
        HttpHelper.getInstance()
            .getUserInfo(account, { s: String? ->
                val baseResponse = HttpHelper.parseXiaobaiApi(s, UserInfoComBean::class.java)
                if (baseResponse.err_code == 0) {
                    val bean = baseResponse.data as UserInfoComBean?
                    if (refreshUser) UserInfoManager.updateUserInfo(bean)
                    userInfoLiveData!!.postValue(bean)
                } else {
                    userInfoLiveData!!.postValue(null)
                }
            }, {
                userInfoLiveData!!.postValue(
                    null
                )
            })
    }

    fun coinTaskComplete(task_name: String) {
        // Only a result callback is passed, so there is no separate error branch; a non-zero
        // err_code posts null.
        HttpHelper.getInstance()
            .coinTaskComplete(task_name) { s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, CoinBean::class.java)
                if (baseResponse.err_code == 0) {
                    newUserLiveData.postValue(baseResponse.data as CoinBean?)
                } else {
                    newUserLiveData!!.postValue(null)
                }
            }
    }

    fun getSignCount() {
        HttpHelper.getInstance().getSignCount { s: String? ->
            val baseResponse =
                HttpHelper.parseXiaobaiApi(s, SignCountBean::class.java)
            if (baseResponse.err_code == 0) {
                // The count is copied into the global EnvironmentConfig.SIGN_COUNT before posting,
                // so code that reads the global sees it without observing the LiveData.
                EnvironmentConfig.SIGN_COUNT = (baseResponse.data as SignCountBean).signCount
                signCountLiveData.postValue(baseResponse.data as SignCountBean?)
            } else {
                signCountLiveData!!.postValue(null)
            }
        }
    }

    fun getVideoADCount() {
        HttpHelper.getInstance().getVideoADCount { s: String? ->
            val baseResponse =
                HttpHelper.parseXiaobaiApi(s, AdCountBean::class.java)
            if (baseResponse.err_code == 0) {
                // Same pattern as getSignCount: unlockCount is cached in
                // EnvironmentConfig.UNLOCK_COUNT, then the bean is posted.
                EnvironmentConfig.UNLOCK_COUNT = (baseResponse.data as AdCountBean).unlockCount
                unlockCountLiveData.postValue(baseResponse.data as AdCountBean?)
            } else {
                unlockCountLiveData!!.postValue(null)
            }
        }
    }

    fun getWxPayTrans(type: Int) {
        // A bound WeChat openId is required. Without one the user gets a toast and nothing is
        // posted to getCashLiveData.
        if (TextUtils.isEmpty(UserInfoManager.getComUserInfo()?.wx_openId)) {
            ToastUtil.show("请先绑定微信！")
            return
        }
        val userid = UserInfoManager.getComUserInfo()!!.userId
        val cur = System.currentTimeMillis().toString()
        // The user id and the millisecond timestamp are combined, hashed, made non-negative and
        // integer-divided by 42. For example, a hash of -8400 gives 8400 and then 200, and 8410
        // also gives 200 because the remainder is dropped. cur goes out in the same request, so
        // the number and the timestamp travel together.
        val num = abs((userid + cur).hashCode()) / 42
        HttpHelper.getInstance().getWxPayTrans(
            type, userid, UserInfoManager.getComUserInfo()?.wx_openId,
            num, cur, "djs_video"
        ) { s: String? ->
            if (TextUtils.isEmpty(s)) {
                // An empty response is treated as failure: null is posted and a fixed toast is
                // shown.
                getCashLiveData.postValue(null)
                ToastUtil.show("提现失败！")
            } else {
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, CoinBean::class.java)
                if (baseResponse.err_code == 0) {
                    // The new balance is pushed into UserInfoManager before the bean is posted, so
                    // global coin readers are updated first.
                    UserInfoManager.updateCoin((baseResponse.data as CoinBean).balance)
                    getCashLiveData.postValue(baseResponse.data as CoinBean?)
                } else {
                    // The server's own err_msg is shown as the toast text on rejection.
                    ToastUtil.show(baseResponse.err_msg)
                    getCashLiveData.postValue(null)
                }
            }
        }
    }

    fun getSignTaskState() {
        HttpHelper.getInstance().getSignTaskState { s ->
            val baseResponse =
                HttpHelper.parseXiaobaiApi(s, SignState::class.java)
            // There is no else branch, so a rejected request leaves signStateLiveData at its
            // previous value.
            if (baseResponse.err_code == 0) {
                signStateLiveData.postValue(baseResponse.data as SignState?)
            }
        }
    }

    fun getBoxTaskState() {
        HttpHelper.getInstance().getBoxTaskState { s ->
            val baseResponse =
                HttpHelper.parseXiaobaiApi(s, CompleteBean::class.java)
            if (baseResponse.err_code == 0) {
                // complete_count is cached in EnvironmentConfig.COMPLETE_COUNT. As with
                // getSignTaskState, failure posts nothing.
                EnvironmentConfig.COMPLETE_COUNT = (baseResponse.data as CompleteBean).complete_count
                completeLiveData.postValue(baseResponse.data as CompleteBean?)
            }
        }
    }
    fun getTaskCoinList(page: Int, per: Int, dealType: Int) {
        HttpHelper.getInstance().getTaskCoinList(page, per, dealType) { s: String? ->
            val baseResponse =
                HttpHelper.parseXiaobaiApi(s, TaskCoinListBean::class.java)
            if (baseResponse.err_code == 0) {
                // List endpoints read baseResponse.list, not data. page and per are forwarded
                // unchanged, and each post replaces the previous list, so any adding up across
                // pages must happen in the observer.
                val listBean = baseResponse.list
                taskCoinListLiveData.postValue(listBean)
            } else {
                taskCoinListLiveData!!.postValue(null)
            }
        }
    }

    fun getCashOutList(page: Int, per: Int) {
        HttpHelper.getInstance().getCashOutList(page, per) { s: String? ->
            val baseResponse =
                HttpHelper.parseXiaobaiApi(s, CashOutBean::class.java)
            if (baseResponse.err_code == 0) {
                val listBean = baseResponse.list
                // Same list handling as getTaskCoinList: one page per post, null on rejection.
                cashOutBeanListLiveData.postValue(listBean)
            } else {
                cashOutBeanListLiveData!!.postValue(null)
            }
        }
    }

    fun setPassword(psd: String) {
        HttpHelper.getInstance()
            .setPassword(psd, { s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, UserInfoComBean::class.java)
                if (baseResponse.err_code == 0) {
                    // The returned profile is stored globally before it is posted, so observers
                    // that read UserInfoManager see the new values.
                    UserInfoManager.updateUserInfo(baseResponse.data as UserInfoComBean?)
                    userInfoUpdateLiveData.postValue(baseResponse.data as UserInfoComBean?)
                } else {
                    userInfoUpdateLiveData!!.postValue(null)
                }
            }, {
                userInfoUpdateLiveData!!.postValue(
                    null
                )
            })
    }

    fun getAuditCashList(apply_type: Int, page: Int, perpage: Int) {
        HttpHelper.getInstance().getAuditCashList(
            apply_type,
            page,
            perpage,
            { s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, AuditCashBean::class.java)
                if (baseResponse.err_code == 0) {
                    val listBean = baseResponse.list
                    // The posted page replaces the previous value. Both rejection and the error
                    // callback post null.
                    cashListLiveData.postValue(listBean)
                } else {
                    cashListLiveData!!.postValue(null)
                }
            },
            { cashListLiveData!!.postValue(null) })
    }

    fun auditCash(apply_type: Int, cash_id: Int, reason: String) {
        HttpHelper.getInstance().auditCash(
            apply_type, cash_id, reason,
            { s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, UserInfoComBean::class.java)
                if (baseResponse.err_code == 0) {
                    auditCashLiveData.postValue(true)
                } else {
                    auditCashLiveData.postValue(false)
                }
            },
            { auditCashLiveData.postValue(false) })
    }

    fun getConfig() {
        HttpHelper.getInstance().getConfig { s ->
            if (TextUtils.isEmpty(s)) {
                // An empty response yields a default ConfigBean instead of null, so observers of
                // this request get a non-null object on empty or rejected responses.
                hostConfigLiveData.postValue(ConfigBean())
            } else {
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, ConfigBean::class.java)
                if (baseResponse.err_code == 0) {
                    hostConfigLiveData.postValue(baseResponse.data as ConfigBean?)
                    // The server time is multiplied by 1000 before it is stored, so 5 becomes
                    // 5000.
                    UserInfoManager.setCurrentTime(baseResponse.time * 1000)
                } else {
                    hostConfigLiveData.postValue(ConfigBean())
                }
            }
        }
    }

    fun checkVersion() {
        // Unlike getConfig, this does not check for an empty response, and on rejection it posts
        // nothing. It shows the raw response in a toast, run on the UI thread through
        // MainThreadHelper.
        HttpHelper.getInstance().getConfig { s ->
            val baseResponse = HttpHelper.parseXiaobaiApi(s, ConfigBean::class.java)
            if (baseResponse.err_code == 0) {
                UserInfoManager.setCurrentTime(baseResponse.time * 1000)
                hostConfigLiveData.postValue(baseResponse.data as ConfigBean?)
            } else {
                MainThreadHelper.runOnUIThread {
                    ToastUtil.show(AppCache.getContext(), "数据异常\n$s")
                }
            }
        }
    }

    fun setAvatar(avatar: String) {
        HttpHelper.getInstance()
            .setAvatar(avatar) { s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, UserInfoComBean::class.java)
                // The result is only stored in UserInfoManager; no LiveData is posted, and a
                // rejection is silent.
                if (baseResponse.err_code == 0) {
                    UserInfoManager.updateUserInfo(baseResponse.data as UserInfoComBean?)
                }
            }
    }

    fun bindWx(
        wx_openId: String,
        wx_uniqueId: String,
        wx_avatar: String,
        wx_nickname: String,
        sex: String,
        message: String
    ) {
        HttpHelper.getInstance().bindWx(
            wx_openId, wx_uniqueId, wx_avatar, wx_nickname,
            sex, { s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, UserInfoComBean::class.java)
                if (baseResponse.err_code == 0) {
                    UserInfoManager.updateUserInfo(baseResponse.data as UserInfoComBean?)
                    userInfoUpdateLiveData.postValue(baseResponse.data as UserInfoComBean?)
                    // message selects which EventBus event follows a successful bind. Any other
                    // value sends no event. The events fire only after the profile has been stored
                    // and posted.
                    if (message == "getCash_wxLoginSucc") {
                        EventBus.getDefault().post(MessageEvent("bind_succ_cash", ""))
                    } else if (message == "getCash_home_wxLoginSucc") {
                        EventBus.getDefault().post(MessageEvent("bind_succ_home", ""))
                    }
                } else {
                    userInfoUpdateLiveData!!.postValue(null)
                }
            },
            {
                userInfoUpdateLiveData!!.postValue(
                    null
                )
            })
    }

    fun updateUserInfo(
        birthday: String,
        address: String,
        sex: String,
        myTag: String,
        aboutMe: String,
        we_chat_id: String,
        nickName: String
    ) {
        HttpHelper.getInstance().updateUserInfo(
            birthday, address, sex, myTag,
            aboutMe, we_chat_id, nickName, { s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, UserInfoComBean::class.java)
                if (baseResponse.err_code == 0) {
                    UserInfoManager.updateUserInfo(baseResponse.data as UserInfoComBean?)
                    userInfoUpdateLiveData.postValue(baseResponse.data as UserInfoComBean?)
                } else {
                    userInfoUpdateLiveData!!.postValue(null)
                }
            },
            {
                userInfoUpdateLiveData!!.postValue(
                    null
                )
            })
    }

    fun addVisitor(peerId: String) {
        // The response is ignored, so the visit is recorded without feedback to the caller.
        HttpHelper.getInstance().addVisitor(peerId) { s -> }
    }

    fun getUserHome(account: String) {
        HttpHelper.getInstance().getUserHome(account) { s: String? ->
            val baseResponse =
                HttpHelper.parseXiaobaiApi(s, UserHomeBean::class.java)
            if (baseResponse.err_code == 0) {
                userHomeLiveData.postValue(baseResponse.data as UserHomeBean?)
            } else {
                // On rejection the err_code goes to commontErrorLiveData and userHomeLiveData
                // keeps its previous value.
                commontErrorLiveData.postValue(baseResponse.err_code)
            }
        }
    }

    fun touristLogin() {
        // An explicit HttpHelper.CallBack object is used here. Its result data is posted without a
        // cast.
        HttpHelper.getInstance().touristLogin(object : HttpHelper.CallBack {
            override fun onResult(result: String?) {
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(result, UserInfoComBean::class.java)
                if (baseResponse.err_code == 0) {
                    LogUtil.d("touristLogin成功！")
                    loginLiveData.postValue(baseResponse.data)
                } else {
                    loginLiveData.postValue(null)
                }
            }
        }, {
            loginLiveData.postValue(
                null
            )
        })
    }

    fun accountLogin(account: String, psd: String) {
        // An empty account or password only logs and returns, so nothing reaches loginLiveData and
        // an observer waiting for a result sees no change.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(psd)) {
            LogUtil.e("账号或密码为空")
            return
        }
        HttpHelper.getInstance()
            .login(account, psd, { s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, UserInfoComBean::class.java)
                if (baseResponse.err_code == 0) {
                    LogUtil.d("accountLogin成功！")
                    loginLiveData.postValue(baseResponse.data)
                } else {
                    loginLiveData.postValue(null)
                }
            }, {
                loginLiveData.postValue(
                    null
                )
            })
    }

    fun sendSms(mobile: String) {
        HttpHelper.getInstance()
            .sendSms(mobile, { s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, String::class.java)
                // Only err_code matters, so a true value means the server accepted the send
                // request.
                if (baseResponse.err_code == 0) {
                    smsLiveData.postValue(true)
                } else {
                    smsLiveData.postValue(false)
                }
            }, {
                smsLiveData.postValue(
                    false
                )
            })
    }

    fun deleteAccountCommon() {
        HttpHelper.getInstance()
            .deleteAccountCommon({ s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, UserInfoComBean::class.java)
                // The data type is not used; the outcome is reduced to true or false, and the
                // error callback also gives false.
                if (baseResponse.err_code == 0) {
                    deleteAccountLiveData.postValue(true)
                } else {
                    deleteAccountLiveData.postValue(false)
                }
            }, {
                deleteAccountLiveData.postValue(
                    false
                )
            })
    }

    fun phoneLogin(phone_num: String, sms_code: String) {
        HttpHelper.getInstance()
            .phoneLogin(
                phone_num, sms_code,
                { s: String? ->
                    val baseResponse =
                        HttpHelper.parseXiaobaiApi(s, UserInfoComBean::class.java)
                    if (baseResponse.err_code == 0) {
                        LogUtil.d("phoneLogin成功！")
                        // Success and failure follow the same loginLiveData rules as the other
                        // login methods.
                        loginLiveData.postValue(baseResponse.data as UserInfoComBean?)
                    } else {
                        loginLiveData.postValue(null)
                    }
                }, {
                    loginLiveData.postValue(
                        null
                    )
                })
    }

    fun weiXinLoginCommon(
        wx_openId: String,
        wx_uniqueId: String,
        headImgUrl: String,
        nickName: String,
        sex: String
    ) {
        HttpHelper.getInstance().weiXinLoginCommon(
            wx_openId, wx_uniqueId, headImgUrl, nickName, sex,
            { s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, UserInfoComBean::class.java)
                if (baseResponse.err_code == 0) {
                    LogUtil.d("weiXinLoginCommon成功！")
                    // The WeChat profile fields are passed straight to the server, and the
                    // returned account is posted like the other logins.
                    loginLiveData.postValue(baseResponse.data as UserInfoComBean?)
                } else {
                    loginLiveData.postValue(null)
                }
            }, {
                loginLiveData.postValue(
                    null
                )
            })
    }

    fun addReport(
        peerUid: String,
        moment_id: String,
        msg: String,
        picture: String,
        report_from: String
    ) {
        HttpHelper.getInstance().addReport(
            peerUid, moment_id, msg, picture, report_from
        ) { s: String? ->
            val baseResponse =
                HttpHelper.parseXiaobaiApi(s, String::class.java)
            // Rejection posts null rather than false, so observers see either true or null.
            if (baseResponse.err_code == 0) {
                reportLiveData.postValue(true)
            } else {
                reportLiveData.postValue(null)
            }
        }
    }

    fun follow(peerUid: String, isFollow: Boolean) {
        // The Boolean is sent as 1 for follow and 0 for unfollow.
        HttpHelper.getInstance()
            .follow(if (isFollow) 1 else 0, peerUid) { s: String? ->
                val baseResponse =
                    HttpHelper.parseXiaobaiApi(s, UserInfoComBean::class.java)
                if (baseResponse.err_code == 0) {
                    UserInfoManager.updateUserInfo(baseResponse.data as UserInfoComBean?)
                    // The posted value is the requested state, not anything read from the
                    // response. A rejection posts nothing and leaves the stored profile unchanged.
                    followLiveData.postValue(isFollow)
                }
            }
    }

    fun like(moment_id: Int, isLike: Int) {
        // isLike is forwarded as given and the response is ignored, so callers get no
        // confirmation.
        HttpHelper.getInstance().like(moment_id, isLike) { s -> }
    }
}
