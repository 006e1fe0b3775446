/*
 * Shows a list of entry effects under a header switch, and lets the user preview an effect's video
 * or wear and take one off. The owner supplies data through setData, which stores the worn id and
 * the type, adds the header once and marks each item as worn by comparing its id with the stored
 * id. Tapping the status text calls the view model's wear method for the current type. The
 * callback updates the stored id and restyles the tapped text; after a successful wear it also
 * refreshes the rows and calls resetOtherWear. The header switch and checkSwitchFans keep the
 * switchFans setting in step with the view model and with syncSwitchFanCall.
 */
package com.galmeto.moudule.user.achievement

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.basebean.bean.AchievementModel
import com.galmeto.base.BaseFragment
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.ext.asToast
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.AchievementEnterAdapter
import com.galmeto.moudule.user.dialog.NobleEnterDialog
import com.suke.widget.SwitchButton

class AchievementEnterFragment : BaseFragment<MyAchievementViewModel>() {

    private val achievementEnterAdapter: AchievementEnterAdapter by lazy {
        AchievementEnterAdapter()
    }
    private val mDataList = ArrayList<AchievementModel.EntryEffectItem>()
    /**
     * Id of the worn effect, or 0 when none is worn; every isWear flag in the list is derived from
     * this value.
     */
    private var mOneUseId = 0
    /**
     * Selects the wear call: 0 uses wearEffect, 1 uses wearVipEffect, and any other value makes a
     * status tap do nothing.
     */
    private var mType = 0
    var syncSwitchFanCall: ((Boolean) -> Unit)? = null
    /**
     * Inflated on first use against the fragment's view, so it must not be touched before the view
     * exists; setData is what first touches it.
     */
    private val headerView by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.item_header_achievement_enter,
            view!!.findViewById(R.id.recycler_view),
            false
        )
    }

    /**
     * Invoked after a successful wear so that another holder can clear its own worn state.
     */
    var resetOtherWear: (() -> Unit)? = null



    override fun requestLayoutId() = R.layout.fragment_achievement_enter

    override fun initData(argments: Bundle) {
        }

    override fun observeLiveData() {
    }

    override fun initView(rootView: View) {
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = achievementEnterAdapter

        }
        achievementEnterAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = achievementEnterAdapter.data[position] as AchievementModel.EntryEffectItem
            when (view.id) {
                R.id.iv_achi_enter -> {
                    // The preview opens only when the item has a video.
                    if (model.getMp4() != null) {
                        NobleEnterDialog.newInstance(model.effects_name, model.mp4).run {
                            show(this@AchievementEnterFragment.childFragmentManager)
                        }
                    }
                }
                R.id.tv_achienter_status -> {
                    if (mType == 0) {
                        viewModel.wearEffect(model, LifeCircleCall(this) {
                            if (it.isWear) {
                                // The returned id becomes the worn one, and updateData then
                                // unmarks every other row; for example, id "12" leaves only the
                                // row whose id parses to 12 marked as worn.
                                mOneUseId = Integer.parseInt(it.id)
                                (view as TextView).run {
                                    setBackgroundResource(R.drawable.shape_ebc491_15rad)
                                    text = "取下"
                                    setTextColor(Color.parseColor("#FD9A9A"))
                                    asToast("佩戴成功", context)
                                    updateData()
                                    resetOtherWear?.invoke()
                                }
                            } else {
                                // Only the tapped text is restyled here; the list flags are not
                                // recomputed until the next updateData or setData.
                                mOneUseId = 0
                                (view as TextView).run {
                                    isSelected = true
                                    text = "佩戴"
                                    setTextColor(Color.parseColor("#191919"))
                                }
                            }

                        })
                    } else if (mType == 1) {
                        viewModel.wearVipEffect(model, LifeCircleCall(this) {
                            if (it.isWear) {
                                mOneUseId = Integer.parseInt(it.id)
                                (view as TextView).run {
                                    setBackgroundResource(R.drawable.shape_ebc491_15rad)
                                    text = "取下"
                                    setTextColor(Color.parseColor("#FD9A9A"))
                                    asToast("佩戴成功", this@AchievementEnterFragment.context)
                                    updateData()
                                    resetOtherWear?.invoke()
                                }
                            } else {
                                mOneUseId = 0
                                (view as TextView).run {

                                    isSelected = true
                                    text = "佩戴"
                                    setTextColor(Color.parseColor("#191919"))
                                }
                            }

                        })
                    }


                }
            }

        }
    }

    fun setData(mList: List<AchievementModel.EntryEffectItem>, oneUserId: Int, switchFan: Int, type: Int) {
        mType = type
        mOneUseId = oneUserId
        // Stops the header from being added a second time when setData is called again.
        if (achievementEnterAdapter.headerLayout == null) {
            achievementEnterAdapter.addHeaderView(headerView)
        }
        headerView.findViewById<SwitchButton>(R.id.sb_switchfan).run {
            // A value of 1 turns the switch on and any other value turns it off; the state is set
            // before this call attaches its listener.
            isChecked = switchFan == 1
            // Each toggle sends 1 or 0 to the view model and passes the new state to the owner
            // through syncSwitchFanCall.
            setOnCheckedChangeListener { view, isChecked ->
                viewModel.switchFans(if (isChecked) 1 else 0)
                syncSwitchFanCall?.invoke(isChecked)
            }
        }
        mDataList.clear()
        // Marks the incoming items in place. With mOneUseId at 0 every item is unworn; otherwise
        // only an item whose id parses to the same number is worn, so ids must be decimal integer
        // strings.
        mList.map {
            it.isWear = if (mOneUseId == 0) {
                false
            } else {
                mOneUseId == Integer.parseInt(it.id)
            }
        }
        mDataList.addAll(mList)
        achievementEnterAdapter.setNewData(mDataList)
    }

    /**
     * Recomputes isWear for the current list from mOneUseId with the same rule as setData, then
     * redraws.
     */
    fun updateData() {
        mDataList.map {
            it.isWear = if (mOneUseId == 0) {
                false
            } else {
                mOneUseId == Integer.parseInt(it.id)
            }
        }
        achievementEnterAdapter.notifyDataSetChanged()
    }

    fun checkSwitchFans(isCheck: Boolean) {
        headerView?.findViewById<SwitchButton>(R.id.sb_switchfan)?.isChecked = isCheck
    }

    /**
     * Clearing the worn id first makes the loop below mark every item as unworn.
     */
    fun resetWearData() {
        mOneUseId = 0
        mDataList.map {
            it.isWear = if (mOneUseId == 0) {
                false
            } else {
                mOneUseId == Integer.parseInt(it.id)
            }
        }

        achievementEnterAdapter.notifyDataSetChanged()
    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }


}
