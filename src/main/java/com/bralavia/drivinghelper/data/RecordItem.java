/*
 * Plain mutable holder with public fields and no behaviour: one of regionInfo or itemData carries
 * the file's data, as the field comments describe, and the widgets of the item's list row are kept
 * in the same object.
 */
package com.bralavia.drivinghelper.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 回放列表中的一条记录：视频（regionInfo）或图片（itemData）的数据，所在目录的状态，以及其
 * record_listview 行中的控件
 */
public class RecordItem {
	// 是否被选中
	public boolean selected;
	// 0 未保存目录，1 已保存目录
	public int state;
	// 视频：district 为路径，city 为文件名，latitude 为大小
	public RegionInfo regionInfo;
	// 图片：subtitle 为路径，title 为文件名，distance 为大小，address/phone 为经度/纬度
	public ItemData itemData;

	public View itemView;
	public ImageView videoImg;
	public ImageView playBt;
	public ImageView selectedIcon;
	public TextView recordTime;
	public TextView videoTimeSizeText;
	public TextView videoTimeSize;
	public TextView mbText;
	public TextView videoFileSizeText;
	public TextView videoFileSize;
	public TextView savedText;
	public TextView videoMB;
}
