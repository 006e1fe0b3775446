/*
 * Holds one String LiveData that a screen observes and the dialogs over it set to report a result.
 */
package com.galmeto.base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-wide messages between a screen and the dialogs over it (e.g. "1" when the user agreed
 * in a dialog).
 */
class OverallViewModel : ViewModel() {
    val mutableLiveData: MutableLiveData<String> = MutableLiveData()
}
