package com.mvp.library.base;

import io.reactivex.ObservableTransformer;

/**
 * Stand-in for the maker's MVP module (com.mvp.library, not in this repository): what a presenter
 * and the list helpers ask of a screen.
 */
public interface MvpBaseView {
    void showLoading();

    void hideLoading();

    void showNetError();

    void ShowNoData();

    /** Ends the request's subscription with the screen's life (used in Observable.compose). */
    <T> ObservableTransformer<T, T> bindToLife();
}
