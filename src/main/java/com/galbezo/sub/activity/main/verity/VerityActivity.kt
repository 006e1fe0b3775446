/*
 * Gives the base activity only the activity_verity layout; LiveData observing, view setup and the
 * resume hook add nothing beyond the base class.
 */
package com.galbezo.sub.activity.main.verity

import android.os.Bundle
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galbezo.sub.R

/**
 * 身份认证主页面
 */
class VerityActivity : BaseActivity<CommonViewModel>() {
  override fun requestLayoutId(): Int = R.layout.activity_verity

  override fun observeLiveData() {

  }

  override fun setViewData(savedInstanceState: Bundle?) {

  }

  override fun onResume() {
    super.onResume()

  }

}
