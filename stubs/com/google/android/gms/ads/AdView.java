/* Stand-in for Google Mobile Ads: a loaded ad is a solid placeholder. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends android.view.View {
	public AdView(Context context) { super(context); }
	public void setAdUnitId(String adUnitId) {}
	public void setAdSize(AdSize adSize) {}
	public void loadAd(AdRequest adRequest) { setBackgroundColor(android.graphics.Color.DKGRAY); }
	public void pause() {}
	public void resume() {}
	public void destroy() {}
}
