/*
 * Holds one lazily created instance behind a synchronized getter, plus a result callback interface
 * and an init method whose body is empty.
 */
package com.galbezo.sub.activity.main.verity

import android.content.Context

class VerityManger {

  companion object {
    var verityManger: VerityManger? = null

    @Synchronized
    fun getInstance(): VerityManger? {
      if (verityManger == null) {
        verityManger = VerityManger()
      }
      return verityManger
    }


  }

  interface CallBack {
    fun onResult(isSucc: Boolean)
  }

  fun init(content: Context) {
  }
}
