/*
 * Lets the user edit outward check results for a list of items, each row pairing a left and a
 * right sub-item. The presenter pushes rows into the RecyclerView adapter and pushes the
 * selectable values, which become one radio option per value in both the left and right columns of
 * a damage overlay. Tapping a row records its position, titles the overlay with the two sub-item
 * names, pre-checks the saved values and animates the overlay in; confirm hands the chosen left
 * index, right index and row position to the presenter, and refreshItems closes the overlay and
 * redraws. The save button returns the presenter's collected items as the result and closes the
 * screen. initView must run before rows arrive, since it creates the adapter and loads the overlay
 * animations.
 */
package com.taltelio.legend.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.PrecheckVOItem;
import com.taltelio.legend.entity.PrecheckValueItem;
import com.taltelio.legend.presenter.EditDetectOutwardPresenter;
import com.taltelio.legend.util.AppUtil;

import java.util.List;

public class EditDetectOutwardActivity extends BaseActivity<EditDetectOutwardPresenter> implements EditDetectOutwardPresenter.EditDetectOutwardView{

    @Bind(R.id.outward_list)
    RecyclerView mOutwardList;
    @Bind(R.id.damage_container)
    View mDamageContainer;
    @Bind(R.id.damage_title)
    TextView mDamageTitle;
    @Bind(R.id.damage_title_1)
    TextView mDamageTitle1;
    @Bind(R.id.left_layout)
    LinearLayout mLeftLayout;
    @Bind(R.id.right_layout)
    LinearLayout mRightLayout;

    /**
     * Adapter position of the row whose overlay is open; set on row tap and sent to the presenter
     * on confirm.
     */
    private int selectedPosition;
    /**
     * Child index of the checked option in the left and right columns; changed by radio taps and
     * by restoring saved values, and read on confirm.
     */
    private int leftSelectedIndex;
    private int rightSelectedIndex;

    private EditOutwardAdapter adapter;
    private Animation showAnimation;
    private Animation hideAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_detect_outward;
    }

    @OnClick({R.id.damage_confirm, R.id.damage_cancel})
    void onClick(View view){
        switch (view.getId()){
            // Cancel only closes the overlay; the indices chosen so far are not sent anywhere.
            case R.id.damage_cancel:
                mDamageContainer.startAnimation(hideAnimation);
                mDamageContainer.setVisibility(View.GONE);
                break;
            case R.id.damage_confirm:
                // This branch leaves the overlay open; refreshItems is the path that hides it and
                // rebinds the rows.
                mPresenter.setPrecheckValue(leftSelectedIndex,rightSelectedIndex,selectedPosition);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        initActionBar("外观检测");
        showLeftBtn();

        showAnimation = AnimationUtils.loadAnimation(this, R.anim.activity_anim_zoom_out_show);
        hideAnimation = AnimationUtils.loadAnimation(this,R.anim.activity_anim_zoom_out_close);

        // Save attaches the presenter's item list under the extra key "DetectOutwar" with
        // RESULT_OK, so the caller must read the edited values from that key.
        actionBarRightBtn.setText("保存");
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("DetectOutwar", mPresenter.getItemsWithValues());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        adapter = new EditOutwardAdapter();
        mOutwardList.setAdapter(adapter);
    }

    /**
     * Each option carries its value id as tag, which restoreCheckedState compares against a saved
     * value, and remembers its list index for the side it was added to. Options are appended in
     * list order, so that index matches the option's child position in the layout.
     */
    private void addRadioOption(PrecheckValueItem item, final LinearLayout layout, final int index, final boolean isLeft){
        View view = View.inflate(thisActivity,R.layout.rad_option,null);
        final RadioButton button = (RadioButton) view.findViewById(R.id.rad_detect);
        button.setTag(item.id);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRadioExclusive(layout,button);
                if(isLeft){
                    leftSelectedIndex = index;
                }else{
                    rightSelectedIndex = index;
                }
            }
        });
        button.setText(item.value);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(view,params);
    }

    /**
     * The options are separate inflated views inside a LinearLayout rather than one RadioGroup, so
     * exclusivity is kept by hand: every radio in the column is unchecked, then the given one is
     * checked. With a null layout nothing changes, not even the given button.
     */
    private void checkRadioExclusive(LinearLayout layout,RadioButton button){
        if(layout!=null){
            for (int i = 0;i<layout.getChildCount();i++){
                View childView = layout.getChildAt(i);
                RadioButton rad = (RadioButton) childView.findViewById(R.id.rad_detect);
                if(rad!=null) rad.setChecked(false);
            }
            button.setChecked(true);
        }
    }

    /**
     * Checks the option whose tag equals the saved value id and unchecks the rest, storing the
     * matching child index for the side. For example, tags 5, 7, 9 and a saved id of 7 check the
     * second option and set the index to 1; when no tag matches, all are unchecked and the index
     * keeps its old value.
     */
    private void restoreCheckedState(LinearLayout layout,PrecheckValueItem value,boolean isLeft){
        if(layout!=null){
            for (int i = 0;i<layout.getChildCount();i++){
                View childView = layout.getChildAt(i);
                RadioButton rad = (RadioButton) childView.findViewById(R.id.rad_detect);
                if(rad!=null && rad.getTag()!=null){
                    // The tag was set from item.id, so it unboxes back to an int.
                    int tag = (int) rad.getTag();
                    if(tag == value.id){
                        if(isLeft){
                            leftSelectedIndex = i;
                        }else{
                            rightSelectedIndex = i;
                        }
                        rad.setChecked(true);
                    }else{
                        rad.setChecked(false);
                    }
                }
            }
        }
    }


    // Without a saved value the last option of the side is selected
    private void restoreCheckedStates(PrecheckValueItem value1,PrecheckValueItem value2){
        if(value1!=null && value1.id!=-1){
            restoreCheckedState(mLeftLayout,value1,true);
        }else{
            // An id of -1 counts as no saved value; with three options the index becomes 2 and
            // only that last option is checked.
            leftSelectedIndex = mLeftLayout.getChildCount() - 1;
            View leftView = mLeftLayout.getChildAt(leftSelectedIndex);
            RadioButton button = (RadioButton) leftView.findViewById(R.id.rad_detect);
            checkRadioExclusive(mLeftLayout,button);
        }
        if(value2!=null && value2.id!=-1){
            restoreCheckedState(mRightLayout,value2,false);
        }else{
            rightSelectedIndex = mRightLayout.getChildCount() - 1;
            View rightView = mRightLayout.getChildAt(rightSelectedIndex);
            RadioButton button = (RadioButton) rightView.findViewById(R.id.rad_detect);
            checkRadioExclusive(mRightLayout,button);
        }
    }

    @Override
    protected EditDetectOutwardPresenter initPresenter() {
        return new EditDetectOutwardPresenter(this);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showPrecheckItems(List<PrecheckVOItem> precheckItems) {
        adapter.setData(precheckItems);
    }

    @Override
    public void showPrecheckValues(List<PrecheckValueItem> values) {
        // Each value goes into both columns with the same index, so a given index refers to the
        // same value on either side.
        for (int i = 0;i<values.size();i++){
            PrecheckValueItem value = values.get(i);
            addRadioOption(value,mLeftLayout,i,true);
            addRadioOption(value,mRightLayout,i,false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; when the overlay is not shown, the activity finishes only
        // after the confirm dialog's listener fires.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果浮层显示，隐藏浮层
            if(mDamageContainer.isShown()){
                mDamageContainer.startAnimation(hideAnimation);
                mDamageContainer.setVisibility(View.GONE);
            }else{
                AppUtil.showConfirmDialog(thisActivity,"提示","是否确定退出？",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        }
        return false;
    }

    @Override
    public void refreshItems() {
        // Hides the overlay and rebinds every row, so the prompts and the values captured by row
        // listeners reflect any change made since the last bind.
        mDamageContainer.startAnimation(hideAnimation);
        mDamageContainer.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    class EditOutwardAdapter extends BaseRecyclerListAdapter<PrecheckVOItem,ViewHolder>{

        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_outward,parent,false);

            return new ViewHolder(view);
        }

        @Override
        protected void onBindItemViewHolder(ViewHolder holder, final int position) {
            PrecheckVOItem item = dataList.get(position);
            holder.name.setText(item.name);

            List<PrecheckVOItem.Item> itemChildren = item.itemVOList;
            // Rows with fewer than two sub-items get no prompts and no click listener; a
            // recycled holder is cleared in the else branch.
            if(itemChildren!=null && itemChildren.size()>1){
                // Only the first two sub-items are used: index 0 feeds the left prompt and the
                // first overlay title, index 1 the right prompt and the second title.
                final String title = item.itemVOList.get(0).itemName;
                final PrecheckValueItem leftValue = item.itemVOList.get(0).precheckValueItem;
                if(leftValue!=null && !TextUtils.isEmpty(leftValue.value) && leftValue.id!=-1){
                    // A prompt appears only for a value with non-empty text and an id other than
                    // -1; a sub-item named "Door" with value "Dent" reads "Door - Dent".
                    holder.leftPrompt.setText(String.format("%1$s - %2$s",title,leftValue.value));
                    holder.leftPrompt.setVisibility(View.VISIBLE);
                }else{
                    holder.leftPrompt.setVisibility(View.GONE);
                }

                final String rightTitle = item.itemVOList.get(1).itemName;
                final PrecheckValueItem rightValue = item.itemVOList.get(1).precheckValueItem;
                if(rightValue!=null && !TextUtils.isEmpty(rightValue.value) && rightValue.id!=-1){
                    holder.rightPrompt.setText(String.format("%1$s - %2$s",rightTitle,rightValue.value));
                    holder.rightPrompt.setVisibility(View.VISIBLE);
                }else{
                    holder.rightPrompt.setVisibility(View.GONE);
                }

                // The listener captures this bind's position and saved values; after
                // notifyDataSetChanged a rebind replaces it with one holding the current values.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDamageTitle.setText(title);
                        mDamageTitle1.setText(rightTitle);
                        selectedPosition = position;
                        restoreCheckedStates(leftValue,rightValue);

                        // Animating only when not already visible keeps a tap on another row from
                        // restarting the show animation while the overlay is open.
                        if(mDamageContainer.getVisibility()!=View.VISIBLE){
                            mDamageContainer.startAnimation(showAnimation);
                            mDamageContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }else{
                holder.leftPrompt.setVisibility(View.GONE);
                holder.rightPrompt.setVisibility(View.GONE);
                holder.layout.setOnClickListener(null);
            }
        }
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the four fields from itemView in the
     * constructor, so they are usable as soon as the holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(2131297615)
        TextView name;
        @Bind(R.id.left_prompt)
        TextView leftPrompt;
        @Bind(R.id.right_prompt)
        TextView rightPrompt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
