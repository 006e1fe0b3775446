/*
 * Gathers a user's profile (nickname, birthday, sex, dating purpose, relationship status, address,
 * WeChat id) on one screen and submits it. setViewData loads the shared userInfoSubBean from
 * UserInfoManager. Each picker then writes its choice straight into that bean and updates its own
 * label. The submit button checks the required fields and the nickname, runs BaiduAudioManger's
 * audioText check on a background thread, and only on true sends the bean's fields through
 * viewModel.updateUserInfo. observeLiveData closes the screen and opens the main route once that
 * update yields a non-null value.
 */
package com.galbezo.sub.activity.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.interfaces.IPickerViewData
import com.example.basebean.bean.UserInfoSubBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaiduAudioManger
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.config.Constant
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galbezo.sub.R
import kotlinx.android.synthetic.main.activity_add_data.*
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

class AddDataActivity : BaseActivity<CommonViewModel>() {

    /**
     * Shared state for the screen: the pickers write into it and the submit handler reads it. It
     * is only valid after setViewData assigns it, so listeners must not fire before that.
     */
    lateinit var userInfoSubBean: UserInfoSubBean

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun observeLiveData() {
        // A non-null value counts as a successful update. A null only dismisses the loading
        // dialog, so the user stays on this screen and can submit again.
        viewModel.userInfoUpdateLiveData.observe(this, Observer {

            if (it != null) {
                hideLoadDialog()
                finish()
                // finish() is called before routing, so this screen is removed from the back stack
                // and the user cannot return to it from the main page.
                PRouter.openUrl(this, "/main/main")
            } else {
                hideLoadDialog()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("建立个人主页")
        // Calendar months are zero-based, so the values below give a selectable range from 2
        // February 1970 to 1 February 2004 and a default of 1 February 2000.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        //设置时间范围
        startDate.set(1970, 1, 2)
        endDate.set(2004, 1, 1)
        //设置选中时间
        selectedDate.set(2000, 1, 1)

        // The !! throws if no sub user info is cached, so this screen assumes UserInfoManager
        // already holds one.
        userInfoSubBean = UserInfoManager.getSubUserInfo()!!

        etName.setText(userInfoSubBean.nickName)
        // Labels are pre-filled from the cached bean, so fields set earlier still pass the empty
        // checks in the submit handler without being picked again.
        tvBirthday.text = "我的生日：" + userInfoSubBean.birthday
        tvSex.text = "性别：" + userInfoSubBean.sex
        tvMudi.text = "交友目的：" + userInfoSubBean.purpose
        tvQingGan.text = "情感状态：" + userInfoSubBean.qinggan
        tvAddress.text = userInfoSubBean.address

        tvOver.setOnClickListener {
            // The checks run in a fixed order and stop at the first failure, so only one toast
            // shows per tap. For example, an empty address is reported even if the sex is also
            // unset.
            val name = etName.text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(AppCache.getContext(), "请输入您的昵称")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(userInfoSubBean.address)) {
                ToastUtil.show(AppCache.getContext(), "请输入您的地址")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(userInfoSubBean.qinggan)) {
                ToastUtil.show(AppCache.getContext(), "请选择您的情感状态")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(userInfoSubBean.purpose)) {
                ToastUtil.show(AppCache.getContext(), "请选择您的交友目的")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(userInfoSubBean.birthday)) {
                ToastUtil.show(AppCache.getContext(), "请选择您的生日")
                return@setOnClickListener
            }
            // "未知" is treated the same as an empty value, so a stored unknown sex forces the user
            // to pick one.
            if (TextUtils.isEmpty(userInfoSubBean.sex) || userInfoSubBean.sex == "未知") {
                ToastUtil.show(AppCache.getContext(), "请选择您的性别")
                return@setOnClickListener
            }

            // This runs after the required-field checks. checkName shows its own toast, so this
            // branch only returns.
            if (!checkName(name)) {
                return@setOnClickListener
            }

            userInfoSubBean.we_chat_id = etWeixin.text.toString().trim()

            userInfoSubBean.nickName = name

            // This value is set on the bean but is not among the arguments passed to
            // updateUserInfo below.
            userInfoSubBean.audio_type = 1

            // audioText runs off the main thread, and its result is handed back through
            // runOnUiThread, because the toast, the dialog and the view-model call all touch the
            // UI.
            Thread {
                val audioBoolean = BaiduAudioManger.getInstance().audioText(name)
                runOnUiThread({
                    if (audioBoolean) {
                        // Every argument is read from the bean, so picker choices made before this
                        // tap are what gets saved. The nickname and WeChat id were copied in just
                        // above.
                        viewModel.updateUserInfo(
                            userInfoSubBean.userId,
                            userInfoSubBean.birthday,
                            userInfoSubBean.address,
                            userInfoSubBean.sex,
                            userInfoSubBean.myTag,
                            userInfoSubBean.height,
                            userInfoSubBean.weight,
                            userInfoSubBean.preference,
                            userInfoSubBean.qinggan,
                            userInfoSubBean.purpose,
                            userInfoSubBean.lookFor,
                            userInfoSubBean.aboutMe,
                            userInfoSubBean.we_chat_id,
                            userInfoSubBean.nickName
                        )
                    } else {
                        // A false result from audioText is reported as a sensitive-word rejection,
                        // and no update is sent.
                        ToastUtil.show(AppCache.getContext(), "您的昵称含有敏感词，请修改后重试")
                        hideLoadDialog()
                    }
                })

            }.start()
            // Shown right after the thread starts. The update observer hides it once the update
            // returns, and a failed nickname check hides it at once.
            showLoadDialog("请稍后。。。")

        }

        tvBirthday.setOnClickListener {
            val pvTime = TimePickerBuilder(
                activityContext,
                object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) { //选中事件回调
                        // date is forced non-null. Its epoch milliseconds are passed as a string
                        // to Utility.getStrTime, and the result is stored as the birthday exactly
                        // as shown in the label.
                        val getStrTime = Utility.getStrTime(date!!.time.toString())
                        LogUtil.d("getStrTime--> ")
                        LogUtil.d("getStrTime--> $getStrTime")
                        userInfoSubBean.birthday = getStrTime

                        tvBirthday.text = "我的生日：" + getStrTime
                    }
                })
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build()
            pvTime.show()

        }
        initAddressPicker()

        tvAddress.setOnClickListener {
            // op exists here only because initAddressPicker runs on the line above, before this
            // listener can be tapped.
            op.show()
        }
        tvSex.setOnClickListener {
            // A new picker is built on every tap. options1 indexes the same Constant.sexLists that
            // is handed to setPicker, so it stays within that list.
            val optionsPickerView =
                OptionsPickerBuilder(
                    activityContext,
                    OnOptionsSelectListener { options1, option2, options3, v ->

                        userInfoSubBean.sex = Constant.sexLists.get(options1)
                        tvSex.text = "性别：" + Constant.sexLists.get(options1)
                    })
                    .build<Any>()
            optionsPickerView.setTitleText("选择性别")
            optionsPickerView.setPicker(Constant.sexLists)
            optionsPickerView.show()
        }
        tvMudi.setOnClickListener {
            // Same pattern as the sex picker, but backed by Constant.purposeLists.
            val optionsPickerView =
                OptionsPickerBuilder(activityContext,
                    OnOptionsSelectListener { options1, option2, options3, v ->

                        userInfoSubBean.purpose = Constant.purposeLists.get(options1)
                        tvMudi.text = "交友目的：" + Constant.purposeLists.get(options1)
                    })
                    .build<Any>()
            optionsPickerView.setTitleText("交友目的")
            optionsPickerView.setPicker(Constant.purposeLists)
            optionsPickerView.show()
        }
        tvQingGan.setOnClickListener {
            // Same pattern again, backed by Constant.qingganLists for the relationship status.
            val optionsPickerView =
                OptionsPickerBuilder(activityContext,
                    OnOptionsSelectListener { options1, option2, options3, v ->

                        userInfoSubBean.qinggan = Constant.qingganLists.get(options1)
                        tvQingGan.text = "情感状态：" + Constant.qingganLists.get(options1)
                    })
                    .build<Any>()
            optionsPickerView.setTitleText("情感状态")
            optionsPickerView.setPicker(Constant.qingganLists)
            optionsPickerView.show()
        }
    }

    fun checkName(msg: String): Boolean {
        // find() succeeds on any character that is not an ASCII letter, an ASCII digit or a CJK
        // ideograph from U+4E00 to U+9FA5. For example, "tom_1" is rejected because of the
        // underscore.
        val p = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]+")//带符号
        val m = p.matcher(msg)
        if (m.find()) {
            ToastUtil.show(this, "昵称只能使用字母数字中文")
            return false
        }

        // In UTF-16BE, every character that passes the regex takes 2 bytes, so 24 bytes means 12
        // characters. "张三abc" is 5 characters, or 10 bytes, and passes. A 13-character name is 26
        // bytes and fails.
        val length = msg.toByteArray(Charsets.UTF_16BE).size
        LogUtil.d("msg.toByteArray().size" + length)

        if (length > 24) {
            ToastUtil.show(this, "昵称不能超过12个字哦")
            return false
        }
        return true
    }

    lateinit var op: OptionsPickerView<AddressInfoPO>

    /**
     * Builds a two-level picker of top-level regions and their children from the address.txt
     * asset. The third level, the children of each CCodePO, is read by Gson but never shown.
     */
    fun initAddressPicker() {
        val list1 = ArrayList<AddressInfoPO>()
        val list2 = ArrayList<List<AddressInfoPO>>()

        val result: String = getAssetsFileText(this, "address.txt")
        // Gson maps JSON keys to the constructor property names code, name and children, so the
        // asset's keys must match them.
        val pcaCodeList: List<PCACodePO> = Gson().fromJson(result, object : TypeToken<List<PCACodePO>>(){}.type)

        for (codePO in pcaCodeList) {
            val list3 = ArrayList<AddressInfoPO>()
            for (codePO in codePO.children) {
                list3.add(AddressInfoPO(codePO.code, codePO.name))
            }
            list1.add(AddressInfoPO(codePO.code, codePO.name))
            // list2 stays index-aligned with list1: entry i holds the children of list1[i], which
            // is what the selection listener relies on.
            list2.add(list3)
        }
        op = OptionsPickerBuilder(
            activityContext,
            OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                val sb = list1.get(options1).name +" "+ list2.get(options1).get(option2).name
                tvAddress.text = sb
                userInfoSubBean.address = sb
            })
            .setOptionsSelectChangeListener { options1, option2, options3 ->

                LogUtil.d("setOptionsSelectChangeListener->$options1 $option2")
            }
            .setSubmitText("确定")
            .setCancelText("取消")
            .setTitleText("地址选择")
            .setSubCalSize(18)
            .setTitleSize(20)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(Color.BLUE)
            .setCancelColor(Color.BLUE)
            .setContentTextSize(18)
            .isCenterLabel(false)
            .setCyclic(false, false, false)
            .setSelectOptions(0, 0) //设置默认选中项
            .setOutSideCancelable(false)
            .isRestoreItem(true)
            .build<AddressInfoPO>()
        // Both lists are passed together, so the second column always shows the children of
        // whichever first-column item is selected.
        op.setPicker(list1, list2)
    }

    /**
     * AssetManager.open throws an IOException if the asset is missing, and that would surface
     * through initAddressPicker during setViewData.
     */
    fun getAssetsFileText(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()
        val assetManager: AssetManager = context.getAssets()
        val bf = BufferedReader(
            InputStreamReader(
                assetManager.open(fileName)
            )
        )
        bf.use {
            var line: String? = it.readLine()
            while (line != null) {
                // readLine drops line terminators, so the lines are joined with no separator. That
                // is harmless for JSON, whose structure does not depend on line breaks.
                stringBuilder.append(line)
                line = it.readLine()
            }
        }
        bf.close()
        return stringBuilder.toString()
    }


    override fun requestLayoutId(): Int {
        return R.layout.activity_add_data
    }

    /**
     * Top-level entry of the address JSON. Only code, name and the names of its direct children
     * are used.
     */
    data class PCACodePO(
        val code: String,
        val name: String,
        val children: List<CCodePO>
    )

    /**
     * Second-level entry. Its children list is parsed but not read anywhere in this activity.
     */
    data class CCodePO(
        val code: String,
        val name: String,
        val children: List<AddressInfoPO>

    )

    data class AddressInfoPO(val code: String, val name: String) : IPickerViewData {
        /**
         * The options picker calls this to get the display text, so each column shows only the
         * name and never the code.
         */
        override fun getPickerViewText(): String {
            return name
        }
    }
}
