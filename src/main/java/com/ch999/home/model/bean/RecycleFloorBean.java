package com.ch999.home.model.bean;

/**
 * The trade-in floors: the ranking of models and the recycling entry.
 */
public class RecycleFloorBean {
    public static class RankVOBean {
        public static class TradeInBean {
        }
    }

    public static class RecycleVOBean {
    }
}
