/*
 * Shows point-of-interest search results as "name(city)" rows, reusing each find_listitem view
 * through a PoiViewHolder kept in its tag.
 */
package com.bralavia.drivinghelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;
import com.bralavia.drivingassistant720.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List items;
    private Context context;
    
    public PoiAdapter(Context context ,List items)  
    {  
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }
    
    @Override
    public int getCount() 
    {
        // A null list counts as empty, so the list then asks for no rows.
        return items != null ? items.size() : 0 ;
    }
    
    @Override
    public Object getItem(int position)
    {
        // With a null list this returns the Integer 0 rather than null; otherwise it returns the
        // element at that position.
        return items != null ? items.get(position) : 0 ;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position ,View convertView ,ViewGroup parent)
    {
        PoiViewHolder holder = null ;
        
        // 如果是第一次执行
        if(convertView == null)
        {
            holder = new PoiViewHolder(this);
            
            // Rows are inflated with no parent, so the layout's root layout parameters are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.find_listitem, null);
            
            holder.addressView = (TextView)convertView.findViewById(R.id.address);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (PoiViewHolder) convertView.getTag();
        }
        // Each element must be an MKPoiInfo; for example, name "Station" and city "North" give
        // "Station(North)".
        holder.addressView.setText(((MKPoiInfo)this.items.get(position)).name 
                + "(" + ((MKPoiInfo)this.items.get(position)).city + ")");
        
        return convertView;
    }
    
}
