/*
 * Adapts Organizers entries to LogoNameAdapter, so each row shows the organizer's name and
 * thumbnail. setOrganizers replaces all rows, and a null list clears them.
 */
package com.tj.huodong.adapter;

import android.content.Context;

import com.tj.huodong.bean.Organizers;

import java.util.List;

/**
 * Organizer rows of the activity detail (see {@link LogoNameAdapter}).
 */
public class OrganizerAdapter extends LogoNameAdapter<Organizers> {

    public OrganizerAdapter(Context context) {
        super(context);
    }

    public void setOrganizers(List<Organizers> organizers) {
        setItems(organizers);
    }

    @Override
    String name(Organizers item) {
        return item.getOrganizerName();
    }

    @Override
    String logo(Organizers item) {
        return item.getOrganizerThumbnail();
    }
}
