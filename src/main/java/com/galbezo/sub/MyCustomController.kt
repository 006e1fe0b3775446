package com.galbezo.sub

import com.bytedance.sdk.openadsdk.TTCustomController

/**
 * The app's say over which device data the ads SDK may read, handed to it at start-up.
 */
class MyCustomController : TTCustomController()
