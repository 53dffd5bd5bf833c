package com.bigkoo.convenientbanner.holder;

/** Stand-in for ConvenientBanner's holder factory (com.bigkoo.convenientbanner.holder.CBViewHolderCreator). */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
