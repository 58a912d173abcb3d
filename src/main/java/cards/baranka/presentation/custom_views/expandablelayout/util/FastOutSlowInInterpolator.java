package cards.baranka.presentation.custom_views.expandablelayout.util;

/**
 * Starts fast and eases out: the cubic Bezier curve (0.4, 0), (0.2, 1), sampled into a table.
 */
public class FastOutSlowInInterpolator extends LookupTableInterpolator {

  /**
   * 101 samples place x in steps of 0.01 from 0 to 1.
   */
  private static final int SAMPLES = 101;

  public FastOutSlowInInterpolator() {
    super(table());
  }

  private static float[] table() {
    float[] values = new float[SAMPLES];
    for (int i = 0; i < SAMPLES; i++) {
      float x = i / (float) (SAMPLES - 1);
      // The curve's x grows with t, so t is found by halving the interval.
      float low = 0f;
      float high = 1f;
      // Thirty halvings narrow t to about 2^-30, finer than a float near 1 can hold.
      for (int step = 0; step < 30; step++) {
        float t = (low + high) / 2;
        if (bezier(t, 0.4f, 0.2f) < x) low = t;
        else high = t;
      }
      // The output is the curve's y at the t found. Sample 0 gives 0 and sample 100 gives 1.
      values[i] = bezier((low + high) / 2, 0f, 1f);
    }
    return values;
  }

  /** One coordinate of a cubic Bezier from 0 to 1 with the control points p1 and p2. */
  private static float bezier(float t, float p1, float p2) {
    float u = 1 - t;
    return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
  }
}
