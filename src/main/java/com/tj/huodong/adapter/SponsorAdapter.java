/*
 * Adapts SponsorUrlListItem entries to LogoNameAdapter: each row shows getSponsor as the name and
 * getSponsorThumbnail as the logo. setSponsorList replaces all rows, and a null list leaves none.
 */
package com.tj.huodong.adapter;

import android.content.Context;

import com.tj.huodong.bean.SponsorUrlListItem;

import java.util.List;

/**
 * Sponsor rows of the activity detail (see {@link LogoNameAdapter}).
 */
public class SponsorAdapter extends LogoNameAdapter<SponsorUrlListItem> {

    public SponsorAdapter(Context context) {
        super(context);
    }

    public void setSponsorList(List<SponsorUrlListItem> sponsorList) {
        setItems(sponsorList);
    }

    @Override
    String name(SponsorUrlListItem item) {
        return item.getSponsor();
    }

    @Override
    String logo(SponsorUrlListItem item) {
        return item.getSponsorThumbnail();
    }
}
