/*
 * Feeds a RecyclerView with a list of Content items, choosing one of many row layouts for each
 * item and filling it. getItemViewType turns each item's content type, style type and a few flags
 * into an integer view type. onCreateViewHolder inflates the layout and builds the holder for that
 * integer. onBindViewHolder then hands the item, the Context, the shared CompositeDisposable and,
 * for some holders, a theme looked up by columnId to that holder. Tapping a row records its id
 * with today's date in the read cache, refreshes some holders, then calls the OnItemClickListener,
 * and the same adapter also decides divider margins and visibility per position.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.modules.LongPicViewHolder;
import com.zc.hubei_news.modules.SpecialRecomendViewHolder;
import com.zc.hubei_news.modules.view_hodler.AudioViewHolderRightImage;
import com.zc.hubei_news.modules.view_hodler.BaoLiaoViewHolder;
import com.zc.hubei_news.modules.view_hodler.BigPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.FlashNewsViewHolder;
import com.zc.hubei_news.modules.view_hodler.MultipleSelfMediaViewHolder;
import com.zc.hubei_news.modules.view_hodler.NewsHotViewHolder;
import com.zc.hubei_news.modules.view_hodler.NoPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.RecommendServiceViewHolder;
import com.zc.hubei_news.modules.view_hodler.RecommendShortVideoViewHolder;
import com.zc.hubei_news.modules.view_hodler.ScrollAreaViewHolder;
import com.zc.hubei_news.modules.view_hodler.SinglePicViewHolder;
import com.zc.hubei_news.modules.view_hodler.SingleRightPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.SpecialColumnViewHolder;
import com.zc.hubei_news.modules.view_hodler.ThreePicViewHolder;
import com.zc.hubei_news.modules.view_hodler.TopScrollNewsViewHolder;
import com.zc.hubei_news.modules.view_hodler.TwoToThreeVideoViewHolder;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.zc.hubei_news.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.zc.hubei_news.ui.huodong.viewholder.HuoDongWithCardViewHolder;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder1;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder182;
import com.zc.hubei_news.ui.news.viewholder.ExternalLinkViewHolder;
import com.zc.hubei_news.ui.news.viewholder.NewsViewHolderIamgeAtRight;
import com.zc.hubei_news.ui.special.SpecialImageViewHolder;
import com.zc.hubei_news.ui.special.SpecialImageViewHolder2;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;
import com.zc.hubei_news.ui.video.viewholder.ComVideoViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoViewHolder;
import com.zc.hubei_news.ui.viewholder.BannerViewHolder;
import com.zc.hubei_news.ui.viewholder.BannerViewStyleHolder;
import com.zc.hubei_news.ui.viewholder.GalleryViewHolder;
import com.zc.hubei_news.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.zc.hubei_news.ui.viewholder.ImagesViewHolder;
import com.zc.hubei_news.ui.viewholder.ImagesViewHolder5;
import com.zc.hubei_news.ui.viewholder.LiveViewListHolder;
import com.zc.hubei_news.ui.viewholder.LiveWithTimeViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewTempleHolder;
import com.zc.hubei_news.ui.viewholder.SurveyListItemViewHolder;
import com.zc.hubei_news.ui.viewholder.TopScrollTextViewHolder;
import com.zc.hubei_news.ui.viewholder.VoteListItemViewHolder;
import com.zc.hubei_news.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.zc.hubei_news.utils.BizUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.view.FlexibleDividerDecoration;
import com.zc.hubei_news.view.HorizontalDividerItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Because the adapter also implements the divider provider interfaces, the divider rules below
 * read the same contents list that drives the rows.
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    public final static String TAG = NewsListAdapter.class.getSimpleName();
    /**
     * Built once from the constructor's Context and reused for every inflate in
     * onCreateViewHolder.
     */
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference as passed in. getItem returns null and getItemCount returns 0 while it is
     * null.
     */
    private List<Content> contents;
    private NewsListAdapter.OnItemClickListener mOnItemClickListener;
    private boolean isHompePage = false;
    /**
     * Shared disposable handed to the holders that take one (video player, two-to-three video,
     * multiple self media, media list and the picture rows). The adapter itself never calls
     * dispose on it.
     */
    private CompositeDisposable mDisposable;
    /**
     * Key for every JsonParser.getColumnTheme lookup, and 0 until setColumnId is called. View type
     * 30 reads it in onCreateViewHolder to pick the banner layout, so it has to be set before that
     * row is first created.
     */
    private int columnId = 0;


    /**
     * Keeps the Context for inflating, binding and dip-to-pixel conversion, and keeps the list and
     * disposable for later binds.
     */
    public NewsListAdapter(Context mContext, List<Content> contents, CompositeDisposable mDisposable) {
        this.context = mContext;
        this.contents = contents;
        this.mDisposable = mDisposable;
        inflater = LayoutInflater.from(mContext);
    }

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    public int getColumnId() {
        return columnId;
    }

    /**
     * Does not rebind rows already on screen. The new theme is only seen by rows created or bound
     * after this call.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item keeps its id only while its position is unchanged.
        return position;
    }

    /**
     * Starts from the value of content.getType() and converts it back through
     * Content.Type.valueOf. Content type 7 with special type 2 is forced to 13 whatever getType()
     * says.
     */
    public Content.Type getItemType(Content content) {
        int type = content.getType().value();
        if (content.getContentType() == 7 && content.getSpecialType() == 2) {
            type = 13;//新的专题状态
        }
        return Content.Type.valueOf(type);
    }

    /**
     * Receives the row's item view and the position captured when that row was last bound.
     */
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    /**
     * Content type is checked first, then style type or a flag refines it. Several content types
     * delegate to getStyleType, so two different content types can end up with the same view type.
     */
    @Override
    public int getItemViewType(int position) {
        Content content = contents.get(position);
        int ftype = content.getContentType();
        int styletype = content.getStyleType();
        int islive = content.isSpecialContent();
        int islivetype = content.getSpecialType();

        // Content type 1 with style 2 becomes 37, the single right-picture row. Any other style
        // becomes 1, the card layout built in onCreateViewHolder case 1.
        if (ftype == 1) {
            if (styletype == 2) {
                return 37;
            }
            return 1;
        } else if (ftype == 2) {
            // Types 2 and 3 both reach the vote list layout, because onCreateViewHolder groups
            // cases 2 and 3 together.
            return 2;
        } else if (ftype == 3) {
            if (styletype == 2) {
                return 37;
            }
            return 3;
        } else if (ftype == 4) {
            // Example: content type 4 with style 3 gives 4 and a LiveWithTimeViewHolder. Content
            // type 4 with style 1 falls to getStyleType and gives 21 unless isSourceShow is 1.
            if (styletype == 3) {
                return 4;
            } else {
                return getStyleType(content);
            }
        } else if (ftype == 5) {
            // The isSpecialContent value, not the live flag its local name suggests, decides here.
            // A value of 2 gives 20, the media content list row, and anything else goes through
            // getStyleType.
            if (islive == 2) {
                return 20;
            }
            return getStyleType(content);
        } else if (ftype == 6) {
            return getStyleType(content);
        } else if (ftype == 7) {
            return getStyleType(content);
        } else if (ftype == 8) {
            return getStyleType(content);
        } else if (ftype == 9) {
            // Video type 1 gives 40, the two-to-three picture video row. Any other video type
            // gives 9, the video player row.
            if (content.getVideo_type() == 1) {
                return 40;
            }
            return 9;
        } else if (ftype == 11) {
            return 11;
        } else if (ftype == 12) {
            return getStyleType(content);
        } else if (ftype == 16) {
            return 16;
        } else if (ftype == 10) {
            // Content type 10 follows the same rule as types 1 and 3: style 2 gives the
            // right-picture row 37, and otherwise it gets its own type 10 (survey list).
            if (styletype == 2) {
                return 37;
            }
            return 10;
        } else if (ftype == 25) {//本地频道下面的轮播区
            return 25;
        } else if (ftype == 27) {//今日快讯
            return 27;
        } else if (ftype == 38) {//滚动快讯
            return 38;
        } else if (ftype == 30) {//轮播图
            return 30;
        } else if (ftype == 32) {//短视频模块
            return 32;
        } else if (ftype == 41) {  //自媒体模块
            return 41;
        } else if (ftype == 39) {  //云服务推荐模块
            return 39;
        }
        // Any content type not listed above, for example 13, falls back to 21, the no-picture row.
        return 21;
    }

    /**
     * isSourceShow equal to 1 wins over any style and gives 12, the external link row. Otherwise
     * styles 1 to 8 map to 21, 22, 23, 24, 26, 27, 28 and 29.
     */
    private int getStyleType(Content content) {
        if (content.getIsSourceShow() == 1) {
            return 12;
        } else {
            int sType = content.getStyleType();
            if (sType == 1) {
                return 21;
            } else if (sType == 2) {
                return 22;
            } else if (sType == 3) {
                return 23;
            } else if (sType == 4) {
                return 24;
            } else if (sType == 5) {
                return 26;
            } else if (sType == 6) {
                // Style 6 gives 27, the same view type content type 27 produces. Both therefore
                // share the flash news layout and holder.
                return 27;
            } else if (sType == 7) {
                return 28;
            } else if (sType == 8) {
                return 29;
            } else {
                // Any other style depends on images. Example: style 0 with three images gives 22,
                // the single-picture row, while style 0 with a null or empty image list gives 21.
                if (content.getImages() != null && content.getImages().size() > 0) {
                    return 22;
                } else {
                    return 21;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to one layout and holder, but some holder classes serve several
        // types. Types 2 and 3 share VoteListItemViewHolder, 7 and 13 use SpecialImageViewHolder2
        // with different layouts, and 22 and the default case share the single-picture layout.
        switch (viewType) {
            case 1:
                View view1 = inflater.inflate(R.layout.common_active_item, parent, false);
                return new HuoDongWithCardViewHolder(view1);
            case 2:
            case 3:
                View view2 = inflater.inflate(R.layout.vote_list_item, parent, false);
                return new VoteListItemViewHolder(view2);
            case 4:
                View view3 = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
                return new LiveWithTimeViewHolder(view3);
            case 5:
                View view5 = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view5);
            case 6:
                View view6 = inflater.inflate(R.layout.base_photoset_item5, parent, false);
                return new ImagesViewHolder5(view6);
            case 7:
                View view7 = inflater.inflate(R.layout.common_special_item, parent, false);
                return new SpecialImageViewHolder2(view7);
            case 8:
                View view8 = inflater.inflate(R.layout.base_ad_182_layout, parent, false);
                return new ADViewHolder182(view8);
            case 9:
                View view9 = inflater.inflate(R.layout.new_common_video_item, parent, false);
                // The video player holder gets the Context and the shared disposable, unlike most
                // holders here, which get only the view.
                return new VideoPlayerViewHolder(view9, context, mDisposable);
            case 10:
                View view10 = inflater.inflate(R.layout.default_survey_list_item, parent, false);
                return new SurveyListItemViewHolder(view10);
            case 11:
                View view11 = inflater.inflate(R.layout.audio_item_right_pic, parent, false);
                return new AudioViewHolderRightImage(view11);
            case 12:
                View view12 = inflater.inflate(R.layout.common_external_link_item, parent, false);
                return new ExternalLinkViewHolder(view12);
            case 13:
                View view13 = inflater.inflate(R.layout.common_special_coum_item, parent, false);
                return new SpecialImageViewHolder2(view13);
            case 16://爆料
                View disclose = inflater.inflate(R.layout.common_disclose_item, parent, false);
                return new BaoLiaoViewHolder(disclose);
            case 20:
                View view15 = inflater.inflate(R.layout.media_content_list_item, parent, false);
                return new MediaContentListViewHolder(view15, context);
            case 21:
                View view16 = inflater.inflate(R.layout.com_item_no_pic, parent, false);
                return new NoPicViewHolder(view16);
            case 22:
                View view17 = inflater.inflate(R.layout.com_item_single_pic, parent, false);
                return new SinglePicViewHolder(view17);
            case 23:
                View view18 = inflater.inflate(R.layout.com_item_big_pic, parent, false);
                return new BigPicViewHolder(view18);
            case 24:
                View view19 = inflater.inflate(R.layout.com_item_three_pic, parent, false);
                return new ThreePicViewHolder(view19);
            case 25: //本地频道下面的轮播区
                View view20 = inflater.inflate(R.layout.scorll_recommend_layout, parent, false);
                return new ScrollAreaViewHolder(view20);
            case 26://滚动置顶栏
                View view21 = inflater.inflate(R.layout.com_item_top_scroll_news, parent, false);
                return new TopScrollNewsViewHolder(view21);
            case 27://快讯
                View view22 = inflater.inflate(R.layout.com_item_today_flash, parent, false);
                return new FlashNewsViewHolder(view22);
            case 28://长图专题
                View view23 = inflater.inflate(R.layout.com_item_special_long_pic, parent, false);
                return new LongPicViewHolder(view23);
            case 29://内含的专题推荐
                View view24 = inflater.inflate(R.layout.com_item_special_scorll_recommend, parent, false);
                return new SpecialRecomendViewHolder(view24);
            case 30://轮播图的布局
                // The banner theme is read at creation time, not bind time. A recycled type-30
                // holder therefore keeps whichever banner layout it was first built with, even if
                // columnId changes later.
                ColumnTheme bannerColumnTheme = JsonParser.getColumnTheme(columnId);
                if (bannerColumnTheme != null) {
                    ColumnTheme.ModRecStyleBean tempModRecStyleBeans = bannerColumnTheme.getModRecStyle();
                    // Only rotation type 2 selects the full-screen style layout. A missing theme,
                    // a missing rec or mod style, or any other rotation type drops to the standard
                    // banner below.
                    if (tempModRecStyleBeans != null && tempModRecStyleBeans.getModStyle() != null&&tempModRecStyleBeans.getModStyle() != null&&tempModRecStyleBeans.getModStyle().getRotationType() == 2) {//整屏
                        View view25 = inflater.inflate(R.layout.base_top_recommend_style_layout, parent, false);
                        return new BannerViewStyleHolder(view25,context);
                    }
                }
                // Standard banner layout, used whenever the full-screen branch above did not
                // return.
                View view25 = inflater.inflate(R.layout.base_top_recommend_layout, parent, false);
                return new BannerViewHolder(view25,context);
            case 32://短视频模块
                View view26 = inflater.inflate(R.layout.recommend_shrot_video_layout, parent, false);
                return new RecommendShortVideoViewHolder(view26);
            case 37:
                View view_single_right_pic = inflater.inflate(R.layout.com_item_single_right_pic, parent, false);
                return new SingleRightPicViewHolder(view_single_right_pic);
            case 38://置顶滚动,文本布局
                View top_scroll_text = inflater.inflate(R.layout.activity_item_top_scroll_text, parent, false);
                return new TopScrollTextViewHolder(top_scroll_text, context);
            case 41://多人自媒体布局
                View full_self_medial = inflater.inflate(R.layout.com_item_special_follow, parent, false);
                return new MultipleSelfMediaViewHolder(full_self_medial, mDisposable);
            case 39://云服务推荐布局
                View service = inflater.inflate(R.layout.recommend_service_layout, parent, false);
                return new RecommendServiceViewHolder(service);
            case 40:
                View comvideo1 = inflater.inflate(R.layout.com_item_two_to_three_pic_video, parent, false);
                return new TwoToThreeVideoViewHolder(comvideo1, mDisposable);
            // Any view type without its own case gets the same single-picture row as type 22.
            default:
                View view14 = inflater.inflate(R.layout.com_item_single_pic, parent, false);
                return new SinglePicViewHolder(view14);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The position must be in range of contents, since getItem passes it straight to List.get.
        final Content content = getItem(position);
        // String key for the read cache, built from the numeric id by concatenation.
        final String lableID = content.getId() + "";

        if (holder != null) {
            // A fresh listener is set on every bind, replacing the previous one, and it captures
            // this bind's content, holder and position. After an insert or remove without a
            // rebind, the position it reports can be stale.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //记录已读的缓存，key 是 id，value 是日期
                    clickShowAreadRed(lableID, holder, content);

                    // The listener is optional, but the read-cache write above runs on every tap
                    // regardless.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }

        // The listener set just above is cleared again for top-scroll rows, so tapping them
        // neither marks them read nor calls the item listener. Clearing has to come after the set
        // above or it would be overwritten.
        if (holder instanceof TopScrollNewsViewHolder) {//滚动置顶栏去掉item点击事件
            if (holder != null) {
                holder.itemView.setOnClickListener(null);
            }
            ((TopScrollNewsViewHolder) holder).setContent(content, context);
        } else if (holder instanceof FlashNewsViewHolder) {//今日快讯
            // Flash news rows get their click listener cleared the same way, so taps only reach
            // whatever the holder itself wires up.
            if (holder != null) {
                holder.itemView.setOnClickListener(null);
            }
            ((FlashNewsViewHolder) holder).setContent(content, context);
        } else if (holder instanceof LongPicViewHolder) {//长图专题
            ((LongPicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof SpecialRecomendViewHolder) {//内含的专题推荐
            ((SpecialRecomendViewHolder) holder).setContent(content, context);

        }

        // Second binding chain, run after the first. A holder matched above can still match here,
        // so a row can receive more than one set call per bind.
        if (holder instanceof ScrollAreaViewHolder) {
            ((ScrollAreaViewHolder) holder).setContent(content, context);
        } else if (holder instanceof NoPicViewHolder) {
            // The theme is looked up on every bind using the current columnId. A missing theme
            // means null styling is passed to the holder.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if (columnTheme != null) {
                // Only logs whether a theme was found, as an error-level entry, on every bind of
                // this row type.
                Log.e("Theme ", "无图主题不为空");
                ColumnTheme.ModInfoStyleBean tempModInfoStyleBeans = columnTheme.getModInfoStyle();
                ((NoPicViewHolder) holder).setContent(mDisposable, content, context, tempModInfoStyleBeans);
            } else {
                Log.e("Theme ", "无图主题为空");
                ((NoPicViewHolder) holder).setContent(mDisposable, content, context, null);
            }
        } else if (holder instanceof SinglePicViewHolder) {
            // Single-picture rows follow the same pattern: info style from the column theme, or
            // null when there is no theme.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if (columnTheme != null) {
                Log.e("Theme ", "单图主题不为空");
                ColumnTheme.ModInfoStyleBean tempModInfoStyleBeans = columnTheme.getModInfoStyle();
                ((SinglePicViewHolder) holder).setContent(mDisposable, content, context, tempModInfoStyleBeans);
            } else {
                Log.e("Theme ", "单图主题为空");
                ((SinglePicViewHolder) holder).setContent(mDisposable, content, context, null);
            }
        } else if (holder instanceof ThreePicViewHolder) {
            // Three-picture rows follow the same theme-or-null pattern.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if (columnTheme != null) {
                Log.e("Theme ", "三图主题不为空");
                ColumnTheme.ModInfoStyleBean tempModInfoStyleBeans = columnTheme.getModInfoStyle();
                ((ThreePicViewHolder) holder).setContent(mDisposable, content, context, tempModInfoStyleBeans);
            } else {
                Log.e("Theme ", "三图主题为空");
                ((ThreePicViewHolder) holder).setContent(mDisposable, content, context, null);
            }
        } else if (holder instanceof BigPicViewHolder) {
            // Big-picture rows follow the same theme-or-null pattern.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if (columnTheme != null) {
                Log.e("Theme ", "大图主题不为空");
                ColumnTheme.ModInfoStyleBean tempModInfoStyleBeans = columnTheme.getModInfoStyle();
                ((BigPicViewHolder) holder).setContent(mDisposable, content, context, tempModInfoStyleBeans);
            } else {
                Log.e("Theme ", "大图主题为空");
                ((BigPicViewHolder) holder).setContent(mDisposable, content, context, null);
            }
        } else if (holder instanceof MediaContentListViewHolder) {
            ((MediaContentListViewHolder) holder).setContent(mDisposable,content, context);
        } else if (holder instanceof NewsViewHolder) {
            ((NewsViewHolder) holder).setData(content, context);
        } else if (holder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) holder).setData(content, context);
        }

        // Third chain. Since the first matching branch wins, if one holder class extends another,
        // the subclass check has to come before its parent's check to be reached.
        if (holder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder) holder).setContent(content, context);
        } else if (holder instanceof NewsViewTempleHolder) {
            ((NewsViewTempleHolder) holder).setContext(context);
            ((NewsViewTempleHolder) holder).setData(content);
        } else if (holder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) holder).setData(content, context);
        } else if (holder instanceof NewsViewHolderIamgeAtRight) {
            ((NewsViewHolderIamgeAtRight) holder).setData(context, content);
        } else if (holder instanceof GalleryThreeImageViewHolder) {
            ((GalleryThreeImageViewHolder) holder).setContent(content, context);
        } else if (holder instanceof GalleryViewHolder) {
            ((GalleryViewHolder) holder).setContent(content, context);
        } else if (holder instanceof ImagesViewHolder5) {
            ((ImagesViewHolder5) holder).setData(content, context);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).setContent(content, context);
        } else if (holder instanceof TwoToThreeVideoViewHolder) {
            ((TwoToThreeVideoViewHolder) holder).setContent(content, context);
        } else if (holder instanceof ComVideoViewHolder) {
            ((ComVideoViewHolder) holder).setData(content, context);
        } else if (holder instanceof VideoPlayerViewHolder) {
            ((VideoPlayerViewHolder) holder).onBind(content, position);
        } else if (holder instanceof SpecialImageViewHolder) {
            ((SpecialImageViewHolder) holder).setData(content, null, context);
        } else if (holder instanceof SpecialImageViewHolder2) {
            ((SpecialImageViewHolder2) holder).setData(content, null, context);
        } else if (holder instanceof VoteListItemViewHolderShowTime) {
            ((VoteListItemViewHolderShowTime) holder).setContent(content, context);
        } else if (holder instanceof VoteListItemViewHolder) {
            ((VoteListItemViewHolder) holder).setContent(context, content);
        } else if (holder instanceof LiveViewListHolder) {
            ((LiveViewListHolder) holder).setData(content, context);
        } else if (holder instanceof HomeLiveWidescreenViewListHolder) {
            ((HomeLiveWidescreenViewListHolder) holder).setData(context, content);
        } else if (holder instanceof LiveWithTimeViewHolder) {
            ((LiveWithTimeViewHolder) holder).setData(context, content);
        } else if (holder instanceof BaoLiaoViewHolder) {
            ((BaoLiaoViewHolder) holder).setContent(content, context);
        } else if (holder instanceof ADViewHolder) {
            ((ADViewHolder) holder).setData(content, context);
        } else if(holder instanceof ADViewHolder1){
            ((ADViewHolder1) holder).setData(content, context);
        } else if(holder instanceof ADViewHolder182) {
            ((ADViewHolder182)holder).setData(content, context);
        } else if (holder instanceof SpecialColumnViewHolder) {
            ((SpecialColumnViewHolder) holder).setContent(content, context);
        } else if (holder instanceof HuoDongWithCardViewHolder) {
            ((HuoDongWithCardViewHolder) holder).setData(context, content);
        } else if (holder instanceof AudioViewHolderSimpleLeft) {
            ((AudioViewHolderSimpleLeft) holder).setData(context, content);
        } else if (holder instanceof AudioViewHolderRightImage) {
            ((AudioViewHolderRightImage) holder).setContent(content, context);
        } else if (holder instanceof TopScrollTextViewHolder) {
            // The top scroll text row uses the theme's top style, not the info style the picture
            // rows use, and gets null when no theme exists.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if (columnTheme != null) {
                Log.e("Theme ", "置顶主题不为空");
                ColumnTheme.ModTopStyleBean tempModTopStyleBeans = columnTheme.getModTopStyle();
                ((TopScrollTextViewHolder) holder).setContent(content, tempModTopStyleBeans);
            } else {
                Log.e("Theme ", "置顶主题为空");
                ((TopScrollTextViewHolder) holder).setContent(content, null);
            }
        } else if (holder instanceof BannerViewHolder) {//轮播图
            // Banner rows get the rec style, the same part of the theme onCreateViewHolder checked
            // when choosing between the two banner layouts.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if (columnTheme != null) {
                ColumnTheme.ModRecStyleBean tempModRecStyleBeans = columnTheme.getModRecStyle();
                ((BannerViewHolder) holder).setContent(content, tempModRecStyleBeans);
            } else {
                ((BannerViewHolder) holder).setContent(content, null);
            }
        } else if (holder instanceof BannerViewStyleHolder) {
            // Same theme-or-null rule as the branch above, written as one conditional expression.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            ((BannerViewStyleHolder) holder).setContent(content, columnTheme!=null?columnTheme.getModRecStyle():null);
        } else if (holder instanceof RecommendShortVideoViewHolder) {
            ((RecommendShortVideoViewHolder) holder).setContent(content, context);
        } else if (holder instanceof SingleRightPicViewHolder) {
            ((SingleRightPicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof SurveyListItemViewHolder) {
            ((SurveyListItemViewHolder) holder).setContent(context, content);
        } else if (holder instanceof RecommendServiceViewHolder) {
            ((RecommendServiceViewHolder) holder).setContent(content, context);
        } else if (holder instanceof MultipleSelfMediaViewHolder) {
            ((MultipleSelfMediaViewHolder) holder).setContent(content, context);
        }
    }

    /**
     * Runs on each row tap from the listener set in onBindViewHolder, before the external item
     * listener. It writes the read mark, then refreshes some holders by repeating the set calls
     * onBindViewHolder makes for them.
     */
    private void clickShowAreadRed(String lableID, RecyclerView.ViewHolder holder, Content content) {

        // The pattern keeps only year, month and day, so taps on the same day store the same value
        // for an id.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        String time = ft.format(new Date());

        // The mark is written and then saved with the Context on every tap, so each click causes a
        // save.
        BizUtils.getReadCacheHashList().putInformation(lableID, time);
        BizUtils.getReadCacheHashList().save(context);
        // Only media list, hot news and the four picture rows are refreshed here. Other holders
        // show no change until RecyclerView binds them again.
        if (holder instanceof MediaContentListViewHolder) {
                ((MediaContentListViewHolder) holder).setContent(mDisposable,content, context);
        }else if (holder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder) holder).setContent(content, context);
        }
        else if (holder instanceof NoPicViewHolder){
            // Rebinding uses a fresh theme lookup, so a columnId changed since the last bind is
            // picked up on tap.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if (columnTheme != null) {
                ColumnTheme.ModInfoStyleBean tempModInfoStyleBeans = columnTheme.getModInfoStyle();
                ((NoPicViewHolder) holder).setContent(mDisposable,content, context,tempModInfoStyleBeans);
            } else {
                ((NoPicViewHolder) holder).setContent(mDisposable,content, context,null);
            }
        }
        else if (holder instanceof SinglePicViewHolder) {
            // Same refresh for single-picture rows, logging whether a theme was found.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if (columnTheme != null) {
                Log.e("Theme ", "单图主题不为空");
                ColumnTheme.ModInfoStyleBean tempModInfoStyleBeans = columnTheme.getModInfoStyle();
                ((SinglePicViewHolder) holder).setContent(mDisposable,content, context,tempModInfoStyleBeans);
            } else {
                Log.e("Theme ", "单图主题为空");
                ((SinglePicViewHolder) holder).setContent(mDisposable,content, context,null);
            }
        } else if (holder instanceof ThreePicViewHolder) {
            // Same refresh for three-picture rows.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if (columnTheme != null) {
                Log.e("Theme ", "三图主题不为空");
                ColumnTheme.ModInfoStyleBean tempModInfoStyleBeans = columnTheme.getModInfoStyle();
                ((ThreePicViewHolder) holder).setContent(mDisposable,content, context,tempModInfoStyleBeans);
            } else {
                Log.e("Theme ", "三图主题为空");
                ((ThreePicViewHolder) holder).setContent(mDisposable,content, context,null);
            }
        }else if (holder instanceof BigPicViewHolder) {
            // Same refresh for big-picture rows.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if (columnTheme != null) {
                Log.e("Theme ", "大图主题不为空");
                ColumnTheme.ModInfoStyleBean tempModInfoStyleBeans = columnTheme.getModInfoStyle();
                ((BigPicViewHolder) holder).setContent(mDisposable,content, context,tempModInfoStyleBeans);
            } else {
                Log.e("Theme ", "大图主题为空");
                ((BigPicViewHolder) holder).setContent(mDisposable,content, context,null);
            }
        }
    }


    /**
     * Returns null only when the list itself is null. An out-of-range position on a non-null list
     * is passed to List.get, which throws.
     */
    public Content getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }


    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // 8 dp converted to pixels on each call, and the right margin below uses the same value.
        return Utils.dip2px(context, 8);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context, 8);
    }


    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        return null;
    }

    /**
     * Decides per adapter position whether the divider under a row is hidden, by comparing that
     * row's content with the next one's.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // When the first item reports a top view, every position from 1 up is moved back one
        // before the lookups below. Position 0 is left as it is.
        if (getItem(0).isHasTopView()) {
            if (position >= 1) {
                position--;
            }
        }

        // Example: with 5 items and no top view, position 4 gives 4 >= 4, so the last row gets no
        // divider. With a top view, position 5 becomes 4 first and is hidden the same way.
        if (position >= (getItemCount() - 1)) {
            return true;
        }

        // These lookups are safe from index errors because the check above guarantees position + 1
        // is below getItemCount.
        Content content = getItem(position);
        Content nextContent = getItem(position + 1);

        if (content != null && nextContent != null) {
            // Both single styles are converted with StyleType.typeTheme before being tested, so
            // the flags below work on theme codes, not raw styles.
            int contentSingleStyle = StyleType.typeTheme(content.getSingleStyle());
            int nextContentSingleStyle = StyleType.typeTheme(nextContent.getSingleStyle());
            // If the next row is a composite video style, the divider above it is always hidden.
            if (StyleType.flagCompositeVideo(nextContentSingleStyle)) {
                return true;
            }
            // The divider is hidden when neither row's style carries a line. It stays shown when
            // at least one of them does.
            if (!StyleType.flagCompositeHasLine(contentSingleStyle) && !StyleType.flagCompositeHasLine(nextContentSingleStyle)) {
                return true;
            }
        }
        // Also reached when either content is null, in which case the divider is drawn.
        return false;
    }

    /**
     * Passing null turns off the item callback, but taps on rows still write the read cache.
     */
    public void setmOnItemClickListener(NewsListAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
