package com.galbezo.sub.activity.main

import android.os.Bundle
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galbezo.sub.R
import kotlinx.android.synthetic.main.activity_my_trust.*

class MyTrustActivity :BaseActivity<MainViewModel>() {
    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("我的信誉")
        // Both the avatar URL and the name are read with safe calls, so a missing user loads the
        // placeholder instead of crashing.
        ImageLoader.with(this).url(UserInfoManager.getSubUserInfo()?.avatar)
            .transform(CircleCrop()).placeHolder(R.drawable.default_circle_small)
            .thumbnail(0.1F)
            .into(ivAvatar)
        // With no user, string templating of null gives the literal "null" for the name and value.
        tvName.text=UserInfoManager.getSubUserInfo()?.nickName+ "--信誉值："+UserInfoManager.getSubUserInfo()?.hotValue
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_my_trust
    }
}
