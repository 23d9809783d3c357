/*
 * Generated ButterKnife binder that fills the view fields of ArchivesCustomerFragment from its
 * inflated layout and clears them again. bind looks up each view by resource id in the source and
 * stores it in the matching field of the target, casting where the field has a narrower type than
 * View. unbind sets those same forty fields back to null, so it should only run after bind has
 * populated them. The two methods must stay in step with the @Bind annotations on the fragment: a
 * field added there has to be bound here and nulled in unbind.
 */
package com.taltelio.legend.fragment;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

/**
 * The type parameter allows one binder class to serve the fragment and any subclass of it, because
 * every field is reached through the target reference.
 */
public class ArchivesCustomerFragment$$ViewBinder<T extends com.taltelio.legend.fragment.ArchivesCustomerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error message built from the quoted "field '...'" text when the
   * id is absent from source, so a layout missing any of these ids stops binding at that line and
   * leaves later fields unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found View to the declared field type, here a TextView, and reports
    // the same field description if the view in the layout is of another class.
    target.archivesCustomerMobile = finder.castView(finder.findRequiredView(source, R.id.archives_customer_mobile, "field 'archivesCustomerMobile'"), R.id.archives_customer_mobile, "field 'archivesCustomerMobile'");
    target.archivesCustomerName = finder.castView(finder.findRequiredView(source, R.id.archives_customer_name, "field 'archivesCustomerName'"), R.id.archives_customer_name, "field 'archivesCustomerName'");
    target.archivesCustomerCarLicense = finder.castView(finder.findRequiredView(source, R.id.archives_customer_car_license, "field 'archivesCustomerCarLicense'"), R.id.archives_customer_car_license, "field 'archivesCustomerCarLicense'");
    target.archivesCustomerVin = finder.castView(finder.findRequiredView(source, R.id.archives_customer_vin, "field 'archivesCustomerVin'"), R.id.archives_customer_vin, "field 'archivesCustomerVin'");
    // Layout and line fields are declared as plain View on the fragment, so they are stored
    // without castView and only their visibility is changed later.
    target.mArchivesCustomerNameLayout = finder.findRequiredView(source, R.id.archives_customer_name_layout, "field 'mArchivesCustomerNameLayout'");
    target.mArchivesCustomerMobileLayout = finder.findRequiredView(source, R.id.archives_customer_mobile_layout, "field 'mArchivesCustomerMobileLayout'");
    target.mArchivesCustomerVinLayout = finder.findRequiredView(source, R.id.archives_customer_vin_layout, "field 'mArchivesCustomerVinLayout'");
    target.mArchivesCustomerNameLine = finder.findRequiredView(source, R.id.archives_customer_name_line, "field 'mArchivesCustomerNameLine'");
    target.mArchivesCustomerMobileLine = finder.findRequiredView(source, R.id.archives_customer_mobile_line, "field 'mArchivesCustomerMobileLine'");
    target.mArchivesCustomerVinLine = finder.findRequiredView(source, R.id.archives_customer_vin_line, "field 'mArchivesCustomerVinLine'");
    target.archivesCustomerBuyTimeStr = finder.castView(finder.findRequiredView(source, R.id.archives_customer_buy_time_str, "field 'archivesCustomerBuyTimeStr'"), R.id.archives_customer_buy_time_str, "field 'archivesCustomerBuyTimeStr'");
    target.archivesCustomerBuyTimeStrLine = finder.findRequiredView(source, R.id.archives_customer_buy_time_str_line, "field 'archivesCustomerBuyTimeStrLine'");
    target.archivesCustomerBuyTimeStrLayout = finder.findRequiredView(source, R.id.archives_customer_buy_time_str_layout, "field 'archivesCustomerBuyTimeStrLayout'");
    target.archivesCustomerMileageStr = finder.castView(finder.findRequiredView(source, R.id.archives_customer_mileage_str, "field 'archivesCustomerMileageStr'"), R.id.archives_customer_mileage_str, "field 'archivesCustomerMileageStr'");
    target.archivesCustomerMileageStrLine = finder.findRequiredView(source, R.id.archives_customer_mileage_str_line, "field 'archivesCustomerMileageStrLine'");
    target.archivesCustomerMileageStrLayout = finder.findRequiredView(source, R.id.archives_customer_mileage_str_layout, "field 'archivesCustomerMileageStrLayout'");
    target.archivesCustomerUpkeep = finder.castView(finder.findRequiredView(source, R.id.archives_customer_upkeep, "field 'archivesCustomerUpkeep'"), R.id.archives_customer_upkeep, "field 'archivesCustomerUpkeep'");
    target.archivesCustomerUpkeepLine = finder.findRequiredView(source, R.id.archives_customer_upkeep_line, "field 'archivesCustomerUpkeepLine'");
    target.archivesCustomerUpkeepLayout = finder.findRequiredView(source, R.id.archives_customer_upkeep_layout, "field 'archivesCustomerUpkeepLayout'");
    target.archivesCustomerInsuranceCompany = finder.castView(finder.findRequiredView(source, R.id.archives_customer_insurance_company, "field 'archivesCustomerInsuranceCompany'"), R.id.archives_customer_insurance_company, "field 'archivesCustomerInsuranceCompany'");
    target.archivesCustomerInsuranceCompanyLine = finder.findRequiredView(source, R.id.archives_customer_insurance_company_line, "field 'archivesCustomerInsuranceCompanyLine'");
    target.archivesCustomerInsuranceCompanyLayout = finder.findRequiredView(source, R.id.archives_customer_insurance_company_layout, "field 'archivesCustomerInsuranceCompanyLayout'");
    target.archivesCustomerInsuranceTimeStr = finder.castView(finder.findRequiredView(source, R.id.archives_customer_insurance_time_str, "field 'archivesCustomerInsuranceTimeStr'"), R.id.archives_customer_insurance_time_str, "field 'archivesCustomerInsuranceTimeStr'");
    target.archivesCustomerInsuranceTimeStrLine = finder.findRequiredView(source, R.id.archives_customer_insurance_time_str_line, "field 'archivesCustomerInsuranceTimeStrLine'");
    target.archivesCustomerInsuranceTimeStrLayout = finder.findRequiredView(source, R.id.archives_customer_insurance_time_str_layout, "field 'archivesCustomerInsuranceTimeStrLayout'");
    target.archivesCustomerCarAlias = finder.castView(finder.findRequiredView(source, R.id.archives_customer_car_alias, "field 'archivesCustomerCarAlias'"), R.id.archives_customer_car_alias, "field 'archivesCustomerCarAlias'");
    target.archivesCustomerCarAliasLine = finder.findRequiredView(source, R.id.archives_customer_car_alias_line, "field 'archivesCustomerCarAliasLine'");
    target.archivesCustomerCarAliasLayout = finder.findRequiredView(source, R.id.archives_customer_car_alias_layout, "field 'archivesCustomerCarAliasLayout'");
    target.archivesCustomerCarSeries = finder.castView(finder.findRequiredView(source, R.id.archives_customer_car_series, "field 'archivesCustomerCarSeries'"), R.id.archives_customer_car_series, "field 'archivesCustomerCarSeries'");
    target.archivesCustomerCarSeriesLine = finder.findRequiredView(source, R.id.archives_customer_car_series_line, "field 'archivesCustomerCarSeriesLine'");
    target.archivesCustomerCarSeriesLayout = finder.findRequiredView(source, R.id.archives_customer_car_series_layout, "field 'archivesCustomerCarSeriesLayout'");
    // archivesCustomerLayout is cast to LinearLayout because the fragment appends inflated contact
    // rows to it with addView.
    target.archivesCustomerLayout = finder.castView(finder.findRequiredView(source, R.id.archives_customer_layout, "field 'archivesCustomerLayout'"), R.id.archives_customer_layout, "field 'archivesCustomerLayout'");
    // The separator and contact line views are bound as ImageView here, so in the layout they must
    // be ImageView or a subclass for castView to accept them.
    target.mImgsLayoutLine = finder.castView(finder.findRequiredView(source, R.id.imgs_layout_line, "field 'mImgsLayoutLine'"), R.id.imgs_layout_line, "field 'mImgsLayoutLine'");
    // The id custormer_imgs_layout is spelled differently from the field name; the binder follows
    // the id exactly as declared in the fragment's annotation.
    target.customerImgsLayout = finder.castView(finder.findRequiredView(source, R.id.custormer_imgs_layout, "field 'customerImgsLayout'"), R.id.custormer_imgs_layout, "field 'customerImgsLayout'");
    target.contactLine = finder.castView(finder.findRequiredView(source, R.id.contact_line, "field 'contactLine'"), R.id.contact_line, "field 'contactLine'");
    target.contactMobileLine = finder.castView(finder.findRequiredView(source, R.id.contact_mobile_line, "field 'contactMobileLine'"), R.id.contact_mobile_line, "field 'contactMobileLine'");
    // contactLayout and contactMobileLayout are cast to LinearLayout even though the fragment only
    // toggles their visibility, so the layout must still declare them with that type.
    target.contactLayout = finder.castView(finder.findRequiredView(source, R.id.contact_layout, "field 'contactLayout'"), R.id.contact_layout, "field 'contactLayout'");
    target.contactMobileLayout = finder.castView(finder.findRequiredView(source, R.id.contact_mobile_layout, "field 'contactMobileLayout'"), R.id.contact_mobile_layout, "field 'contactMobileLayout'");
    target.contact = finder.castView(finder.findRequiredView(source, R.id.contact, "field 'contact'"), R.id.contact, "field 'contact'");
    target.contactMobile = finder.castView(finder.findRequiredView(source, R.id.contact_mobile, "field 'contactMobile'"), R.id.contact_mobile, "field 'contactMobile'");
  }

  /**
   * Clearing every bound field drops the fragment's references to the view hierarchy, so the views
   * can be released while the fragment instance itself stays alive; after this call, any code that
   * touches these fields will hit null.
   */
  @Override public void unbind(T target) {
    // Fields are nulled in the same order as bind assigns them, which makes it easy to check that
    // each of the forty bound fields is released.
    target.archivesCustomerMobile = null;
    target.archivesCustomerName = null;
    target.archivesCustomerCarLicense = null;
    target.archivesCustomerVin = null;
    target.mArchivesCustomerNameLayout = null;
    target.mArchivesCustomerMobileLayout = null;
    target.mArchivesCustomerVinLayout = null;
    target.mArchivesCustomerNameLine = null;
    target.mArchivesCustomerMobileLine = null;
    target.mArchivesCustomerVinLine = null;
    target.archivesCustomerBuyTimeStr = null;
    target.archivesCustomerBuyTimeStrLine = null;
    target.archivesCustomerBuyTimeStrLayout = null;
    target.archivesCustomerMileageStr = null;
    target.archivesCustomerMileageStrLine = null;
    target.archivesCustomerMileageStrLayout = null;
    target.archivesCustomerUpkeep = null;
    target.archivesCustomerUpkeepLine = null;
    target.archivesCustomerUpkeepLayout = null;
    target.archivesCustomerInsuranceCompany = null;
    target.archivesCustomerInsuranceCompanyLine = null;
    target.archivesCustomerInsuranceCompanyLayout = null;
    target.archivesCustomerInsuranceTimeStr = null;
    target.archivesCustomerInsuranceTimeStrLine = null;
    target.archivesCustomerInsuranceTimeStrLayout = null;
    target.archivesCustomerCarAlias = null;
    target.archivesCustomerCarAliasLine = null;
    target.archivesCustomerCarAliasLayout = null;
    target.archivesCustomerCarSeries = null;
    target.archivesCustomerCarSeriesLine = null;
    target.archivesCustomerCarSeriesLayout = null;
    // The container that holds dynamically added contact rows is released like the others; its
    // added children go away along with it.
    target.archivesCustomerLayout = null;
    target.mImgsLayoutLine = null;
    target.customerImgsLayout = null;
    target.contactLine = null;
    target.contactMobileLine = null;
    target.contactLayout = null;
    target.contactMobileLayout = null;
    target.contact = null;
    target.contactMobile = null;
  }
}
