/*
 * Loads a paged list of self-media content for one media id and category into a
 * MediaContentListFragment, through Retrofit and RxJava. getData resets the shared Page to the
 * first page and fills the list. getMoreData requests whatever page that Page holds now and
 * appends the result. The page advances only after a non-empty result, so getData must run before
 * getMoreData. Both streams pass through RxHelper.handleResult, which emits a ContentDataBean, and
 * then through the view's bindToLife transformer.
 */
package com.zc.hubei_news.ui.subcribe_horn.persenter;

import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.helper.RxHelper;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.net.RetrofitManager;
import com.zc.hubei_news.net.BaseApi;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentDataBean;
import com.zc.hubei_news.ui.subcribe_horn.fragments.MediaContentListFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MediaContetnListPresenter implements MvpBasePresenter{
    private final MediaContentListFragment mView;
    private final String mediaId;
    private final String categoryId;
    /**
     * Paging state shared by getData and getMoreData; both calls read it and onNext advances it.
     */
    private Page page = new Page() ;

    public MediaContetnListPresenter(String mediaId ,String categoryId ,MediaContentListFragment mView) {
        this.mediaId = mediaId;
        this.categoryId = categoryId;
        this.mView = mView;

    }

    @Override
    public void getData(final boolean isPullDownRefresh) {
       // Resetting first makes every refresh restart at the first page, whatever getMoreData
       // advanced before.
       page.setFirstPage();
        RetrofitManager.getInstance().getNetReq(BaseApi.class)
                .getSelfContentList(mediaId, categoryId, page.getPageNo(), page.getPageSize())
                .compose(RxHelper.handleResult())
                .compose(mView.bindToLife())
                .subscribe(new Observer<ContentDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A pull-down refresh skips showLoading. hideLoading still runs in
                        // onComplete either way.
                        if(isPullDownRefresh)return;
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ContentDataBean contentDataBean) {
                        List<ContentBean> list = contentDataBean.getList();
                        // The view receives the list even when it is null or empty, before
                        // ShowNoData is called.
                        mView.loadData(list);
                        if(list != null && list.size()>0){
                            // Advancing only on a non-empty result means the next getMoreData asks
                            // for the page after the one just shown.
                            page.nextPage();
                        }else {
                            mView.ShowNoData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every failure from the request or from handleResult goes to
                        // showNetError.
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getMoreData() {
        RetrofitManager.getInstance().getNetReq(BaseApi.class)
                .getSelfContentList(mediaId, categoryId, page.getPageNo(), page.getPageSize())
                .compose(RxHelper.handleResult())
                .compose(mView.bindToLife())
                .subscribe(new Observer<ContentDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ContentDataBean contentDataBean) {
                        List<ContentBean> list = contentDataBean.getList();
                        // An empty or null list calls NoMoreData and leaves the page unchanged, so
                        // another getMoreData requests that same page again.
                        mView.loadMoreData(list);
                       if(list != null && list.size()>0){
                           page.nextPage();
                       }else {
                           mView.NoMoreData();
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Called on completion here too, although this path never calls
                        // showLoading.
                        mView.hideLoading();
                    }
                });
    }
}
