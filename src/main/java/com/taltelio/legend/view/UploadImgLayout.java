/*
 * Holds a row of picked image thumbnails with an add button after them, and pairs each local image
 * path with its uploaded URL. Callers add a path with addLocalImgPath, call updateImages with that
 * image's bitmap to insert its thumbnail, and later record the upload result with setRemoteImgUrl.
 * Child views stay in the same order as localImgPaths, with the add button last; deletion and the
 * picture viewer rely on that index match. setActivityAndFragment must come first, because every
 * view is built from the activity and context menus are registered on the fragment when one is
 * given.
 */
package com.taltelio.legend.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taltelio.legend.R;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.OnlineConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadImgLayout extends LinearLayout {

    /**
     * Maximum number of thumbnails, read once when the class loads; when the count reaches it, the
     * add button is taken out of the row.
     */
    private static final int maxImageCount = OnlineConfigUtil.getTierFour();
    private ArrayList<String> localImgPaths;
    /**
     * Maps a local path to its uploaded URL. Paths with no entry are left out of both URL getters.
     */
    private Map<String, String> uploadUrlMap;
    /**
     * Thumbnail size; the setters only affect thumbnails and an add button created afterwards.
     */
    private int imageWidth = AppUtil.dp2px(64);
    private int imageHeight = AppUtil.dp2px(64);
    private static final int imageMargin = AppUtil.dp2px(8);
    private ImageView addButton;
    /**
     * Created on the first update with no images and reused after that; while the list is empty it
     * is the only child.
     */
    private TextView emptyView;
    /**
     * Drawable for the add button and, when showIconOnly is set, for the empty view. It is read
     * only when those views are first built.
     */
    private int addButtonId = R.drawable.ic_upload;
    private boolean showIconOnly;
    private Activity activity;
    private Fragment fragment;

    public UploadImgLayout(Context context) {
        super(context);
        initLists();
    }

    public UploadImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLists();
    }

    /**
     * Runs after the user confirms. The tapped thumbnail's child index is also its position in
     * localImgPaths, so the view and the path are removed at the same index, along with any stored
     * URL.
     */
    private void confirmDelete(final View v) {
        AppUtil.showConfirmDialog(activity, "是否删除该图片", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int imgCount = getChildCount();
                for (int i = 0; i < imgCount; i++) {
                    View item = getChildAt(i);
                    if (item == v) {
                        removeViewAt(i);
                        String localPath = localImgPaths.get(i);
                        localImgPaths.remove(i);
                        if (uploadUrlMap.containsKey(localPath)) {
                            uploadUrlMap.remove(localPath);
                        }
                        // A full row has no add button, so after a deletion it is appended again.
                        if (addButton.getParent() == null) {
                            addView(addButton);
                        }
                        invalidate();
                        break;
                    }
                }
                // Deleting the last image shows the empty view again and posts a DeleteImageView
                // event.
                if (localImgPaths.size() == 0) {
                    updateImages(null);
                    RxBus.getDefault().post(new AppEvent(AppEvent.ActionType.DeleteImageView));
                }
            }
        });

    }

    private void initLists() {
        localImgPaths = new ArrayList<>();
        uploadUrlMap = new HashMap<>();
    }

    /**
     * Returns false and changes nothing for a path already in the list.
     */
    public boolean addLocalImgPath(String localImgPath) {
        if (!localImgPaths.contains(localImgPath)) {
            localImgPaths.add(localImgPath);
            return true;
        }
        return false;
    }

    public List<String> getLocalImgPath() {
        // Returns the list itself, so changes made by the caller also shift the index match with
        // the child views.
        return localImgPaths;
    }

    /**
     * URLs come out in local-path order, skipping paths that have no URL or an empty one.
     */
    public ArrayList<String> getUploadImgUrls() {
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < localImgPaths.size(); i++) {
            String localPath = localImgPaths.get(i);
            String imgUrl = uploadUrlMap.get(localPath);
            if (!TextUtils.isEmpty(imgUrl)) {
                imgUrls.add(imgUrl);
            }
        }
        return imgUrls;
    }

    /**
     * Joins the same URLs with ';'. Example: paths a, b and c with URLs only for a and c give
     * "urlA;urlC", and no URLs give an empty string.
     */
    public String getUploadImgUrlsString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < localImgPaths.size(); i++) {
            String localPath = localImgPaths.get(i);
            String imgUrl = uploadUrlMap.get(localPath);
            if (!TextUtils.isEmpty(imgUrl)) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(";");
                }
                sb.append(imgUrl);
            }
        }
        return sb.toString();
    }

    /**
     * Call once after each successful addLocalImgPath with that image's bitmap. When the list is
     * empty, all children, the add button included, are replaced by the empty view.
     */
    public void updateImages(Bitmap imageBitmap) {
        int imgCount = localImgPaths.size();
        if (imgCount == 0) {
            removeAllViews();
            if (emptyView == null) {
                emptyView = new TextView(activity);
                if (showIconOnly) {
                    emptyView.setCompoundDrawablesWithIntrinsicBounds(0, addButtonId, 0, 0);
                } else {
                    emptyView.setTextColor(Color.BLACK);
                    emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    emptyView.setText("点击上传图片");
                    emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_img, 0, 0);
                    emptyView.setCompoundDrawablePadding(AppUtil.dp2px(3));
                }
                LayoutParams emptyParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setLayoutParams(emptyParams);

                emptyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.openContextMenu(view);
                    }
                });
                if (fragment == null) {
                    activity.registerForContextMenu(emptyView);
                } else {
                    fragment.registerForContextMenu(emptyView);
                }
            }
            addView(emptyView);
        } else {
            // emptyView exists here only if the list was empty at some point; a first call with
            // images finds it null and skips the removal.
            if (emptyView != null && emptyView.getParent() == this) {
                removeView(emptyView);
            }
            // Each thumbnail is a RelativeLayout wrapping a centred ImageView, sized imageMargin
            // larger in each direction.
            RelativeLayout rl = new RelativeLayout(activity);
            rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click finds the thumbnail's child index and opens the picture viewer on
                    // all local paths at that position.
                    int childCount = getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View item = getChildAt(i);
                        if (item == view) {
                            ActivityUtil.launchViewPicture(activity, localImgPaths, i);
                        }
                    }
                }
            });
            ImageView iv = new ImageView(activity);
            iv.setImageBitmap(imageBitmap);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rl.addView(iv, imgParams);

            rl.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDelete(v);
                    return true;
                }
            });
            LayoutParams rlParams = new LayoutParams(imageWidth + imageMargin, imageHeight
                    + imageMargin);
            rlParams.gravity = Gravity.CENTER_VERTICAL;
            rlParams.rightMargin = AppUtil.dp2px(10);
            // Inserted just before the add button: with two paths, the children [img0, add] become
            // [img0, img1, add]. For the first image the row is empty and the index is 0.
            addView(rl, imgCount - 1, rlParams);

            // The add button is built and appended with the first image only. Later calls remove
            // it when the count reaches the limit, or put it back at the end if it has been
            // removed.
            if (addButton == null) {
                addButton = new ImageView(activity);
                addButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                addButton.setBackgroundResource(addButtonId);
                LayoutParams addButtonPrams = new LayoutParams(imageWidth, imageHeight);
                addButtonPrams.gravity = Gravity.CENTER_VERTICAL;
                addButtonPrams.rightMargin = AppUtil.dp2px(10);
                addButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.openContextMenu(view);
                    }
                });
                if (fragment == null) {
                    activity.registerForContextMenu(addButton);
                } else {
                    fragment.registerForContextMenu(addButton);
                }
                addView(addButton, addButtonPrams);
            } else {
                if (imgCount == maxImageCount) {
                    removeView(addButton);
                } else if (addButton.getParent() == null) {
                    addView(addButton);
                }
            }
        }

        invalidate();
    }

    public void setActivityAndFragment(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Only paths already in the list get a URL; a second call for the same path replaces the
     * stored one.
     */
    public void setRemoteImgUrl(String localPath, String url) {
        if (localImgPaths.contains(localPath)) {
            if (uploadUrlMap.containsKey(localPath)) {
                uploadUrlMap.remove(localPath);
            }
            uploadUrlMap.put(localPath, url);
        }
    }

    public void setAddUploadBtnId(int id) {
        addButtonId = id;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }
}
