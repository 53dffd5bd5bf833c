package com.bigkoo.convenientbanner.listener;

/** Stand-in for ConvenientBanner's page click callback (com.bigkoo.convenientbanner.listener.OnItemClickListener). */
public interface OnItemClickListener {
    /** position: the item's index in the list given to setPages. */
    void onItemClick(int position);
}
