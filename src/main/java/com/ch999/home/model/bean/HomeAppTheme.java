/*
 * Keeps the home top bar's tab colour, search border colour, selected-tab icon and location icon,
 * each as a Pair whose variant is picked by whether a banner sits behind the bar. fillData merges
 * a server theme into the pairs, passing each current value as the fallback, and returns whether
 * any pair ended up different. The getters hand out the same Pair objects that fillData updates in
 * place, so whoever holds a pair sees later theme changes without fetching it again.
 */
package com.ch999.home.model.bean;

import android.graphics.Color;

import com.ch999.jiujibase.model.AppThemeBean;
import com.ch999.jiujibase.util.AppSwitchUtil;

import java.util.Objects;

/**
 * Colours and icons of the home top bar, each in two variants: over a banner (true) or over the
 * plain background (false).
 */
public class HomeAppTheme {
    /** A value over a banner and a value over the plain background. */
    public static class Pair<T> {
        /**
         * Not final because set overwrites both values in place; the Pair object itself is never
         * replaced.
         */
        private T banner;
        private T normal;

        Pair(T banner, T normal) {
            this.banner = banner;
            this.normal = normal;
        }

        public T get(boolean hasBanner) {
            return hasBanner ? banner : normal;
        }

        /**
         * Objects.equals compares by value and accepts nulls, so boxed colours are compared as
         * numbers; e.g. banner WHITE to WHITE and normal X to Y gives true.
         */
        boolean set(T banner, T normal) {
            boolean changed = !Objects.equals(this.banner, banner) || !Objects.equals(this.normal, normal);
            this.banner = banner;
            this.normal = normal;
            return changed;
        }
    }

    private final Pair<Integer> colorTab = new Pair<>(Color.WHITE, Color.WHITE);
    private final Pair<Integer> colorSearchBorder = new Pair<>(Color.WHITE, Color.parseColor("#F21C1C"));
    private final Pair<String> icTabSelected = new Pair<>("", "");
    private final Pair<String> icLocation = new Pair<>("", "");

    public Pair<Integer> getColorTab() {
        return colorTab;
    }

    public Pair<Integer> getColorSearchBorder() {
        return colorSearchBorder;
    }

    public Pair<String> getIcTabSelected() {
        return icTabSelected;
    }

    public Pair<String> getIcLocation() {
        return icLocation;
    }

    /** Takes the theme's home values (missing ones keep the current); true when any changed. */
    public boolean fillData(AppThemeBean.ThemeBean theme) {
        AppThemeBean.HomeBean home = theme == null ? null : theme.getHome();
        if (home == null) {
            return false;
        }
        // Each pair's current value is passed as the fallback; |= always evaluates its right side,
        // so all four pairs are set even after one has already changed.
        boolean changed = colorTab.set(
                AppSwitchUtil.parseColor(home.getTabColorBanner(), colorTab.get(true)),
                AppSwitchUtil.parseColor(home.getTabColor(), colorTab.get(false)));
        changed |= colorSearchBorder.set(
                AppSwitchUtil.parseColor(home.getSearchBorderColorBanner(), colorSearchBorder.get(true)),
                AppSwitchUtil.parseColor(home.getSearchBorderColor(), colorSearchBorder.get(false)));
        changed |= icTabSelected.set(orDefault(home.getTabSelectedIconBanner(), icTabSelected.get(true)),
                orDefault(home.getTabSelectedIcon(), icTabSelected.get(false)));
        changed |= icLocation.set(orDefault(home.getLocationIconBanner(), icLocation.get(true)),
                orDefault(home.getLocationIcon(), icLocation.get(false)));
        return changed;
    }

    /**
     * Only null keeps the current value; any non-null icon string from the theme replaces it.
     */
    private static String orDefault(String value, String current) {
        return value == null ? current : value;
    }
}
