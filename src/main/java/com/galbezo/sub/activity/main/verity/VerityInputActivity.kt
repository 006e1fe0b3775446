/*
 * Gives the base activity only the activity_input_verity layout, and leaves LiveData observing and
 * view-data setup empty.
 */
package com.galbezo.sub.activity.main.verity

import android.os.Bundle
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galbezo.sub.R

/**
 * 身份认证填写页面
 */
class VerityInputActivity : BaseActivity<CommonViewModel>() {
  override fun requestLayoutId(): Int = R.layout.activity_input_verity
  override fun observeLiveData() {

  }

  override fun setViewData(savedInstanceState: Bundle?) {

  }
}
