/*
 * Fragment-lifecycle hooks on top of the OutLifecycleObserver marker. Each hook defaults to a
 * no-op, so an implementer overrides only the calls it needs.
 */
package com.galmeto.base.dialog.lifecycledialog.outlifecycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface OutLifecycleFragmentObserver : OutLifecycleObserver {
    /**
     * @see [Fragment.setUserVisibleHint]
     */
    fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    /**
     * @see [Fragment.onHiddenChanged]
     */
    fun onHiddenChanged(hidden: Boolean) {}

    /**
     * @see [Fragment.onCreateView]
     */
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // By default the observer supplies no view of its own.
        return null
    }

    /**
     * @see [Fragment.onActivityCreated]
     */
    fun onActivityCreated(savedInstanceState: Bundle?) {}

    /**
     * @see [Fragment.onDestroyView]
     */
    fun onDestroyView() {}
}
