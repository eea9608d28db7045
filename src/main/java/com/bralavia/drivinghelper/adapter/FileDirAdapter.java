/*
 * Lists file entries by name in a ListView. It inflates a file_dir_listview row only when no
 * recycled view is given, and keeps the row's TextView in a FileDirViewHolder stored as the view's
 * tag.
 */
package com.bralavia.drivinghelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.data.FileInfo;

import java.util.List;

public class FileDirAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    /**
     * A raw list that must not be null, since getCount calls size() on it, and must hold only
     * FileInfo objects, since getView casts each element.
     */
    private List items;  
    
    public FileDirAdapter(Context context ,List items)  
    {  
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
    
    @Override  
    public int getCount()  
    {  
        return items.size();
    }
  
    @Override  
    public Object getItem(int position)  
    {  
        // getItem and getItemId return null and 0 for every position, so callers read entries from
        // the list they passed in.
        return null;  
    }
  
    @Override  
    public long getItemId(int position)  
    {  
        return 0;  
    }
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent)  
    {
        
        // 创建一个ViewHolder对象
        FileDirViewHolder holder = null ;
        // 如果是第一次执行此方法
        if (convertView == null)  
        {  
            
            holder = new FileDirViewHolder(this);
            
            // 实例化布局文件
            convertView = inflater.inflate(R.layout.file_dir_listview ,null);
            
            holder.nameView = (TextView)convertView.findViewById(R.id.fileName);
            
            // 将布局好的一组控件放置到Tag里保存
            convertView.setTag(holder);
        }  
        else  
        {
            // 如果不是第一一次执行此方法，就从Tag里获得控件
            holder = (FileDirViewHolder)convertView.getTag();  
        }
  
        // The row text is the entry's name field, set on every call so a recycled row never keeps
        // an old name.
        holder.nameView.setText(((FileInfo)items.get(position)).name);
        
        
        return convertView;  
    }
    
}
