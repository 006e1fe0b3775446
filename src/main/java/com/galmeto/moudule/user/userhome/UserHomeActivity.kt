/*
 * Shows one user's profile page. The uid and isCanShowLiving values come from the launching
 * intent, onResume asks the view model for that user's home page, and each matching result goes to
 * updataView, which fills the header, family, fan-rank, follow, voice and badge views and builds
 * the pager of fragments. The same home-page LiveData also answers lookups for other users started
 * from the family list, and those lead into a live room or another profile. setViewData wires
 * follow, private chat, the fans and follows lists, avatar preview, gift sending and recharge,
 * while the view model's other LiveData streams open dialogs or the live room.
 */
package com.galmeto.moudule.user.userhome

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.FamilyBean
import com.example.basebean.bean.GiftAnimationModel
import com.example.basebean.bean.ImgWatchWrap
import com.example.basebean.bean.LiveModel
import com.example.basebean.bean.RechargeType
import com.example.basebean.bean.UserHomePageModel
import com.example.basebean.bean.common.CommonParseModel
import com.example.basebean.bean.event.EventCloseWatchLive
import com.example.basebean.bean.im.IMConversationType
import com.fenrinor.player.utils.LogUtil
import com.quararen.frame.FinalActivity
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.imageloader.ImageLoader
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.ScreenUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.bridge.IUserProvider
import com.galmeto.base.constants.AppConstant
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.SecretDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.CommonTipDialogHelper
import com.galmeto.base.helper.OutGiftAniHelper
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.gift.GiftReposity
import com.galmeto.base.utils.RechargeHelper
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.widget.ScaleTransitionPagerTitleView
import com.galmeto.chatinput.voice.PlayEngine
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.FamilyLiverAdapter

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_user_home_actvity.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus

/**
 * 个人主页
 */
class UserHomeActivity : BaseActivity<UserHomeViewModel>() {

    /**
     * Created in setViewData and filled from familyLiverLiveData, which updataView requests only
     * for agent accounts.
     */
    private lateinit var familyLiverAdapter: FamilyLiverAdapter

    /**
     * Pager fragments stay null until the first home-page result. initTabData creates both,
     * initnormal creates only personDataFragment, and once they exist later results only refresh
     * them.
     */
    var personDataFragment: PersonDataFragment? = null
    var socialFragment: SocialFragment? = null

    /**
     * Last home-page model shown for uid. It stays null until the first matching result, so the
     * live, follow and avatar click handlers do nothing before then.
     */
    private var uInfo: UserHomePageModel? = null

    /**
     * Target user id, filled from the intent extra "uid" by ARouter injection and compared with
     * the signed-in user's id throughout the page.
     */
    @JvmField
    var uid: Int = 0

    /**
     * Filled from the intent. When false, the in-live banner stays hidden even if the user is
     * live.
     */
    @JvmField
    var isCanShowLiving: Boolean = true

    /**
     * Created on first use because it needs flRoot from the inflated layout. It is used only to
     * play the gift animation after a successful purchase.
     */
    internal val outGiftAniHelper: OutGiftAniHelper by lazy {
        OutGiftAniHelper(findViewById<ViewGroup>(R.id.flRoot), this@UserHomeActivity as FinalActivity)
    }

    /**
     * Every observer here is bound to this activity's lifecycle.
     */
    override fun observeLiveData() {
        viewModel.homePageLiveData.observe(this, Observer<UserHomePageModel> {
            it?.let {
                // A result for the page's own uid redraws the profile. Any other uid comes from a
                // family-list click on a live anchor, so it either enters that anchor's room or,
                // if the anchor is no longer live, opens that user's profile.
                if (it.uid == uid) {
                    updataView(it)
                } else {
                    if (it.isIsLive) {//当前在直播
                        viewModel.startEnterRoom(it.onLiving)
                    } else {
                        PRouter.openUrl(
                            this@UserHomeActivity,
                            ARouter.getInstance().build("/userCenter/userHome")
                                .withInt("uid", it.uid)
                        )
                    }
                }
            }
        })

        // Once room entry data is ready, a close event is posted first so that an open live viewer
        // can close, and then the viewer room opens with an empty room list.
        viewModel.entenModelLiveData.observe(this, Observer {
            it?.let {
                EventBus.getDefault().post(EventCloseWatchLive(true))
                PRouter.openUrl(
                    this@UserHomeActivity,
                    ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity")
                        .withParcelable("liveModel", it.liveModel)
                        .withSerializable("entenModel", it.entenModel)
                        .withSerializable("ROOM_LIST", ArrayList<LiveModel>()),
                    null
                )

            }
        })

        viewModel.blackDialogLiveData.observe(this, Observer {
            showInBlackDialog()
        })

        viewModel.showSecretDialogLiveModel.observe(this, Observer {
            it?.let {
                showSecretDialog(it)
            }
        })

        // Updates the cached model and the button. For example, true shows "已关注", hides the plus
        // icon and marks tvFollow selected; the next follow click negates that selected state.
        viewModel.followLiveData.observe(this, Observer {
            uInfo?.myconcern = it
            tvFollow.text = if (it) "已关注" else "关注"
            if (it) ivFollow.visibility = View.GONE
            else ivFollow.visibility = View.VISIBLE
            tvFollow.isSelected = it
        })

        viewModel.showYaMedalsLiveData.observe(this, Observer {
            it?.let {
                CommonTipDialogHelper.showYaMedalsDialog(this, supportFM, "花心")
            }
        })

        viewModel.familyLiverLiveData.observe(this, Observer {
            familyLiverAdapter.setNewData(it)
        })
    }

    override fun requestLayoutId(): Int = R.layout.activity_user_home_actvity

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run first because it fills uid and isCanShowLiving from the intent, and the uid
        // check below depends on them.
        ARouter.getInstance().inject(this)
        val mLayoutManager = LinearLayoutManager(this@UserHomeActivity, RecyclerView.HORIZONTAL, false)
        rcyLiver.layoutManager = mLayoutManager
        familyLiverAdapter = FamilyLiverAdapter()
        rcyLiver.adapter = familyLiverAdapter
        ivBack.setOnClickListener { onBackPressed() }
        simpleWebpView.loadRes(R.drawable.profile_icon_liveing)
        simpleWebpView.setAutoPlay(true)
        // On one's own profile the bottom bar is hidden and the title reads "编辑资料".
        if (uid == UserInfoManager.getUserId()) {
            ffBottomBar.visibility = View.GONE
            tvTitle.setText("编辑资料")
        }

        tvTitle.setOnClickListener {
            if (uid == UserInfoManager.getUserId()) {
            }
        }

        //点击进入主播的直播间
        llInLiving.setOnClickListener {
            uInfo?.let {
                viewModel.startEnterRoom(it.onLiving)
            }
        }

        //点击关注
        llFollow.setOnClickListener {
            uInfo?.let {
                // Requests the opposite of the current follow state, read from tvFollow's selected
                // flag as set by updataView or followLiveData.
                viewModel.follow(!tvFollow.isSelected, it.uid)
            }
        }

        //私信主播
        llPrivate.setOnClickListener {
            // Opens a one-to-one chat whose peer is this page's uid as a string.
            PRouter.openUrl(
                this, ARouter.getInstance()
                    .build("/message/private_chat")
                    .withSerializable("conv_type", IMConversationType.C2C)
                    .withString("conv_peer", uid.toString())
            )
        }
        familyLiverAdapter.setOnItemClickListener { adapter, view, position ->
            val liverModel = familyLiverAdapter.data.get(position) as FamilyBean
            // A live anchor is first looked up by uid. The homePageLiveData observer then sees a
            // uid different from this page's and enters that anchor's room.
            if (liverModel.isIs_live) {//当前在播放直播,执行进入直播间操作
                viewModel.getUserHomePage(liverModel.uid)
            } else {
                PRouter.openUrl(
                    this, ARouter.getInstance().build("/userCenter/userHome")
                        .withInt("uid", liverModel.uid)
                )
            }
        }

        ivAvatar.setOnClickListener {
            uInfo?.let { uInfo ->
                val imgs = ArrayList<ImgWatchWrap>(1)
                imgs.add(ImgWatchWrap().apply {
                    thumbnail = uInfo.avatar
                })
                PRouter.openUrl(
                    this, (ARouter.getInstance().build("/ImgList/photoList"))
                        .withParcelableArrayList("img_lists", imgs)
                )
            }
        }

        // Type 1 opens the follows list and type 0 the fans list, both for this page's uid.
        tvFollows.setOnClickListener {
            onJumpFansFollow(1)
        }

        tvFans.setOnClickListener {
            onJumpFansFollow(0)
        }

        ivGift.setOnClickListener {
            // The balance is a string and falls back to "0" when no user info is loaded.
            val cost = UserInfoManager.getUserInfo()?.coin ?: "0"

            // Below 2500, the gift price named in the confirm dialog, a recharge prompt is offered
            // instead. For example, a balance of "1200.5" gives 1200.5 < 2500 and opens the
            // prompt.
            if (cost.toDouble() < 2500) {
                CommonTipDialog.TipBuild().isNeedCancelBtn(true).setContent("金币余额不足，是否前往充值").setPositiveText("去充值")
                    .setTittle("").setListener(object : BaseDialogFragment.BaseDialogListener {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            super.onDialogPositiveClick(dialog, any)
                            pay()
                        }
                    }).build().applyCancelable(true).show(supportFragmentManager)
                return@setOnClickListener
            }

            // Checked only after the balance passes. Tourist accounts (is_tourist == 1) get the
            // dialog from the /userCenter/WxChatBindDialog provider instead of buying.
            if (UserInfoManager.getUserInfo()!!.is_tourist == 1) {
                (PRouter.requestServer("/userCenter/WxChatBindDialog") as IUserProvider).newWxBindDialog()
                    .show(supportFragmentManager)
                return@setOnClickListener
            }
            // Confirm dialog; the purchase runs only on its positive button.
            CommonTipDialog.TipBuild().setContent("您将花费2500金币，赠送一个礼物，送出后会被主播关注哦~")
                .setPositiveText("赠送").setTittle("")
                .setListener(object : BaseDialogFragment.BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        super.onDialogPositiveClick(dialog, any)
                        // Buys the gift from the current user for this page's uid through
                        // GiftReposity.
                        ReposityManager.get().getRepo<GiftReposity>(GiftReposity::class.java)
                            .kmvideobuygrab(
                                "4",
                                UserInfoManager.getUserId(),
                                uid.toString(),
                                "107",
                                ""
                            )
                            .subscribe(Consumer<CommonParseModel<GiftAnimationModel.DataBean>> {
                                // On success, plays the gift animation over flRoot, then stores
                                // remainCoins in the cached user info and saves it, so the next
                                // balance check sees the new amount.
                                outGiftAniHelper.onNewAnima(EnvironmentConfig.STATIC + "/20181042/1539939750685262.svga")
                                UserInfoManager.getUserInfo()!!.coin = it.data!!.remainCoins
                                UserInfoManager.updateUserInfo(UserInfoManager.getUserInfo()!!)
                            }, Consumer<Throwable> {
                                // Failures show the error message as a toast and are logged.
                                ToastUtil.show(this@UserHomeActivity, it.message)
                                LogUtil.e(it.message, it)
                            })
                    }
                }).build().applyCancelable(true).show(supportFragmentManager)
        }
    }

    internal fun pay() {
        // Records statistic 74, then opens the recharge flow with this page's uid and the MePage
        // recharge type, outside a live room.
        BuryPointHelper.buryStatistic(74)
        RechargeHelper.pay(
            uid.toString(),
            0, RechargeType.MePage,
            AppConstant.LiveRoomType.outLiveRoom,
            75,
            supportFragmentManager
        )
    }

    /**
     * Holds the fragments handed to CommonPagerAdapter. offscreenPageLimit is set to its size so
     * every page stays created.
     */
    private var pageList = ArrayList<Fragment>()

    private fun onJumpFansFollow(type: Int) {
        PRouter.openUrl(
            this@UserHomeActivity,
            ARouter.getInstance().build("/userCenter/FansFollow")
                .withInt("type", type)
                .withInt("uid", uid)
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads the profile on every resume, so counts and follow state update after returning
        // from other screens.
        viewModel.getUserHomePage(uid)
    }

    /**
     * Single-page layout with only the personal data page and no indicator. A later call just
     * refreshes the existing fragment.
     */
    fun initnormal(uInfo: UserHomePageModel) {
        if (personDataFragment == null) {
            personDataFragment = PersonDataFragment()
            personDataFragment!!.setData(uInfo)
            pageList.add(personDataFragment!!)
            vpDataPages.offscreenPageLimit = pageList.size
            val personPagerAdapter = CommonPagerAdapter(pageList, supportFM)
            vpDataPages.adapter = personPagerAdapter
            vpDataPages.currentItem = 0
        } else {
            personDataFragment!!.refreshData(uInfo)
        }

    }


    /**
     * Two-page layout, dynamics first and then personal data, bound to the miData indicator. It is
     * built when either fragment is missing; otherwise both fragments are refreshed. It also
     * reveals the gift button.
     */
    fun initTabData(uInfo: UserHomePageModel) {
        val socialFragment: SocialFragment? = socialFragment
        val personDataFragment: PersonDataFragment? = personDataFragment
        if (socialFragment != null && personDataFragment != null) {
            socialFragment.refreshData(uInfo)
            personDataFragment.refreshData(uInfo)
        } else {
            var social: SocialFragment = SocialFragment()
            this.socialFragment = social
            var person = PersonDataFragment()
            this.personDataFragment = person
            social.setdata(uInfo)
            person.setData(uInfo)
            pageList.add(social)
            pageList.add(person)
            vpDataPages.offscreenPageLimit = pageList.size
            val personPagerAdapter = CommonPagerAdapter(pageList, supportFM)
            vpDataPages.adapter = personPagerAdapter

            //页面切换指示器
            navigatorNormalMode()
            ViewPagerHelper.bind(miData, vpDataPages)
            vpDataPages.currentItem = 0
        }
        ivGift.visibility = View.VISIBLE
    }


    /**
     * Tab labels in pager order, dynamics then personal data. Their count sets the navigator's tab
     * count.
     */
    private var tittles: Array<String> = arrayOf("Ta的动态", "个人资料")

    /**
     * initTabData calls this before ViewPagerHelper.bind links miData to the pager.
     */
    fun navigatorNormalMode() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = commonNavigatorAdapter
        commonNavigator.scrollPivotX = 0.7f
        miData.navigator = commonNavigator
    }

    private val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return tittles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
            // Each title takes half the screen width, so the two labels fill the row.
            simplePagerTitleView.setWidth(ScreenUtil.getScreenWidth() / 2)
            simplePagerTitleView.text = tittles[index]
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            simplePagerTitleView.normalColor = Color.parseColor("#FF9B9B9B")
            simplePagerTitleView.selectedColor = Color.parseColor("#FF5B5B5B")
            // Tapping a title moves the pager to that index.
            simplePagerTitleView.setOnClickListener { vpDataPages.currentItem = index }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // MODE_EXACTLY draws the underline at the fixed 33dp lineWidth rather than at the
            // title's width.
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineWidth = ScreenUtils.dip2px(context, 33f).toFloat()
            indicator.setColors(Color.parseColor("#FFFF4444"))
            indicator.roundRadius = 8f
            return indicator
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updataView(userinfo: UserHomePageModel) {
        // Without a follow button, the private-chat button is centered in its RelativeLayout
        // instead.
        if (userinfo.showfollowbtn == 1) {
            llFollow.visibility = View.VISIBLE
        } else {
            llFollow.visibility = View.GONE
            var lp = llPrivate.layoutParams as RelativeLayout.LayoutParams
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            llPrivate.layoutParams = lp
        }
        uInfo = userinfo
        ImageLoader.with(this)
            .url(userinfo.avatar)
            .placeHolder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small)
            .into(ivAvatar)
        if (!TextUtils.isEmpty(userinfo.wzAnchorFamilyName)) {
            view_family.visibility = View.VISIBLE
            view_family.setText(userinfo.wzAnchorFamilyName)
        }
        // Agent accounts hide the fan rank and fetch their family anchors into rcyLiver.
        if (userinfo.isIs_agent) {
            rlFamilyName.visibility = View.GONE
            llFamily.visibility = View.VISIBLE
            llFansRank.visibility = View.GONE
            viewModel.familyAnchorList(userinfo.uid)
            // An agent who is also an anchor shows either the family name or the no-family text,
            // plus the two-tab pager; other agents get the single page.
            if (userinfo.isIsAnchor) {
                rlFamilyNameRoot.visibility = View.VISIBLE
                if (TextUtils.isEmpty(userinfo.familyname)) {
                    tvNoFamily.visibility = View.VISIBLE
                    rlFamilyName.visibility = View.GONE
                } else {
                    tvNoFamily.visibility = View.GONE
                    rlFamilyName.visibility = View.VISIBLE

                    tvFamilyName.text = userinfo.familyname
                }
                miData.visibility = View.VISIBLE
                initTabData(userinfo)
            } else {
                miData.visibility = View.GONE
                initnormal(userinfo)
            }
        } else {
            // Non-agent anchors get the family badge, the fan rank and the tabs.
            if (userinfo.isIsAnchor) {
                rlFamilyNameRoot.visibility = View.VISIBLE
                if (TextUtils.isEmpty(userinfo.familyname)) {
                    tvNoFamily.visibility = View.VISIBLE
                    rlFamilyName.visibility = View.GONE
                } else {
                    tvNoFamily.visibility = View.GONE
                    rlFamilyName.visibility = View.VISIBLE
                    tvFamilyName.text = userinfo.familyname
                    // Family level "S" selects the star variant of the family background.
                    if (userinfo.familyLevel.equals("S")) {
                        rlFamilyName.setBackgroundResource(R.drawable.homepage_icon_media_star)
                    } else {
                        rlFamilyName.setBackgroundResource(R.drawable.homepage_icon_media)
                    }
                }
                llFamily.visibility = View.GONE
                llFansRank.visibility = View.VISIBLE
                llFansRank.setOnClickListener {
                    PRouter.openUrl(
                        this,
                        ARouter.getInstance().build("/userCenter/MyFansRankActivity")
                            .withString("uid", userinfo.uid.toString())
                    )
                }
                // Shows up to the first three investor avatars, one per slot. For example, a list
                // of two fills ivFans1 and ivFans2 and leaves ivFans3 unchanged.
                if (null != userinfo.invester) {
                    if (userinfo.invester.size > 0) {
                        ImageLoader.with(this)
                            .url(userinfo.invester.get(0).avatar)
                            .into(ivFans1)
                    }
                    if (userinfo.invester.size > 1) {
                        ImageLoader.with(this)
                            .url(userinfo.invester.get(1).avatar)
                            .into(ivFans2)
                    }
                    if (userinfo.invester.size > 2) {
                        ImageLoader.with(this)
                            .url(userinfo.invester.get(2).avatar)
                            .into(ivFans3)
                    }
                }
                miData.visibility = View.VISIBLE
                initTabData(userinfo)
            } else {
                // Plain users get the single page with the family and fan-rank rows hidden.
                miData.visibility = View.GONE
                rlFamilyNameRoot.visibility = View.GONE
                llFamily.visibility = View.GONE
                llFansRank.visibility = View.GONE
                initnormal(userinfo)

            }
        }

        ivFlagBd.visibility = if (userinfo.isBlackDiamond == 1) View.VISIBLE else View.GONE

        // isNoLogin switches to the sealed header background and shows tvBand.
        if (userinfo.isNoLogin) {
            userTopConsLayout.setBackgroundResource(R.drawable.profile_bg_header_seal)
            tvBand.visibility = View.VISIBLE
        } else {
            userTopConsLayout.setBackgroundResource(R.drawable.profile_bg_header)
            tvBand.visibility = View.GONE
        }

        tvName.text = userinfo.nickname
        tvFans.text = "粉丝 ${userinfo.fans}"
        tvFollows.text = "关注 ${userinfo.concern}"


        //有无直播状态处理
        val params: LinearLayout.LayoutParams = clInfo.layoutParams as LinearLayout.LayoutParams
        // The live banner needs all four conditions: the intent allows it, the user is live, it is
        // not one's own page, and room data exists. The info block overlaps upward by 55dp with
        // the banner and by 90dp without it.
        if (isCanShowLiving && userinfo.isIsLive && UserInfoManager.getUserId() != uid && userinfo.onLiving != null) {
            //显示直播tips
            params.topMargin = ScreenUtils.dip2px(this, -55F)
            llInLiving.visibility = View.VISIBLE
        } else {
            //不显示直播tips
            params.topMargin = ScreenUtils.dip2px(this, -90F)
            llInLiving.visibility = View.GONE
        }
        clInfo.layoutParams = params


        // The auditing label shows only on one's own page while isIs_check is true.
        if (userinfo.uid == UserInfoManager.getUserId() && userinfo.isIs_check) {
            //审核中
            tvAuditing.visibility = View.VISIBLE
        } else {
            tvAuditing.visibility = View.GONE
        }

        tvFollow.text = if (userinfo.isMyconcern) "已关注" else "关注"
        tvFollow.isSelected = userinfo.isMyconcern
        ivFollow.visibility = if (userinfo.isMyconcern) View.GONE else View.VISIBLE
        // A level of 0 or below hides the level icon.
        if (userinfo.level > 0) {
            ivLevel.setLevel(userinfo.level.toString())
            ivLevel.visibility = View.VISIBLE
        } else {
            ivLevel.visibility = View.GONE
        }
        // An empty voice URL hides the voice row. Otherwise the duration is shown followed by ''
        // and the animation is loaded but paused.
        if (TextUtils.isEmpty(userinfo.voice)) {
            llMusic.visibility = View.GONE
        } else {
            llMusic.visibility = View.VISIBLE
            tvVoiceTime.text = "${userinfo.voice_time}''"
            webp_music.loadRes(R.drawable.homepage_icon_voice)
            webp_music.setAutoPlay(false)
        }
        llMusic.setOnClickListener {
            // PlayEngine drives the animation through startAnim and stopAnim while the voice
            // plays.
            PlayEngine.play(userinfo.voice, object : PlayEngine.AnimInterface {
                override fun startAnim() {
                    webp_music.loadRes(R.drawable.homepage_icon_voice)
                    webp_music.setAutoPlay(true)
                }

                override fun stopAnim() {
                    webp_music.setAutoPlay(false)
                }
            })
        }

        ivVipLevel.visibility = View.VISIBLE

        // vip_level strings "1" and "3" through "8" map in order to small noble badges 1 through
        // 7. Any other value hides the badge that was just made visible.
        when (userinfo.vip_level) {
            "1" -> {
                ivVipLevel.setImageResource(R.drawable.flag_icon_noble_small_1)
            }

            "3" -> {
                ivVipLevel.setImageResource(R.drawable.flag_icon_noble_small_2)
            }

            "4" -> {
                ivVipLevel.setImageResource(R.drawable.flag_icon_noble_small_3)
            }

            "5" -> {
                ivVipLevel.setImageResource(R.drawable.flag_icon_noble_small_4)
            }

            "6" -> {
                ivVipLevel.setImageResource(R.drawable.flag_icon_noble_small_5)
            }

            "7" -> {
                ivVipLevel.setImageResource(R.drawable.flag_icon_noble_small_6)
            }

            "8" -> {
                ivVipLevel.setImageResource(R.drawable.flag_icon_noble_small_7)
            }

            else -> {
                ivVipLevel.visibility = View.GONE
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops voice playback when the page leaves the foreground.
        PlayEngine.pausePlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's media along with the activity.
        PlayEngine.destoryMedia()
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    /**
     * Shown when blackDialogLiveData fires. It has only an acknowledgement button and no cancel
     * button.
     */
    private fun showInBlackDialog() {
        CommonTipDialog.TipBuild().setTittle(getString(R.string.dailog_prohibit_goin))
            .setContent(getString(R.string.dialog_content_prohibit_goin)).isNeedCancelBtn(false).build()
            .show(supportFM)
    }

    private fun showSecretDialog(liveModel: LiveModel) {
        // Runs only while supportFM is non-null. The dialog's positive result is passed to
        // getEnterRoom with the room model only when that result is a String.
        supportFM?.let { fm ->
            SecretDialog().apply {
                setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        if (any is String) {
                            viewModel.getEnterRoom(liveModel, any)
                        }
                    }
                })
            }.show(fm)
        }

    }

}
