package com.quararen.widget.util;

/**
 * The framework's row-click touch listener for BaseQuickAdapter lists: the adapter library's own
 * SimpleClickListener (item, item-child and long clicks of the rows).
 */
public abstract class SimpleClickListener extends com.chad.library.adapter.base.listener.SimpleClickListener {
}
