/*
 * Shows where and when one clock-in happened on a map. afterViews reads the "attend" extra and
 * converts its latitude and longitude strings into a map position. It centres the camera there and
 * marks the spot with a view holding the user's avatar, name and time. The map view is driven
 * through the lifecycle overrides below, which forward each step to it.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.components.view.CircleImageView;
import com.taltelio.legend.entity.AttendWorkInfo;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.BitmapUtil;

/**
 * 打卡详情
 */
public class AttendDetailActivity extends BaseActivity {

    @Bind(2131297508)
    MapView mMapView;

    private BitmapDescriptor markerIcon;
    private AMap map;

    @Override
    public void afterViews(Bundle savedInstanceState) {
        Umeng.onEvent(this, "20000");
        AttendWorkInfo attendWorkInfo = (AttendWorkInfo) mIntent.getSerializableExtra("attend");
        initActionBar("打卡详情 " + mIntent.getStringExtra("time"));
        showLeftBtn();
        //获取地图对象
        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
        //中心点
        final double lat = AppUtil.convertLatitude(Double.valueOf(attendWorkInfo.latitude), Double.valueOf(attendWorkInfo.longitude));
        double lon = AppUtil.convertLongitude(Double.valueOf(attendWorkInfo.latitude), Double.valueOf(attendWorkInfo.longitude));
        final LatLng position = new LatLng(lat, lon);
        //地图视角
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(position, (map.getMaxZoomLevel() - 3));
        map.moveCamera(update);

        // 定位信息
        final View markerView = View.inflate(thisActivity, 2131493241, null);
        final CircleImageView avatar = (CircleImageView) markerView.findViewById(2131297110);
        // Loads the avatar at medium size into the marker layout, with one drawable serving as
        // both placeholder and error image.
        DrawableTypeRequest<String> request = Glide.with(AttendDetailActivity.this).load(BaseBean.filterImagePath(attendWorkInfo.userImg, ImgSize.Medium));
        request.placeholder(2131231010);
        request.error(2131231010);
        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                avatar.setImageDrawable(resource);
                // Clearing the map removes any marker already on it, such as the one placed at the
                // end of afterViews if it came first, so the avatar version replaces it rather
                // than stacking on it.
                map.clear();
                //初始化marker
                final MarkerOptions markerOption = new MarkerOptions();
                //设置定位经纬度
                markerOption.position(position);
                //定位信息是否可拖拽
                markerOption.draggable(true);
                markerIcon = BitmapDescriptorFactory.fromView(markerView);
                markerOption.icon(markerIcon);
                map.addMarker(markerOption);
            }
        });

        // Name and time are filled in before the immediate snapshot below, so that marker already
        // carries them.
        TextView name = (TextView) markerView.findViewById(2131297614);
        name.setText(attendWorkInfo.userName);
        TextView time = (TextView) markerView.findViewById(com.selroza.acr.R.id.time);
        time.setText(attendWorkInfo.workTimeStr);

        //初始化marker
        MarkerOptions markerOption = new MarkerOptions();
        //设置定位经纬度
        markerOption.position(position);
        //定位信息是否可拖拽
        markerOption.draggable(true);
        // Renders the marker view to a bitmap now, so a marker shows at the position before the
        // avatar has loaded.
        markerIcon = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(markerView));
        markerOption.icon(markerIcon);
        map.addMarker(markerOption);
    }

    @Override
    protected int getLayoutId() {
        return 2131492973;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each override calls the matching map view method after the activity's own.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

}
