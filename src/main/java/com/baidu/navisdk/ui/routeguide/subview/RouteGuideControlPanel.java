/*
 * Builds and drives the route guidance button overlay. The constructor looks up each button in the
 * parent view, decides from BNavConfig's locate mode and feature flags which ones are created and
 * which start visible, and wires click listeners that call back into this panel. showControls and
 * hideControls animate the buttons in and out together, then defer to the base view. Small integer
 * fields hold the pause state, the speed cycle and the display mode, and icons are chosen from
 * them together with the day flag. applyDayNightTheme redraws the icons from that same state, so
 * any new state must be mirrored there.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideLocationProvider;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideZoomState;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.BNStatisticsManager;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.bralavia.drivingassistant720.R;

/**
 * Route guidance control panel: locate, zoom, record, speed, net refresh,
 * overview and road condition buttons.
 */
public class RouteGuideControlPanel extends RouteGuideBaseView {

    private ImageButton locateButton;
    private ZoomBar zoomPanel;
    private OverlayPanel overlayHelper;
    private ImageButton recordButton;
    private ImageButton speedButton;
    private ImageButton netRefreshButton;
    private ImageButton overviewButton;
    private ImageButton roadConditionButton;
    /**
     * Set by setDisplayMode to 1, 2 or 3, according to which of its three recognised locate-button
     * icons was chosen last.
     */
    int displayMode;
    Context context;
    /**
     * Position in the guidance speed cycle, from 1 to 3. cycleGuidanceSpeed advances it, and
     * applyDayNightTheme reads it to redraw the matching speed icon.
     */
    private int speedState = 1;
    /**
     * 1 while guidance runs and 2 after toggleRouteGuide has paused it. showControls and
     * applyDayNightTheme read it to pick the record icon, so the icon survives redraws.
     */
    private int pauseState = 1;
    /**
     * Starts true, so the constructor and any calls before applyDayNightTheme draw day icons.
     */
    private boolean dayMode = true;
    /**
     * In-memory copy of the NAVI_ITS_ON_OFF preference. It is loaded in setupRoadCondition and
     * written together with the preference in toggleRoadCondition.
     */
    private boolean itsEnabled = false;
    private ProgressBar loadingBar;
    LinearLayout netRefreshTip;
    private ImageView newbieGuideView;
    /**
     * Cleared after the first 3D or N2D selection, so setDisplayMode reports only that first
     * choice.
     */
    private boolean firstSelectionPending = true; // for statistics

    /**
     * recordButton must be looked up before setupRoadCondition runs, because that method hides it.
     * The speed and overview buttons are always found. The net refresh button, its tip, the guide
     * image and the road condition button are found only in some branches, and later methods
     * null-check the ones left unset.
     */
    public RouteGuideControlPanel(Context context, View parent, RouteGuideListener listener){
        this.context = context;
        this.listener = listener;
        this.overlayHelper = new OverlayPanel(context, parent);

        this.locateButton = (ImageButton) parent.findViewById(R.id.guide_imgv_locate);
        // The locate button and the zoom bar start invisible and appear only once showControls
        // runs.
        this.locateButton.setVisibility(View.INVISIBLE);
        this.loadingBar = (ProgressBar) parent.findViewById(R.id.guide_progress_locate);
        this.loadingBar.setVisibility(View.GONE);
        this.locateButton.setOnClickListener(new LocateButtonListener(this, context));

        this.zoomPanel = new ZoomBar(context, parent);
        zoomPanel.getLayout().setVisibility(View.INVISIBLE);
        this.zoomPanel.setListener(new ZoomBarListener(this));

        this.recordButton = (ImageButton) parent.findViewById(R.id.car_data_button);
        // Record button clicks go to PauseButtonListener, which pauses or resumes guidance only in
        // locate mode 2.
        this.recordButton.setOnClickListener(new PauseButtonListener(this, context));

        // In locate mode 2 the button is shown with the running icon, which matches pauseState
        // starting at 1. Other modes give it a different icon and keep it hidden.
        if (BNavConfig.pRGLocateMode == 2) {
            this.recordButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.record_stop_1) : JarUtils.getResources().getDrawable(R.drawable.recorde));
            this.recordButton.setVisibility(View.VISIBLE);
        } else {
            this.recordButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.seekbar_style) : JarUtils.getResources().getDrawable(R.drawable.selected));
            this.recordButton.setVisibility(View.INVISIBLE);
        }

        this.speedButton = ((ImageButton) parent.findViewById(R.id.car_speed_button));
        this.speedButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_oauth_check_on) : JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_qq_off));
        this.speedButton.setOnClickListener(new SpeedButtonListener(this, context));
        // Only locate mode 2 shows the speed button. Every other mode hides it and sets up the net
        // refresh and road condition buttons instead, so those fields stay null in mode 2.
        if (BNavConfig.pRGLocateMode == 2) {
            this.speedButton.setVisibility(View.VISIBLE);
        } else {
            this.speedButton.setVisibility(View.INVISIBLE);
            this.netRefreshButton = (ImageButton) parent.findViewById(R.id.net_mode_refresh_btn);
            this.netRefreshTip = (LinearLayout) parent.findViewById(R.id.net_mode_refresh_tip);
            this.newbieGuideView = ((ImageView) parent.findViewById(R.id.tip));

            // The tip is shown while the stored sp_net_refresh_newbie_guide value is true, which
            // is also the default when the key is absent. In that case the guide image gets a
            // listener holding the same preference helper.
            if(BNavConfig.pRGNetRefreshEnable) {
                this.netRefreshButton.setBackgroundDrawable(this.dayMode ? JarUtils.getResources().getDrawable(R.drawable.background_setting_pressed) : JarUtils.getResources().getDrawable(R.drawable.background_setting_normal));
                this.netRefreshButton.setImageDrawable(this.dayMode ? JarUtils.getResources().getDrawable(R.drawable.setting_1) : JarUtils.getResources().getDrawable(R.drawable.setting_radio_selector_lower));
                this.netRefreshButton.setVisibility(View.VISIBLE);

                PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context.getApplicationContext());
                boolean enabled = preferenceHelper.getBoolean("sp_net_refresh_newbie_guide", true);
                if(enabled) {
                    this.netRefreshTip.setVisibility(View.VISIBLE);
                    newbieGuideView.setOnClickListener(new NewbieGuideListener(this, preferenceHelper));
                }

                netRefreshButton.setOnClickListener(new NetRefreshButtonListener(this));
            } else {
                this.netRefreshButton.setVisibility(View.INVISIBLE);
                this.netRefreshTip.setVisibility(View.INVISIBLE);
            }

            // Runs after recordButton is assigned, since road condition setup hides that button.
            this.setupRoadCondition(parent);
        }

        // The overview button is wired in every mode but starts hidden, like the locate button.
        this.overviewButton = ((ImageButton) parent.findViewById(R.id.guide_imgv_overview));
        this.overviewButton.setOnClickListener(new OverviewButtonListener(this));
        this.overviewButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Pauses or resumes route guidance and updates the record button icon.
     * 
     * @param context
     */
    final void toggleRouteGuide(Context context) {
        // A pauseState other than 1 or 2 leaves both guidance and the icon unchanged. Trace: from
        // 1 it records an event, pauses, shows the paused icon and stores 2. The next call records
        // a different event, resumes, restores the running icon and stores 1.
        if (this.pauseState == 1) {
            BNStatisticsManager.onEvent(context, "10116", "10116");
            BNRouteGuider.getInstance()
                    .pauseRouteGuide();
            this.recordButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.recorde_0) : JarUtils.getResources().getDrawable(R.drawable.recorde_1));
            this.pauseState = 2;
        } else if (this.pauseState == 2) {
            BNStatisticsManager.onEvent(context, "10117", "10117");
            BNRouteGuider.getInstance()
                    .resumeRouteGuide();
            this.recordButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.record_stop_1) : JarUtils.getResources().getDrawable(R.drawable.recorde));
            this.pauseState = 1;
        }
    }

    /**
     * Does nothing unless road condition is enabled in BNavConfig, which leaves
     * roadConditionButton null. Otherwise it loads itsEnabled from NAVI_ITS_ON_OFF (false when
     * absent) and records an on or off statistics event for that starting state. It then draws the
     * matching icon and hides the record button.
     */
    private void setupRoadCondition(View parent) {
        if (BNavConfig.pRGRoadConditionEnable) {
            this.roadConditionButton = (ImageButton) parent.findViewById(R.id.its_button);
            this.itsEnabled = PreferenceHelper.getInstance(this.context)
                    .getBoolean("NAVI_ITS_ON_OFF", false);
            if (this.itsEnabled) {
                BNStatisticsManager.onEvent(this.context, "10153", "10153");
            } else {
                BNStatisticsManager.onEvent(this.context, "10154", "10154");
            }
            this.updateRoadConditionIcon();
            this.roadConditionButton.setOnClickListener(new RoadConditionButtonListener(this));
            this.recordButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Records the event and schedules the guide update after 60 seconds.
     * 
     * @param context
     */
    final void extendAutoHideTimer(Context context) {
        // PauseButtonListener calls this outside locate mode 2, after it has already scheduled a
        // 5000 ms update.
        BNStatisticsManager.onEvent(context, "10139", "10139");
        RouteGuideController.getInstance()
                .scheduleGuideUpdate(60000);
    }

    private void hideOverlayPanel() {
        this.overlayHelper.hide();
    }

    private void hideZoomPanel() {
        // Hands off to ZoomBar.updateZoomButtons; zoomPanel.hide, which hideControls uses, is not
        // called here.
        this.zoomPanel.updateZoomButtons();
    }

    final void cycleGuidanceSpeed() {
        // Steps through three guidance speeds and wraps around. State 1 sets 20 and moves to 2,
        // state 2 sets 40 and moves to 3, and state 3 sets -60 and returns to 1. Each step also
        // swaps the speed icon, which applyDayNightTheme must draw the same way. Any other state
        // value does nothing.
        switch (this.speedState) {
            case 1:
                BNRouteGuider.getInstance()
                        .setGuidanceSpeed(20);
                this.speedButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_qq_on) : JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_qzone_off));
                this.speedState = 2;
                break;
            case 2:
                BNRouteGuider.getInstance()
                        .setGuidanceSpeed(40);
                this.speedButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_qzone_on) : JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_renren_off));
                this.speedState = 3;
                break;
            case 3:
                BNRouteGuider.getInstance()
                        .setGuidanceSpeed(-60);
                this.speedButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_oauth_check_on) : JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_qq_off));
                this.speedState = 1;
                break;
        }
    }

    final void onSearchModeClick() {

    }

    /**
     * Enters the full route view (locate button shows "back to car"), or leaves it for the car-up
     * 3D view centred on the current location.
     */
    final void toggleFullView() {
        // Only the Fullview state switches back, and every other state goes to Fullview. Leaving
        // it sets Car3D, recenters the map, unchecks the zoom bar's full view control and selects
        // the 3D locate icon. Entering it checks that control and selects the icon that sets
        // displayMode to 3.
        if ("Fullview".equals(RouteGuideFSM.getInstance().getCurrentState())) {
            RouteGuideFSM.getInstance().setCurrentState("Car3D");
            this.recenterMapOnLocation();
            this.setFullViewChecked(false);
            this.setDisplayMode(R.drawable.remind_thusday_button_shape0);
        } else {
            RouteGuideFSM.getInstance().setCurrentState("Fullview");
            this.setFullViewChecked(true);
            this.setDisplayMode(R.drawable.search);
        }
    }

    /**
     * Does nothing when there is no map status yet. Otherwise it resets rotation, overlooking and
     * offsets on the current status and moves its centre to the current location. It then applies
     * the status through setMapStatus with 300 passed as the second argument.
     */
    final void recenterMapOnLocation() {
        GeoPoint geoPoint = RouteGuideLocationProvider.getInstance()
                .getCurrentLocation();
        MapStatus mapStatus = RouteGuideZoomState.getInstance()
                .getMapStatus();

        if (mapStatus != null) {
            mapStatus._Rotation = 1;
            mapStatus._Overlooking = 0;
            mapStatus._Xoffset = 0;
            mapStatus._Yoffset = 0;

            // The location's E6 coordinates are divided by 100000 and passed to JNITools.LL2MC.
            // The returned bundle supplies the new centre under the keys MCx and MCy.
            double longitude = geoPoint.getLongitudeE6() / 100000.0D;
            double latitude = geoPoint.getLatitudeE6() / 100000.0D;
            Bundle bundle = JNITools.LL2MC(longitude, latitude);
            mapStatus._CenterPtX = bundle.getInt("MCx");
            mapStatus._CenterPtY = bundle.getInt("MCy");
            RouteGuideZoomState.getInstance()
                    .setMapStatus(mapStatus, 300);
        }
    }

    /**
     * Switches the road condition (ITS) display on or off.
     */
    final void toggleRoadCondition() {
        // The field and the stored preference must agree: both false turns road condition on, and
        // both true turns it off. If they differ, neither branch runs. In every case the general
        // statistics event is recorded and the icon is redrawn afterwards.
        if (!this.itsEnabled
                && !PreferenceHelper.getInstance(this.context)
                        .getBoolean("NAVI_ITS_ON_OFF", false)) {
            // Turning on needs network access. Without it, a no-network toast is shown and nothing
            // is stored, so the state stays off.
            if (NetworkUtils.isNetworkAvailable(this.context)) {
                RouteGuideZoomState.getInstance()
                        .enableRoadCondition(true);
                RouteGuideZoomState.getInstance()
                        .showRoadCondition(true);
                PreferenceHelper.getInstance(this.context)
                        .putBoolean("NAVI_ITS_ON_OFF", true);
                this.itsEnabled = true;
                TipTool.onCreateToastDialog(this.context, JarUtils.getResources().getString(R.string.its_on));
                BNStatisticsManager.onEvent(this.context, "10153", "10153");
            } else {
                TipTool.onCreateToastDialog(this.context, JarUtils.getResources().getString(R.string.its_no_network));
                this.itsEnabled = false;
            }
        } else if (this.itsEnabled
                && PreferenceHelper.getInstance(this.context)
                        .getBoolean("NAVI_ITS_ON_OFF", false)) {
            // Turning off calls only showRoadCondition(false), then clears both the preference and
            // the field so they stay in step.
            RouteGuideZoomState.getInstance()
                    .showRoadCondition(false);
            PreferenceHelper.getInstance(this.context)
                    .putBoolean("NAVI_ITS_ON_OFF", false);
            this.itsEnabled = false;
            TipTool.onCreateToastDialog(this.context, JarUtils.getResources().getString(R.string.its_off));
            BNStatisticsManager.onEvent(this.context, "10154", "10154");
        }
        BNStatisticsManager.onEvent(this.context, "10152", "10152");
        this.updateRoadConditionIcon();
    }

    /**
     * update road condition button icon
     */
    private void updateRoadConditionIcon() {
        // roadConditionButton is null unless setupRoadCondition ran with the feature on, so this
        // does nothing in locate mode 2 or when the feature is off.
        if (this.roadConditionButton != null) {
            if (this.itsEnabled) {
                this.roadConditionButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.commit_button_shape1) : JarUtils.getResources().getDrawable(R.drawable.cover));
            } else {
                this.roadConditionButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.commit_bt_selector) : JarUtils.getResources().getDrawable(R.drawable.commit_button_shape0));
            }
        }
    }

    /**
     * The argument is a drawable resource id used as a key. Three ids are recognised and map to
     * displayMode 1, 2 and 3, and any other id is ignored. For 1 and 2, the first such call also
     * records a statistics event whose id depends on whether locate mode is 2, then clears
     * firstSelectionPending so later calls skip it. Mode 3 never records one. The icon uses
     * dayMode as it is at call time.
     */
    public void setDisplayMode(final int mode) {
        if (mode == R.drawable.remind_thusday_button_shape0) {
            this.locateButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.remind_thusday_button_shape0) : JarUtils.getResources().getDrawable(R.drawable.remind_thusday_button_shape1));
            this.displayMode = 1;
            // upload statistic: '3D mode'
            if (this.firstSelectionPending && this.context != null) {
                if (BNavConfig.pRGLocateMode == 2) {
                    BNStatisticsManager.onEvent(this.context, "10123", "10123");
                } else {
                    BNStatisticsManager.onEvent(this.context, "10129", "10129");
                }
                this.firstSelectionPending = false;
            }
        } else if (mode == R.drawable.setting_selector2) {
            this.locateButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.setting_selector2) : JarUtils.getResources().getDrawable(R.drawable.shape));
            this.displayMode = 2;
            // upload statistic: 'N2D mode'
            if (this.firstSelectionPending && this.context != null) {
                if (BNavConfig.pRGLocateMode == 2) {
                    BNStatisticsManager.onEvent(this.context, "10121", "10121");
                } else {
                    BNStatisticsManager.onEvent(this.context, "10127", "10127");
                }
                this.firstSelectionPending = false;
            }
        } else if (mode == R.drawable.search) {
            this.locateButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.search) : JarUtils.getResources().getDrawable(R.drawable.search_bar));
            this.displayMode = 3;
        }
    }

    /**
     * set visibility of record button
     * 
     * @param visible
     */
    public void setRecordButtonVisible(final boolean visible) {
        // With road condition enabled in locate mode 1, the call changes nothing. This matches
        // showControls and hideControls, which also leave the record button alone in that case.
        // Hiding uses GONE here rather than the INVISIBLE used elsewhere, so the button also gives
        // up its layout space.
        if (BNavConfig.pRGRoadConditionEnable && BNavConfig.pRGLocateMode == 1) {

        } else if (this.recordButton != null) {
            if (visible) {
                this.recordButton.setVisibility(View.VISIBLE);
            } else {
                this.recordButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * set visibility of net refresh button
     */
    public void setNetRefreshVisible(final boolean visible) {
        // netRefreshButton is null in locate mode 2. Hiding the button also hides its tip, while
        // showing it leaves the tip as it is.
        if (this.netRefreshButton != null) {
            if (visible) {
                this.netRefreshButton.setVisibility(View.VISIBLE);
            } else {
                this.netRefreshButton.setVisibility(View.INVISIBLE);
                if (this.netRefreshTip != null) {
                    this.netRefreshTip.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Hides the overlay helper and asks the zoom bar to refresh its buttons.
     */
    public void hideAllOverlays(){
        this.hideOverlayPanel();
        this.hideZoomPanel();
    }

    public void onResume(){

    }

    public void setRoadConditionVisible(final boolean visible) {
        // Does nothing while roadConditionButton is null, that is in locate mode 2 or with the
        // feature off.
        if (this.roadConditionButton != null) {
            if (visible) {
                this.roadConditionButton.setVisibility(View.VISIBLE);
            } else {
                this.roadConditionButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setFullViewChecked(boolean checked) {
        if(zoomPanel != null) {
            zoomPanel.setFullViewChecked(checked);
        }
    }

    @Override
    protected void showControls() {
        // Each button gets the shared entry animation only if it is not already on screen, so
        // visible buttons do not replay it, and is then made visible. The base implementation runs
        // last.
        Animation displayAnimation = JarUtils.loadAnimation(this.context, R.anim.umeng_socialize_shareboard_animation_in);

        this.overlayHelper.show();

        if (!this.locateButton.isShown())
            this.locateButton.setAnimation(displayAnimation);
        this.locateButton.setVisibility(View.VISIBLE);

        if (!this.overviewButton.isShown())
            this.overviewButton.setAnimation(displayAnimation);
        this.overviewButton.setVisibility(View.VISIBLE);

        if (!this.zoomPanel.getLayout().isShown())
            this.zoomPanel.getLayout().setAnimation(displayAnimation);
        this.zoomPanel.show();

        // With road condition enabled in locate mode 1, the record button is left hidden, keeping
        // the state setupRoadCondition gave it.
        if (!(BNavConfig.pRGRoadConditionEnable && BNavConfig.pRGLocateMode == 1)) {
            if (!this.recordButton.isShown())
                this.recordButton.setAnimation(displayAnimation);
            this.recordButton.setVisibility(View.VISIBLE);
        }

        // Locate mode 2 redraws the record icon from pauseState so it shows the current pause,
        // then shows the speed button. Other modes hide the speed button and show only those
        // optional buttons whose feature flag is on and whose field was set in the constructor.
        if (BNavConfig.pRGLocateMode == 2) {
            if (1 == this.pauseState) {
                this.recordButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.record_stop_1) : JarUtils.getResources().getDrawable(R.drawable.recorde));
            } else {
                this.recordButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.recorde_0) : JarUtils.getResources().getDrawable(R.drawable.recorde_1));
            }

            if (!this.speedButton.isShown())
                this.speedButton.setAnimation(displayAnimation);
            this.speedButton.setVisibility(View.VISIBLE);
        } else {
            this.speedButton.setVisibility(View.INVISIBLE);
            if (BNavConfig.pRGNetRefreshEnable && this.netRefreshButton != null) {
                if (!this.netRefreshButton.isShown()) {
                    this.netRefreshButton.setAnimation(displayAnimation);
                }
                this.netRefreshButton.setVisibility(View.VISIBLE);
            }

            if (BNavConfig.pRGRoadConditionEnable && this.roadConditionButton != null) {
                if (!this.roadConditionButton.isShown())
                    this.roadConditionButton.setAnimation(displayAnimation);
                this.roadConditionButton.setVisibility(View.VISIBLE);
            }
        }

        super.showControls();
    }

    /**
     * Shows the controls (they hide again when the controller's timeout runs).
     */
    public void refreshControls() {
        this.showControls();
    }

    public void resetControls() {
        this.hideControls();
    }

    public void refreshTraffic() {
        this.updateRoadConditionIcon();
    }

    public void setLocateButtonVisible(final boolean visible) {
        if (visible) {
            this.locateButton.setVisibility(View.VISIBLE);
        } else {
            this.locateButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void hideControls() {
        // Mirrors showControls: the exit animation is attached only to buttons still on screen,
        // then each button is made invisible. The base implementation runs last.
        Animation hideAnimation = JarUtils.loadAnimation(this.context, R.anim.umeng_socialize_shareboard_animation_out);

        if (this.zoomPanel.getLayout().isShown()) {
            this.zoomPanel.getLayout().setAnimation(hideAnimation);
        }
        this.zoomPanel.hide();

        if (this.locateButton.isShown()) {
            this.locateButton.setAnimation(hideAnimation);
        }
        this.locateButton.setVisibility(View.INVISIBLE);

        if (this.overviewButton.isShown()) {
            this.overviewButton.setAnimation(hideAnimation);
        }
        this.overviewButton.setVisibility(View.INVISIBLE);

        if (!(BNavConfig.pRGRoadConditionEnable && BNavConfig.pRGLocateMode == 1)) {
            if (this.recordButton.isShown()) {
                this.recordButton.setAnimation(hideAnimation);
            }
            this.recordButton.setVisibility(View.INVISIBLE);
        }

        // The speed button is always made invisible, but it animates only in locate mode 2, the
        // only mode in which it is shown.
        if (BNavConfig.pRGLocateMode == 2 && this.speedButton.isShown()) {
            this.speedButton.setAnimation(hideAnimation);
        }
        this.speedButton.setVisibility(View.INVISIBLE);

        // The tip is hidden together with the button, and only when both were found, which happens
        // outside locate mode 2.
        if (BNavConfig.pRGNetRefreshEnable && this.netRefreshButton != null && this.netRefreshTip != null) {
            if (this.netRefreshButton.isShown()) {
                this.netRefreshButton.setAnimation(hideAnimation);
            }

            if (this.netRefreshTip.isShown()) {
                this.netRefreshTip.setAnimation(hideAnimation);
            }

            this.netRefreshButton.setVisibility(View.INVISIBLE);
            this.netRefreshTip.setVisibility(View.INVISIBLE);
        }

        if (BNavConfig.pRGRoadConditionEnable && this.roadConditionButton != null) {
            if (this.roadConditionButton.isShown()) {
                this.roadConditionButton.setAnimation(hideAnimation);
            }
            this.roadConditionButton.setVisibility(View.INVISIBLE);
        }

        super.hideControls();
    }

    public void applyDayNightTheme(boolean isDayMode) {
        // The flag is stored before the null check, so if the views are not ready yet, icons drawn
        // later still use the new mode.
        this.dayMode = isDayMode;

        if (this.overlayHelper == null || this.locateButton == null || this.recordButton == null || this.zoomPanel == null || this.overviewButton == null)
            return;

        String state = RouteGuideFSM.getInstance().getCurrentState();

        this.locateButton.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.background_setting_pressed) : JarUtils.getResources().getDrawable(R.drawable.background_setting_normal));
        this.overviewButton.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.background_setting_pressed) : JarUtils.getResources().getDrawable(R.drawable.background_setting_normal));

        // The locate icon follows the state machine: Car3D, North2D, and BrowseMap or SpaceSearch
        // each have their own icon. Any other state, such as Fullview, keeps whichever icon is
        // already shown.
        if ("Car3D".equals(state)) {
            this.locateButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.remind_thusday_button_shape0) : JarUtils.getResources().getDrawable(R.drawable.remind_thusday_button_shape1));
        } else if ("North2D".equals(state)) {
            this.locateButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.setting_selector2) : JarUtils.getResources().getDrawable(R.drawable.shape));
        } else if ("BrowseMap".equals(state) || "SpaceSearch".equals(state)) {
            this.locateButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.search) : JarUtils.getResources().getDrawable(R.drawable.search_bar));
        }
        this.recordButton.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.background_setting_pressed) : JarUtils.getResources().getDrawable(R.drawable.background_setting_normal));
        // The record and speed icons are redrawn from pauseState and speedState, using the same
        // drawables as the constructor, toggleRouteGuide, showControls and cycleGuidanceSpeed.
        // Changing an icon therefore means changing it in each of those places.
        if (BNavConfig.pRGLocateMode == 2) {
            if (1 == this.pauseState) {
                this.recordButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.record_stop_1) : JarUtils.getResources().getDrawable(R.drawable.recorde));
            } else {
                this.recordButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.recorde_0) : JarUtils.getResources().getDrawable(R.drawable.recorde_1));
            }
        } else {
            this.recordButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.seekbar_style) : JarUtils.getResources().getDrawable(R.drawable.selected));
        }

        // The day flag is passed straight through to the zoom bar's setNightMode.
        this.zoomPanel.setNightMode(dayMode);

        if (this.speedButton != null) {
            this.speedButton.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.background_setting_pressed) : JarUtils.getResources().getDrawable(R.drawable.background_setting_normal));
            switch (this.speedState) {
                case 1:
                    this.speedButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_oauth_check_on) : JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_qq_off));
                    break;
                case 2:
                    this.speedButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_qq_on) : JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_qzone_off));
                    break;
                case 3:
                    this.speedButton.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_qzone_on) : JarUtils.getResources().getDrawable(R.drawable.umeng_socialize_renren_off));
                    break;
            }
        }

        // The net refresh icons are redrawn only when the feature is on and the button exists,
        // that is outside locate mode 2.
        if (BNavConfig.pRGNetRefreshEnable && this.netRefreshButton != null) {
            this.netRefreshButton.setBackgroundDrawable(this.dayMode ? JarUtils.getResources().getDrawable(R.drawable.background_setting_pressed) : JarUtils.getResources().getDrawable(R.drawable.background_setting_normal));
            this.netRefreshButton.setImageDrawable(this.dayMode ? JarUtils.getResources().getDrawable(R.drawable.setting_1) : JarUtils.getResources().getDrawable(R.drawable.setting_radio_selector_lower));
        }

        if (BNavConfig.pRGRoadConditionEnable && this.roadConditionButton != null) {
            this.roadConditionButton.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.background_setting_pressed) : JarUtils.getResources().getDrawable(R.drawable.background_setting_normal));
            // updateRoadConditionIcon reads the dayMode field, so it picks up the new mode stored
            // at the top of this method.
            this.updateRoadConditionIcon();
        }

        this.overlayHelper.setDayMode(dayMode);
    }

}
