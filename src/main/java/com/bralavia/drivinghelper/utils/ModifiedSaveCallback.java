/*
 * Save callback for the dialog of ButtonClickListener's modified case: it closes the recording
 * settings page, then queues a type-6 MapPayload holding the RecordSetting under the key
 * recordSetting on FunctionActivity's static task queue.
 */
package com.bralavia.drivinghelper.utils;

import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.data.MapPayload;
import com.bralavia.drivinghelper.callback.ChangeListener;

import java.util.HashMap;
import java.util.Map;

class ModifiedSaveCallback implements ChangeListener {
    final ButtonClickListener listener;

    ModifiedSaveCallback(ButtonClickListener buttonClickListener) {
        listener = buttonClickListener;
    }

    public void onChanged() {
    	// Same order as the immediate-save branch: close first, then queue.
    	listener.recordSetting.closePage();
      	  Map<String, Object> values = new HashMap<String, Object>();
    	  values.put("recordSetting", listener.recordSetting);
    	  MapPayload payload = new MapPayload();
    	  payload.setType(6);
    	  payload.setValues(values);
    	  FunctionActivity.taskQueue.add(payload);
    }
}
