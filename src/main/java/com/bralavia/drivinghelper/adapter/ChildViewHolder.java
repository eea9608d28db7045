/*
 * Holds the widgets of one child row of the city download list, so the child listeners can change
 * its buttons, icons, status text and progress bar directly.
 */
package com.bralavia.drivinghelper.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ChildViewHolder {

	ImageView startImage;
	TextView titleText;
    ProgressBar progressBar;
	TextView statusText;
	Button actionButton;
	Button cancelButton;	
	ImageView deleteImage;

	final CityDownloadAdapter adapter;

	ChildViewHolder(CityDownloadAdapter adapter) {
		this.adapter = adapter;
	}

}
