/*
 * Deletes the selected records by removing each from the activity's list and building one
 * oldPath/newPath map per picture entry and per video entry it holds. The maps go to a
 * NetworkRequest that shows a wait message. Afterwards the selection buttons are disabled, the
 * adapter redraws and select-all is reset.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.callback.ChangeListener;
import com.bralavia.drivinghelper.data.RecordItem;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.NetworkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DeleteSelectedTask implements ChangeListener {
	final RecordBackPlayActivity activity;

	DeleteSelectedTask(RecordBackPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		// 移除选中项并收集其文件的新旧路径
		List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
		for (Iterator<RecordItem> iterator = activity.recordItems.iterator(); iterator
				.hasNext();) {
			RecordItem i = iterator.next();
			if (i.selected) {
				// Removing through the iterator keeps the walk over recordItems from failing with
				// a ConcurrentModificationException.
				iterator.remove();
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
			}
		}
		NetworkRequest request = new NetworkRequest(activity, "请稍等，正在删除文件");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("listMap", listMap);
		// The last argument counts path pairs, not items: an item with both picture and video data
		// adds two, so three such items give 6.
		request.execute(map, 4,
				listMap.size());
		if (request != null) {
			// DeleteResultCallback then turns a String result into a toast and an empty-state
			// refresh.
			request.setCallback(new DeleteResultCallback(this));
		}

		activity.deleteButton.setEnabled(false);
		activity.saveButton.setEnabled(false);
		activity.uploadButton.setEnabled(false);
		activity.listAdapter.notifyDataSetChanged();
		activity.allChecked = false;
		activity.selectAllButton.setImg(R.drawable.unchecked_all);
	}
}
