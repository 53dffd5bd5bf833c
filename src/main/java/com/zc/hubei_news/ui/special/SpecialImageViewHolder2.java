package com.zc.hubei_news.ui.special;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The special row of the list's special and special-column item types: picture and title, as
 * SpecialImageViewHolder shows them.
 */
public class SpecialImageViewHolder2 extends SpecialImageViewHolder {

    public SpecialImageViewHolder2(@NonNull View itemView) {
        super(itemView);
    }
}
