/*
 * Pages through a list of image URLs taken from the intent, titling each page as its number over
 * the total and offering a save button that writes the shown picture through AppUtil.saveBitmap.
 * The adapter gets the URL list, and the title follows the pager through onPageSelected.
 */
package com.taltelio.legend.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.adapter.ViewPictureAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.HackyViewPager;

import java.util.List;
import java.util.Locale;

public class ViewPictureActivity extends BaseActivity {

	@Bind(2131298707)
	HackyViewPager mViewPager;
	List<String> imageUrls;
	int currentPosition = 0;

	/**
	 * Positions are zero-based, so page 0 of 5 reads "1/5".
	 */
	private void updateTitle(int position){
		actionBarTitle.setText(String.format(Locale.CHINA, "%1$d/%2$d", position + 1, imageUrls.size()));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_view_picture;
	}

	@Override
	public void afterViews(Bundle savedInstanceState) {
		initActionBar();
		showLeftBtn();
		actionBarRightBtn.setText("保存");
		actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The visible page view is found by its tag, which must equal its URL, and its
				// image drawable is turned into a bitmap; an empty returned path counts as a
				// failed save.
				if(imageUrls.size() > mViewPager.getCurrentItem()) {
					String url = imageUrls.get(mViewPager.getCurrentItem());
					ImageView imageView = (ImageView) mViewPager.findViewWithTag(url).findViewById(R.id.view_picture_item_image);
					Drawable drawable = imageView.getDrawable();
					Bitmap bitmap = AppUtil.drawableToBitmap(drawable);
					String path = AppUtil.saveBitmap(thisActivity, bitmap);
					if(TextUtils.isEmpty(path)){
						AppUtil.showToast(MyApplicationLike.appContext, "保存失败");
					}else {
						AppUtil.showToast(MyApplicationLike.appContext, "保存成功，图片路径为" + path);
					}
				}
			}
		});
		imageUrls = mIntent.getStringArrayListExtra("imgUrls");
		currentPosition = mIntent.getIntExtra("position", 0);
		ViewPictureAdapter adapter = new ViewPictureAdapter(inflater, imageUrls);
		mViewPager.setAdapter(adapter);
		// Title and starting page are set only when the list exists and the position is in range;
		// otherwise the pager opens at page 0 and the title keeps whatever initActionBar set.
		if (imageUrls != null && currentPosition < imageUrls.size()) {
			updateTitle(currentPosition);
			mViewPager.setCurrentItem(currentPosition, false);
		}
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				updateTitle(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
}
