/*
 * Builds a search row by inflating an EditText and a clear button into itself. It wires three
 * events to an optional CallBackListenter: every text change, the search key and the clear button.
 * The listener field is read when each event fires, so it may be set after construction or swapped
 * later.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * Rounded search box: the keyboard's search key hands the trimmed text to CallBackListenter, and
 * the clear button (shown while there is text) empties the box.
 */
public class SearchEditView extends LinearLayout {

    private EditText mEditText;
    private ImageView mClear;
    private CallBackListenter mCallBackListenter;

    public SearchEditView(Context context) {
        this(context, null);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // super has already applied any XML background, so the default shape is used only when
        // none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.tjbase_shape_search_bg);
        }
        // attachToRoot true adds the inflated children straight into this layout, which then looks
        // them up by id.
        LayoutInflater.from(context).inflate(R.layout.tjbase_layout_search_edit, this, true);
        mEditText = findViewById(R.id.tjbase_search_edit);
        mClear = findViewById(R.id.tjbase_search_clear);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchEditView);
        String hint = a.getString(R.styleable.SearchEditView_sev_hint);
        a.recycle();
        // An empty or missing sev_hint falls back to the built-in hint string.
        mEditText.setHint(TextUtils.isEmpty(hint) ? context.getString(R.string.tjbase_search_hint) : hint);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including setText and the clear button, so the button's
                // visibility stays in step with the text.
                mClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (mCallBackListenter != null) {
                    // Gets the whole untrimmed text, unlike searchAction.
                    mCallBackListenter.afterHasTextChanged(s.toString());
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or a hardware Enter key-down; Enter key-up and all
                // other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (mCallBackListenter != null) {
                        // The trimmed text may be empty; the listener decides what an empty search
                        // means.
                        mCallBackListenter.searchAction(getText());
                    }
                    return true;
                }
                return false;
            }
        });
        mClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs afterTextChanged first, which hides this button and
                // reports "" before cleanAction runs.
                mEditText.setText("");
                if (mCallBackListenter != null) {
                    mCallBackListenter.cleanAction();
                }
            }
        });
    }

    /**
     * The typed text without leading and trailing blanks.
     */
    public String getText() {
        return mEditText.getText().toString().trim();
    }

    public void setText(String text) {
        mEditText.setText(text);
        // Moves the cursor past the new text so typing continues at the end; with null the
        // selection call is skipped.
        if (text != null) {
            mEditText.setSelection(mEditText.getText().length());
        }
    }

    public void setCallBackListenter(CallBackListenter callBackListenter) {
        this.mCallBackListenter = callBackListenter;
    }

    public interface CallBackListenter {
        void searchAction(String search);

        /** The clear button emptied the box. */
        default void cleanAction() {
        }

        /** The text changed; str is the whole text. */
        default void afterHasTextChanged(String str) {
        }
    }
}
