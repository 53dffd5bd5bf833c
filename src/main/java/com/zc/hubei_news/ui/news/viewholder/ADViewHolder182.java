/*
 * Binds an ad row whose title starts with a red "广告" badge, gray under the gray theme, followed by
 * the ad image and a tag. The badge is an IconTextSpan over the first two characters of the built
 * text. The title is then set and scaled to the standard font size.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.IconTextSpan;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ADViewHolder182 extends RecyclerView.ViewHolder {
    @ViewInject(R.id.ad_icon)
    TextView adTv;
    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    @ViewInject(R.id.ad_iv)
    RatioImageView ad_iv;

    public ADViewHolder182(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; they are null until this runs.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        // Text is "广告", a space, then the title. The span range 0 to 2 covers exactly the two
        // badge characters, so the space and the title stay plain.
        StringBuffer stringBuffer = new StringBuffer().append("广告").append(" ").append(content.getTitle());
        SpannableStringBuilder builder = new SpannableStringBuilder(stringBuffer);
        // Only the background color resource differs between the two branches; the label, text
        // color and size arguments are the same.
        if (GrayUitls.isThemeGrey()) {
            builder.setSpan(new IconTextSpan(context,
                    R.color.colorPrimary_gray, R.color.white, "广告", 15, 10, 0, 2), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(new IconTextSpan(context,
                    R.color.color_d70c2a, R.color.white, "广告", 15, 10, 0, 2), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(builder);
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        GlideUtils.loaderImage(context, content.getImgUrl(), ad_iv);
        // The ad_icon view holds the tag text, and the gray-theme color is applied to it after the
        // tag is set.
        ViewUtils.showTAG(content, adTv);
        GrayUitls.setTextColorGray(adTv, context);
    }

}
