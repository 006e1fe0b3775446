/*
 * Binds two checkboxes to the preferences auto_load (default true) and auto_rotate (default
 * false). Each toggle is written at once by onCheckedChanged, which picks the key by view id.
 */
package com.fenterex.video

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import com.galmeto.base.BaseActivity
import com.quararen.ut.SpUtil

import kotlinx.android.synthetic.main.activity_local_setting.*

class LocalSettingActivity : BaseActivity<com.galmeto.base.CommonViewModel>(),CompoundButton.OnCheckedChangeListener {
    override fun observeLiveData() {}

    override fun requestLayoutId(): Int =R.layout.activity_local_setting

    override fun initView(contentView: View) {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("播放设置")
        // Listeners are attached before the saved state is restored. So if the layout leaves a box
        // unchecked and its stored value is true, restoring it fires onCheckedChanged and saves
        // true again.
        cb_auto_load.setOnCheckedChangeListener(this)
        cb_auto_rotate.setOnCheckedChangeListener(this)

        cb_auto_load.isChecked = SpUtil.readBoolean(this,"auto_load",true)
        cb_auto_rotate.isChecked = SpUtil.readBoolean(this,"auto_rotate",false)
    }

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        // Ids other than the two checkboxes are ignored.
        when(view.id){
            R.id.cb_auto_load->{
                SpUtil.saveBoolean(this,"auto_load",isChecked)
            }
            R.id.cb_auto_rotate->{
                SpUtil.saveBoolean(this,"auto_rotate",isChecked)
            }
        }
    }

}
