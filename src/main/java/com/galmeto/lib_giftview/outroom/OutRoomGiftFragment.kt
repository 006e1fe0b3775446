/*
 * Shows a paged gift grid of 1 row by 4 columns with indicator dots, a coin balance and a send
 * button. initView reads the arguments, sets up the grid and asks GiftViewViewModel for the gift
 * list. observeLiveData turns the view model's LiveData into UI: the gift list fills the adapter
 * and rebuilds the dots, and balances update the coin text. A send result goes out through
 * sendCall, and tips go out through showTipCall. The host must set both callbacks before data
 * arrives, or the results are dropped.
 */
package com.galmeto.lib_giftview.outroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.example.basebean.bean.OutGiftWrap
import com.example.basebean.bean.RechargeType
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.bridge.IUserProvider
import com.galmeto.base.constants.AppConstant
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.RechargeHelper
import com.galmeto.lib_giftview.GiftViewViewModel
import com.galmeto.lib_giftview.R
import com.galmeto.lib_giftview.widget.PagerGridLayoutManager
import com.galmeto.lib_giftview.widget.PagerGridSnapHelper

import androidx.fragment.app.DialogFragment

class OutRoomGiftFragment : BaseFragment<GiftViewViewModel>() {

  companion object {
    fun newInstance(targetUid: String, from_type: String, authid: String): OutRoomGiftFragment {
      val localDialog = OutRoomGiftFragment()
      val bundle = Bundle()
      bundle.putString("targetUid", targetUid)
      bundle.putString("from_type", from_type)
      bundle.putString("authid", authid)

      localDialog.arguments = bundle
      return localDialog
    }
  }

  var sendCall: ((OutGiftWrap) -> Unit)? = null
  var showTipCall: ((String) -> Unit)? = null
  private var from_type = "room"
  var targetUid = ""
  private var authid = ""

  val adapter by lazy {
    OutRoomGiftItemAdapter()
  }

  private val columns = 4
  private val row = 1

  /**
   * Clears the selection on every indicator dot and then selects the one at index n; an
   * out-of-range n leaves no dot selected.
   */
  private fun changePage(n: Int) {
    val indiSize = requireView().findViewById<LinearLayout>(R.id.llIndicator).childCount
    for (i in 0 until indiSize) {
      requireView().findViewById<LinearLayout>(R.id.llIndicator).getChildAt(i).isSelected = false
      if (i == n) {
        requireView().findViewById<LinearLayout>(R.id.llIndicator).getChildAt(i).isSelected =
          true
      }
    }
  }

  override fun requestLayoutId(): Int {
    return R.layout.frament_outroom_gift
  }

  override fun observeLiveData() {
    viewModel.giftData.observe(this, Observer {
      adapter.setNewData(it.grabs)
      // Old dots are cleared before the new ones are added. With 4 gifts per page, 9 gifts give
      // 9/4 = 2 pages plus 1 for the remainder, so 3 dots; 8 gifts give 2 dots, and 0 gifts give
      // none.
      requireView().findViewById<LinearLayout>(R.id.llIndicator).removeAllViews()

      // 计算指示器个数
      val indicatorCount =
        if (it.grabs.size % (columns * row) > 0) (it.grabs.size / (columns * row)) + 1
        else (it.grabs.size / (columns * row))

      // 添加指示器
      for (i in 0 until indicatorCount) {
        // Inflated with attachToRoot false so the dot gets llIndicator's layout params, then added
        // explicitly.
        val inflate = LayoutInflater.from(requireContext()).inflate(
          R.layout.layout_out_gift_indicator,
          requireView().findViewById<LinearLayout>(R.id.llIndicator),
          false
        )
        // The first dot starts selected to match the grid's initial page.
        if (i == 0) {
          inflate.isSelected = true
        }
        requireView().findViewById<LinearLayout>(R.id.llIndicator).addView(inflate)
      }
      // The tips text goes to the host, which decides whether to show it.
      showTipCall?.invoke(it.tips)
    })

    viewModel.coinData.observe(this, Observer {
      // A null coin result shows "0".
      requireView().findViewById<TextView>(R.id.tvCoin).text = it?.coin_ramin ?: "0"
    })

    viewModel.sendOutRoomGiftLiveData.observe(this, Observer {
      // Forwards the purchase result to the host; a null value would throw here.
      sendCall?.invoke(it!!)
    })

    // After a successful send, the remaining coins are shown and written into the cached user
    // info. This lets the send button's balance check see the new value.
    viewModel.sendSuccLiveData.observe(this, Observer {
      requireView().findViewById<TextView>(R.id.tvCoin).text = it?.remainCoins ?: "0"
      UserInfoManager.getUserInfo()!!.coin = it!!.remainCoins
      UserInfoManager.updateUserInfo(UserInfoManager.getUserInfo()!!)
    })
  }

  override fun onResume() {
    super.onResume()
    // The balance is refreshed every time the fragment resumes.
    viewModel.mycoinremain()
  }

  override fun initView(rootView: View?) {
    arguments?.let {
      from_type = it.getString("from_type") ?: ""
      targetUid = it.getString("targetUid") ?: ""
      authid = it.getString("authid") ?: ""
    }

    // 礼物列表
    requireView().findViewById<RecyclerView>(R.id.recy).layoutManager =
      PagerGridLayoutManager(row, columns, 1)
        .also {
          it.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSizeChanged(pageSize: Int) {
            }

            override fun onPageSelect(pageIndex: Int) {
              // Keeps the indicator dots in step with the page the grid reports as selected.
              changePage(pageIndex)
            }
          })
        }
    requireView().findViewById<RecyclerView>(R.id.recy).adapter = adapter
    PagerGridSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recy))

    // The list arrives later through giftData; from_type is sent along with the request.
    viewModel.getOutGiftList(from_type)

    // 赠送礼物，余额不足时提示充值
    requireView().findViewById<TextView>(R.id.tvSend).setOnClickListener {
      // Nothing happens if no gift is selected in the adapter.
      val select = adapter.select
      if (select != null) {
        // Compares the price with the cached coin balance as doubles; missing user info counts as
        // "0". For example, a price of 10 against a balance of 5 opens the recharge prompt instead
        // of sending.
        if (select.grab_price.toDouble() > (UserInfoManager.getUserInfo()?.coin
            ?: "0").toDouble()
        ) {
          CommonTipDialog.TipBuild()
            .isNeedCancelBtn(true)
            .setContent("金币余额不足，是否前往充值")
            .setPositiveText("去充值")
            .setTittle("")
            .setListener(object : BaseDialogFragment.BaseDialogListener {
              override fun onDialogPositiveClick(dialog: DialogFragment, f: Any) {
                super.onDialogPositiveClick(dialog, f)
                BuryPointHelper.buryStatistic(68)
                // Opens the recharge flow for targetUid, shown through this fragment's
                // childFragmentManager.
                RechargeHelper.pay(
                  targetUid,
                  0,
                  RechargeType.Game,
                  AppConstant.LiveRoomType.outLiveRoom,
                  69,
                  childFragmentManager
                )
              }
            })
            .build()
            .applyCancelable(true)
            .show(childFragmentManager)
          return@setOnClickListener
        }
        // A tourist account (is_tourist == 1) gets a bind dialog instead of sending. This check
        // runs only after the balance check passes.
        if (UserInfoManager.getUserInfo()!!.is_tourist == 1) {
          val wxDialog =
            (PRouter.requestServer("/userCenter/WxChatBindDialog") as IUserProvider).newWxBindDialog()
          wxDialog.show(childFragmentManager)
          return@setOnClickListener
        }
        // Requests the purchase; the outcome comes back through sendOutRoomGiftLiveData and
        // sendSuccLiveData.
        viewModel.kmvideobuygrab(from_type, targetUid, select.id, select, authid)
      }
    }
  }

  override fun initData(argments: Bundle?) {
  }

  override fun setViewData(savedInstanceState: Bundle?) {
  }
}
