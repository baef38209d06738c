package com.ch999.home.model.bean;

import java.util.Objects;

/**
 * Extras of a home page: whether a banner sits behind the top bar, and the top-right entry.
 */
public class HomeFloorExtraBean {
    private boolean hasBanner;
    private TopRight topRight;

    public boolean getHasBanner() {
        return hasBanner;
    }

    public TopRight getTopRight() {
        return topRight;
    }

    public static class TopRight {
        private String image;
        private String link;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TopRight)) return false;
            TopRight other = (TopRight) o;
            return Objects.equals(image, other.image) && Objects.equals(link, other.link);
        }

        @Override
        public int hashCode() {
            return Objects.hash(image, link);
        }
    }
}
