/*
 * Builds the home page's nearby tab: a two-page ViewPager with a MagicIndicator tab strip, a
 * banner ad sized to the screen width, and a two-level location picker. setViewData fills
 * pageList, attaches the adapter, binds the tab strip to the pager, and shows the location bar
 * only while the second page is selected. initAddressPicker turns a JSON asset into two parallel
 * lists that feed the OptionsPickerView kept in op, and tapping the location bar opens it. The
 * RecomFragment held in re is both the second page and the page refreshed whenever the view model
 * posts non-null user info.
 */
package com.galbezo.sub.activity.main.homepage.subPages

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.logger.LogUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.CommonViewModel
import com.galmeto.base.adHelper.BannerHelper
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.widget.ScaleTransitionPagerTitleView
import com.galmeto.base.widget.VipChargeDialog
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.SubUserEditActivity.AddressInfoPO
import com.galbezo.sub.activity.main.SubUserEditActivity.PCACodePO
import com.galbezo.sub.dialog.SelectPersonDialog
import java.io.BufferedReader
import java.io.InputStreamReader
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/*
* 首页的附近Fragment
* */
@Suppress("DEPRECATION")
class NearbyFragment : BaseFragment<CommonViewModel>(), View.OnClickListener {
    lateinit var pageAdapter: CommonPagerAdapter
    private val pageList = mutableListOf<Fragment>()
    /**
     * Titles are matched to pages by index, so this order must stay in step with the order of
     * pageList.add calls in setViewData.
     */
    private val tittles = arrayOf("最新", "附近")

    /**
     * Created with the fragment, so observeLiveData can refresh it and setViewData can add the
     * same instance as page 1.
     */
    var re: RecomFragment = RecomFragment()

    /**
     * Assigned only in initAddressPicker; the llLocation click listener relies on that having run.
     */
    lateinit var op: OptionsPickerView<AddressInfoPO>
    lateinit var bannerHelper: BannerHelper

    /**
     * Drives the tab strip: the number of tabs comes from tittles, and tapping a title moves
     * mainPager to that index.
     */
    private val commonNavigatorAdapter: CommonNavigatorAdapter =
        object : CommonNavigatorAdapter() {


            override fun getCount(): Int {
                return tittles.size
            }


            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = tittles[index]
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                val padding = ViewUtil.dip2px(4f)
                val verticalPadding = ViewUtil.dip2px(13f)
                titleView.setPadding(padding, verticalPadding, padding, 0)
                titleView.normalColor = Color.parseColor("#FFFFFFFF")
                titleView.selectedColor = Color.parseColor("#FFFFFFFF")
                titleView.setOnClickListener { //切换标签页
                    // Looks the pager up through the fragment view at tap time, so it assumes the
                    // view still exists when the title is clicked.
                    view!!.findViewById<ViewPager>(R.id.mainPager).currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY makes the line use lineWidth (20 dp) rather than the width of the
                // title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY

                indicator.lineWidth = ScreenUtils.dip2px(context, 20f).toFloat()
                indicator.setColors(Color.parseColor("#ffffffff"))
                indicator.roundRadius = 20f
                //指示器底部的留白高度
                indicator.setPadding(0, 0, 0, ViewUtil.dip2px(10f))
                return indicator
            }
        }


    override fun requestLayoutId(): Int {
        return R.layout.fragment_nearby
    }

    override fun observeLiveData() {
        // Null emissions are ignored; any non-null user info reloads the second page.
        viewModel.userInfoUpdateLiveData.observe(this, Observer {
            if (null != it) {
                re.refresh()
            }
        })
    }

    override fun initData(argments: Bundle?) {

    }

    override fun initView(rootView: View) {
        // The banner is placed inside the flAdRoot container of this fragment's layout.
        bannerHelper = BannerHelper((activity as Activity), view!!.findViewById<FrameLayout>(R.id.flAdRoot))
        var w: Int = ScreenUtils.getScreenW(context)
        // Ad size is asked in dp, with height set to 5/32 of the width; a 360 dp wide screen asks
        // for about 360 by 56.
        val px2dip = ScreenUtils.px2dip(context, w.toFloat())
        bannerHelper.loadExpressAd("952488283",
            px2dip, px2dip * 5 / 32)
    }

    fun navigatorNormalMode() {
        val commonNavigator =
            CommonNavigator(context)
        // Passed to CommonNavigator as scrollPivotX with the value 0.8.
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.adapter = commonNavigatorAdapter

        val mainMagicIndicator = view!!.findViewById<MagicIndicator>(R.id.miNearTabs)
        mainMagicIndicator.navigator = commonNavigator
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Page 0 is NewstFragment and page 1 is re, matching tittles[0] and tittles[1].
        pageList.add(NewstFragment())//最新
        pageList.add(re)//推荐


        val ivSelectPerson = view!!.findViewById<ImageView>(R.id.iv_select_re)
        ivSelectPerson.setOnClickListener {
            val dialog = SelectPersonDialog()
                .setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        // After the dialog confirms, the pager adapter is told its data changed so
                        // the pages can be rebuilt.
                        pageAdapter.notifyDataSetChanged()
                    }

                    override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                    }

                    override fun onDismiss(dialog: DialogFragment, any: Any) {
                    }
                })
            dialog.show(supportFM)
        }

        // With two pages this keeps both fragments alive instead of recreating one on each swipe.
        view!!.findViewById<ViewPager>(R.id.mainPager).offscreenPageLimit = pageList.size
        pageAdapter = CommonPagerAdapter(pageList, childFragmentManager)
        view!!.findViewById<ViewPager>(R.id.mainPager).adapter = pageAdapter

        navigatorNormalMode()
        ViewPagerHelper.bind(
            view!!.findViewById<MagicIndicator>(R.id.miNearTabs),
            view!!.findViewById<ViewPager>(R.id.mainPager)
        )

        view!!.findViewById<ViewPager>(R.id.mainPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Only positions 0 and 1 exist, so the location bar is hidden on the first page and
            // shown on the second.
            override fun onPageSelected(position: Int) {
                LogUtil.d("onPageSelected--> "+ position)
                when(position){
                    0 -> {
                        view!!.findViewById<LinearLayout>(R.id.llLocation).visibility = View.GONE
                    }
                    1 ->{
                        view!!.findViewById<LinearLayout>(R.id.llLocation).visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })


        view!!.findViewById<ViewPager>(R.id.mainPager).currentItem = 0

        view!!.findViewById<LinearLayout>(R.id.llLocation).setOnClickListener {
            op.show()
        }
        // Runs after the click listener is set, but still in the same call, so op is assigned
        // before any tap can reach op.show().
        initAddressPicker()
    }

    override fun onDestroy() {
        bannerHelper.destroy()
        super.onDestroy()
    }


    override fun onClick(v: View?) {
    }

    fun initAddressPicker(){
        var firstList = mutableListOf<AddressInfoPO>()
        var chindList = mutableListOf<MutableList<AddressInfoPO>>()

        val gson = Gson()
        // Parses assets/address.txt as a list of top-level entries, each with a children list.
        val pcaCodeList = gson.fromJson<List<PCACodePO>>(getAssetsFileText(requireContext(), "address.txt"),
            object : TypeToken<List<PCACodePO>>() {}.type)
        var chooseIndex: Int = 0
        // firstList and chindList grow together, so chindList[i] always holds the children of
        // firstList[i], as the picker's two-column setup expects.
        for (po in pcaCodeList){
            val secondList :MutableList<AddressInfoPO> = mutableListOf()
            for (po2 in po.children){
                secondList.add(AddressInfoPO(po2.code, po2.name))
            }
            firstList.add(AddressInfoPO(po.code, po.name))
            chindList.add(secondList)

            // Read on every pass; the !! throws if no sub-user info is stored. The scan restarts
            // from index 0 each time, so chooseIndex ends up as the first top-level name starting
            // with the address's first three characters, e.g. a match at the fifth entry gives 4.
            // An address shorter than three characters leaves it at 0.
            val ad = UserInfoManager.getSubUserInfo()!!.address
            if(!TextUtils.isEmpty(ad) && ad.length >= 3){
                for( i in 0 until firstList.size){
                    if(firstList[i].name.startsWith(ad.substring(0, 3))){
                        chooseIndex = i
                        break
                    }
                }
            }
        }
        op = OptionsPickerBuilder(activityContext,
            OnOptionsSelectListener { options1, option2, options3, v ->
                if (UserInfoManager.isVip()) {
                    // Builds "top name + space + child name" from the two selected indices and
                    // sends it to the view model.
                    val addressStr = firstList.get(options1).name + " " +chindList.get(options1).get(option2).name
                    viewModel.updateAddress(addressStr)
                } else {
                    // Users who are not VIP get the membership dialog, and the address is not
                    // changed.
                    VipChargeDialog((activity as Activity), "会员尊享", "成为会员可享修改定位").show()
                }
            })
            .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                    LogUtil.d("setOptionsSelectChangeListener->$options1 $options2")
                }
            })
            .setSubmitText("确定") //确定按钮文字
            .setCancelText("取消")
            .setTitleText("当前定位：" +(UserInfoManager.getSubUserInfo()?.address))
            .setSubCalSize(18) //确定和取消文字大小
            .setTitleSize(16) //标题文字大小
            .setTitleColor(Color.BLACK) //标题文字颜色
            .setSubmitColor(Color.BLUE) //确定按钮文字颜色
            .setCancelColor(Color.BLUE) //取消按钮文字颜色
            .setContentTextSize(18) //滚轮文字大小
            .isCenterLabel(false) //是否只显示中间的label, 默认显示三个label
            .setCyclic(false, false, false) //是否循环
            .setSelectOptions(chooseIndex, 0) //指定选中项
            .setOutSideCancelable(false)
            .isRestoreItem(true)
            .build()

        // The first list fills the left wheel and chindList supplies the right wheel for each left
        // choice.
        op.setPicker(firstList, chindList)
    }

    //将assets文件以字符串形式读取
    fun getAssetsFileText(
        context: Context,
        fileName: String
    ): String {
        val builder =
            StringBuilder()
        val am = context.assets
        // readLine drops line terminators, so the lines are joined with no separator, which is
        // harmless for JSON but would join words split across lines.
        val br = BufferedReader(InputStreamReader(am.open(fileName)))
        br.use { reader ->
            var next: String?
            while (reader.readLine().also { next = it } != null) {
                builder.append(next)
            }
        }
        // use has already closed the reader when its block ends, so this is a second close on the
        // same reader.
        br.close()
        return builder.toString()
    }
}
