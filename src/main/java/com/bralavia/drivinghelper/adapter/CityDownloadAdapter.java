/*
 * Supplies rows for an expandable list in which each group and each child is a LocationRecord, and
 * draws download controls for each row from the record's downloadState code. The groups and
 * children lists are parallel: children.get(i) holds the rows under groups.get(i). Both row
 * builders pick labels, icons and progress from codes 1 to 4, then apply the shared static
 * pendingCityId: the first row drawn with that city id is switched to downloading and shows
 * MyLocationActivity.currentInstance.downloadRatio. Each drawn row gets new click listeners that
 * carry its taskId, holder and positions.
 */
package com.bralavia.drivinghelper.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.MyLocationActivity;
import com.bralavia.drivinghelper.entity.LocationRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityDownloadAdapter extends BaseExpandableListAdapter{
	
	 /**
	  * Every group index needs a matching list in children, even an empty one, or getGroupView and
	  * getChildrenCount fail on children.get(groupPosition).
	  */
	 public List<LocationRecord> groups;
     public  List<List<LocationRecord>> children;
     private LayoutInflater inflater;
     private boolean  busy;
     /**
      * Static, so it is shared by all adapter instances; 0 means no row is pending, and the first
      * row drawn with this cityId clears it.
      */
     public static int pendingCityId=0;//即将点击开始按钮的位置
     public static HashMap<String, Map<String, Integer>> tagCache;
     Drawable buttonBackground;
     private Context context ;
     Resources resources;
/**
 * 适配器进行适配时候需要的构造方法
 */
	public CityDownloadAdapter(Context context, List groups,List children) {
		this.groups=groups;
		this.children=children;
		this.context=context;
		inflater=LayoutInflater.from(context);
		resources=context.getResources();//获得它返回一个可以被用于获取你的应用程序的图像，字符串，颜色，drawables 等 资源的 Resources 对象。 
		busy=false;
		// tagCache is static, so only the first adapter creates it and later instances share that
		// map.
		if(tagCache==null){
			tagCache=new HashMap();
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A new holder and a newly inflated row are built on every call, and the passed
		// convertView is overwritten, so no state from an earlier row carries over.
		final ChildViewHolder holder=new ChildViewHolder(this);
		convertView=inflater.inflate(R.layout.child_style, null);
		holder.titleText=(TextView)convertView.findViewById(R.id.city);
		holder.statusText=(TextView)convertView.findViewById(R.id.percent);
		holder.progressBar=(ProgressBar)convertView.findViewById(R.id.download_progress_bar);
		holder.progressBar.setMax(100);
		holder.actionButton=(Button)convertView.findViewById(R.id.startLoad);
		holder.cancelButton=(Button)convertView.findViewById(R.id.deletLoad);
		holder.startImage=(ImageView)convertView.findViewById(R.id.item_start_img);
		holder.deleteImage=(ImageView)convertView.findViewById(R.id.item_delete);
		holder.startImage.setFocusable(true);
		convertView.setTag(holder);
		String name=children.get(groupPosition).get(childPosition).cityName;
		int taskId=children.get(groupPosition).get(childPosition).cityId;
		holder.titleText.setText(name);
		// States are tested in turn; a state outside 1 to 4 leaves every control as the layout
		// defines it.
		if(children.get(groupPosition).get(childPosition).downloadState==4){
			holder.deleteImage.setVisibility(View.VISIBLE);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.startImage.setBackgroundResource(R.drawable.downloadicon);
			holder.actionButton.setText("下载完成");
			holder.statusText.setText("已完成");
			holder.statusText.setTextColor(Color.rgb(0x21, 0xb7, 0xe6));
			holder.actionButton.setEnabled(false);
			holder.progressBar.setProgress(100);
		}else if(children.get(groupPosition).get(childPosition).downloadState==3){
			holder.deleteImage.setVisibility(View.VISIBLE);
			buttonBackground=resources.getDrawable(R.drawable.downloadicon);
			holder.startImage.setBackgroundDrawable(buttonBackground);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.actionButton.setText("开始下载");
			holder.progressBar.setProgress(children.get(groupPosition).get(childPosition).progress);
			holder.statusText.setText("已暂停");
			holder.statusText.setTextColor(Color.rgb(0xb9, 0x2e, 0x16));
		}else if(children.get(groupPosition).get(childPosition).downloadState==1){
			holder.deleteImage.setVisibility(View.VISIBLE);
			buttonBackground=resources.getDrawable(R.drawable.downloadpause);
			holder.startImage.setBackgroundDrawable(buttonBackground);
			holder.actionButton.setText("暂停下载");
			holder.statusText.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
		}else if(children.get(groupPosition).get(childPosition).downloadState==2){
			buttonBackground=resources.getDrawable(R.drawable.downloadpause);
			holder.startImage.setBackgroundDrawable(buttonBackground);
			holder.deleteImage.setVisibility(View.VISIBLE);
			holder.actionButton.setText("暂停下载");
			holder.statusText.setText("等待下载");
			holder.statusText.setTextColor(Color.rgb(0x21, 0xb7, 0xe6));
			holder.progressBar.setProgress(children.get(groupPosition).get(childPosition).progress);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
		}
		// 刚点击开始下载的任务：用当前下载进度刷新该项
		if(taskId==pendingCityId){
			// Clearing it right away makes the refresh happen once: a later redraw of this row
			// goes back to its stored downloadState.
			pendingCityId=0;
			holder.deleteImage.setVisibility(View.VISIBLE);
			children.get(groupPosition).get(childPosition).downloadState=1;//标记状态为正在下载
			// currentInstance must be set whenever pendingCityId matches a row. For example, a
			// downloadRatio of 37 sets the bar to 37, the text to "37%" and the record's state to
			// 1.
			holder.progressBar.setProgress(MyLocationActivity.currentInstance.downloadRatio);
			holder.statusText.setText(MyLocationActivity.currentInstance.downloadRatio+"%");
			holder.statusText.setTextColor(Color.rgb(0x21, 0xb7, 0xe6));
			holder.actionButton.setText("暂停下载");
			buttonBackground=resources.getDrawable(R.drawable.downloadpause);
			holder.startImage.setBackgroundDrawable(buttonBackground);
			// Compares the raw ratio to exactly 100, so the record becomes state 4 only on that
			// exact value.
			if(MyLocationActivity.currentInstance.downloadRatio==100){
				holder.deleteImage.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.startImage.setBackgroundResource(R.drawable.downloadicon);
				children.get(groupPosition).get(childPosition).downloadState=4;//标记状态为已经下载完成
				holder.actionButton.setText("下载完成");
				holder.statusText.setText("已完成");
				holder.statusText.setTextColor(Color.rgb(0x21, 0xb7, 0xe6));
			    holder.actionButton.setEnabled(false);
			}
		}
			/**
			 * 设置该项的子项的click监听器
			 */
			holder.startImage.setOnClickListener(new ChildDownloadToggleListener(this, holder, taskId, groupPosition, childPosition));
			holder.deleteImage.setOnClickListener(new ChildDownloadCancelListener(this, taskId, holder, groupPosition, childPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		/**
		 * 设置该项的父项的样式句柄
		 */
		final GroupViewHolder holder=new GroupViewHolder(this);
		convertView=inflater.inflate(R.layout.group_style, null);
		holder.titleText=(TextView)convertView.findViewById(R.id.provice);
		holder.expandImage=(ImageView)convertView.findViewById(R.id.close);
		holder.statusText=(TextView)convertView.findViewById(R.id.pro_percent);
		holder.progressBar=(ProgressBar)convertView.findViewById(R.id.pro_download_progress_bar);
		holder.progressBar.setMax(100);
		holder.actionButton=(Button)convertView.findViewById(R.id.pro_startLoad);
		holder.cancelButton=(Button)convertView.findViewById(R.id.pro_deletLoad);
		holder.startImage=(ImageView)convertView.findViewById(R.id.group_item_start);
		holder.deleteImage=(ImageView)convertView.findViewById(R.id.group_item_delete);
		convertView.setTag(holder);
		
		final String name=groups.get(groupPosition).cityName;
		final int taskId =groups.get(groupPosition).cityId;
		
		holder.titleText.setText(name);
		// Only the arrow image changes with expansion; the row's other content is the same whether
		// the group is open or closed.
		if(isExpanded){
			holder.expandImage.setImageResource(R.drawable.open);
		}else{
			holder.expandImage.setImageResource(R.drawable.close);
		}
		// A group without children is treated as a downloadable row and its arrow is hidden. A
		// group with children hides its status, bar, buttons and start icon.
		if(children.get(groupPosition).isEmpty()){
			holder.startImage.setFocusable(true);
			holder.expandImage.setVisibility(View.GONE);
		}else{
			holder.statusText.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.GONE);
			holder.startImage.setVisibility(View.GONE);
			holder.startImage.setFocusable(false);
		}
		// The state is applied after the visibility rules above. For a group with children, only
		// state 4 makes the start icon visible again. A group with children in state 3 shows its
		// delete icon, status and bar, but its start icon stays hidden.
		if(groups.get(groupPosition).downloadState==4){
			holder.deleteImage.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.startImage.setVisibility(View.VISIBLE);
			holder.startImage.setBackgroundResource(R.drawable.downloadicon);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.actionButton.setText("下载完成");
			holder.statusText.setText("已完成");
			holder.statusText.setTextColor(Color.rgb(0x21, 0xb7, 0xe6));
			holder.actionButton.setEnabled(false);
			holder.progressBar.setProgress(100);
		}else if(groups.get(groupPosition).downloadState==3){
			holder.deleteImage.setVisibility(View.VISIBLE);
			holder.statusText.setVisibility(View.VISIBLE);
			buttonBackground=resources.getDrawable(R.drawable.downloadicon);
			holder.startImage.setBackgroundDrawable(buttonBackground);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.actionButton.setText("开始下载");
			holder.progressBar.setProgress(groups.get(groupPosition).progress);
			holder.statusText.setText("已暂停");
			holder.statusText.setTextColor(Color.rgb(0xb9, 0x2e, 0x16));
		}else if(groups.get(groupPosition).downloadState==1){
			holder.deleteImage.setVisibility(View.VISIBLE);
			holder.statusText.setVisibility(View.VISIBLE);
			buttonBackground=resources.getDrawable(R.drawable.downloadpause);
			holder.startImage.setBackgroundDrawable(buttonBackground);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.actionButton.setText("暂停下载");
		}else if(groups.get(groupPosition).downloadState==2){
			holder.deleteImage.setVisibility(View.VISIBLE);
			holder.statusText.setVisibility(View.VISIBLE);
			buttonBackground=resources.getDrawable(R.drawable.downloadpause);
			holder.startImage.setBackgroundDrawable(buttonBackground);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.actionButton.setText("暂停下载");
			holder.statusText.setText("等待下载");
			holder.statusText.setTextColor(Color.rgb(0x21, 0xb7, 0xe6));
			holder.progressBar.setProgress(groups.get(groupPosition).progress);
		
		}
		// 刚点击开始下载的任务：用当前下载进度刷新该项
		if(taskId==pendingCityId){
			// pendingCityId is shared with child rows, so whichever row with this id is drawn
			// first takes the refresh.
			pendingCityId=0;
				holder.deleteImage.setVisibility(View.VISIBLE);
			groups.get(groupPosition).downloadState=1;//标记状态为正在下载
			holder.progressBar.setProgress(MyLocationActivity.currentInstance.downloadRatio);
			holder.statusText.setText(MyLocationActivity.currentInstance.downloadRatio+"%");
			holder.statusText.setTextColor(Color.rgb(0x21, 0xb7, 0xe6));
			holder.actionButton.setText("暂停下载");
			// ProgressBar clamps to its max of 100, so any downloadRatio of 100 or more counts as
			// finished here.
			if(holder.progressBar.getProgress()==100){
				groups.get(groupPosition).downloadState=4;//标记状态为已经下载完成
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.startImage.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.VISIBLE);
				holder.startImage.setBackgroundResource(R.drawable.downloadicon);
				holder.actionButton.setText("下载完成");
				holder.statusText.setText("已完成");
				holder.statusText.setTextColor(Color.rgb(0x21, 0xb7, 0xe6));
				holder.actionButton.setEnabled(false);
			}
		}
		/**
		 * 为父项的开始和删除按钮设置监听器
		 */
		holder.startImage.setOnClickListener(new GroupDownloadToggleListener(this, holder, taskId, groupPosition));
		holder.deleteImage.setOnClickListener(new GroupDownloadCancelListener(this, taskId, holder, groupPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be selected.
		return true;
	}

}
