/*
 * Hosts either the guild list or the guild detail screen in flRoot and swaps between them. The
 * first child depends on the user type: Normal gets OrganizeFragment and any other type gets
 * GuildDetailsFragment. Each swap removes the shown child and adds a fresh instance, so no earlier
 * state such as a picked filter carries over.
 */
package com.galmeto.module.entrance

import android.os.Bundle
import android.view.View
import com.example.basebean.UserType
import com.quararen.logger.LogUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.helper.GuildInfoManager
import com.galmeto.module.R
import com.galmeto.module.detail.GuildDetailsFragment

class RootFragment : BaseFragment<ApplyGuildViewModel>() {
    lateinit var organizeFragment:OrganizeFragment
    lateinit var guildDetailsFragment:GuildDetailsFragment
    override fun requestLayoutId() = R.layout.fragment_root

    override fun setViewData(savedInstanceState: Bundle?) {
        if (GuildInfoManager.userType == UserType.Normal.type) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            organizeFragment = OrganizeFragment()
            fragmentTransaction.replace(R.id.flRoot, organizeFragment)
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            guildDetailsFragment = GuildDetailsFragment()
            fragmentTransaction.replace(R.id.flRoot, guildDetailsFragment)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun observeLiveData() {

    }

    override fun initView(rootView: View?) {

    }

    override fun initData(argments: Bundle?) {

    }

    fun showGuildDetail(){
        val ft = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentById(R.id.flRoot)
        // Acts only when flRoot holds a non-detail fragment, and it removes through
        // organizeFragment, so that field must point at the shown list.
        if (fragment != null && fragment !is GuildDetailsFragment) {
            ft.remove(organizeFragment)
            guildDetailsFragment = GuildDetailsFragment()
            ft.add(R.id.flRoot, guildDetailsFragment)
            // Plain commit throws IllegalStateException if the host has already saved its state.
            ft.commit()
            LogUtil.d("当前不是 GuildDetailsFragment")
        }else{
            LogUtil.d("当前是 GuildDetailsFragment")
        }
    }

    fun showGuildList(){
        val ft = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentById(R.id.flRoot)
        // Mirrors showGuildDetail, removing through guildDetailsFragment and adding a list with
        // default flags and level 0.
        if (fragment != null && fragment !is OrganizeFragment) {
            ft.remove(guildDetailsFragment)
            organizeFragment = OrganizeFragment()
            ft.add(R.id.flRoot,organizeFragment )
            ft.commit()
            LogUtil.d("当前不是1 organizeFragment")
        }else{
            LogUtil.d("当前是1 organizeFragment")
        }
    }

}
