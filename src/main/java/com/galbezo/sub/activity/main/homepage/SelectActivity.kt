/*
 * Lets the user choose which sex of users to see. Three labels are laid out as centered,
 * non-scrolling chips, and one label is preselected from the stored choice or, when nothing is
 * stored, from the current user's sex. Confirm writes the adapter's selection under "look" in the
 * "select" preferences, returns RESULT_OK and closes the screen. Back closes the screen without
 * saving.
 */
package com.galbezo.sub.activity.main.homepage

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.kd.base.adapterBaseQuickAdapter.LabelAdapter
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.LabelModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galbezo.sub.R

class SelectActivity : BaseActivity<CommonViewModel>() {


    override fun observeLiveData() {
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_select
    }

    private val labelAdapter by lazy {
        LabelAdapter()
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.rv_fate_sought).adapter = labelAdapter
        val layoutManager: ChipsLayoutManager =
                ChipsLayoutManager.newBuilder(this)
                        .setChildGravity(Gravity.TOP)
                        .setScrollingEnabled(false)
                        .setMaxViewsInRow(Int.MAX_VALUE)
                        .setGravityResolver { Gravity.CENTER }
                        .build()
        findViewById<RecyclerView>(R.id.rv_fate_sought).addItemDecoration(SpaceItemDecoration(Utility.dp2px(10F, findViewById<RecyclerView>(R.id.rv_fate_sought))))

        findViewById<RecyclerView>(R.id.rv_fate_sought).layoutManager = layoutManager
        labelAdapter.setOnItemChildClickListener { _, _, position ->
            labelAdapter.select(position)
        }

        val labels: MutableList<LabelModel> = ArrayList()
        // The ids 0 to 2 match the list positions, and select later in this method takes a
        // position.
        labels.add(LabelModel(0, "只看男生", false))
        labels.add(LabelModel(1, "只看女生", true))
        labels.add(LabelModel(2, "都可以", false))
        labelAdapter.setNewData(labels)
        val select = SpUtil.get("select")
        val look = select.readInt("look", -1)
        // -1 is the fallback when nothing is saved. The preselection is then the opposite sex: a
        // user whose sex is "男" gets position 1, "女" gets 0, and a missing user or any other value
        // gets 2.
        if (look == -1) {
            when (UserInfoManager.getSubUserInfo()?.sex) {
                "男" -> labelAdapter.select(1)
                "女" -> labelAdapter.select(0)
                else -> labelAdapter.select(2)
            }
        } else {
            // The stored value goes straight to select, so it is expected to be one of the
            // positions 0 to 2.
            labelAdapter.select(look)
        }

        findViewById<Button>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // This is the value that the readInt lookup above reads back on the next visit.
            SpUtil.get("select").saveData("look", labelAdapter.getSelsted())
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
