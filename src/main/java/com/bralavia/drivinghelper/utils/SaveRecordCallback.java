/*
 * Save callback for the dialog of ButtonClickListener's settingBack case; like
 * ModifiedSaveCallback, it closes the recording settings page and then queues a type-6 MapPayload
 * with the RecordSetting under the key recordSetting on FunctionActivity.taskQueue.
 */
package com.bralavia.drivinghelper.utils;

import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.data.MapPayload;
import com.bralavia.drivinghelper.callback.ChangeListener;

import java.util.HashMap;
import java.util.Map;

class SaveRecordCallback implements ChangeListener {
    final ButtonClickListener listener;

    SaveRecordCallback(ButtonClickListener buttonClickListener) {
        listener = buttonClickListener;
    }

    public void onChanged() {
    	 listener.recordSetting.closePage();
   	  Map<String, Object> values = new HashMap<String, Object>();
	  values.put("recordSetting", listener.recordSetting);
	  MapPayload payload = new MapPayload();
	  payload.setType(6);
	  payload.setValues(values);
	  FunctionActivity.taskQueue.add(payload);
    }
}
