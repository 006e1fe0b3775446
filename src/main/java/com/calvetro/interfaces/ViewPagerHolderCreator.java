/*
 * Banner calls createViewHolder once for every page it builds and never reuses the holder.
 */
package com.calvetro.interfaces;

/**
 * Gives the banner a new holder for each page.
 */
public interface ViewPagerHolderCreator<VH extends ViewPagerHolder> {

    VH createViewHolder();
}
