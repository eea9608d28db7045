/*
 * Keeps the address TextView of one result row so a recycled row can be filled without a new
 * lookup.
 */
package com.bralavia.drivinghelper.adapter;

import android.widget.TextView;

public final class PoiViewHolder
{
    public TextView addressView;
    
    final PoiAdapter adapter;
    
    public PoiViewHolder(PoiAdapter adapter)
    {
        this.adapter = adapter;
    }
}
