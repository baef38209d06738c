package com.ch999.home.model.bean;

import java.util.List;

/**
 * The steps of the new-member guide: each points at the floor of a style and says something.
 */
public class NewMemberPromotionData {
    private List<Guide> guides;

    public List<Guide> getGuides() {
        return guides;
    }

    public boolean hasGuides() {
        return guides != null && !guides.isEmpty();
    }

    public static class Guide {
        private int style;
        private String text;

        public int getStyle() {
            return style;
        }

        public String getText() {
            return text;
        }
    }
}
