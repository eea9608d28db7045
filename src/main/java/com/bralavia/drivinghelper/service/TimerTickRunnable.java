package com.bralavia.drivinghelper.service;

class TimerTickRunnable implements Runnable {
    final MediaRecorderInBackService service;

    TimerTickRunnable(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Posts message 100 about once a second until the thread is interrupted.
        do {
            service.uiHandler
                    .sendEmptyMessage(100);

            service.isStarted = true;

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Lets showFloatingWindow start a new ticker next time.
                service.isStarted = false;
                return;
            }
        } while (true);
    }
}
