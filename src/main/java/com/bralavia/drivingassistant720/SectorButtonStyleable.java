package com.bralavia.drivingassistant720;

public final class SectorButtonStyleable
{

    public SectorButtonStyleable()
    {
    }

    public static final int sector_button[] = {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
    };
    /**
     * Each index below selects an entry of sector_button, e.g. index 1 gives 0x7f010001.
     */
    public static final int sector_button_background_color = 1;
    public static final int sector_button_button_count = 0;
    public static final int sector_button_line_color = 2;
    public static final int sector_button_text = 3;
}
