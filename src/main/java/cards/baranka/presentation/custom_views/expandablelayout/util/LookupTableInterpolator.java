/*
 * Maps an animation fraction to an eased value by linear interpolation over a table of samples
 * spaced evenly from 0 to 1. Subclasses supply the table.
 */
package cards.baranka.presentation.custom_views.expandablelayout.util;

import android.view.animation.Interpolator;

abstract class LookupTableInterpolator implements Interpolator {

  private final float mStepSize;
  private final float[] mValues;

  public LookupTableInterpolator(float[] values) {
    mValues = values;
    mStepSize = 1f / (mValues.length - 1);
  }

  @Override
  public float getInterpolation(float input) {
    if (input >= 1.0f) {
      return 1.0f;
    }
    if (input <= 0f) {
      return 0f;
    }
    // Linear interpolation between the two nearest table entries
    int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);
    // With 5 values (step 0.25) and input 0.6, position is 2, quantized is 0.5 and weight is 0.4,
    // so the result is values[2] plus 0.4 of the gap to values[3].
    float quantized = position * mStepSize;
    float difference = input - quantized;
    float weight = difference / mStepSize;
    return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
  }
}
