/*
 * Wraps the long bit set from the control response; -1 marks it unlimited, and hasFlag asks
 * CommonUtil2.isBitSet whether a given index is set.
 */
package com.qihoo.sdk.report.control;

import com.qihoo.sdk.report.payload.CommonUtil2;

public class ReportFlags {

  private long bits;
  private Boolean unlimited = false;

  public ReportFlags(long bits) {
    this.bits = bits;
    this.unlimited = bits == -1;
  }

  public Boolean getUnlimited() {
    return unlimited;
  }

  public boolean hasFlag(int idx) {
    return CommonUtil2.isBitSet(bits, idx);
  }

  public long getBits() {
    return bits;
  }

  @Override
  public String toString() {
    return Long.toBinaryString(bits);
  }
}
