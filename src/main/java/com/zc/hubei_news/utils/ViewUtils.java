/*
 * Static helpers that bind news-list `Content` items to Android views and style views with theme
 * colours. Title helpers build spannable text: they pick the subtitle or title, highlight the
 * search hint, and may add a leading badge. Layout helpers set a view's height from its own width
 * after layout has run. Many methods read read-state from `BizUtils` and the grey-theme flag from
 * `GrayUitls`, so their output depends on that state at call time.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.view.IconTextSpan;

import io.reactivex.disposables.CompositeDisposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils {

    //设置视图的比例大小
    public static void setViewRatio(final View view, final float height) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int realHeight = (int) (view.getWidth() / height);
                if (realHeight > 0) {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    lp.height = realHeight;
                    view.setLayoutParams(lp);
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    //根据rate设置视图比例
    public static void setViewRate(final View view, final int rateW, final int rateY) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                // Removed before doing any work, so this runs exactly once, even if the view still
                // has zero width at this point.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = view.getWidth();
                // Integer arithmetic divides first: width 1080 at 16:9 gives 1080/16 = 67, times 9
                // = 603 rather than 607.
                lp.height = lp.width / rateW * rateY;
                view.setLayoutParams(lp);
            }
        });
    }

    //设置当前主题色的圆角矩形
    public static void setColorToCurrentTheme(View v) {
        v.setBackgroundResource(R.drawable.shape_round_corner_red_themecolor);
    }

    //设置当前主题色的圆角矩形
    public static void setColorToCurrentTheme2(View v) {
        v.setBackgroundResource(R.drawable.shape_round_corner_redstroke_themecolor);
    }

    //设置当前主题色的矩形
    public static void setColorToCurrentTheme3(View v) {
        v.setBackgroundResource(R.drawable.shape_rectangle_red_theme_color);
    }

    public static TypedValue getThemeColor(Context context) {
        TypedValue outValue = new TypedValue();
        // Resolves the theme's `theme_color` attribute, following references. For a colour
        // attribute, callers read the ARGB value from `data`.
        context.getTheme().resolveAttribute(R.attr.theme_color, outValue, true);
        return outValue;
    }

    private static int resourceId(String name, Context context, String type) {
        // Builds the name as `type + name` and looks it up among this package's drawables.
        // `getIdentifier` returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(type + name, "drawable", context.getPackageName());
    }

    public static int getThemeImgResId(Context context, String imgNamePrefix) {
        // The prefix alone is the full drawable name, because an empty name is appended to it.
        return resourceId("", context, imgNamePrefix);
    }

    /**
     * 动态设置drawable颜色
     */
    public static void setDrawableBgColor(View v, int strokeColor, int strokeWidth, int bgColor, int radius) {
        // The background must be a `GradientDrawable` or null; any other drawable type makes this
        // cast throw. A null background is silently skipped.
        GradientDrawable drawable = (GradientDrawable) v.getBackground();
        if (drawable != null) {
            drawable.setStroke(strokeWidth, strokeColor);
            drawable.setColor(bgColor);
            // A radius of 0 leaves the drawable's existing corner radius as it is, so square
            // corners cannot be forced through this method.
            if (radius != 0) {
                drawable.setCornerRadius(radius);
            }
        }
    }

    public static void setDrawableThemeColor(Context context, View v, int strokeWidth, int radius) {
        GradientDrawable drawable = (GradientDrawable) v.getBackground();
        if (drawable != null) {
            // Stroke and fill both get the theme colour, so the outline blends into the fill. The
            // theme attribute is resolved once for each call.
            drawable.setStroke(strokeWidth, getThemeColor(context).data);
            drawable.setColor(getThemeColor(context).data);
            if (radius != 0) {
                drawable.setCornerRadius(radius);
            }
        }
    }

    public static void setTabRelColor(TabLayout tabLayout, int indicatorColor, int textNomalColor, int textSelectColor) {
        // Zero means "leave unchanged", so fully transparent black cannot be applied as a colour
        // here.
        if (indicatorColor != 0) {
            tabLayout.setSelectedTabIndicatorColor(indicatorColor);
        }
        // Text colours change only when both are non-zero, because `setTabTextColors` always sets
        // the normal and selected colours together.
        if (textNomalColor != 0 && textSelectColor != 0) {
            tabLayout.setTabTextColors(textNomalColor, textSelectColor);
        }
    }

    /**
     * 动态设置progress drawable
     */
    public static int getThemeProgressDrawableResId(Context context, String progressNamePrefix) {
        // Same lookup as `getThemeImgResId`: the prefix is the complete drawable name, and the
        // result is 0 if it is not found.
        return resourceDrawableId("", context, progressNamePrefix);
    }

    private static int resourceDrawableId(String name, Context context, String type) {
        return context.getResources().getIdentifier(type + name, "drawable", context.getPackageName());
    }


    /**
     * 设置列表中标题展示的颜色
     */
    public static void listAreadyRed(Content content, TextView textView) {
        // The read cache is keyed by the content id as a string, so id 42 is looked up as "42".
        String key = content.getId() + "";
        if (BizUtils.getReadCacheHashList().containsKey(key)) {
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color_gray));
        } else {
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color));
        }
    }


    /**
     * 展示标题 优先显示sub_title  如果没有则显示title
     */
    public static void ShowTitle(Content content, TextView tv) {
        int contentType = content.getContentType();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Content type 7 gets a two-character badge prefix; other content gets a "学" badge when
        // `isStudy` is 1, and otherwise plain text. In every branch the title text comes from
        // `getTitleWithSubTitle`, with the search hint highlighted.
        if (contentType == 7) {
            // The trailing space after the badge characters keeps the badge visually apart from
            // the highlighted title.
            builder.append("专题 ").append(ViewUtils.getHighLightText(tv.getContext(), ViewUtils.getTitleWithSubTitle(content), content.getHintSearchText()));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder);
            IconTextSpan iconTextSpan = null;
            if (GrayUitls.isThemeGrey()) {
                iconTextSpan = new IconTextSpan(tv.getContext(), R.color.colorPrimary_gray, R.color.white, "专题", 15, 10, 0, 2);
            } else {
                iconTextSpan = new IconTextSpan(tv.getContext(), R.color.color_d70c2a, R.color.white, "专题", 15, 10, 0, 2);
            }
            // The icon span covers the first two characters, the badge text itself, and draws in
            // their place. The grey theme swaps only the span's first colour resource.
            spannableStringBuilder.setSpan(iconTextSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableStringBuilder);
            // Applied after `setText` in every branch, so the standard font scaling is applied to
            // the text just set.
            FontScaleUtil.setFontScaleStandardSize(tv);
        } else {
            if (content.getIsStudy() == 1) {
                builder.append("学 ").append(ViewUtils.getHighLightText(tv.getContext(), ViewUtils.getTitleWithSubTitle(content), content.getHintSearchText()));
                SpannableStringBuilder spannableString = new SpannableStringBuilder(builder);
                // Only the single badge character at index 0 is shrunk to 60% and given a
                // rectangular background; the title keeps its normal size.
                spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (GrayUitls.isThemeGrey()) {
                    spannableString.setSpan(new RectBackgroundColorSpan(tv.getContext().getResources().getColor(R.color.colorPrimary_gray), Color.parseColor("#FFFFFF")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new RectBackgroundColorSpan(Color.parseColor("#ffffff"), Color.parseColor("#0a7ecf")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv.setText(spannableString);
                FontScaleUtil.setFontScaleStandardSize(tv);
            } else {
                tv.setText(ViewUtils.getHighLightText(tv.getContext(), ViewUtils.getTitleWithSubTitle(content), content.getHintSearchText()));
                FontScaleUtil.setFontScaleStandardSize(tv);
            }
        }
    }

    public static String getTitleWithSubTitle(Content content) {
        if (content == null) {
            return null;
        }
        // An empty or null subtitle falls back to the title; a null `Content` returns null.
        return TextUtils.isEmpty(content.getSubtitle()) ? content.getTitle() : content.getSubtitle();
    }

    /**
     * 置顶的状态
     */
    public static void showTitleStickyStatus(TextView textView, String title) {
        // The badge is two characters followed by a space, so the span below, covering range 0 to
        // 2, covers exactly the badge.
        StringBuffer stringBuffer = new StringBuffer().append("置顶 ").append(title);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuffer);
        IconTextSpan iconTextSpan = null;
        if (GrayUitls.isThemeGrey()) {
            iconTextSpan = new IconTextSpan(textView.getContext(), R.color.white, R.color.colorPrimary_gray,
                    "置顶", 14, 14, 0, 0);

        } else {
            iconTextSpan = new IconTextSpan(textView.getContext(), R.color.white, R.color.color_d70c2a,
                    "置顶", 14, 14, 0, 0);
        }
        // Exclusive on both ends, so text typed at the span's edges does not join the badge.
        spannableStringBuilder.setSpan(iconTextSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    public static void ShowSource(Content c, TextView tv) {
        String source = c.getSource();
        int contentType = c.getContentType();
        boolean isSpecialCloumn;//是否是专题
        // Content type 7 never shows a source, even if it has one.
        if (contentType == 7) {
            isSpecialCloumn = true;
        } else {
            isSpecialCloumn = false;
        }
        if (!TextUtils.isEmpty(source) && !isSpecialCloumn) {
            // Prefixing "" turns the value into a `String` for `setText`.
            tv.setText("" + source);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }


    public static void ShowTime(Content c, TextView tv) {
        String publishTime = c.getPublishTime();
        if (!TextUtils.isEmpty(publishTime)) {
            tv.setText("" + publishTime);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    public static void ShowSourceOrTime(Content c, TextView tv) {
        String publishTime = c.getPublishTime();
        String source = c.getSource();
        // Source takes priority over publish time. Unlike `ShowSource` and `ShowTime`, visibility
        // is never changed here.
        if (!TextUtils.isEmpty(source)) {
            tv.setText("" + source);
        } else {
            tv.setText("" + publishTime);
        }

    }

    public static void ShowCommentAmount(Content c, TextView tv) {
        int commentCount = c.getCommentCount();
        int contentType = c.getContentType();
        boolean isSpecialColumnType = false;
        if (contentType == 7) {
            isSpecialColumnType = true;
        }
        // Type 7 hides the view, but the text below is still set, so it stays correct if the view
        // is shown again later.
        if (isSpecialColumnType) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        // A zero count shows the word label; otherwise the number is shown before the suffix, so
        // 12 becomes "12评".
        if (commentCount == 0) {
            tv.setText("评论");
        } else {
            tv.setText(commentCount + "评");
        }
    }

    @Deprecated
    public static void commentAcountShow(int commentAmount, TextView tv) {
        if (commentAmount == 0) {
            tv.setText("评论");
        } else {
            tv.setText(commentAmount + "评");
        }
    }


    /**
     * 展示内容的tag
     * 1、热门  2、独家  3、快讯 4、推广  5、置顶 6、视频
     */
    public static void showTAG(Content c, TextView tv) {
        int stickStatus = c.getStickStatus();
        int articleType = c.getContentTag();
        // The tag code selects the label from the mapping in the doc comment above. Codes outside
        // 1 to 6 hide the view.
        switch (articleType) {
            case 1:
                tv.setVisibility(View.VISIBLE);
                tv.setText("热门");
                break;
            case 2:
                tv.setVisibility(View.VISIBLE);
                tv.setText("独家");
                break;
            case 3:
                tv.setVisibility(View.VISIBLE);
                tv.setText("快讯");
                break;
            case 4:
                tv.setVisibility(View.VISIBLE);
                tv.setText("推广");
                break;
            case 5:
                tv.setVisibility(View.VISIBLE);
                tv.setText("置顶");
                break;
            case 6:
                tv.setVisibility(View.VISIBLE);
                tv.setText("视频");
                break;
            default:
                tv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 标识是否置顶
     */
    public static void showMediaTopState(Content c, TextView tv) {
        int stickStatus = c.getStickStatus();
        // Only the value 1 counts as pinned; every other value hides the label.
        if (stickStatus == 1) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("置顶");
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    public static void showType(Content c, TextView tv) {
        // The view is made visible first, so only the `NEWS` case hides it. The default case
        // leaves both the visibility and the previous text as they were.
        tv.setVisibility(View.VISIBLE);
        int type = c.getContentType();

        // The numeric content type is mapped to the `Content.Type` enum, and the switch runs on
        // that result.
        Content.Type videoType = Content.Type.valueOf(type);

        switch (videoType) {
            case GALLERY:// 图集
                tv.setText("图集");
                break;
            case VIDEO:// 视频
                tv.setText("视频");
                break;
            case SPECIAL: // 专题
                tv.setText("专题");
                break;
            case VOTE: // 投票
                tv.setText("投票");
                break;
            case LIVEROOM:// 直播
                tv.setText("直播");
                break;
            case ACTIVITY:// HD活动
                tv.setText("活动");
                break;
            case AD:// 广告
                tv.setText("广告");
                break;
            case AUDIO:// 音频
                tv.setText("音频");
                break;
            case EXPLICIKLINK:// 外链
                tv.setText("外链");
                break;
            case SPECIAL_COLUMN:
                tv.setText("专栏");
                break;
            case BAO_LIAO:
                tv.setText("报料");
                break;
            case NEWS:
                tv.setText("新闻");
                // News items are hidden, although the label text is still set before hiding.
                tv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public static void showAudioBtn(CompositeDisposable compositeDisposable, Context context, Content c, View view) {
        c.getContentType();
        // The button is always hidden, whatever the content's type.
        view.setVisibility(View.GONE);
    }

    private static void playAudio(Content c, CompositeDisposable compositeDisposable, Context context, View v) {
        int audioId = c.getRealId();
        // A request is made only for a positive real id; ids of 0 or below do nothing.
        if (audioId > 0) {
            AudioPlayerHelper.getAudioInform(compositeDisposable, context, audioId, true);
        }
    }

    /**
     * 新闻列表中 如果标题已经被点击过 则标题变灰
     */
    public static void titleAreadyRead(Content content, TextView view) {
        String key = content.getId() + "";
        // Greys out titles whose id is already in the read cache; otherwise the normal title
        // colour is restored, which matters when views are reused.
        if (BizUtils.getReadCacheHashList().containsKey(key)) {
            view.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color_gray));
        } else {
            view.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color));
        }
    }

    /**
     * 展示置顶标签
     */
    public static void showStickStatus(int stickStatus, TextView tv) {
        // The label text is always set, and only visibility depends on whether `stickStatus` is 1.
        tv.setVisibility(stickStatus == 1 ? View.VISIBLE : View.GONE);
        tv.setText("置顶");
    }

    public static String replaceNSpaceToN(String originalText) {
        // Null and empty input is returned as is.
        if (TextUtils.isEmpty(originalText)) {
            return originalText;
        }
        // First strips runs of ASCII spaces that directly follow a newline. For example, "a\n   b"
        // becomes "a\nb".
        Pattern p = Pattern.compile("(\n +)");
        Matcher m = p.matcher(originalText);
        if (m.find()) {
            originalText = m.replaceAll("\n");
        }
        Pattern p2 = Pattern.compile("(\n　+)");
        Matcher m2 = p2.matcher(originalText);
        if (m2.find()) {
            originalText = m2.replaceAll("\n");
        }
        return originalText;
    }

    public static CharSequence getHighLightText(Context ct, String content, String text) {
        // An empty search term returns the content unchanged, with no spans.
        if (!TextUtils.isEmpty(text)) {
            int end = 0;
            int start = 0;
            int count = 0;
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            do {
                // Each pass searches only the text left after the previous match, so matches never
                // overlap.
                start = content.indexOf(text);
                if (start >= 0) {
                    end = start + text.length();
                    builder.setSpan(new ForegroundColorSpan(ct.getResources().getColor(R.color.color_theme)),
                            start + count, end + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // `count` is the offset of the remaining text within the original string, so
                    // each span lands at the right place. For "abcab" and "ab", the first pass
                    // spans 0 to 2 and sets `count` to 2. The second pass finds "ab" at 1 in "cab"
                    // and spans 3 to 5.
                    count += end;
                    content = content.substring(end);
                }
            } while (start >= 0 && content.length() > 0);
            return builder;
        } else {
            return content;
        }
    }
}
