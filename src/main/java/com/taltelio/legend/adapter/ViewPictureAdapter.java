/*
 * Pages through a list of image paths, one zoomable image per page. instantiateItem inflates a
 * page for a position once, stores it in viewCache keyed by position, and starts a Glide bitmap
 * load. The loaded bitmap is downscaled on an RxJava io thread when either side exceeds 2048, then
 * set on the main thread, where a PhotoViewAttacher is attached for zooming. destroyItem clears
 * the image, removes the page from the container and drops it from the cache, so a later
 * instantiateItem for that position inflates and loads it again. The single attacher field is
 * shared by all pages and holds only the most recently attached one.
 */
package com.taltelio.legend.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPictureAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    /**
     * Never null after construction: a null list is replaced by an empty one, so getCount then
     * returns 0.
     */
    private List<String> imagePaths;
    private PhotoViewAttacher attacher;
    //用于缓存已经实例化过的view
    private SparseArray<View> viewCache;

    public ViewPictureAdapter(LayoutInflater inflater, List<String> imagePaths) {
        this.inflater = inflater;
        this.imagePaths = imagePaths == null ? new ArrayList<String>() : imagePaths;
        viewCache = new SparseArray<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object
            object) {
        // Only a cached page is removed; the object argument is not used, and placeholder views
        // returned for empty paths were never added to the container.
        View view = viewCache.get(position);
        if (null != view) {
            ImageView imageView = (ImageView) view.findViewById(2131298706);
            if (null != imageView) {
                // Clearing the drawable drops the page's reference to its bitmap before the view
                // leaves the container.
                imageView.setImageDrawable(null);
            }
            container.removeView(view);
            viewCache.delete(position);
            // Clears the shared attacher regardless of which page it was created for.
            attacher = null;
        }
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        View view=null;
        // indexOfKey is also non-negative when null was cached for an empty path, so that position
        // takes this branch and gets a blank placeholder again.
        if(viewCache.indexOfKey(position)>=0){
            view = viewCache.get(position);
        }else {
            String imagePath = imagePaths.get(position);
            // For a null or empty path nothing is inflated or loaded; null is cached and a blank
            // View is returned below without being added to the container.
            if (!TextUtils.isEmpty(imagePath)) {
                view = inflater.inflate(2131493413, container, false);
                view.setTag(imagePath);
                final ImageView imageView = (ImageView) view.findViewById(2131298706);
                // Requests the Original-size variant of the path, as produced by
                // BaseBean.filterImagePath, as a bitmap, with an error drawable and no animation.
                BitmapTypeRequest<String> request = Glide.with(container.getContext()).load(BaseBean.filterImagePath(imagePath, ImgSize.Original)).asBitmap();
                request.error(2131230925);
                request.dontAnimate();
                request.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Scaling runs on an io thread; the result is delivered on the main thread
                        // because setImageBitmap and PhotoViewAttacher work on views.
                        Observable.just(resource).subscribeOn(Schedulers.io())
                                .map(new Func1<Bitmap, Bitmap>() {
                                    @Override
                                    public Bitmap call(Bitmap resource) {
                                        // Throwing here turns a null bitmap into the error
                                        // callback, which shows the toast instead of setting a
                                        // null image.
                                        if(null==resource){
                                            throw new NullPointerException();
                                        }
                                        // Example: a 4000x1000 bitmap exceeds the bound and goes
                                        // to BitmapUtil.scaleBitmap with a 2048x2048 target; a
                                        // 2048x2048 bitmap is returned unchanged because the test
                                        // is strictly greater.
                                        if (resource.getWidth() > 2048 || resource.getHeight() > 2048) {
                                            float newWidth = 2048;
                                            float newheight = 2048;
                                            return BitmapUtil.scaleBitmap(resource, newWidth, newheight, false);
                                        }
                                        return resource;
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Bitmap>() {
                                    @Override
                                    public void call(Bitmap bitmap) {
                                        imageView.setImageBitmap(bitmap);
                                        // A new attacher is created for each loaded image and
                                        // replaces the field's previous value.
                                        attacher = new PhotoViewAttacher(imageView);
                                        attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Shown for a null bitmap as well as for any exception
                                        // thrown while scaling.
                                        AppUtil.showToast("图片加载失败");
                                    }
                                });
                    }
                });
            }
            // Stored even when view is null, so the next call for this position takes the cached
            // branch.
            viewCache.put(position, view);
        }

        if (null == view) {
            return new View(container.getContext());
        }

        // Added on every call, for new and cached pages alike; destroyItem is what removes it from
        // the container and the cache.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the page view itself, so identity matches what instantiateItem
        // returned.
        return view == object;
    }
}
