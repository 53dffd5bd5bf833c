/*
 * Overlay view that shows one of several placeholder states over a content area: a loading
 * indicator, a no-network or failed message with retry, a no-data message, or nothing. Every state
 * change goes through the one status field and _switchEmptyView, which sets the text, icon and
 * visibility of the inflated children. Taps on the message container go to the OnRetryListener,
 * and that container is visible only in the no-network, no-data and failed states, so retry can
 * fire only there.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.tj.tjbase.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EmptyLayout extends FrameLayout {

    private int mBgColor;
    //点击重试回调
    private OnRetryListener mOnRetryListener;
    private Context mContext;
    /**
     * Restricts status arguments to the six constants at compile time; source retention drops the
     * annotation from the compiled class.
     */
    @IntDef({ STATUS_LOADING,STATUS_NO_NET, STATUS_NO_DATA, STATUS_HIDE,STATUS_HIDE_ALL,STATUS_FAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyStatus {}

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATUS_HIDE = 4;
    public static final int STATUS_HIDE_ALL = 5;
    public static final int STATUS_FAILED = 6;
    FrameLayout mEmptyLayout;
    TextView mTvMessage;
    ImageView mIvIcon;
    LoadingView mEmptyLoading;
    View mRlEmptyContainer;
    private View mAllContentContainer;


    /**
     * Does nothing until setRetryListener has supplied a listener.
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnRetryListener != null) {
                mOnRetryListener.onRetry();
            }
        }
    };

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }


    /**
     * These initializers run after super() but before the constructor body calls init, so the
     * first _switchEmptyView shows the loading state.
     */
    private int mEmptyStatus = STATUS_LOADING;
    /**
     * Shown only when the status becomes STATUS_NO_DATA.
     */
    private String mEmptyText = "暂无数据";
    private float mEmptyTextSize = 14f;

    private void init(AttributeSet attrs) {
        final TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.EmptyLayout);
        try {
            // Background defaults to white when the attribute is absent; recycling in finally
            // frees the TypedArray even if reading fails.
            mBgColor = a.getColor(R.styleable.EmptyLayout_background_color, Color.WHITE);
        } finally {
            a.recycle();
        }
        // Inflation attaches the layout directly to this FrameLayout, so the lookups below search
        // the new children.
        View view = View.inflate(mContext, R.layout.tjcore_layout_empty_loading, this);
        mTvMessage=  view.findViewById(R.id.tv_msg);
        mIvIcon= view.findViewById(R.id.iv_icon);
        mAllContentContainer = view.findViewById(R.id.ll_content_layout);
         mRlEmptyContainer = view.findViewById(R.id.ll_empty_container);
         mEmptyLoading = view.findViewById(R.id.empty_loading);
         mEmptyLayout=view.findViewById(R.id.empty_layout);
        mRlEmptyContainer.setOnClickListener(clickListener);
        mEmptyLayout.setBackgroundColor(mBgColor);

        _switchEmptyView();
    }


    /**
     * Keeps this view VISIBLE and hides only the loading indicator and message container, whereas
     * hideAllView sets the whole view GONE.
     */
    public void hideStatus() {
        mEmptyStatus = STATUS_HIDE;
        _switchEmptyView();
    }

    public void hideAllView() {
        mEmptyStatus = STATUS_HIDE_ALL;
        _switchEmptyView();
    }


    /**
     * 获取空布局状态
     */
    public @EmptyStatus int getEmptyStatus() {
        return mEmptyStatus;
    }

    public void setEmptyStatus(@EmptyStatus int mEmptyStatus) {
        this.mEmptyStatus = mEmptyStatus;
        _switchEmptyView();
    }

    /**
     * Leaves the no-data and no-network states on screen, so a caller can end loading without
     * erasing those messages; loading and failed states are hidden.
     */
    public void hide() {
        if(mEmptyStatus!=STATUS_NO_DATA&&mEmptyStatus!=STATUS_NO_NET){
            mEmptyStatus = STATUS_HIDE;
            _switchEmptyView();
        }
    }


    /**
     * Only stored; the visible text updates on the next switch to STATUS_NO_DATA, not immediately.
     */
    public void setEmptyText(String mEmptyText) {
        this.mEmptyText = mEmptyText;
    }

    public void setEmptyTextSize(float mEmptyTextSize) {
        this.mEmptyTextSize = mEmptyTextSize;
    }

    /**
     * Writes the message directly; the next switch to no-network, no-data or failed overwrites it.
     */
    public void setEmptyMessage(String message) {
        mTvMessage.setText(message);
    }

    /**
     * setEmptyStatus accepts any int, and a value outside the constants falls to default, which
     * hides the whole view like STATUS_HIDE_ALL.
     */
    private void _switchEmptyView() {
        switch (mEmptyStatus) {
            case STATUS_NO_NET:
                mTvMessage.setText("网络异常,点击重试");
                mIvIcon.setImageResource(R.mipmap.icon_no_net);
                setVisibility(VISIBLE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                break;
            case STATUS_LOADING:
                setVisibility(VISIBLE);
                mRlEmptyContainer.setVisibility(View.GONE);
                mEmptyLoading.setVisibility(View.VISIBLE);
                break;
            case STATUS_HIDE:
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.GONE);
                break;
            case STATUS_HIDE_ALL:
                setVisibility(GONE);

                break;
            case STATUS_NO_DATA:
                mTvMessage.setText(mEmptyText);
                mIvIcon.setImageResource(R.mipmap.icon_no_data);
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            case STATUS_FAILED:
                mTvMessage.setText("获取失败,点击重试");
                mIvIcon.setImageResource(R.mipmap.icon_no_net);
                setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    public void setRetryListener(OnRetryListener mOnRetryListener) {
        this.mOnRetryListener = mOnRetryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
