/*
 * Copies the row views of a transfer item into a TransferStorageAdapter.ViewHolder and clears them
 * again. bind looks up each of the eight views by its integer id inside the given source and casts
 * it to the field's widget type. unbind sets every field back to null, so the holder stops
 * referencing the views.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TransferStorageAdapter$ViewHolder$$ViewBinder<T extends TransferStorageAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with an error naming the field when the id is absent from the source.
    // castView fails the same way when the found view is not of the field's type. Either way, a
    // layout mismatch shows up here at bind time rather than as a later null.
    target.mTotalLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131298398, "field 'mTotalLayout'"), 2131298398, "field 'mTotalLayout'"));
    target.mNameTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131297614, "field 'mNameTextView'"), 2131297614, "field 'mNameTextView'"));
    target.mPriceEditText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131297845, "field 'mPriceEditText'"), 2131297845, "field 'mPriceEditText'"));
    target.mGoodsFormatText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131297089, "field 'mGoodsFormatText'"), 2131297089, "field 'mGoodsFormatText'"));
    target.mCurBtn = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131296813, "field 'mCurBtn'"), 2131296813, "field 'mCurBtn'"));
    target.mNumberEditText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131297651, "field 'mNumberEditText'"), 2131297651, "field 'mNumberEditText'"));
    target.mAddBtn = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131296357, "field 'mAddBtn'"), 2131296357, "field 'mAddBtn'"));
    target.mSupplierTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131298257, "field 'mSupplierTextView'"), 2131298257, "field 'mSupplierTextView'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.mTotalLayout = null;
    target.mNameTextView = null;
    target.mPriceEditText = null;
    target.mGoodsFormatText = null;
    target.mCurBtn = null;
    target.mNumberEditText = null;
    target.mAddBtn = null;
    target.mSupplierTextView = null;
  }
}
