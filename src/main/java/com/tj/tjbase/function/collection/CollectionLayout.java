/*
 * Vertical icon-over-label button built in code. setCollectionBean binds a bean and shows its
 * state. A tap passes the bean to CollectionHandler.isCollection, whose callback writes the result
 * into the bean and redraws. The state lives in the bean, not the view, so anything else holding
 * the same bean sees the change.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * Collect button: shows whether the bound CollectionBean is collected, and a tap asks the server
 * through CollectionHandler to add or cancel it; the look changes once the server agrees. Taps
 * before setCollectionBean do nothing.
 */
public class CollectionLayout extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mText;
    private CollectionBean mCollectionBean;

    public CollectionLayout(Context context) {
        this(context, null);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        mIcon = new ImageView(context);
        // 24dp square icon: at density 2 this is 48 by 48 px.
        addView(mIcon, new LayoutParams((int) (24 * density), (int) (24 * density)));
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mText.setTextColor(getResources().getColor(R.color.tjbase_white));
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Shows the uncollected look until a bean is bound.
        showState(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setCollectionBean(CollectionBean collectionBean) {
        this.mCollectionBean = collectionBean;
        // A null bean shows as uncollected.
        showState(collectionBean != null && collectionBean.getIsCollection());
    }

    private void toggle() {
        // Captured locally so the answer updates the bean that was tapped, even if another bean is
        // bound before the server replies.
        final CollectionBean bean = mCollectionBean;
        if (bean == null) {
            return;
        }
        CollectionHandler.isCollection(getContext(), bean, new CallbackInterfaceCollection() {
            @Override
            public void onComplete(int state) {
                // Any state other than IsCollectionAdd counts as not collected.
                bean.setIsCollection(state == CollectionHandler.IsCollectionAdd);
                // Redraws only if the same bean is still bound, so a late answer cannot overwrite
                // the look of a newer binding.
                if (bean == mCollectionBean) {
                    showState(bean.getIsCollection());
                }
            }
        });
    }

    private void showState(boolean collected) {
        mIcon.setImageResource(collected ? R.mipmap.tjbase_icon_collected : R.mipmap.tjbase_icon_collect);
        mText.setText(collected ? R.string.tjbase_collected : R.string.tjbase_collect);
        // setSelected lets state-list drawables and colours follow the collected state.
        setSelected(collected);
    }
}
