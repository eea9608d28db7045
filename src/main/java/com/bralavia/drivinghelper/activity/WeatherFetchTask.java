/*
 * Runs on its own thread while FunctionActivity.isActive holds, and sleeps for LocationConfig's
 * default interval between passes. Each pass with network access waits for a stored location and
 * resolves its city code. It then fetches the weather text, loads the weather image and posts the
 * text to the handler as code 125.
 */
package com.bralavia.drivinghelper.activity;

import android.os.Message;

import com.bralavia.drivinghelper.data.WeatherStore;
import com.bralavia.drivinghelper.hardware.LocationConfig;
import com.bralavia.drivinghelper.utils.CommonUtils;

class WeatherFetchTask implements Runnable
{
	final FunctionActivity activity;

	WeatherFetchTask(FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	@Override
	public void run()
	{
		while (FunctionActivity.isActive)
		{
			Message msg = activity.handler.obtainMessage();
			if (CommonUtils.isNetworkAvailable(activity))
			{
				String city = "";
				int count = 0;

				// Reads the stored location about once a second; after the tenth empty read it
				// falls back to 北京, so the wait ends after roughly ten seconds.
				while (city.equals(""))
				{
					count++;
					city = WeatherStore.getInstance(activity).getLocation();
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e1)
					{
						e1.printStackTrace();
					}
					if (count == 10 && city.equals(""))
					{
						city = "北京";
						break;
					}
				}
				activity.cityCode = activity.getCityCode(city);
				String response = activity.httpFetcher
				        .updateWeather("http://wthrcdn.etouch.cn/WeatherApi?citykey=" + activity.cityCode);
				activity.weatherImageUrl = "http://m.weather.com.cn/img/b";
				//加载图片
				activity.loadWeatherImage();

				//发送消息
				msg.what = 125;

				// The fetch result text goes out as code 125, which shows it and starts the icon
				// download.
				msg.obj = response;
				activity.handler.sendMessage(msg);

			}

			try
			{
				Thread.sleep(LocationConfig.getDefaultInterval());
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

		}
	}

}
