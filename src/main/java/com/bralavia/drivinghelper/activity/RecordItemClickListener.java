/*
 * Toggles the selection of a tapped record: flips its selected flag, shows or hides its tick icon
 * and swaps the row background. It then enables the delete, save and upload buttons if any item is
 * selected and disables them otherwise.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.data.RecordItem;

class RecordItemClickListener implements OnItemClickListener {
	final RecordBackPlayActivity activity;

	RecordItemClickListener(RecordBackPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long l) {

		if (!activity.recordItems.get(index).selected) {
			activity.recordItems.get(index).selectedIcon
					.setVisibility(View.VISIBLE);
			activity.recordItems.get(index).itemView
					.setBackgroundResource(R.drawable.listview_item_shape1);
			activity.recordItems.get(index).selected = true;
		} else {
			activity.recordItems.get(index).selectedIcon.setVisibility(View.GONE);
			activity.recordItems.get(index).itemView
					.setBackgroundResource(R.drawable.listview_item_shape0);
			activity.recordItems.get(index).selected = false;
		}
		// The loop stops at the first selected item; with none selected every pass disables the
		// buttons, and an empty list leaves them as they were.
		for (RecordItem i : activity.recordItems) {
			if (i.selected) {
				activity.deleteButton.setEnabled(true);
				activity.saveButton.setEnabled(true);
				activity.uploadButton.setEnabled(true);
				break;
			} else {
				activity.deleteButton.setEnabled(false);
				activity.saveButton.setEnabled(false);
				activity.uploadButton.setEnabled(false);
			}
		}
		activity.listAdapter.notifyDataSetInvalidated();
	}
}
