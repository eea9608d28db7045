/*
 * Saves the selected records whose state is 0: collects oldPath/newPath pairs for their picture
 * and video data, marks them state 1 in the list view's adapter and records their positions. It
 * then clears every item's selection look, sends the pairs through a NetworkRequest, disables the
 * selection buttons and resets select-all.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.adapter.RecordAdapter;
import com.bralavia.drivinghelper.callback.ChangeListener;
import com.bralavia.drivinghelper.data.RecordItem;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.NetworkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SaveSelectedTask implements ChangeListener {
	final RecordBackPlayActivity activity;

	SaveSelectedTask(RecordBackPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		// 保存
		List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
		// selectedPositions and iterator are activity fields, so each save replaces the positions
		// from the previous one.
		activity.selectedPositions = new ArrayList<Integer>();
		activity.iterator = activity.recordItems.iterator(); 
		int index = 0;
		for (; activity.iterator.hasNext();) {
			RecordItem i = activity.iterator.next();
			// Selected items with a state other than 0 add no paths and no position.
			if (i.selected && i.state == 0) {
				if (i.itemData != null) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("oldPath", i.itemData.getSubtitle());
					map.put("newPath",
							CommonUtils.newPictureDir + i.itemData.getTitle());
					listMap.add(map);
				}
				if (i.regionInfo != null) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("oldPath", i.regionInfo.getDistrict());
					map.put("newPath",
							CommonUtils.videoSavePath + i.regionInfo.getCity());
					listMap.add(map);
				}
				((RecordAdapter) activity.listView
						.getAdapter()).items.get(index).state = 1;
				// index counts every item walked, selected or not, so the third item in the list
				// records position 2.
				activity.selectedPositions.add(index);
			}
			index++;
		}
		// This runs over all items after the walk, so selected items with a non-zero state are
		// deselected too.
		for (int i = 0; i < activity.recordItems.size(); i++) {
			activity.recordItems.get(i).selectedIcon.setVisibility(View.GONE);
			activity.recordItems.get(i).itemView
					.setBackgroundResource(R.drawable.listview_item_shape0);
			activity.recordItems.get(i).selected = false;
		}
		NetworkRequest request = new NetworkRequest(activity, "请稍等，正在保存文件");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("listMap", listMap);
		request.execute(map, 3,
				listMap.size());
		if (request != null) {
			request.setCallback(new SaveResultCallback(this));
		}

		activity.saveButton.setEnabled(false);
		activity.deleteButton.setEnabled(false);
		activity.uploadButton.setEnabled(false);
		activity.allChecked = false;
		activity.selectAllButton.setImg(R.drawable.unchecked_all);
	}
}
