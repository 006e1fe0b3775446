/*
 * Keeps one indicator view per page inside a LinearLayout and tracks which one is selected. reset
 * rebuilds the views through the IndicatorAdapter and marks index 0 as the previous selection.
 * Each select call then hands the adapter the new view and the previous view.
 */
package com.calvetro.view;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class IndicatorHandler {

	private IndicatorAdapter indicatorAdapter;
	private List<View> items=new ArrayList<>();
	private LinearLayout indicatorView;
	private int lastSelect;
	private BannerViewPager viewPager;

	public IndicatorHandler(IndicatorAdapter indicatorAdapter, LinearLayout indicatorView, BannerViewPager viewPager) {
		this.indicatorAdapter = indicatorAdapter;
		this.indicatorView = indicatorView;
		this.viewPager = viewPager;
	}

	public void reset(int count){
		items.clear();
		lastSelect=0;
		indicatorView.removeAllViews();
		for(int i=0;i<count;i++){
			indicatorView.addView(createIndicatorItem(i));
		}
	}



	private View createIndicatorItem(int position){
		View view = indicatorAdapter.createIndicatorItem(position, indicatorView);
		items.add(view);
		return view;
	}

	public void OnIndicatorItemSelect(int lastSelect){
		// The index must lie in 0..count-1 of the last reset, or items.get throws; right after
		// reset, selecting 0 passes the same view twice.
		indicatorAdapter.OnIndicatorItemSelect(lastSelect,items.get(lastSelect), items.get(this.lastSelect));
		this.lastSelect=lastSelect;
	}

}
