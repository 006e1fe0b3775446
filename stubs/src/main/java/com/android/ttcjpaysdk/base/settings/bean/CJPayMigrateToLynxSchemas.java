// Stand-in for the ByteDance pay SDK's CJPayMigrateToLynxSchemas (com.android.ttcjpaysdk.base.settings.bean):
// the schemas a setting moves pages to.
package com.android.ttcjpaysdk.base.settings.bean;

public class CJPayMigrateToLynxSchemas {
    public String forgetpass_schema;
}
