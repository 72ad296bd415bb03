/*
 * Only a container: the nested interface mirrors ViewPager's page-change callbacks, with position,
 * offset and scroll-state arguments.
 */
package com.evrorex.tp005.looppager;

/**
 * Holds only the page-change listener interface that the pagers implement alongside
 * ViewPager.OnPageChangeListener.
 */
public class LazyViewPager {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}
}
