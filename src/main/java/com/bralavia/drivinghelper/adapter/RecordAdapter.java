/*
 * Fills video or photo record rows from RecordItem objects. The static showingVideos flag,
 * together with whether the item has regionInfo, picks the video or photo layout.
 * RecordScrollListener, attached through attachScrollListener, sets scrolling while the list
 * moves, and getView then skips thumbnail decoding and the duration probe. When the list comes to
 * rest, the listener's notifyDataSetChanged redraws the visible rows with that work done.
 */
package com.bralavia.drivinghelper.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bralavia.drivinghelper.data.RecordItem;
import com.bralavia.drivinghelper.service.MediaRecorderInBackService;
import com.bralavia.drivinghelper.utils.CommonUtils;

import java.util.List;

/**
 * Shows video or photo records. Each RecordItem carries its own views, so getView returns the
 * item's itemView and ignores convertView.
 */
public class RecordAdapter extends BaseAdapter {

	public List<RecordItem> items;
	
	Context context;

	/**
	 * Length in milliseconds of the video last probed by getView.
	 */
	public int duration;
	
	/**
	 * It is static, so one value switches every RecordAdapter between video and photo rows.
	 */
	public static boolean showingVideos = true;
	
	// 存储滚动状态
    boolean scrolling = false;
    
    /**
     * getView creates the player for each probe, then releases it and sets it to null in the
     * finally block, so no player outlives one call.
     */
    private MediaPlayer mediaPlayer;
    
	public RecordAdapter(Context context, List<RecordItem> videoList) {
		this.context = context;
		this.items = videoList;
	}
	
    /**
     * This is needed for the scroll flag; without it, scrolling stays false and every getView call
     * decodes thumbnails and probes durations.
     */
    public void attachScrollListener(ListView recordListView) {
        recordListView.setOnScrollListener(new RecordScrollListener(this));
    }

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

	    // Items of state 0 have their badge hidden.
	    if(items.get(position).state == 0)
	    {
	        items.get(position).savedText.setVisibility(View.GONE);
	    }
	    
	    //自动读取列表
	    if(showingVideos && items.get(position).regionInfo != null)
	    {
	        // getDistrict supplies the path handed to the player, while getCity below supplies the
	        // file name used for the thumbnail and title.
	        String videoPath = items.get(position).regionInfo.getDistrict();
	        
    	    //缩略图
    	    if(!scrolling)
    	    {
    	        String videoName = items.get(position).regionInfo.getCity();
    	        
    	        // The thumbnail path is thumbnailDir plus the name with its last extension
    	        // replaced, so "clip.mp4" becomes "clip.jpg". A name without a dot makes
    	        // substring(0, -1) throw, and a missing file decodes to null, which leaves the old
    	        // image.
    	        Bitmap videoThumbnail = BitmapFactory.decodeFile(CommonUtils.thumbnailDir						
    	                		+ videoName.substring(0, videoName.lastIndexOf(".")) + ".jpg");
    	        
    	        if (videoThumbnail != null)
    	        {
    	            items.get(position).videoImg.setImageBitmap(CommonUtils.toRoundedBitmap(videoThumbnail,180));
    	        }
    	        
    	        // While the recording service runs, no duration is measured; the row shows "未知"
    	        // with a note that it can be computed after recording stops.
    	        if(MediaRecorderInBackService.isRecording)
    	        {
    	            items.get(position).videoTimeSize.setText("未知");
    	            items.get(position).mbText.setText("(停止录制后可计算)");
    	        }
    	        else
    	        {
    	            //时长
    	            // A file the player cannot prepare shows 0, not the previous row's length.
    	            duration = 0;
        	        try
        			{
        			    //获取视频时长信息
        				if (mediaPlayer == null)
        				{
        					mediaPlayer = new MediaPlayer();
        					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        				}
        				
        				mediaPlayer.setDataSource(videoPath);
        				
        				mediaPlayer.prepare();
        				
        				duration = mediaPlayer.getDuration();
        			}
        			catch (IllegalArgumentException e)
        			{
        				e.printStackTrace();
        			}
        			catch (SecurityException e)
        			{
        				e.printStackTrace();
        			}
        			catch (IllegalStateException e)
        			{
        				e.printStackTrace();
        			}
        			catch (Exception e)
        			{
        				e.printStackTrace();
        			}
        			finally
        			{
        			    mediaPlayer.release();
                        mediaPlayer = null;
        			}
        	        
        	        // Integer division drops the fraction, so 65432 ms shows as "65" with the unit
        	        // "秒".
        	        String durationString = duration/1000 + "";
        	        items.get(position).videoTimeSize.setText(durationString);
        	        items.get(position).mbText.setText("秒");
    	        }
    	    }
	    	    
    		//名称
    		items.get(position).recordTime.setText(items.get(position).regionInfo.getCity());
    		
    		//大小
    		if(CommonUtils.roundToTwoDecimals(items.get(position).regionInfo.getLatitude())/1024.0 > 1024)
            {
                // The latitude value is used as a byte count, and above 1024 KB it is shown in MB;
                // for example, 3145728 gives 3072 KB and so 3.0 before roundToTwoDecimals. This
                // branch leaves videoMB's text unchanged.
                items.get(position).videoFileSize.setText(CommonUtils.roundToTwoDecimals(items.get(position).regionInfo.getLatitude()/1024.0/1024.0)+"");
                
            }
            else
            {
                // Smaller values are shown in KB, so 512000 gives 512000 / 1024 = 500.0, and the
                // unit label is set to "KB".
                items.get(position).videoFileSize.setText(CommonUtils.roundToTwoDecimals(items.get(position).regionInfo.getLatitude()/1024.0)+"");
                items.get(position).videoMB.setText("KB");
            }
	    }
	    else if(!showingVideos && items.get(position).regionInfo == null)
	    {
	        // Photo rows hide the play button and the video unit label, and reuse the duration and
	        // size fields for size and GPS text.
	        items.get(position).playBt.setVisibility(View.GONE);
	        
	        items.get(position).videoMB.setVisibility(View.GONE);
	        
	        if(!scrolling)
    	    {
                String photoPath = items.get(position).itemData.getTitle();
                
                Bitmap imageThumbnail = BitmapFactory.decodeFile(CommonUtils.thumbnailDir						
        				+ photoPath.substring(0, photoPath.lastIndexOf(".")) + ".jpg");
                
                if (imageThumbnail != null)
                {
                    items.get(position).videoImg.setImageBitmap(CommonUtils.toRoundedBitmap(imageThumbnail,180));
                }
    	    }
	        
	        //名称
            items.get(position).recordTime.setText(items.get(position).itemData.getTitle());
            
            // getDistance is treated as a byte count with the same 1024 KB threshold as video
            // rows, but the value goes into videoTimeSize and the unit into mbText.
            if(CommonUtils.roundToTwoDecimals(items.get(position).itemData.getDistance())/1024.0 > 1024)
            {
                items.get(position).videoTimeSize.setText(CommonUtils.roundToTwoDecimals(items.get(position).itemData.getDistance()/1024.0/1024.0)+"");
            }
            else
            {
                items.get(position).videoTimeSize.setText(CommonUtils.roundToTwoDecimals(items.get(position).itemData.getDistance()/1024.0)+"");
                items.get(position).mbText.setText("KB");
            }
            items.get(position).videoTimeSizeText.setText("大小 : ");
            
            items.get(position).videoFileSizeText.setText("GPS : ");
            
            //详情
            items.get(position).videoFileSize.setText(items.get(position).itemData.getPhone() + "," + items.get(position).itemData.getAddress());
	    }
	    
        // A row that matches neither branch, such as showingVideos true with no regionInfo, is
        // returned as it was.
        return items.get(position).itemView;
	}

}
