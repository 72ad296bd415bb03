/*
 * Converts dp to px, rounding by adding 0.5: 10 dp at density 1.33 gives 13.8, cast to 13.
 */
package com.evrorex.tp005.utils;

import android.content.Context;

/**
 * dp to pixels by the screen density.
 */
public class Dp2pxUtil {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
