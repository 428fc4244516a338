/* Stand-in for Google Mobile Ads: the banner is 50 dp high. */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	public int getHeightInPixels(android.content.Context context) {
		return Math.round(50 * context.getResources().getDisplayMetrics().density);
	}
}
