package com.bralavia.drivinghelper.service;

class TimerTickRunnable implements Runnable {
    final MediaRecorderInBackService service;

    TimerTickRunnable(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Posts message 100 about once a second forever; an interrupt is printed and the loop goes
        // on.
        do {
            service.uiHandler
                    .sendEmptyMessage(100);

            service.isStarted = true;

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (true);
    }
}
