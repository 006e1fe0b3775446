/*
 * A bare activity that inflates fragment_root, hides the state view in initView and leaves every
 * other callback empty.
 */
package com.fenterex.video

import android.os.Bundle
import android.view.View

import com.fenterex.video.base.BaseActivity

class GetCashActivity : BaseActivity(),View.OnClickListener{

    override fun onResume() {
        super.onResume()
    }
    override fun initView(contentView: View) {
        hideState()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun observeLiveData() {
    }

    override fun onClick(v: View?) {
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_root
    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }

}
