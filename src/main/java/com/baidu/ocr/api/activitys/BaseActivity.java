package com.baidu.ocr.api.activitys;

import android.app.Activity;

/**
 * Base of the recognition flow's own screens.
 */
public class BaseActivity extends Activity {
}
