/*
 * Feeds a list's scroll state into RecordAdapter.scrolling, so thumbnail decoding and duration
 * probing wait until the list stops.
 */
package com.bralavia.drivinghelper.adapter;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.bralavia.drivinghelper.utils.LogUtils;

class RecordScrollListener implements OnScrollListener {

    final RecordAdapter adapter;

    RecordScrollListener(RecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当不滚动时
        switch (scrollState) {
            // On idle the flag clears, and notifyDataSetChanged makes the list call getView again,
            // so visible rows now get thumbnails and durations.
            case OnScrollListener.SCROLL_STATE_IDLE:
                adapter.scrolling = false;
                adapter.notifyDataSetChanged();
                break;
            // Touch dragging and flinging both count as scrolling, and each logs its state
            // constant.
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                adapter.scrolling = true;
                LogUtils.logDebug("SCROLL_STATE_TOUCH_SCROLL", OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                adapter.scrolling = true;
                LogUtils.logDebug("SCROLL_STATE_FLING", OnScrollListener.SCROLL_STATE_FLING);
                break;
            default:
                break;
        }
    }

    /**
     * Per-frame scroll positions are not used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        
    }

}
