/*
 * Describes one bottom tab. It mixes data parsed from the theme JSON (name and picture urls) with
 * values set through the setters: drawable ids used as fallbacks and the Fragment to show.
 */
package com.tj.tjbase.config.apptheme.ben;

import androidx.fragment.app.Fragment;

/**
 * One bottom tab of the main screen: its title, the server icons (checked/unchecked), the built-in drawables used when those are missing, and the page it shows.
 */
public class MainTabBean {
    private String name;
    private String checkedPicUrl;
    private String uncheckPicUrl;
    /**
     * Drawable resource ids; both stay 0 until set.
     */
    private int selectIcon;
    private int unSelectIcon;
    /**
     * transient, so Gson neither reads nor writes it; it is null after parsing until setFragment
     * is called.
     */
    private transient Fragment fragment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    public void setCheckedPicUrl(String checkedPicUrl) {
        this.checkedPicUrl = checkedPicUrl;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }

    public void setUncheckPicUrl(String uncheckPicUrl) {
        this.uncheckPicUrl = uncheckPicUrl;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public void setUnSelectIcon(int unSelectIcon) {
        this.unSelectIcon = unSelectIcon;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
