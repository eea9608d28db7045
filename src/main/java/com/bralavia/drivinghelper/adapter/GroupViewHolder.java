package com.bralavia.drivinghelper.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Widgets of one group row. The group listeners draw the start or pause icon on startImage.
 */
class GroupViewHolder {

	ImageView startImage;
	ImageView expandImage;
	TextView titleText;
	ProgressBar progressBar;
	TextView statusText;
	Button actionButton;
	Button cancelButton;
	ImageView deleteImage;

	final CityDownloadAdapter adapter;

	GroupViewHolder(CityDownloadAdapter adapter) {
		this.adapter = adapter;
	}

}
