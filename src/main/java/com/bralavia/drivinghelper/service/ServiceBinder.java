/*
 * Binder that gives clients the MediaRecorderInBackService instance it was built with, through
 * getService.
 */
package com.bralavia.drivinghelper.service;

import android.os.Binder;

public class ServiceBinder extends Binder{
    final MediaRecorderInBackService service;

    public ServiceBinder(MediaRecorderInBackService service) {
        this.service = service;
    }

    public MediaRecorderInBackService getService() {
        return service;
    }
}
