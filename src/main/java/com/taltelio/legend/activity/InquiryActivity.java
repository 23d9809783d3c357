/*
 * Search and filter screen that runs in one of three modes chosen by the presenter: technicians,
 * stock, or the default order list, which has a close-account variant. initView sets section
 * visibility, wires the custom action bar and search box, and puts the mode's list fragment into a
 * container. The first press of the action bar's right button asks the presenter for filter
 * options. Its show callback stores them, builds checkbox grids and opens the mode's panel; later
 * presses toggle that panel. Selections live in fields that the confirm click passes to the
 * fragment and that resetScreenFilters clears.
 */
package com.taltelio.legend.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.StockInquiryScreenAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.TimeUtil;
import com.taltelio.legend.entity.SprayInquiry;
import com.taltelio.legend.entity.StockInquiry;
import com.taltelio.legend.entity.TagAndReceiver;
import com.taltelio.legend.fragment.OrderListFragment;
import com.taltelio.legend.fragment.SprayOrderListFragment;
import com.taltelio.legend.fragment.StockFragment;
import com.taltelio.legend.presenter.InquiryPresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.Calendar;
import java.util.List;

public class InquiryActivity extends BaseActivity<InquiryPresenter> implements InquiryPresenter.InquiryView {

    /**
     * Filter kinds for the stock list pickers. showScreenPicker passes one to the presenter with
     * each selection and uses it again to read back the chosen name.
     */
    public static final int TYPE_BRAND = 0;
    public static final int TYPE_STOCK = 1;
    public static final int TYPE_STATE = 2;
    /**
     * Bound by id through the binder. These fields are null until binding has run, and null again
     * after unbind.
     */
    @Bind(2131298050)
    TextView mScreenTimeStartEdit;
    @Bind(2131298049)
    TextView mScreenTimeEndEdit;
    @Bind(2131298098)
    LinearLayout mServiceLayout;
    @Bind(2131297716)
    LinearLayout mOrderStatusLayout;
    @Bind(2131297723)
    LinearLayout mOrderTypeLayout;
    @Bind(2131297724)
    ImageView mOrderTypeLine;
    @Bind(2131298047)
    TextView mScreenServiceName;
    @Bind(2131297718)
    TextView mOrderStatusName;
    @Bind(2131298046)
    ImageView mScreenServiceChoose;
    @Bind(2131297715)
    ImageView mOrderStatusChoose;
    @Bind(2131298045)
    ScrollView mScreenLayout;
    @Bind(2131297180)
    Button mInquirySureBtn;

    @Bind(2131297722)
    LinearLayout mOrderType;
    @Bind(2131296699)
    LinearLayout mCloseAccountLayout;
    @Bind(2131296700)
    ImageView mCloseAccountLine;
    @Bind(2131296706)
    TextView mCloseAccountTimeStartEdit;
    @Bind(2131296705)
    TextView mCloseAccountTimeEndEdit;
    @Bind(2131296812)
    EditText mCusomerUnitEdit;

    @Bind(2131298203)
    ScrollView mSprayScreenLayout;
    @Bind(2131297858)
    LinearLayout mProductionLineTypeLayout;
    @Bind(2131296745)
    LinearLayout mConstructionStateLayout;
    @Bind(2131296789)
    LinearLayout mCurrentProcessLayout;

    @Bind(2131298235)
    ScrollView mStockInquiryScreenLayout;

    @Bind(2131297088)
    EditText mGoodsCatEditText;

    @Bind(2131297087)
    TextView mGoodsBrandsTextView;

    @Bind(2131298238)
    TextView mStockStateTextView;

    @Bind(2131298135)
    TextView mShelveStateTextView;

    @Bind(2131296625)
    EditText mCarInfoLikeEditText;


    @Bind(2131297721)
    RelativeLayout mOrderStatusTotalLayout;
    @Bind(2131297717)
    ImageView mOrderStatusLine;

    /**
     * Fetched in initActionBarAndSearch and used to hide the keyboard after a keyboard search.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Each call to showListFragment creates exactly one of orderListFragment,
     * sprayOrderListFragment and stockFragment, and the others stay null. Every caller therefore
     * picks the fragment using the same presenter checks used there.
     */
    private OrderListFragment orderListFragment;
    private EditText searchEdit;
    /**
     * Created on the first showDatePicker call and reused afterwards, so its listeners and the
     * shared calendar persist between picks.
     */
    private PopupWindow datePopup;
    /**
     * Rebuilt by each showScreenPicker call and set to null when any of its three buttons closes
     * it.
     */
    private PopupWindow listPopup;
    /**
     * Trimmed text of the search box. It is updated on every edit and every search, and the
     * confirm click passes it along with the panel filters.
     */
    private String keyword;
    private StockFragment stockFragment;
    /**
     * Replaced on every showScreenPicker call. resetScreenFilters clears the selection flags only
     * of the items this adapter holds at that moment.
     */
    private StockInquiryScreenAdapter stockInquiryScreenAdapter;
    //throttles searching from the keyboard to one search per 100ms
    private long lastSearchTime = 0;

    /**
     * The checked button of each single-choice group, or null when nothing in that group is
     * checked. The group's listener uses it to uncheck the previous choice.
     */
    private CompoundButton orderStatusButton;
    private CompoundButton screenServiceButton;

    /**
     * Filter options for each mode, null until the presenter delivers them. The right action bar
     * button uses null to decide whether to load the options or just toggle the panel.
     */
    private TagAndReceiver tagAndReceiver;
    private StockInquiry stockInquiry;
    private SprayInquiry sprayInquiry;

    private CompoundButton productionLineButton;
    private CompoundButton constructionStateButton;
    private CompoundButton currentProcessButton;
    /**
     * Selected keys for the single-choice groups. orderStatusKey is null when none is chosen.
     * constructionStateKey starts null and becomes an empty string once cleared. The int fields
     * use 0 for none.
     */
    private String orderStatusKey;
    private String constructionStateKey;
    private int productionLineId;
    private int currentProcessKey;
    private int serviceId;

    private SprayOrderListFragment sprayOrderListFragment;

    /**
     * Left margin between cells and top padding between rows of the checkbox grids, in pixels
     * converted from 5dp.
     */
    private int itemMargin = AppUtil.dpToPx(5);
    private int itemPadding = AppUtil.dpToPx(5);
    /**
     * Holds the date last chosen in the date picker and is shared by all four date fields.
     * Confirming without moving the picker writes whatever date this already holds, which is the
     * construction time before any change.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * The date field that the next confirmed pick writes into. onClick sets it just before calling
     * showDatePicker.
     */
    private TextView pickedDateView;

    @Override
    protected int getLayoutId() {
        return 2131492905;
    }

    /**
     * Builds a grid of three inflated cells per row for the construction states. There is one full
     * row per three items, plus one row for any remainder. For 7 items, extraNum is 1 and
     * numLinear is 3, so the last row fills cell 0 and leaves cells 1 and 2 blank. Returns without
     * adding anything for a null or empty list.
     */
    private void addConstructionStateChecks(List<SprayInquiry.WorkOrderStatus> constructionStates){
        if (constructionStates == null || constructionStates.isEmpty()) {
            return;
        }
        final int extraNum = constructionStates.size() % 3;
        final int numLinear = extraNum == 0 ? constructionStates.size() / 3 : constructionStates.size() / 3 + 1;
        LinearLayout.LayoutParams layoutFillParentHeight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams layoutFillParentWidth = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int linearIndex = 0; linearIndex < numLinear; linearIndex++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            if (linearIndex != 0) {
                linearLayout.setPadding(0, itemPadding, 0, 0);
            }

            for (int viewIndex = 0; viewIndex < 3; viewIndex++) {
                RelativeLayout view = (RelativeLayout) View.inflate(thisActivity, 2131493341, null);
                final ImageView checkImage = (ImageView) view.findViewById(2131297143);
                final CheckBox checkBox = (CheckBox) view.findViewById(2131296662);
                // cells past the end of the list stay as empty placeholders
                if (linearIndex != numLinear - 1 || viewIndex < extraNum || extraNum == 0) {
                    // Row-major index: row 2, cell 0 reads item 6.
                    int index = linearIndex * 3 + viewIndex;
                    final SprayInquiry.WorkOrderStatus sprayItem = constructionStates.get(index);
                    checkImage.setImageResource(2131231270);
                    checkBox.setText(sprayItem.value);
                    checkBox.setBackgroundResource(2131231681);
                    // Keeps a single choice within the group. Checking B while A is checked calls
                    // A.setChecked(false), and A's own listener runs the else branch: it hides A's
                    // mark and clears the field and the key. Then B's branch stores B and its key
                    // and shows B's mark.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (constructionStateButton != null) {
                                    constructionStateButton.setChecked(false);
                                }
                                constructionStateButton = buttonView;
                                constructionStateButton.setText(sprayItem.value);
                                constructionStateKey = sprayItem.key;
                                checkImage.setVisibility(View.VISIBLE);
                            } else {
                                // Also reached from the nested uncheck above. setChecked(false) on
                                // a box that is already unchecked fires no further callback, so
                                // this does not recurse.
                                constructionStateButton.setChecked(false);
                                constructionStateButton = null;
                                constructionStateKey = "";
                                checkImage.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Tapping the check mark unchecks the cell, which runs the else branch and
                    // clears the group's selection.
                    checkImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkBox.setChecked(false);
                        }
                    });
                }

                // Cells after the first in a row get a left margin of itemMargin.
                if (viewIndex != 0) {
                    layoutFillParentHeight.setMargins(itemMargin, 0, 0, 0);
                }
                linearLayout.addView(view, layoutFillParentHeight);
            }
            // Appends rows to whatever the layout already holds; nothing here removes earlier
            // rows.
            mConstructionStateLayout.addView(linearLayout, layoutFillParentWidth);
        }
    }

    /**
     * Same grid and single-choice logic as the construction states. The chosen process key is
     * stored as an int in currentProcessKey, with 0 for none.
     */
    private void addCurrentProcessChecks(List<SprayInquiry.SprayItem> currentProcess){
        if (currentProcess == null || currentProcess.isEmpty()) {
            return;
        }
        final int extraNum = currentProcess.size() % 3;
        final int numLinear = extraNum == 0 ? currentProcess.size() / 3 : currentProcess.size() / 3 + 1;
        LinearLayout.LayoutParams layoutFillParentHeight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams layoutFillParentWidth = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int linearIndex = 0; linearIndex < numLinear; linearIndex++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            if (linearIndex != 0) {
                linearLayout.setPadding(0, itemPadding, 0, 0);
            }

            for (int viewIndex = 0; viewIndex < 3; viewIndex++) {
                RelativeLayout view = (RelativeLayout) View.inflate(thisActivity, 2131493341, null);
                final ImageView checkImage = (ImageView) view.findViewById(2131297143);
                final CheckBox checkBox = (CheckBox) view.findViewById(2131296662);
                // cells past the end of the list stay as empty placeholders
                if (linearIndex != numLinear - 1 || viewIndex < extraNum || extraNum == 0) {
                    int index = linearIndex * 3 + viewIndex;
                    final SprayInquiry.SprayItem sprayItem = currentProcess.get(index);
                    checkImage.setImageResource(2131231270);
                    checkBox.setText(sprayItem.value);
                    checkBox.setBackgroundResource(2131231681);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (currentProcessButton != null) {
                                    currentProcessButton.setChecked(false);
                                }
                                currentProcessButton = buttonView;
                                currentProcessButton.setText(sprayItem.value);
                                currentProcessKey = sprayItem.key;
                                checkImage.setVisibility(View.VISIBLE);
                            } else {
                                currentProcessButton.setChecked(false);
                                currentProcessButton = null;
                                currentProcessKey = 0;
                                checkImage.setVisibility(View.GONE);
                            }
                        }
                    });
                    checkImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkBox.setChecked(false);
                        }
                    });
                }

                if (viewIndex != 0) {
                    layoutFillParentHeight.setMargins(itemMargin, 0, 0, 0);
                }
                linearLayout.addView(view, layoutFillParentHeight);
            }
            mCurrentProcessLayout.addView(linearLayout, layoutFillParentWidth);
        }
    }

    /**
     * Same grid and single-choice logic as the other spray groups, for production lines. The
     * chosen item's key goes to productionLineId, 0 when none is chosen.
     */
    private void addProductionLineChecks(List<SprayInquiry.SprayItem> productionLine){
        if (productionLine == null || productionLine.isEmpty()) {
            return;
        }
        final int extraNum = productionLine.size() % 3;
        final int numLinear = extraNum == 0 ? productionLine.size() / 3 : productionLine.size() / 3 + 1;
        LinearLayout.LayoutParams layoutFillParentHeight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams layoutFillParentWidth = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int linearIndex = 0; linearIndex < numLinear; linearIndex++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            if (linearIndex != 0) {
                linearLayout.setPadding(0, itemPadding, 0, 0);
            }

            for (int viewIndex = 0; viewIndex < 3; viewIndex++) {
                RelativeLayout view = (RelativeLayout) View.inflate(thisActivity, 2131493341, null);
                final ImageView checkImage = (ImageView) view.findViewById(2131297143);
                final CheckBox checkBox = (CheckBox) view.findViewById(2131296662);
                // cells past the end of the list stay as empty placeholders
                if (linearIndex != numLinear - 1 || viewIndex < extraNum || extraNum == 0) {
                    int index = linearIndex * 3 + viewIndex;
                    final SprayInquiry.SprayItem sprayItem = productionLine.get(index);
                    checkImage.setImageResource(2131231270);
                    checkBox.setText(sprayItem.value);
                    checkBox.setBackgroundResource(2131231681);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (productionLineButton != null) {
                                    productionLineButton.setChecked(false);
                                }
                                productionLineButton = buttonView;
                                productionLineButton.setText(sprayItem.value);
                                productionLineId = sprayItem.key;
                                checkImage.setVisibility(View.VISIBLE);
                            } else {
                                productionLineButton.setChecked(false);
                                productionLineButton = null;
                                productionLineId = 0;
                                checkImage.setVisibility(View.GONE);
                            }
                        }
                    });
                    checkImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkBox.setChecked(false);
                        }
                    });
                }

                if (viewIndex != 0) {
                    layoutFillParentHeight.setMargins(itemMargin, 0, 0, 0);
                }
                linearLayout.addView(view, layoutFillParentHeight);
            }
            mProductionLineTypeLayout.addView(linearLayout, layoutFillParentWidth);
        }
    }

    /**
     * Builds the order-type grid as multi-choice checkboxes without listeners. Each real cell
     * carries its tag id, which getOrderTypeIds reads later.
     */
    private void addOrderTypeChecks(List<TagAndReceiver.OrderTag> orderTags) {
        if (orderTags == null || orderTags.isEmpty()) {
            return;
        }
        final int extraNum = orderTags.size() % 3;
        final int numLinear = extraNum == 0 ? orderTags.size() / 3 : orderTags.size() / 3 + 1;
        LinearLayout.LayoutParams layoutFillParentHeight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams layoutFillParentWidth = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int linearIndex = 0; linearIndex < numLinear; linearIndex++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            if (linearIndex != 0) {
                linearLayout.setPadding(0, itemPadding, 0, 0);
            }

            for (int viewIndex = 0; viewIndex < 3; viewIndex++) {
                CheckBox checkBox = new CheckBox(this);
                int index = linearIndex * 3 + viewIndex;
                // Cells past the end of the list stay blank and untagged. For 4 tags, the second
                // row holds index 3 and two untagged boxes, which getOrderTypeIds skips.
                if (index < orderTags.size()) {
                    TagAndReceiver.OrderTag orderTag = orderTags.get(index);
                    checkBox.setText(orderTag.name);
                    checkBox.setTag(orderTag.id);
                    checkBox.setGravity(Gravity.CENTER);
                    checkBox.setTextColor(getResources().getColorStateList(2131099829));
                    checkBox.setBackgroundResource(2131231335);
                }
                // The transparent button drawable removes the standard check mark, leaving each
                // cell as a single-line text tile.
                checkBox.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
                checkBox.setSingleLine();
                if (viewIndex != 0) {
                    layoutFillParentHeight.setMargins(itemMargin, 0, 0, 0);
                }
                linearLayout.addView(checkBox, layoutFillParentHeight);
            }
            mOrderTypeLayout.addView(linearLayout, layoutFillParentWidth);
        }
    }

    /**
     * Builds the service grid. Each row has weightSum 3 and each cell has width 0 with weight 1,
     * so the three cells split the row into equal thirds whatever their text length. Long names
     * are cut with an ellipsis.
     */
    private void addServiceChecks(List<TagAndReceiver.OrderReceiver> services) {
        if (services == null || services.isEmpty()) {
            return;
        }
        final int extraNum = services.size() % 3;
        final int numLinear = extraNum == 0 ? services.size() / 3 : services.size() / 3 + 1;
        LinearLayout.LayoutParams layoutFillParentHeight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams layoutFillParentWidth = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int linearIndex = 0; linearIndex < numLinear; linearIndex++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setWeightSum(3);
            if (linearIndex != 0) {
                linearLayout.setPadding(0, itemPadding, 0, 0);
            }

            for (int viewIndex = 0; viewIndex < 3; viewIndex++) {
                CheckBox checkBox = new CheckBox(this);
                // cells past the end of the list stay as empty placeholders
                if (linearIndex != numLinear - 1 || viewIndex < extraNum || extraNum == 0) {
                    int index = linearIndex * 3 + viewIndex;
                    final TagAndReceiver.OrderReceiver orderReceiver = services.get(index);
                    checkBox.setText(orderReceiver.name);
                    checkBox.setGravity(Gravity.CENTER);
                    checkBox.setTextColor(getResources().getColorStateList(2131099829));
                    checkBox.setBackgroundResource(2131231335);
                    // Single choice, like the other groups. The chosen name is also copied into
                    // mScreenServiceName. Clearing the choice restores the 全部 label and sets
                    // serviceId back to 0.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (screenServiceButton != null) {
                                    screenServiceButton.setChecked(false);
                                }
                                screenServiceButton = buttonView;
                                screenServiceButton.setText(orderReceiver.name);
                                mScreenServiceName.setText(orderReceiver.name);
                                serviceId = orderReceiver.id;
                            } else {
                                screenServiceButton.setChecked(false);
                                screenServiceButton = null;
                                mScreenServiceName.setText("全部");
                                serviceId = 0;
                            }
                        }
                    });
                }
                checkBox.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
                checkBox.setSingleLine();
                checkBox.setEllipsize(TextUtils.TruncateAt.END);
                if (viewIndex != 0) {
                    layoutFillParentHeight.setMargins(itemMargin, 0, 0, 0);
                }
                linearLayout.addView(checkBox, layoutFillParentHeight);
            }
            mServiceLayout.addView(linearLayout, layoutFillParentWidth);
        }
    }

    /**
     * Same layout and single-choice logic as the service grid, for order statuses. The chosen key
     * goes to orderStatusKey and its name to mOrderStatusName; clearing sets them to null and 全部.
     */
    private void addOrderStatusChecks(List<TagAndReceiver.OrderStatus> orderStatuList) {
        if (orderStatuList == null || orderStatuList.isEmpty()) {
            return;
        }
        final int extraNum = orderStatuList.size() % 3;
        final int numLinear = extraNum == 0 ? orderStatuList.size() / 3 : orderStatuList.size() / 3 + 1;
        LinearLayout.LayoutParams layoutFillParentHeight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams layoutFillParentWidth = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int linearIndex = 0; linearIndex < numLinear; linearIndex++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            if (linearIndex != 0) {
                linearLayout.setPadding(0, itemPadding, 0, 0);
            }
            linearLayout.setWeightSum(3);

            for (int viewIndex = 0; viewIndex < 3; viewIndex++) {
                CheckBox checkBox = new CheckBox(this);
                // cells past the end of the list stay as empty placeholders
                if (linearIndex != numLinear - 1 || viewIndex < extraNum || extraNum == 0) {
                    int index = linearIndex * 3 + viewIndex;
                    final TagAndReceiver.OrderStatus orderStatus = orderStatuList.get(index);
                    checkBox.setText(orderStatus.name);
                    checkBox.setGravity(Gravity.CENTER);
                    checkBox.setTextColor(getResources().getColorStateList(2131099829));
                    checkBox.setBackgroundResource(2131231335);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (orderStatusButton != null) {
                                    orderStatusButton.setChecked(false);
                                }
                                orderStatusButton = buttonView;
                                orderStatusButton.setText(orderStatus.name);
                                mOrderStatusName.setText(orderStatus.name);
                                orderStatusKey = orderStatus.key;
                            } else {
                                orderStatusButton.setChecked(false);
                                orderStatusButton = null;
                                mOrderStatusName.setText("全部");
                                orderStatusKey = null;
                            }
                        }
                    });
                }
                checkBox.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
                checkBox.setSingleLine();
                checkBox.setEllipsize(TextUtils.TruncateAt.END);
                if (viewIndex != 0) {
                    layoutFillParentHeight.setMargins(itemMargin, 0, 0, 0);
                }
                linearLayout.addView(checkBox, layoutFillParentHeight);
            }
            mOrderStatusLayout.addView(linearLayout, layoutFillParentWidth);
        }
    }

    /**
     * Joins the tag ids of the checked order-type boxes with commas, walking rows and then cells.
     * Checked ids 3 and 7 give "3,7", and nothing checked gives an empty string. Every row and
     * cell is cast, so mOrderTypeLayout is expected to hold only rows of CheckBoxes.
     */
    private String getOrderTypeIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mOrderTypeLayout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) mOrderTypeLayout.getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                CheckBox checkBox = (CheckBox) linearLayout.getChildAt(j);
                if (checkBox.getTag() == null) {
                    continue;
                }
                if (checkBox.isChecked()) {
                    // A comma is added only before the second and later ids.
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    builder.append(checkBox.getTag());
                }
            }
        }
        return builder.toString();
    }

    /**
     * Puts the mode's list fragment into the container, replacing any fragment already there. Only
     * the default order list receives the intent extras as arguments.
     */
    private void showListFragment() {
        if(mPresenter.isFromTechnicians()){
            sprayOrderListFragment = new SprayOrderListFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(2131296759, sprayOrderListFragment);
            fragmentTransaction.commit();
        } else if (mPresenter.isStock()) {
            stockFragment = new StockFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(2131296759, stockFragment);
            fragmentTransaction.commit();
        } else {
            orderListFragment = new OrderListFragment();
            orderListFragment.setArguments(mIntent.getExtras());
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(2131296759, orderListFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Builds the checkbox grids for the current mode. It needs sprayInquiry in technicians mode
     * and tagAndReceiver otherwise, so it is called only from the show callbacks, after those
     * fields are stored.
     */
    private void fillScreenData() {
        if(mPresenter.isFromTechnicians()){
            addProductionLineChecks(sprayInquiry.productionLine);
            addConstructionStateChecks(sprayInquiry.workOrderStatus);
            addCurrentProcessChecks(sprayInquiry.process);
        } else {
            addOrderTypeChecks(tagAndReceiver.orderTagList);
            addServiceChecks(tagAndReceiver.orderReceiverList);
            addOrderStatusChecks(tagAndReceiver.orderStatusVOList);
        }
    }

    /**
     * Close-account mode hides the order-status and order-type sections, with their divider
     * images, and shows the close-account section instead. Other modes do the opposite.
     */
    @Override
    public void initView() {
        mScreenServiceName.setText("全部");
        mOrderStatusName.setText("全部");
        mOrderStatusTotalLayout.setVisibility(mPresenter.isCloseAccount() ?View.GONE:View.VISIBLE);
        mOrderStatusLine.setVisibility(mPresenter.isCloseAccount() ?View.GONE:View.VISIBLE);
        mOrderType.setVisibility(mPresenter.isCloseAccount() ? View.GONE : View.VISIBLE);
        mOrderTypeLine.setVisibility(mPresenter.isCloseAccount() ? View.GONE : View.VISIBLE);
        mCloseAccountLayout.setVisibility(mPresenter.isCloseAccount() ? View.VISIBLE : View.GONE);
        mCloseAccountLine.setVisibility(mPresenter.isCloseAccount() ? View.VISIBLE : View.GONE);
        initActionBarAndSearch();
        showListFragment();
    }

    /**
     * Replaces the action bar with a custom view and wires its back button, filter toggle, search
     * box and search buttons.
     */
    private void initActionBarAndSearch() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setIcon(null);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(2131493138);
        }
        actionBarLeftBtn = (ImageView) findViewById(2131296332);
        actionBarRightBtn = (TextView) findViewById(2131296335);
        actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InquiryActivity.this.popLastActivity();
            }
        });

        // If the mode's options have not been loaded, a press asks the presenter to load them, and
        // the show callback then opens the panel. Later presses flip the panel and the confirm
        // button together between shown and hidden.
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPresenter.isFromTechnicians()){
                    if (sprayInquiry== null) {
                        mPresenter.loadSprayInquiry();
                    } else {
                        mSprayScreenLayout.setVisibility(mSprayScreenLayout.isShown() ? View.GONE : View
                                .VISIBLE);
                        mInquirySureBtn.setVisibility(mInquirySureBtn.isShown() ? View.GONE : View
                                .VISIBLE);
                    }
                } else if (mPresenter.isStock()) {
                    if (stockInquiry == null) {
                        mPresenter.loadStockInquiry();
                    } else {
                        mStockInquiryScreenLayout.setVisibility(mStockInquiryScreenLayout.isShown() ? View.GONE : View
                                .VISIBLE);
                        mInquirySureBtn.setVisibility(mInquirySureBtn.isShown() ? View.GONE : View
                                .VISIBLE);
                    }
                } else {
                    if (tagAndReceiver == null) {
                        mPresenter.loadTagAndReceiver();
                    } else {
                        mScreenLayout.setVisibility(mScreenLayout.isShown() ? View.GONE : View
                                .VISIBLE);
                        mInquirySureBtn.setVisibility(mInquirySureBtn.isShown() ? View.GONE : View
                                .VISIBLE);
                    }
                }

            }
        });

        searchEdit = (EditText) findViewById(2131298070);
        // The hint text differs for BP-shop technicians and for stock. Other cases keep the hint
        // from the layout.
        if (SpUtil.getUser().isBPShop() && mPresenter.isFromTechnicians()) {
            searchEdit.setHint("请输入车牌号、委托方联系人、委托方联系电话");
        } else if (mPresenter.isStock()) {
            searchEdit.setHint("请输入配件名称、配件编码、零件号");
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clearing the box also fires afterTextChanged below, which runs the search again with an
        // empty keyword.
        findViewById(2131298066).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
                searchEdit.requestFocus();
            }
        });
        // The search button runs the mode's keyword call with the trimmed text, even when it is
        // empty.
        findViewById(2131298064).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = searchEdit.getText().toString().trim();
                if (mPresenter.isFromTechnicians()) {
                    sprayOrderListFragment.searchByKeyword(keyword);
                } else if (mPresenter.isStock()) {
                    stockFragment.searchByKeyword(keyword);
                } else {
                    orderListFragment.deleteOrder(keyword);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action or an Enter key. An empty keyword only
                // shows a toast, and the event is consumed either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event
                        .getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        AppUtil.showToast(InquiryActivity.this, "请输入搜索内容");
                        return true;
                    }
                    mPresenter.unRegistrePresenter();
                    // Within 100ms of the previous keyboard search, the event is still consumed,
                    // but no search runs and the keyboard stays open.
                    if (System.currentTimeMillis() - lastSearchTime > 100) {
                        lastSearchTime = System.currentTimeMillis();

                        if (mPresenter.isFromTechnicians()) {
                            sprayOrderListFragment.searchByKeyword(keyword);
                        } else if (mPresenter.isStock()) {
                            stockFragment.searchByKeyword(keyword);
                        } else {
                            orderListFragment.deleteOrder(keyword);
                        }
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        // Every edit searches at once with the trimmed text, so typing five characters makes five
        // calls to the mode's fragment.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                InquiryActivity.this.keyword = s.toString().trim();
                if (mPresenter.isFromTechnicians()) {
                    sprayOrderListFragment.searchByKeyword(InquiryActivity.this.keyword);
                } else if (mPresenter.isStock()) {
                    stockFragment.searchByKeyword(keyword);
                } else {
                    orderListFragment.deleteOrder(InquiryActivity.this.keyword);
                }
            }
        });
    }

    /**
     * Clears the filters of the current mode only. For each single-choice group it resets the key
     * and then unchecks the button; the button's listener also clears the field and key and hides
     * the mark, and finally the reference is dropped.
     */
    private void resetScreenFilters() {
        if(mPresenter.isFromTechnicians()){
            if (productionLineButton != null) {
                productionLineId = 0;
                productionLineButton.setChecked(false);
                productionLineButton = null;
            }
            if (constructionStateButton != null) {
                constructionStateKey = "";
                constructionStateButton.setChecked(false);
                constructionStateButton = null;
            }
            if (currentProcessButton != null) {
                currentProcessKey = 0;
                currentProcessButton.setChecked(false);
                currentProcessButton = null;
            }
        } else if (mPresenter.isStock()) {
            if (mGoodsCatEditText!=null){
                mGoodsCatEditText.setText("");
            }

            // The stock filter ids are held by the presenter and read by the confirm click, so
            // they are cleared there, and the three labels go back to 全部.
            mPresenter.firstFilterId = null;
            mPresenter.secondFilterId = null;
            mPresenter.thirdFilterId = null;
            mGoodsBrandsTextView.setText("全部");
            mStockStateTextView.setText("全部");
            mShelveStateTextView.setText("全部");

            if(mCarInfoLikeEditText!= null){
                mCarInfoLikeEditText.setText("");
            }


            // Clears the selection flags of the last picker's items, if any picker has been
            // opened.
            if (stockInquiryScreenAdapter!= null &&  stockInquiryScreenAdapter.getData() != null && stockInquiryScreenAdapter.getData().size() >0){
                for (StockInquiry.StockInquiryScreen screen : stockInquiryScreenAdapter.getData()) {
                    screen.isSelected = false;
                }
            }

        } else {
            // Default mode clears all four date fields and the customer unit text, whether or not
            // it is in the close-account variant.
            mScreenTimeStartEdit.setText("");
            mScreenTimeEndEdit.setText("");
            mCloseAccountTimeStartEdit.setText("");
            mCloseAccountTimeEndEdit.setText("");
            mCusomerUnitEdit.setText("");

            clearOrderTypeChecks();
            if (screenServiceButton != null) {
                mScreenServiceName.setText("全部");
                serviceId = 0;
                screenServiceButton.setChecked(false);
                screenServiceButton = null;
            }
            if (orderStatusButton != null) {
                mOrderStatusName.setText("全部");
                orderStatusKey = null;
                orderStatusButton.setChecked(false);
                orderStatusButton = null;
            }
        }
    }

    /**
     * Unchecks every cell of the order-type grid, blank placeholders included. These boxes have no
     * listeners, so nothing else changes.
     */
    private void clearOrderTypeChecks() {
        for (int i = 0; i < mOrderTypeLayout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) mOrderTypeLayout.getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                CheckBox checkBox = (CheckBox) linearLayout.getChildAt(j);
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Shows a full-screen date picker popup. The popup and its listeners are built only once, so
     * the starting date is set only on the first call.
     */
    private void showDatePicker() {
        // Expects the formatted date to split on '-' into year, 1-based month and day. DatePicker
        // months are 0-based, hence the minus one below.
        String[] now = TimeUtil.instance.formatDateMillis(System.currentTimeMillis()).split("-");
        if (datePopup == null) {
            View pickerView = View.inflate(thisActivity, 2131493355, null);
            datePopup = new PopupWindow(pickerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            final DatePicker datePicker = (DatePicker) pickerView.findViewById(2131296823);
            pickerView.findViewById(2131298350).setVisibility(View.GONE);
            datePicker.init(Integer.parseInt(now[0]), Integer.parseInt(now[1]) - 1, Integer.parseInt(now[2]), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Only picker changes update calendar, so confirming an untouched picker
                    // writes whatever calendar already holds.
                    calendar.set(year, monthOfYear, dayOfMonth);
                }
            });
            pickerView.findViewById(2131296807).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePopup.dismiss();
                }
            });
            // Confirm formats calendar and writes it into pickedDateView. The listener reads that
            // field when clicked, so it targets the field chosen by the latest onClick, not the
            // one set when the popup was built.
            pickerView.findViewById(2131297791).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePopup.dismiss();
                    String date = TimeUtil.instance.formatDate(calendar.getTime());
                    pickedDateView.setText(date);
                }
            });
        }
        // Shown at the top of the window, using the action bar's left button to find the window.
        datePopup.showAtLocation(actionBarLeftBtn, Gravity.TOP, 0, 0);
    }

    /**
     * Opens a full-screen list picker for one stock filter kind, creating a new adapter and popup
     * each time. The caller fills the adapter after this returns, so this call must come first. A
     * row tap hands the item and type to the presenter and redraws the list. The confirm button
     * writes the presenter's name for that type into anchor; the other two buttons only close the
     * popup.
     */
    public void showScreenPicker(String title, final TextView anchor, final int type) {
        View pickerView = View.inflate(thisActivity, 2131493417, null);
        RecyclerView recyclerView =  (ListRecyclerView) pickerView.findViewById(R.id.list);
        stockInquiryScreenAdapter = new StockInquiryScreenAdapter();
        stockInquiryScreenAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StockInquiry.StockInquiryScreen selected = stockInquiryScreenAdapter.getData().get(position);
                mPresenter.onScreenSelected(selected, type);
                stockInquiryScreenAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(stockInquiryScreenAdapter);
        ((TextView)pickerView.findViewById(com.selroza.acr.R.id.title)).setText(title);
        pickerView.findViewById(2131296591).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopup.dismiss();
                listPopup = null;
            }
        });
        pickerView.findViewById(2131296594).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopup.dismiss();
                listPopup = null;
            }
        });
        pickerView.findViewById(2131297658).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anchor.setText(mPresenter.getFilterName(type));
                listPopup.dismiss();
                listPopup = null;
            }
        });
        listPopup = new PopupWindow(pickerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.MATCH_PARENT);
        listPopup.showAtLocation(mGoodsBrandsTextView, Gravity.BOTTOM, LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * The single dispatcher for every bound click, chosen by view id.
     */
    @OnClick({2131297180, 2131298046, 2131297715, 2131298050, 2131298049, 2131297963, 2131298202, 2131298237,
            2131296706, 2131296705, 2131297087, 2131298238, 2131298135})
    void onClick(View anchor) {
        switch (anchor.getId()) {
            case 2131298050: // 选择时间
                // Records the target field before opening the shared date picker.
                pickedDateView = mScreenTimeStartEdit;
                showDatePicker();
                break;
            case 2131298049: // 选择时间
                pickedDateView = mScreenTimeEndEdit;
                showDatePicker();
                break;
            case 2131298046: // 选择服务顾问
                // isShown decides the toggle, not the visibility flag. A section inside a hidden
                // parent counts as hidden, so it is made visible and shown with the other arrow
                // image.
                boolean isServiceVisiable = !mServiceLayout.isShown();
                mScreenServiceChoose.setImageResource(isServiceVisiable ? 2131230918 : 2131230916);
                mServiceLayout.setVisibility(isServiceVisiable ? View.VISIBLE : View.GONE);
                break;
            case 2131297715: // 选择工单状态
                boolean isRecVisiable = !mOrderStatusLayout.isShown();
                mOrderStatusChoose.setImageResource(isRecVisiable ? 2131230918 : 2131230916);
                mOrderStatusLayout.setVisibility(isRecVisiable ? View.VISIBLE : View.GONE);
                break;
            case 2131297963: // 重置数据
                resetScreenFilters();
                break;
            // Collects the current mode's selections and hands them to its fragment, then hides
            // the panel and the confirm button. keyword comes from the latest search-box change or
            // search.
            case 2131297180: // 确定搜索条件
                if(mPresenter.isFromTechnicians()){
                    mSprayScreenLayout.setVisibility(View.GONE);
                    sprayOrderListFragment.filterOrders(keyword, productionLineId, constructionStateKey, currentProcessKey);
                } else if (mPresenter.isStock()) {
                    mStockInquiryScreenLayout.setVisibility(View.GONE);
                    stockFragment.filterOrders(keyword,
                            mGoodsCatEditText.getText().toString().trim(),
                            mPresenter.firstFilterId,
                            mPresenter.secondFilterId,
                            mPresenter.thirdFilterId,
                            mCarInfoLikeEditText.getText().toString().trim());
                } else {
                    // Close-account mode filters by both date ranges, the customer unit and the
                    // service. The other order mode filters by the order date range, the order
                    // types as comma-joined ids, the service and the status key.
                    if (mPresenter.isCloseAccount()) {
                        orderListFragment.searchOrders(keyword,
                                mScreenTimeStartEdit.getText().toString(), mScreenTimeEndEdit
                                        .getText().toString(), mCloseAccountTimeStartEdit.getText()
                                        .toString(), mCloseAccountTimeEndEdit.getText().toString(),
                                mCusomerUnitEdit.getText().toString(), serviceId);
                    } else {
                        orderListFragment.searchOrdersByStatus(keyword,
                                mScreenTimeStartEdit.getText().toString(), mScreenTimeEndEdit
                                        .getText().toString(), getOrderTypeIds(), serviceId,
                                orderStatusKey);
                    }
                    mScreenLayout.setVisibility(View.GONE);
                }
                mInquirySureBtn.setVisibility(View.GONE);
                break;
            // Relies on stockInquiry having been delivered by showStockInquiry. showScreenPicker
            // runs first because it creates the adapter that setData fills.
            case 2131297087:
                showScreenPicker("请选择配件品牌", mGoodsBrandsTextView, TYPE_BRAND);
                stockInquiryScreenAdapter.setData(stockInquiry.goodsBrandVOList);
                break;
            case 2131298238:
                showScreenPicker("请选择库存状态", mStockStateTextView, TYPE_STOCK);
                stockInquiryScreenAdapter.setData(stockInquiry.zeroStockRangeVOList);
                break;
            case 2131298135:
                showScreenPicker("请选择上架状态", mShelveStateTextView, TYPE_STATE);
                stockInquiryScreenAdapter.setData(stockInquiry.onsaleStatusVOList);
                break;
            // This id and the one for the end of the switch reset the current mode's filters, as
            // the earlier reset case does.
            case 2131298202:
                resetScreenFilters();
                break;
            case 2131296706:
                pickedDateView = mCloseAccountTimeStartEdit;
                showDatePicker();
                break;
            case 2131296705:
                pickedDateView = mCloseAccountTimeEndEdit;
                showDatePicker();
                break;
            case 2131298237:
                resetScreenFilters();
                break;
            default:
                break;
        }
    }

    /**
     * Back closes the first visible panel, checked in the order default, stock, spray, along with
     * the confirm button. Only when no panel is showing does it leave the activity. The back key
     * is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mScreenLayout.isShown()) {
                mScreenLayout.setVisibility(View.GONE);
                mInquirySureBtn.setVisibility(View.GONE);
            } else if (mStockInquiryScreenLayout.isShown()) {
                mStockInquiryScreenLayout.setVisibility(View.GONE);
                mInquirySureBtn.setVisibility(View.GONE);
            } else if (mSprayScreenLayout.isShown()) {
                mSprayScreenLayout.setVisibility(View.GONE);
                mInquirySureBtn.setVisibility(View.GONE);
            } else {
                popLastActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected InquiryPresenter initPresenter() {
        // The presenter receives this activity as its view, which it calls back through the show
        // methods below.
        return new InquiryPresenter(this);
    }

    /**
     * Presenter callback with the order filter options. It stores them, builds the type, service
     * and status grids, and opens the panel.
     */
    @Override
    public void showTagAndReceiver(TagAndReceiver tagAndReceiver) {
        this.tagAndReceiver = tagAndReceiver;
        fillScreenData();
        mScreenLayout.setVisibility(View.VISIBLE);
        mInquirySureBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Presenter callback for technicians mode. It stores the options, builds the three spray grids
     * and opens the spray panel.
     */
    @Override
    public void showSprayInquiry(SprayInquiry sprayInquiry) {
        this.sprayInquiry = sprayInquiry;
        fillScreenData();
        mSprayScreenLayout.setVisibility(View.VISIBLE);
        mInquirySureBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Stock options are not laid out as grids; they feed the list pickers opened from the stock
     * panel.
     */
    @Override
    public void showStockInquiry(StockInquiry stockInquiry) {
        this.stockInquiry = stockInquiry;
        mStockInquiryScreenLayout.setVisibility(View.VISIBLE);
        mInquirySureBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // Shows the progress overlay for this activity; dismiss below hides it.
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }
}
