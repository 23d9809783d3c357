/*
 * Shows a customer archive record, taken from the fragment arguments, as rows of labelled text.
 * afterViews reads a serialized Customer and a preview flag and hands the customer to
 * fillCustomerInfo, which writes non-empty values into the bound TextViews. In preview mode, rows
 * for empty values are hidden and the single contact and contact mobile rows are shown when
 * present. Otherwise one inflated row per entry of the customer's contact list is appended to the
 * main layout. Image paths from a semicolon-separated string become clickable thumbnails that open
 * a full preview at the tapped position.
 */
package com.taltelio.legend.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

import java.util.ArrayList;
import java.util.Locale;

public class ArchivesCustomerFragment extends BaseFragment{

    /**
     * Thumbnail size and padding are converted from dp to pixels once, when the class loads, and
     * are shared by all instances.
     */
    private static final int imageWidth = AppUtil.dp2px(64f);
    private static final int imageHeight = AppUtil.dp2px(64f);
    private static final int imageSpacing = AppUtil.dp2px(8f);
    @Bind(R.id.archives_customer_car_license)
    TextView archivesCustomerCarLicense;
    @Bind(R.id.archives_customer_mobile_layout)
    View mArchivesCustomerMobileLayout;
    @Bind(R.id.archives_customer_mobile_line)
    View mArchivesCustomerMobileLine;
    @Bind(R.id.archives_customer_name_layout)
    View mArchivesCustomerNameLayout;
    @Bind(R.id.archives_customer_name_line)
    View mArchivesCustomerNameLine;
    @Bind(R.id.archives_customer_vin_layout)
    View mArchivesCustomerVinLayout;
    @Bind(R.id.archives_customer_vin_line)
    View mArchivesCustomerVinLine;
    @Bind(R.id.archives_customer_car_series_line)
    View archivesCustomerCarSeriesLine;
    @Bind(R.id.archives_customer_car_series_layout)
    View archivesCustomerCarSeriesLayout;
    @Bind(R.id.archives_customer_car_series)
    TextView archivesCustomerCarSeries;
    @Bind(R.id.archives_customer_car_alias)
    TextView archivesCustomerCarAlias;
    @Bind(R.id.archives_customer_car_alias_line)
    View archivesCustomerCarAliasLine;
    @Bind(R.id.archives_customer_car_alias_layout)
    View archivesCustomerCarAliasLayout;
    @Bind(R.id.archives_customer_mobile)
    TextView archivesCustomerMobile;
    @Bind(R.id.archives_customer_vin)
    TextView archivesCustomerVin;
    @Bind(R.id.archives_customer_name)
    TextView archivesCustomerName;
    @Bind(R.id.archives_customer_layout)
    LinearLayout archivesCustomerLayout;
    @Bind(R.id.archives_customer_buy_time_str)
    TextView archivesCustomerBuyTimeStr;
    @Bind(R.id.archives_customer_insurance_company)
    TextView archivesCustomerInsuranceCompany;
    @Bind(R.id.archives_customer_insurance_time_str)
    TextView archivesCustomerInsuranceTimeStr;
    @Bind(R.id.archives_customer_mileage_str)
    TextView archivesCustomerMileageStr;
    @Bind(R.id.archives_customer_upkeep)
    TextView archivesCustomerUpkeep;
    @Bind(R.id.archives_customer_insurance_company_line)
    View archivesCustomerInsuranceCompanyLine;
    @Bind(R.id.archives_customer_mileage_str_line)
    View archivesCustomerMileageStrLine;
    @Bind(R.id.archives_customer_upkeep_line)
    View archivesCustomerUpkeepLine;
    @Bind(R.id.archives_customer_upkeep_layout)
    View archivesCustomerUpkeepLayout;
    @Bind(R.id.archives_customer_mileage_str_layout)
    View archivesCustomerMileageStrLayout;
    @Bind(R.id.archives_customer_insurance_company_layout)
    View archivesCustomerInsuranceCompanyLayout;
    @Bind(R.id.archives_customer_insurance_time_str_line)
    View archivesCustomerInsuranceTimeStrLine;
    @Bind(R.id.imgs_layout_line)
    ImageView mImgsLayoutLine;
    @Bind(R.id.archives_customer_insurance_time_str_layout)
    View archivesCustomerInsuranceTimeStrLayout;
    @Bind(R.id.archives_customer_buy_time_str_line)
    View archivesCustomerBuyTimeStrLine;
    @Bind(R.id.archives_customer_buy_time_str_layout)
    View archivesCustomerBuyTimeStrLayout;
    @Bind(R.id.custormer_imgs_layout)
    LinearLayout customerImgsLayout;
    @Bind(R.id.contact_line)
    ImageView contactLine;
    @Bind(R.id.contact_mobile_line)
    ImageView contactMobileLine;
    @Bind(R.id.contact_layout)
    LinearLayout contactLayout;
    @Bind(R.id.contact_mobile_layout)
    LinearLayout contactMobileLayout;
    @Bind(R.id.contact)
    TextView contact;
    @Bind(R.id.contact_mobile)
    TextView contactMobile;

    /**
     * Read from the "isPreview" argument in afterViews before fillCustomerInfo runs, because every
     * hiding and contact branch there depends on it; the default false means the full, non-preview
     * layout is used.
     */
    private boolean preview = false;

    /**
     * Order matters only in that the text fields are filled first; the visibility changes that
     * follow are independent of those calls, since setTextIfNotEmpty never hides anything.
     */
    private void fillCustomerInfo(Customer customer) {
        setTextIfNotEmpty(archivesCustomerCarLicense, customer.license);
        setTextIfNotEmpty(archivesCustomerMobile, customer.mobile);
        setTextIfNotEmpty(archivesCustomerName, customer.customerName);
        setTextIfNotEmpty(archivesCustomerVin, customer.vin);
        setTextIfNotEmpty(archivesCustomerCarSeries, customer.carName);
        setTextIfNotEmpty(archivesCustomerCarAlias, customer.byName);
        setTextIfNotEmpty(archivesCustomerBuyTimeStr, customer.buyTimeStr);
        setTextIfNotEmpty(archivesCustomerInsuranceCompany, customer.insuranceCompany);
        setTextIfNotEmpty(archivesCustomerInsuranceTimeStr, customer.insuranceTimeStr);

        // Builds the upkeep text from the next service time and mileage; for example, nextTime "A"
        // with upkeepMileage "5000" gives "A / 5000", while an empty nextTime gives just "5000".
        StringBuilder upkeepMessage = new StringBuilder();
        if(!TextUtils.isEmpty(customer.nextTime)){
            upkeepMessage.append(customer.nextTime);
        }
        // A mileage of "0" is treated like a missing value, so it neither adds a separator nor
        // appears in the text.
        if(!TextUtils.isEmpty(customer.upkeepMileage) && !"0".equals(customer.upkeepMileage)){
            if(upkeepMessage.length() > 0){
                upkeepMessage.append(" / ");
            }
            upkeepMessage.append(customer.upkeepMileage);
        }
        // When both parts are empty, the row keeps its layout default outside preview mode, and is
        // removed only in preview mode.
        if(!TextUtils.isEmpty(upkeepMessage)) {
            setTextIfNotEmpty(archivesCustomerUpkeep, upkeepMessage.toString());
        }else if(preview){
            archivesCustomerUpkeepLine.setVisibility(View.GONE);
            archivesCustomerUpkeepLayout.setVisibility(View.GONE);
        }

        // Same "0"-as-empty rule as the upkeep mileage: zero odometer readings are hidden in
        // preview and left unfilled otherwise.
        if(!TextUtils.isEmpty(customer.mileage) && !"0".equals(customer.mileage)) {
            setTextIfNotEmpty(archivesCustomerMileageStr, customer.mileage);
        } else if(preview){
            archivesCustomerMileageStrLine.setVisibility(View.GONE);
            archivesCustomerMileageStrLayout.setVisibility(View.GONE);
        }

        // In preview mode empty rows are hidden; otherwise every contact gets its own row
        if(preview){
            if(TextUtils.isEmpty(customer.mobile)){
                mArchivesCustomerMobileLayout.setVisibility(View.GONE);
                mArchivesCustomerMobileLine.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(customer.customerName)){
                mArchivesCustomerNameLayout.setVisibility(View.GONE);
                mArchivesCustomerNameLine.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(customer.vin)){
                mArchivesCustomerVinLayout.setVisibility(View.GONE);
                mArchivesCustomerVinLine.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(customer.contact)){
                contactLine.setVisibility(View.VISIBLE);
                contactLayout.setVisibility(View.VISIBLE);
                setTextIfNotEmpty(contact, customer.contact);
            }
            if(!TextUtils.isEmpty(customer.contactMobile)){
                contactMobileLine.setVisibility(View.VISIBLE);
                contactMobileLayout.setVisibility(View.VISIBLE);
                setTextIfNotEmpty(contactMobile, customer.contactMobile);
            }
            if(TextUtils.isEmpty(customer.carName)){
                archivesCustomerCarSeriesLine.setVisibility(View.GONE);
                archivesCustomerCarSeriesLayout.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(customer.byName)){
                archivesCustomerCarAliasLine.setVisibility(View.GONE);
                archivesCustomerCarAliasLayout.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(customer.buyTimeStr)){
                archivesCustomerBuyTimeStrLine.setVisibility(View.GONE);
                archivesCustomerBuyTimeStrLayout.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(customer.insuranceCompany)){
                archivesCustomerInsuranceCompanyLine.setVisibility(View.GONE);
                archivesCustomerInsuranceCompanyLayout.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(customer.insuranceTimeStr)){
                archivesCustomerInsuranceTimeStrLine.setVisibility(View.GONE);
                archivesCustomerInsuranceTimeStrLayout.setVisibility(View.GONE);
            }
        }
        else if(customer.customerContactList != null) {
            // Each contact gets a fresh inflated row labelled with its 1-based index, so the first
            // entry reads "联系人1" and "联系电话1"; rows are appended after whatever
            // archivesCustomerLayout already contains, and a second call would add them again.
            for (int i = 0; i < customer.customerContactList.size(); i++) {
                View view = View.inflate(getActivity(), R.layout.customer_contact_item, null);
                TextView txtPersonName = (TextView) view.findViewById(R.id.tv_person_name);
                // Locale.CHINA fixes the digit formatting of %d regardless of the device locale.
                txtPersonName.setText(String.format(Locale.CHINA, "联系人%d  ", (i + 1)));

                TextView txtPhoneName = (TextView) view.findViewById(R.id.mobile_str);
                txtPhoneName.setText(String.format(Locale.CHINA, "联系电话%d", (i + 1)));

                TextView txtPhoneNumber = (TextView) view.findViewById(R.id.mobile);
                TextView txtPersonNumber = (TextView) view.findViewById(R.id.customer_name_item);
                txtPhoneNumber.setText(customer.customerContactList.get(i).contact);
                txtPersonNumber.setText(customer.customerContactList.get(i).contactMobile);

                archivesCustomerLayout.addView(view);
            }
        }

        // The image strip and its separator are shown only when at least one non-empty path
        // exists; for example, "a;;b" yields two thumbnails.
        final ArrayList<String> imgList = splitImagePaths(customer.imgs);
        mImgsLayoutLine.setVisibility(imgList.size() > 0 ? View.VISIBLE : View.GONE);
        customerImgsLayout.setVisibility(imgList.size() > 0 ? View.VISIBLE : View.GONE);
        // Passing the whole list to each thumbnail lets any tap open the preview with all images,
        // starting at the tapped one.
        for(int i = 0; i < imgList.size(); i++){
            addCustomerImage(imgList.get(i), customerImgsLayout, imgList);
        }

    }

    /**
     * Wraps each thumbnail in a RelativeLayout cell so the 64dp image can sit centred in a 72dp
     * square (64 plus 8 dp spacing), with a 10dp gap to the next cell.
     */
    private void addCustomerImage(String imgPath, final LinearLayout container, final ArrayList<String> images){
        RelativeLayout layout = new RelativeLayout(getActivity());
        ImageView imageView = new ImageView(getActivity());
        // Glide loads the path after BaseBean.filterImagePath adapts it to the small size, and it
        // shows the same placeholder drawable while loading and on failure.
        Glide.with(this).load(BaseBean.filterImagePath(imgPath, ImgSize.Small))
                .placeholder(R.mipmap.ic_archive_placeholder)
                .error(R.mipmap.ic_archive_placeholder)
                .into(imageView);
        RelativeLayout.LayoutParams ivLp = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        ivLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The listener sits on the cell rather than the image, so taps on the padding around the
        // thumbnail also count.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start index comes from the cell's position among the container's children,
                // which matches its index in images only while the container holds nothing but
                // these cells, in list order.
                int childCount = container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (container.getChildAt(i) == view) {
                        ActivityUtil.showImagePreview(getActivity(), images, i);
                    }
                }
            }
        });
        layout.addView(imageView, ivLp);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(imageWidth + imageSpacing, imageHeight + imageSpacing);
        ll.gravity = Gravity.CENTER_VERTICAL;
        ll.rightMargin = AppUtil.dp2px(10f);
        container.addView(layout,ll);
    }

    /**
     * Returns an empty list for null or empty input; empty segments between consecutive semicolons
     * are skipped, so no blank path reaches Glide.
     */
    private ArrayList<String> splitImagePaths(String imgs){
        ArrayList<String> images = new ArrayList<>();
        if(!TextUtils.isEmpty(imgs)){
            String[] arrays = imgs.split(";");
            for (String image : arrays){
                if(!TextUtils.isEmpty(image)) {
                    images.add(image);
                }
            }
        }
        return images;
    }

    /**
     * Empty or null values leave the view's layout-defined text and colour untouched; filled
     * values are switched to black, which sets them apart from the default placeholder text.
     */
    private void setTextIfNotEmpty(TextView textView, String str){
        if(!TextUtils.isEmpty(str)) {
            textView.setText(str);
            textView.setTextColor(Color.BLACK);
        }
    }

    /**
     * Nothing is shown unless both the arguments and a "customer" entry are present; the preview
     * flag is read before filling because fillCustomerInfo depends on it.
     */
    @Override
    public void afterViews(Bundle savedInstanceState) {
        if(getArguments() != null){
            Customer customer = (Customer)getArguments().getSerializable("customer");
            preview = getArguments().getBoolean("isPreview");
            if(customer != null){
                fillCustomerInfo(customer);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_archive_customer;
    }

}
