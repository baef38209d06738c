package com.ch999.jiujibase.helper.tag.model.data;

import java.util.List;

/**
 * Answer of the logistics-info requests: one timeliness label per product.
 */
public class TimelinessLabelsData {
    private List<TimelinessLabelItemData> timelinessLabels;

    public List<TimelinessLabelItemData> getTimelinessLabels() {
        return timelinessLabels;
    }
}
