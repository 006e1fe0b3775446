/*
 * Creates the service lazily and keeps it, so each repository instance asks the HTTP layer only
 * once.
 */
package com.quararen.frame.mvvm.architecture;

import com.quararen.http.HttpHelper;
import com.quararen.renovace2.Util.Utils;

/**
 * Repository base: S is the Retrofit service interface the subclass binds (e.g.
 * {@code GiftReposity : BaseReposity<GiftService>}); {@link #getApiService()} creates it through
 * the HTTP layer on first use, so HttpHelper.init must have run by then.
 */
public abstract class BaseReposity<S> {

    private S apiService;

    @SuppressWarnings("unchecked")
    protected S getApiService() {
        if (apiService == null) {
            // The service class comes from Utils.findNeedType, applied to the runtime subclass.
            apiService = HttpHelper.create((Class<S>) Utils.findNeedType(getClass()));
        }
        return apiService;
    }
}
