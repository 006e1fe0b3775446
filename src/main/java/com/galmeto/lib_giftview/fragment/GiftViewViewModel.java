/*
 * Loads the gift list of one type and the current user's coin balance from the repositories, each
 * keyed by the user id from UserInfoManager. Each result is published through its LiveData for
 * observers.
 */
package com.galmeto.lib_giftview.fragment;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.basebean.bean.CoinBean;
import com.example.basebean.bean.NewGiftModel;
import com.example.basebean.bean.SendGiftBean;
import com.example.basebean.bean.Switch;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.gift.GiftReposity;
import com.galmeto.base.service.room.RoomReposity;

public class GiftViewViewModel extends BaseViewModel {
    MutableLiveData<NewGiftModel> giftData = new MutableLiveData<>();
    MutableLiveData<CoinBean> coinData = new MutableLiveData<>();
    MutableLiveData<SendGiftBean> sendGiftBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Switch> isOpenTs = new MutableLiveData<>();
    public GiftViewViewModel(Application application) {
        super(application);
    }

    public void getGiftList(String gifttype) {
        // On error the stack trace is printed and giftData is left as it was.
        getRepo(GiftReposity.class).allgrab(UserInfoManager.INSTANCE.getUserId(), gifttype, "0").subscribe(newGiftModel -> {
            giftData.setValue(newGiftModel);
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    public void mycoinremain() {
        // The user id is turned into a string by concatenating it with an empty string; on error
        // coinData keeps its previous value.
        getRepo(RoomReposity.class).mycoinremain(UserInfoManager.INSTANCE.getUserId() + "").subscribe(coinBean -> {
            coinData.setValue(coinBean);
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

}
