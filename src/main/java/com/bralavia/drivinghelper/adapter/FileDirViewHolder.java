/*
 * Keeps the name TextView of one file row so a recycled row needs no new lookup.
 */
package com.bralavia.drivinghelper.adapter;

import android.widget.TextView;

public final class FileDirViewHolder 
{
    
    public TextView nameView;
    
    final FileDirAdapter adapter;
    
    public FileDirViewHolder(FileDirAdapter adapter)
    {
        this.adapter = adapter;
    }
}
