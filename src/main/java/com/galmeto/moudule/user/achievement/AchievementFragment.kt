/*
 * Lists the achievements of one category and moves a single worn mark among them. setViewData
 * builds the list and sends taps on the status text to a view model shared across the activity.
 * observeLiveData listens for that model's wear results and moves the mark. setData fills the list
 * from an AchievementModel, filtering by category and marking the item in use. lastModel holds the
 * marked item so it can be unmarked when another one is worn.
 */
package com.galmeto.moudule.user.achievement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.basebean.bean.AchievementModel
import com.galmeto.base.SimpleBaseFragment
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.AchievementAdapter

class AchievementFragment : SimpleBaseFragment() {

    private lateinit var adapter: AchievementAdapter
    private lateinit var viewModel1: MyAchievementViewModel
    /**
     * The item shown as worn in this fragment, or null when none is.
     */
    var lastModel: AchievementModel.MedalsItemsBean.ItemsBean? = null

    override fun observeLiveData() {

        // Taken from the activity, so every fragment of that activity gets the same instance and
        // sees the same wear events; it must be set before a status tap reaches onWearAchieve.
        viewModel1 = ViewModelProviders.of(activity!!).get(MyAchievementViewModel::class.java)
        //佩戴回调监听
        viewModel1.onWearLiveData.observe(this, Observer {
            it?.let {
                if (it.isOnWeared) {
                    //如果已经佩戴则进行取下操作
                    if (lastModel != null) {
                        lastModel?.isOnWeared = false
                        adapter.notifyDataSetChanged()
                    }
                    lastModel = null
                } else {
                    if (lastModel != null) {
                        //首先把上一个已经佩戴的成就取下，然后佩戴本次的成就
                        lastModel!!.isOnWeared = false
                        lastModel = null
                        adapter.notifyDataSetChanged()
                    }
                    // Marks the item only when it is in this fragment's list, so an event for
                    // another category's achievement just clears this fragment's mark.
                    if (adapter.data.indexOf(it) >= 0) {
                        it.isOnWeared = true
                        lastModel = it
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })

    }

    override fun initView(rootView: View) {


    }

    private val mDataList = ArrayList<AchievementModel.MedalsItemsBean.ItemsBean>()
    /**
     * Uses adapter, so it must run after setViewData; items whose new_category equals mType are
     * appended to mDataList, which the click handler also reads.
     */
    fun setData(mData: AchievementModel,mType: String) {


        mData.medalsItems.items.forEach {

           if (it.new_category.equals(mType)) {
               if (it.field == mData.onuse) {
                   it.isOnWeared = true
                   lastModel = it
               } else if (mData.onuse == "vip" && it.field == mData.onuse + mData.onuse_vip_level) {
                   it.isOnWeared = true
                   lastModel = it
               }
               mDataList.add(it)
           }
        }

        adapter.setNewData(mDataList)
        adapter.notifyDataSetChanged()
    }

    override fun requestLayoutId() = R.layout.fragment_achievement

    override fun initData(argments: Bundle) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        val manager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
        adapter = AchievementAdapter()
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                    R.id.tvStatusTip -> {
                        // mDataList is indexed by adapter position, so it must hold the same items
                        // in the same order as the adapter.
                        viewModel1.onWearAchieve(mDataList[position])
                    }
            }
        }
    }

}
