/*
 * Lets a signed-in sub user edit their profile and save it through the view model. setViewData
 * seeds userInfoSubBean from the cached user in UserInfoManager and wires each field to a picker
 * that writes into that bean. onResume refetches the profile, and the userInfoLiveData observer
 * fills the fields once and refreshes the introduction and avatar on every fetch. Saving checks
 * the nickname locally, sends it to text moderation off the main thread, then calls
 * updateUserInfo, and the update observer closes the screen. A picked avatar goes through image
 * moderation and upload before the view model is given its URL.
 */
package com.galbezo.sub.activity.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.contrarywind.interfaces.IPickerViewData
import com.example.basebean.bean.UserInfoSubBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaiduAudioManger
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.config.Constant
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.secret.UploadHelper
import com.galmeto.base.utils.PhotoUtil
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.PickPhotoDialog
import com.galbezo.sub.R

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern

class SubUserEditActivity: BaseActivity<CommonViewModel>() {
    override fun isToolBarEnable(): Boolean  = false
    override fun requestLayoutId():Int {
        return R.layout.activity_user_edit_sub
    }
    /**
     * Working copy of the profile that every picker callback writes into and the save button reads
     * from; setViewData sets it from the cached user, and the first fetched result replaces it
     * once.
     */
    lateinit var userInfoSubBean: UserInfoSubBean

    override fun observeLiveData() {
        viewModel.userInfoUpdateLiveData.observe(this) {
            // A non-null update result is taken as a successful save, so the screen shows a toast
            // and closes.
            if (it != null) {
                ToastUtil.show(AppCache.getContext(),"修改成功")
                finish()
            }
        }
        // Only the first result fills userInfoSubBean and the picker fields; later refetches (each
        // resume, e.g. back from AboutMeActivity or the photo picker) update the self-introduction
        // and the avatar only, so edits not yet saved stay.
        viewModel.userInfoLiveData.observe(this) {
            findViewById<TextView>(R.id.tvAboutMe).setText(it.aboutMe)
            if (!userInfoLoaded) {
                userInfoLoaded = true
                userInfoSubBean = it
                findViewById<EditText>(R.id.etName).setText(it.nickName)
                findViewById<TextView>(R.id.tvBirthday).setText("我的生日："+userInfoSubBean.birthday)
                findViewById<TextView>(R.id.tvSex).setText("性别："+userInfoSubBean.sex)
                findViewById<TextView>(R.id.tvHeight).setText("身高："+it.height)

                findViewById<TextView>(R.id.tvWeight).setText("体重："+it.weight)

                // The placeholder is written into the bean itself, so it is sent as the address on
                // save unless the user picks one.
                if(TextUtils.isEmpty(it.address)){
                    it.address="地址未知"
                }
                findViewById<TextView>(R.id.tvAddress).setText(it.address)
            }
            // Status label: a pending new avatar with isAvatarAudio 0 shows as under review in
            // yellow, 3 shows as rejected in red, and any other case hides the label.
            if ( !TextUtils.isEmpty(it.avatar_new)&&it.isAvatarAudio==0) {
                findViewById<TextView>(R.id.tvState).text = "正在审核"
                findViewById<TextView>(R.id.tvState).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvState).setTextColor(Color.parseColor("#ffFFD843"))

            } else if ( !TextUtils.isEmpty(it.avatar_new)&&it.isAvatarAudio==3) {
                findViewById<TextView>(R.id.tvState).text = "审核未通过"
                findViewById<TextView>(R.id.tvState).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvState).setTextColor(Color.parseColor("#ffFe300b"))
            } else {
                findViewById<TextView>(R.id.tvState).visibility = View.GONE
            }
            // The pending avatar_new is shown in preference to the current avatar; if both are
            // empty nothing is loaded and the image keeps whatever it showed before.
            if ( !TextUtils.isEmpty(it.avatar_new)) {
                ImageLoader.with(this).transform(CircleCrop())
                    .placeHolder(R.drawable.a_default_cic).url(it.avatar_new)
                    .into(findViewById(R.id.ivEditAvatar))
            }else{
                if ( !TextUtils.isEmpty(it.avatar)) {
                    ImageLoader.with(this).transform(CircleCrop())
                        .placeHolder(R.drawable.a_default_cic).url(it.avatar)
                        .into(findViewById(R.id.ivEditAvatar))
                }
            }
        }

    }
    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before initAddressPicker and any picker callback, since they read this lateinit
        // field; the !! throws when no sub user is cached.
        userInfoSubBean = UserInfoManager.getSubUserInfo()!!
        var selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months start at 0, so month 1 is February: the range runs from 2 Feb 1970 to 1
        // Feb 2004, and the initial selection is 1 Feb 2000.
        startDate.set(1970,1,2)
        endDate.set(2004,1,1)
        selectedDate.set(2000,1,1)
        findViewById<TextView>(R.id.tvAboutMe).setOnClickListener {
            startActivity(
                Intent(
                    this@SubUserEditActivity,
                    AboutMeActivity::class.java
                )
            )
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // Leaving asks for confirmation first, because picker changes live only in
            // userInfoSubBean until saved.
            CommonTipDialog.newInstance("","资料未保存，是否退出？",true,"确定")
                .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(
                        dialog: DialogFragment,
                        any: Any
                    ) {
                        finish()
                    }


                }).show(supportFragmentManager)
        }
        // Save sends the bean's picker values, the introduction text shown in tvAboutMe and the
        // typed nickname together.
        findViewById<TextView>(R.id.tvOver).setOnClickListener {

            var name = findViewById<EditText>(R.id.etName).text.toString()
            var aboutMe = findViewById<TextView>(R.id.tvAboutMe).text.toString()
            // An empty nickname stops here, before the format and length rules in checkName.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(AppCache.getContext(),"请输入您的昵称")
                return@setOnClickListener
            }

            if(!checkName(name)) return@setOnClickListener
            // The moderation call runs on a worker thread; its result returns to the UI thread
            // before toasts or the view model are touched.
            Thread {
                val isOk = BaiduAudioManger.getInstance().audioText(name)
                runOnUiThread {
                    if (isOk) {
                        // The user id comes from UserInfoManager, not from the bean; the outcome
                        // reaches the userInfoUpdateLiveData observer.
                        viewModel.updateUserInfo(UserInfoManager.getSubUserInfo()!!.userId,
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
                            aboutMe,userInfoSubBean.we_chat_id,name
                            )
                    } else {
                        ToastUtil.show(
                            AppCache.getContext(),
                            "您的昵称或自我介绍含有敏感词，请修改后重试"
                        )
                    }
                }

            }.start()

        }
        findViewById<ImageView>(R.id.ivEditAvatar).setOnClickListener {
            // Both choices ask PhotoUtil for an image, and the chosen file comes back through
            // onActivityResult.
            var dialog = PickPhotoDialog()
            dialog.setonItemCkickListener(object : PickPhotoDialog.onItemCkickListener {
                override fun onTakePhoto() {
                    PhotoUtil.requestPermissionCamera(
                        this@SubUserEditActivity,
                        true
                    )
                    dialog.dismiss()
                }

                override fun onPickPhoto() {
                    PhotoUtil.getPhotoLib(
                        this@SubUserEditActivity,
                        true,
                        "上传头像需要获取您手机的文件夹读取权限"
                    )
                    dialog.dismiss()
                }

            })

            dialog.show(supportFragmentManager)

        }
        findViewById<TextView>(R.id.tvBirthday).setOnClickListener {
            // A new picker is built on each tap; the chosen date is passed to Utility.getStrTime
            // as its epoch milliseconds in text, and the returned string is stored as the
            // birthday.
            var tpv = TimePickerBuilder(getActivityContext()) { date, v ->
                var strTime = Utility.getStrTime(date.time.toString())
                LogUtil.d("getStrTime--> ")
                LogUtil.d("getStrTime--> $strTime")
                userInfoSubBean.birthday=strTime
                findViewById<TextView>(R.id.tvBirthday).setText("我的生日："+strTime)
            }.setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build()
            tpv.show()
        }
        // Builds op here so it exists before tvAddress can be tapped.
        initAddressPicker()

        findViewById<TextView>(R.id.tvAddress).setOnClickListener {
            op.show()

        }
        findViewById<TextView>(R.id.tvSex).setOnClickListener {
            // The sex is stored as the chosen label text, with index 0 for male and 1 for female.
            var sexL= ArrayList<String>()
            sexL.add("男")
            sexL.add("女")
            var tpv = OptionsPickerBuilder(getActivityContext()
            ) { options1, option2, options3, v ->
                userInfoSubBean.sex=sexL[options1]
                findViewById<TextView>(R.id.tvSex).setText("性别："+sexL[options1])
            }
                .build<Any>()
            tpv.setTitleText("选择性别")
            tpv.setPicker(sexL)
            tpv.show()

        }

        findViewById<TextView>(R.id.tvTag).setOnClickListener {
            // Same pattern as every list picker below: options1 is an index into the same list
            // given to setPicker, so it stays in range, and the chosen text, not the index, is
            // stored in the bean.
            var tpv = OptionsPickerBuilder(getActivityContext()
            ) { options1, option2, options3, v ->
                userInfoSubBean.myTag=Constant.tagLists[options1]
                findViewById<TextView>(R.id.tvTag).setText("标签："+Constant.tagLists[options1])
            }
                .build<Any>()
            tpv.setTitleText("我的标签")
            tpv.setPicker(Constant.tagLists)
            tpv.show()
        }
        findViewById<TextView>(R.id.tvInterest).setOnClickListener {
            var tpv = OptionsPickerBuilder(getActivityContext()
            ) { options1, option2, options3, v ->
                userInfoSubBean.preference=Constant.interestLists[options1]
                findViewById<TextView>(R.id.tvInterest).setText("我擅长的运动："+Constant.interestLists[options1])
            }
                .build<Any>()
            tpv.setTitleText("我擅长的运动")
            tpv.setPicker(Constant.interestLists)
            tpv.show()
        }
        findViewById<TextView>(R.id.tvLookFor).setOnClickListener {
            var tpv = OptionsPickerBuilder(getActivityContext()
            ) { options1, option2, options3, v ->
                userInfoSubBean.lookFor=Constant.lookForLists[options1]
                findViewById<TextView>(R.id.tvLookFor).setText("我的意中人："+Constant.lookForLists[options1])
            }
                .build<Any>()
            tpv.setTitleText("我的意中人")
            tpv.setPicker(Constant.lookForLists)
            tpv.show()
        }
        findViewById<TextView>(R.id.tvHeight).setOnClickListener {
            var tpv = OptionsPickerBuilder(getActivityContext()
            ) { options1, option2, options3, v ->
                userInfoSubBean.height=Constant.heightList[options1]
                findViewById<TextView>(R.id.tvHeight).setText("身高："+Constant.heightList[options1])
            }
                .build<Any>()
            tpv.setTitleText("我的身高")
            tpv.setPicker(Constant.heightList)
            tpv.show()
        }
        findViewById<TextView>(R.id.tvWeight).setOnClickListener {
            var tpv = OptionsPickerBuilder(getActivityContext()
            ) { options1, option2, options3, v ->
                userInfoSubBean.weight=Constant.weightList[options1]
                findViewById<TextView>(R.id.tvWeight).setText("体重："+Constant.weightList[options1])
            }
                .build<Any>()
            tpv.setTitleText("我的体重")
            tpv.setPicker(Constant.weightList)
            tpv.show()
        }
        findViewById<TextView>(R.id.tvMudi).setOnClickListener {

            var tpv = OptionsPickerBuilder(getActivityContext()
            ) { options1, option2, options3, v ->
                userInfoSubBean.purpose=Constant.purposeLists[options1]
                findViewById<TextView>(R.id.tvMudi).setText("交友目的："+Constant.purposeLists[options1])
            }
                .build<Any>()
            tpv.setTitleText("交友目的")
            tpv.setPicker(Constant.purposeLists)
            tpv.show()
        }
        findViewById<TextView>(R.id.tvQingGan).setOnClickListener {

            var tpv = OptionsPickerBuilder(getActivityContext()
            ) { options1, option2, options3, v ->
                userInfoSubBean.qinggan=Constant.qingganLists[options1]
                findViewById<TextView>(R.id.tvQingGan).setText("情感状态："+Constant.qingganLists[options1])
            }
                .build<Any>()
            tpv.setTitleText("情感状态")
            tpv.setPicker(Constant.qingganLists)
            tpv.show()
        }
    }
    /**
     * Returns false, after showing a toast, when the nickname breaks the character rule or the
     * length limit.
     */
    fun checkName(msg:String):Boolean{
        val regex="[^a-zA-Z0-9\\u4E00-\\u9FA5]+"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(msg)
        // The regex matches any run of characters outside ASCII letters, digits and the CJK block
        // U+4E00 to U+9FA5, so spaces, punctuation and emoji are rejected; for example "张三_1"
        // fails on the underscore.
        if(matcher.find()){
           ToastUtil.show(this,"昵称只能使用字母数字中文")
            return false
        }
        // UTF-16BE uses two bytes per character, so 24 bytes means 12 characters
        val len = msg.toByteArray(Charsets.UTF_16BE).size
        LogUtil.d("msg.toByteArray().size"+len)
        // For example "张三abc" is 5 characters, or 10 bytes, and passes; 13 characters give 26
        // bytes and fail.
        if (len>24){
            ToastUtil.show(this,"昵称不能超过12个字哦")
            return  false
        }
        return true
    }

    /**
     * Set by the first userInfoLiveData result so later fetches do not overwrite values the user
     * is editing.
     */
    private var userInfoLoaded = false

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the profile is fetched again after
        // returning from AboutMeActivity or the photo picker.
        viewModel.getUserInfo(UserInfoManager.getSubUserInfo()?.userId,false)

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PhotoUtil turns the result into a file, or returns null for results it does not produce,
        // and those are ignored.
        val  file= PhotoUtil.onActivityResult(requestCode, resultCode, data, this@SubUserEditActivity,"")
        LogUtil.d("file--->"+file?.path)
        if(file!=null){
            ToastUtil.show(this,"头像正在上传.....")
            Thread {
                // Image moderation blocks, so it runs on a worker thread; only an approved file is
                // uploaded.
                val aBoolean = BaiduAudioManger.getInstance().audioPic(file)
                runOnUiThread {
                    if (aBoolean) {
                        UploadHelper.startUploadPic(file,"avatar_",object :UploadHelper.CallBack{
                            override fun onComplete(url: String) {

                                ImageLoader.with(findViewById<ImageView>(R.id.ivEditAvatar))
                                    .transform(CircleCrop())
                                    .placeHolder(R.drawable.a_default_cic).url(url)
                                    .into(findViewById(R.id.ivEditAvatar))
                                // The view model is told the new avatar URL; the displayed image
                                // was already updated just above.
                                viewModel.setAvatar(url)
                                ToastUtil.show(AppCache.getContext(), "头像上传成功！")
                            }

                            override fun error() {

                                ToastUtil.show(AppCache.getContext(), "头像上传失败！")
                            }

                            override fun onProcess(percent: String) {
                                LogUtil.d("上传进度-->$percent")

                            }

                        })
                    } else {
                        ToastUtil.show(
                            AppCache.getContext(),
                            "头像内容不符合规范，请重新上传！"

                        )
                    }
                }

            }.start()

        }

    }

    /**
     * Address picker built once by initAddressPicker and shown from the tvAddress click.
     */
    lateinit var op: OptionsPickerView<AddressInfoPO>

    /**
     * Builds a two-level province and city picker from the address.txt asset, preselecting the
     * province that matches the cached address.
     */
    fun initAddressPicker(){

        val options1Items = ArrayList<AddressInfoPO>()
        val options2Items = ArrayList<List<AddressInfoPO>>()
        // Gson maps each JSON object's code, name and children keys onto PCACodePO; only the top
        // two levels are used.
        val list = Gson().fromJson<List<PCACodePO>>(getAssetsFileText(this, "address.txt"),
            object : TypeToken<List<PCACodePO>>() {}.type)
        var defaultPosition=0;
        list.forEach {
            val ccc = ArrayList<AddressInfoPO>()
            it.children.forEach{
                ccc.add(AddressInfoPO(it.code,it.name))
            }
            // This is the cached user's address from setViewData, not a fetched one.
            val myAddress=userInfoSubBean.address
            options1Items.add(AddressInfoPO(it.code,it.name))
            options2Items.add(ccc)

            // The scan runs on every outer pass over all entries added so far except the newest,
            // and stops at the first name starting with the address's first three characters, so
            // defaultPosition ends as the first such match or 0. For example, "广东省 广州市" selects
            // the entry named "广东省".
            if(!TextUtils.isEmpty(myAddress)&&myAddress.length>=3){
                for (index in 0 until options1Items.size-1){
                    if(options1Items[index].name.startsWith(myAddress.substring(0, 3))){
                        defaultPosition=index
                        break
                    }
                }
            }
        }
        // Joins the chosen province and city names with a space, which is the form the next prefix
        // match reads; setSelectOptions opens on defaultPosition with the first city selected.
        op=OptionsPickerBuilder(getActivityContext()) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val address = options1Items[options1].name + " " +
                    options2Items[options1][option2].name
            findViewById<TextView>(R.id.tvAddress).setText(address)
            userInfoSubBean.address=address
        }
            .setOptionsSelectChangeListener { options1, option2, options3 ->
                LogUtil.d("setOptionsSelectChangeListener->$options1 $option2")
            }
            .setSubmitText("确定")//确定按钮文字
            .setCancelText("取消")//取消按钮文字
            .setTitleText("地址选择")//标题
            .setSubCalSize(18)//确定和取消文字大小
            .setTitleSize(20)//标题文字大小
            .setTitleColor(Color.BLACK)//标题文字颜色
            .setSubmitColor(Color.BLUE)//确定按钮文字颜色
            .setCancelColor(Color.BLUE)//取消按钮文字颜色
            .setContentTextSize(18)
            .isCenterLabel(false)
            .setCyclic(false, false, false)
            .setSelectOptions(defaultPosition,0)

            .setOutSideCancelable(false)
            .isRestoreItem(true)
            .build<AddressInfoPO>()

        // options2Items[i] holds the cities of options1Items[i], so both lists must stay in the
        // same order.
        op.setPicker(options1Items, options2Items)//二级选择器

    }

    /**
     * Reads an asset as text and joins lines without separators, which suits JSON on one logical
     * line; a missing asset throws from open.
     */
    fun getAssetsFileText(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()


        val am = context.assets
        val bf = BufferedReader(InputStreamReader(am.open(fileName)))

        bf.forEachLine {
            stringBuilder.append(it)
        }
        return stringBuilder.toString()

    }
    /**
     * Top level of the address asset: a province with its cities as children.
     */
    data class PCACodePO(val code: String, val name: String, val children: List<CCodePO>)
    /**
     * City level; its own children are parsed but not shown in the picker.
     */
    data class CCodePO(val code: String, val name: String, val children: List<AddressInfoPO>)
    /**
     * Implements IPickerViewData so the picker displays the name field as each row's text.
     */
    data class AddressInfoPO(val code: String, val name: String): IPickerViewData {
        override fun getPickerViewText(): String {
            return name
        }
    }
}
