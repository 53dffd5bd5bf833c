package com.zc.hubei_news.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;

/**
 * Font-size choice for article pages. The chosen size is stored as a text zoom percentage in
 * ConfigKeep (read back by FontScaleUtil and the detail screens' web views), then the listener is
 * told the new percentage.
 */
public class TextSizeSetupDialog extends Dialog {

    /** Text zoom percentages for small, standard, large and extra large. */
    static final int[] TEXT_ZOOMS = {85, 100, 115, 130};
    private static final int[] OPTION_IDS = {R.id.text_size_small, R.id.text_size_standard,
            R.id.text_size_large, R.id.text_size_extra_large};

    private onTextSizeSetupChangeListener listener;

    public TextSizeSetupDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text_size_setup);
        int current = ConfigKeep.getTextZoom(100);
        for (int i = 0; i < OPTION_IDS.length; i++) {
            final int zoom = TEXT_ZOOMS[i];
            TextView option = findViewById(OPTION_IDS[i]);
            option.setSelected(zoom == current);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(zoom);
                }
            });
        }
        findViewById(R.id.text_size_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    void choose(int zoom) {
        ConfigKeep.setTextZoom(zoom);
        if (listener != null) {
            listener.onTextSizeSetupChange(zoom);
        }
        dismiss();
    }

    public void setOnTextSizeSetupChangeListener(onTextSizeSetupChangeListener listener) {
        this.listener = listener;
    }

    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int textSize);
    }
}
