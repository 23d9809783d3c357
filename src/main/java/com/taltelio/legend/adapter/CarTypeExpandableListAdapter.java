package com.taltelio.legend.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.CarType;

import java.util.ArrayList;
import java.util.List;

/**
 * Brands (groups, with their logos) and, once a brand is opened, its series or models (children,
 * kept by the brand's carTypeId, the key the presenter hands them under). Brand lists of the model
 * tab (isCarModel) show no logos.
 */
public class CarTypeExpandableListAdapter extends BaseExpandableListAdapter {
    private final boolean isCarModel;
    private List<CarType> groupList = new ArrayList<>();
    private final SparseArray<List<CarType>> children = new SparseArray<>();

    public CarTypeExpandableListAdapter(boolean isCarModel) {
        this.isCarModel = isCarModel;
    }

    public List<CarType> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<CarType> groupList) {
        this.groupList = groupList == null ? new ArrayList<CarType>() : groupList;
        children.clear();
    }

    public SparseArray<List<CarType>> getChildren() {
        return children;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CarType> list = children.get(getGroup(groupPosition).carTypeId);
        return list == null ? 0 : list.size();
    }

    @Override
    public CarType getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public CarType getChild(int groupPosition, int childPosition) {
        return children.get(getGroup(groupPosition).carTypeId).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.car_brand_item, parent, false);
        CarType brand = getGroup(groupPosition);
        ImageView logo = view.findViewById(R.id.imageView);
        logo.setVisibility(isCarModel ? View.GONE : View.VISIBLE);
        if (!isCarModel) {
            Glide.with(parent.getContext()).load(brand.carLogo).into(logo);
        }
        ((TextView) view.findViewById(R.id.textView)).setText(brand.carName);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.car_search_item, parent, false);
        ((TextView) view.findViewById(R.id.textView)).setText(getChild(groupPosition, childPosition).carName);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
