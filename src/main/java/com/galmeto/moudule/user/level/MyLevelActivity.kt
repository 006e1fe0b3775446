/*
 * Shows the level page for a user. setViewData resolves which uid to show, sets the title from
 * whether that uid is the logged-in user, and asks the view model for level data. Results arrive
 * through two observed LiveData streams. Level data fills the experience texts, badge, font and
 * progress bar. User info loads the avatar.
 */
package com.galmeto.moudule.user.level

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.UserInfo
import com.example.basebean.bean.UserLevelModel
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R

import kotlinx.android.synthetic.main.activity_my_level.*

class MyLevelActivity :  BaseActivity<MyLevelViewModel>(){

    // Nullable because the intent may omit "uid". setViewData replaces a null or empty value
    // before use.
    @JvmField
    var uid:String? = null

    override fun observeLiveData() {

        val userLevelLiveData = viewModel.userLevelLiveData
        // Null level results are skipped, so the views keep their previous content.
        userLevelLiveData.observe(this, androidx.lifecycle.Observer { result ->
            if (result!=null){
                setData(result)
            }
        })

        // Unlike the level observer, this one asserts non-null, so a null post here throws.
        viewModel.userInfoLiveData.observe(this, androidx.lifecycle.Observer {result ->
            setUserInfo(result!!)
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_my_level
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        // Both null and empty count as missing and fall back to the logged-in user's id.
        if(TextUtils.isEmpty(uid)){
            uid = UserInfoManager.getUserId().toString()
        }

        if(uid == UserInfoManager.getUserId().toString()){
            setTitle("我的等级")
        }else{
            setTitle("TA的等级")
        }


        // uid is non-null at this point because of the fallback above.
        viewModel.getUserLevel(uid!!)

    }

    private fun setUserInfo(userInfo: UserInfo?){
        userInfo!!.level
        ImageLoader.with(this@MyLevelActivity)
            .url(userInfo.avatar)
            .placeHolder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small)

            .into(circleImageView)
    }

    @SuppressLint("SetTextI18n")
    private fun setData(it:UserLevelModel){
        tvNowExp.text = it.exp.toString()
        tvNextExp.text = (it.exp + it.nextexp).toString()
        tvNeedExp.text = "距离下一等级还需" + it.nextexp + "经验"
        Utility.getSmallLevelBg(it.lev, tvUserLevel)
        // The font is loaded from assets on every call.
        val fontFace = Typeface.createFromAsset(assets, "DINCond-Bold.otf")
        tvUserLevel.typeface = fontFace
        // With nextexp 0 the progress is 0, even when exp is positive. This also avoids a zero
        // divisor when both values are 0.
        var progress = if (it.nextexp == 0) 0 else it.exp * 100 / (it.exp + it.nextexp)
        levelProgressBar.progress = progress

        // The colour depends only on lev. For example, 45 picks the second drawable, while
        // negative levels and levels of 100 or more take the else branch.
        when(it.lev){
            in 0..29->{
                levelProgressBar.progressDrawable = resources.getDrawable(R.drawable.level_50b4ff_progressbar)
            }
            in 30..59->{
                levelProgressBar.progressDrawable = resources.getDrawable(R.drawable.level_0cd986_progressbar)
            }
            in 60..89->{
                levelProgressBar.progressDrawable = resources.getDrawable(R.drawable.level_d741ff_progressbar)
            }
            in 90..99->{
                levelProgressBar.progressDrawable = resources.getDrawable(R.drawable.level_ff2e87_progressbar)
            }
            else ->{
                levelProgressBar.progressDrawable = resources.getDrawable(R.drawable.level_ff4c24_progressbar)
            }
        }
    }
}
