/*
 * Callbacks a sector button fires with its index and label.
 */
package com.bralavia.drivinghelper.view.SectorButtons;

public interface SectorButtonListener {
    void onTouchAction(int index, String text, int action);
    void onClick(int index, String text);
}
