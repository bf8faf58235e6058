/*
 * Hooks the viewfinder into ZXing decoding: each candidate point the decoder reports is passed
 * straight to the ViewfinderView's addPossibleResultPoint.
 */
package com.quatevex.register;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Passes possible result points back to the ViewfinderView.
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

  private final ViewfinderView viewfinder;

  public ViewfinderResultCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinder.addPossibleResultPoint(point);
  }
}
