/*
 * Holds the gift panel's LiveData and fills it from repository calls. These calls cover the
 * outside-room gift list, buying a gift, the user's coin balance, and two switch flags. Each
 * method subscribes to a repository stream with the current user id from UserInfoManager. On
 * success it calls setValue, which must run on the main thread. On failure it prints the error,
 * and the purchase call also shows a toast. Observers get data only after calling the matching
 * fetch method.
 */
package com.galmeto.lib_giftview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.example.basebean.bean.CoinBean;
import com.example.basebean.bean.GiftAnimationModel;
import com.example.basebean.bean.GiftModel;
import com.example.basebean.bean.OpenGeneralBean;
import com.example.basebean.bean.OutGiftWrap;
import com.example.basebean.bean.SendGiftBean;
import com.example.basebean.bean.Switch;
import com.fenrinor.addiction.PreventAddictionView;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.gift.GiftReposity;
import com.galmeto.base.service.room.RoomReposity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class GiftViewViewModel extends BaseViewModel {

    public MutableLiveData<GiftModel> giftData = new MutableLiveData<>();
    public MutableLiveData<CoinBean> coinData = new MutableLiveData<>();
    public MutableLiveData<SendGiftBean> sendGiftBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Switch> isOpenTs = new MutableLiveData<>();
    public MutableLiveData<OpenGeneralBean> isOpenGeneral = new MutableLiveData<>();
    public MutableLiveData<OutGiftWrap> sendOutRoomGiftLiveData = new MutableLiveData<>();
    public MutableLiveData<GiftAnimationModel.DataBean> sendSuccLiveData = new MutableLiveData<>();

    public GiftViewViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取房间外礼物列表
     */
    public void getOutGiftList(String cliveId) {
        // The gift list is requested only by the current user id. cliveId does not take part in
        // the request.
        getRepo(GiftReposity.class)
                .otherGrabList(UserInfoManager.INSTANCE.getUserId())
                .subscribe(giftModel -> {
                    giftData.setValue(giftModel);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Purchase runs only after the addiction check calls back with true. A null or false result
     * sends no request.
     */
    public void kmvideobuygrab(String from_type, String receiveId, String giftId, GiftModel.GrabsBean bean,String suifangType) {
        PreventAddictionView.Companion.checkAddiction("" + UserInfoManager.INSTANCE.getUserId(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    getRepo(GiftReposity.class)
                            .kmvideobuygrab(from_type, UserInfoManager.INSTANCE.getUserId(), receiveId, giftId, suifangType)
                            .subscribe(dataBeanBaseModel -> {
                                // Two values are posted in order. First the wrapper pairing the
                                // chosen bean with the server result, then the raw result for
                                // observers of a successful send.
                                sendOutRoomGiftLiveData.setValue(new OutGiftWrap(bean, dataBeanBaseModel.data));
                                sendSuccLiveData.setValue(dataBeanBaseModel.data);
                            }, throwable -> {
                                // On failure the user sees the error message as a toast, and
                                // nothing is posted.
                                ToastUtil.show(AppCache.getContext(),throwable.getMessage());
                                throwable.printStackTrace();
                            });
                }
                // The callback's return value is Kotlin Unit. Returning null from Java satisfies
                // that type.
                return null;
            }
        });

    }

    public void mycoinremain() {
        getRepo(RoomReposity.class)
                .mycoinremain("" + UserInfoManager.INSTANCE.getUserId())
                .subscribe(coinBean -> {
                    // The cached user coin is updated before posting, so observers that read
                    // UserInfoManager in their callback already see the new balance.
                    UserInfoManager.INSTANCE.getUserInfo().setCoin(coinBean.getCoin_ramin());
                    coinData.setValue(coinBean);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    public void tsSwitch() {
        // Asks the room repository for the state of the "ts_switch" key for the current user.
        getRepo(RoomReposity.class)
                .switchState("ts_switch", UserInfoManager.INSTANCE.getUserId())
                .subscribe(aSwitch -> {
                    isOpenTs.setValue(aSwitch);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    public void isOpenGeneral() {
        getRepo(RoomReposity.class).isOpenGeneral().subscribe(openGeneralBean -> {
            isOpenGeneral.setValue(openGeneralBean);
        }, throwable -> {
            throwable.printStackTrace();
        });
    }
}
