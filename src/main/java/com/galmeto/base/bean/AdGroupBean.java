/*
 * Group list item for multi-type adapters; its item type is always 0.
 */
package com.galmeto.base.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AdGroupBean extends GroupBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
