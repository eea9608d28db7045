/*
 * Keeps the two most recent coordinates and turns the distance between them into a speed.
 * updateLocation shifts the current pair into the last pair. getSpeed passes both pairs to
 * calculateDistance, then divides by 3 and multiplies by 3.6. getInstance creates one shared
 * instance lazily; the handler of the first call is kept and later handlers are ignored.
 */
package com.bralavia.drivinghelper.hardware;

import android.os.Handler;

public class SpeedCalculator {
    private static SpeedCalculator instance = null;
    private Handler handler;

    private double lastLatitude = 0d;
    private double lastLongitude = 0d;

    private double latitude = 0d;
    private double longitude = 0d;

    private int updateCount = 0;

    static double PI = 3.14159265359;
    static double TWO_PI = 6.28318530712;
    static double DEG_TO_RAD = 0.01745329252;


    public SpeedCalculator() { }

    public SpeedCalculator(Handler handler){
        this.handler = handler;
    }

    /**
     * Not synchronized; the first caller's handler is the one stored.
     */
    public static SpeedCalculator getInstance(Handler handler){
        if (instance == null) {
            instance = new SpeedCalculator(handler);
        }

        return instance;
    }

    /**
     * 根据前后两次坐标的距离计算速度（距离除以3后乘以3.6换算为km/h），
     * 任一坐标为0时返回0
     */
    public double getSpeed(){
        // Any zero coordinate gives 0, so the first updateLocation call always yields 0 because
        // the last pair is still zero.
        if(lastLatitude == 0 || lastLongitude == 0 || latitude == 0 || longitude == 0){
            return 0/3.0*3.6;
        }
        // Example: 30 m between the samples gives 30 / 3 * 3.6 = 36.
        return (calculateDistance(lastLatitude, lastLongitude, latitude, longitude))/3.0*3.6;
    }

    /**
     * 估算两个坐标之间的距离（米）
     */
    public double calculateDistance(double oldLatitude, double oldLongitude,
                                    double newLatitude, double newLongitude){
        double distance = 0;
        if (oldLatitude == newLatitude && oldLongitude == newLongitude){
            distance = 0;
        }else {
            double x0 = 0;
            double y0 = 0;
            double x1 = 0;
            double y1 = 0;

            if ((oldLatitude - newLatitude) > 0){
                // Both branches compute the same values: degrees of longitude difference scaled by
                // 111000 m times the cosine of the mean latitude in radians.
                y0 = Math.cos((oldLatitude + newLatitude) / 2 * DEG_TO_RAD) * (111000);
                x0 = (oldLongitude - newLongitude) * y0;
            }else{
                y0 = Math.cos((oldLatitude + newLatitude) / 2 * DEG_TO_RAD) * (111000);
                x0 = (oldLongitude - newLongitude) * y0;
            }

            if ((oldLongitude - newLongitude) > 0){
                // The north-south part is the latitude difference times 111000 times the cosine of
                // the longitude difference, which is passed to Math.cos as given. With equal
                // longitudes the cosine is 1, so 0.0001 degrees of latitude gives 11.1 m.
                x1 = Math.cos(oldLongitude - newLongitude) * (111000);
                y1 = (newLatitude - oldLatitude) * x1;
            }else{
                x1 = Math.cos(newLongitude - oldLongitude) * (111000);
                y1 = (newLatitude - oldLatitude) * x1;
            }

            // Only x0 and y1 are combined. Continuing the example, 11.1 m in calculateDistance
            // becomes 11.1 / 3 * 3.6 = 13.32 in getSpeed.
            distance = Math.sqrt(x0*x0 + y1*y1);
        }
        return distance;
    }


    public void updateLocation(double latitude, double longitude){
        // The previous current pair becomes the last pair before the new one is stored.
        lastLatitude = this.latitude;
        lastLongitude = this.longitude;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
