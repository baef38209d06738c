package com.ch999.home.model.bean;

/**
 * The trade-in floors: the ranking of models and the recycling entry.
 */
public class RecycleFloorBean {
    public static class RankVOBean {
        /** A model bought back, with its top price. */
        public static class TradeInBean implements java.io.Serializable {
            private String title;
            private String price;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }

    public static class RecycleVOBean {
    }
}
