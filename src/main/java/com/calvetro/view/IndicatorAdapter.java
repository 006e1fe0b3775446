package com.calvetro.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the views for the indicator row and restyles them when the selection moves.
 */
public interface IndicatorAdapter {
	/**
	 *
	 * @param position
	 * @param parent
	 * @return return custom view of IndicatorItem.
	 */
	View createIndicatorItem(int position, ViewGroup parent);


	/**
	 *
	 * @param currentSelect current item.
	 * @param currentSelectView current item view.
	 * @param lastSelectView last item view.
	 */
	void OnIndicatorItemSelect(int currentSelect, View currentSelectView, View lastSelectView);
}
