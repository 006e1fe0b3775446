// Stand-in for the ByteDance pay SDK's CJPaySettingsManager (com.android.ttcjpaysdk.base.settings): the
// settings the pay server hands out. That server is not reachable here, so there are none: both
// answer null and the code takes its defaults.
package com.android.ttcjpaysdk.base.settings;

import com.android.ttcjpaysdk.base.settings.bean.CJPayMigrateToLynxSchemas;

public class CJPaySettingsManager {
    private static final CJPaySettingsManager INSTANCE = new CJPaySettingsManager();

    private CJPaySettingsManager() {
    }

    public static CJPaySettingsManager getInstance() {
        return INSTANCE;
    }

    public CJPayMigrateToLynxSchemas getMigrateToLynxSchemas() {
        return null;
    }

    public String getSettingValue(String key) {
        return null;
    }
}
