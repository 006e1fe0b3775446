/*
 * Fragment that only inflates its layout and supplies the BaseFragment and click-listener hooks;
 * every override is empty, so it loads no data and handles no clicks.
 */
package com.fenterex.video.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galmeto.base.CommonViewModel
import com.fenterex.video.R
import com.galmeto.base.BaseFragment

class ShortVideoFragment:BaseFragment<CommonViewModel>(),View.OnClickListener {

    private val TAG = "ShortVideo"

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created lazily on first access.
     */
    val viewModel by lazy { ViewModelProvider(this)[CommonViewModel::class.java] }

    override fun requestLayoutId() = R.layout.activity_ks_hh

    override fun initData(argments: Bundle?) {
    }

    override fun observeLiveData() {

    }

    override fun initView(rootView: View?) {



    }

    override fun setViewData(savedInstanceState: Bundle?) {




    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onClick(v: View?) {
    }


}
