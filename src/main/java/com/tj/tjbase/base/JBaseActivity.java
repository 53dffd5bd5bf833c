package com.tj.tjbase.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the module screens: onCreate sets the layout from getLayout, sets up the status bar with
 * initStatusBar, then hands over to initEventAndData. Requests added to getComPositeDisposable are
 * disposed in onDestroy.
 */
public abstract class JBaseActivity extends AppCompatActivity {

    protected Activity mContext;

    private CompositeDisposable mCompositeDisposable;

    private ProgressDialog mProgressDialog;

    /**
     * Cleared by screens that leave the app on purpose (sharing), so coming back to the app is not
     * treated as a return from the background.
     */
    private boolean enableAdvertisement = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        // A screen that draws under the status bar itself keeps its content at the top edge;
        // the others are laid out below the bar.
        if (!hasStatusBar()) {
            ViewGroup content = findViewById(android.R.id.content);
            View root = content != null ? content.getChildAt(0) : null;
            if (root != null) {
                root.setFitsSystemWindows(true);
            }
        }
        initStatusBar();
        initEventAndData();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /**
     * White status bar with dark icons; screens with their own colour override this.
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * True for screens whose layout covers the status-bar area (full-bleed pictures, video).
     */
    protected boolean hasStatusBar() {
        return false;
    }

    /**
     * Whether the floating audio player may stay over this screen; video screens return false.
     */
    protected boolean hasAudioFloat() {
        return true;
    }

    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }

    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }

    public CompositeDisposable getComPositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    /**
     * Shows a modal progress dialog with the message, or changes the message of the one showing.
     */
    protected void showDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        dismissDialog();
        super.onDestroy();
    }
}
