package com.quararen.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.basebean.bean.GameTurnplate;
import com.example.basebean.bean.LoginModel;
import com.example.basebean.bean.NewGiftModel;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.activity.main.MainViewModel;
import com.galmeto.base.constants.SPConstant;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.service.gift.GiftReposity;
import com.galmeto.base.service.provide.GameTurnplateProvide;
import com.galmeto.base.service.provide.GiftModelProvide;
import com.quararen.json.JsonUtil;
import com.quararen.ut.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;
import retrofit2.HttpException;

/**
 * The fetch strategies through the repositories that use them. The backend stand-in serves
 * neither game/gameLevel nor gift/allgrab, so every remote fetch here fails (HTTP 404): what a
 * subscriber gets shows whether the local copy or the server answered.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleDataSourceTest {

    private static final String GIFT_KEY = "GiftDataProvide_new_giftCache";

    @Rule
    public final AppSession session = new AppSession();


    /** CacheFirst (GameReposity.gameLevel): the cached level condition of the same user stands alone. */
    @Test
    public void cacheFirstServesTheCopyOfTheSameUserOnlyAndElseAsksTheServer() throws Exception {
        login(7, 40);
        GameTurnplate saved = new GameTurnplate();
        saved.setTurnplate(30);
        new GameTurnplateProvide().saveToLocal(saved);
        MainViewModel vm = new MainViewModel(RuntimeEnvironment.getApplication());

        EnvironmentConfig.turnplate = false;
        vm.getGameLevelShowCondition();
        assertTrue("level 40 reaches the cached condition 30 without a request", EnvironmentConfig.turnplate);

        login(8, 40);
        vm.getGameLevelShowCondition();
        AppSession.waitFor(() -> EnvironmentConfig.turnplate ? null : true);
    }

    /**
     * AppFirst (GiftReposity.allgrab): a copy stored by an earlier run is served first and the
     * server asked after it; once this run has saved a fresh copy, that copy stands alone.
     */
    @Test
    public void appFirstServesAStoredCopyThenTheServerAndAFreshCopyAlone() throws Exception {
        GiftModelProvide.Companion.reset();
        NewGiftModel earlier = new NewGiftModel();
        earlier.setGrab_name("昨天的礼物");
        new GiftModelProvide().saveToLocal(earlier);
        String stored = SpUtil.get(SPConstant.AppConfig.INSTANCE.getSpName()).readString(GIFT_KEY, "");
        GiftModelProvide.Companion.reset();
        SpUtil.get(SPConstant.AppConfig.INSTANCE.getSpName()).saveData(GIFT_KEY, stored);

        TestObserver<NewGiftModel> first = new GiftReposity().allgrab(7, "1", "0").test();
        AppSession.waitFor(() -> first.errorCount() > 0 ? true : null);
        assertEquals(1, first.valueCount());
        assertEquals("昨天的礼物", first.values().get(0).getGrab_name());
        assertEquals(404, ((HttpException) first.errors().get(0)).code());

        NewGiftModel fresh = new NewGiftModel();
        fresh.setGrab_name("今天的礼物");
        new GiftModelProvide().saveToLocal(fresh);
        TestObserver<NewGiftModel> second = new GiftReposity().allgrab(7, "1", "0").test();
        second.assertComplete().assertNoErrors().assertValueCount(1);
        assertEquals("今天的礼物", second.values().get(0).getGrab_name());
    }

    private static void login(int uid, int level) {
        EnvironmentConfig.onLogin(JsonUtil.fromJson(
                "{\"uid\":" + uid + ",\"level\":{\"lev\":" + level + "}}", LoginModel.class));
    }
}
