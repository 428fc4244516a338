/* Stand-in for the AID ad SDK: it keeps whether it preloads and shows the quit dialog. */
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;

public class AdController {
	public enum CreativeStyle { POPUP_IMAGE }
	public enum DialogType { ON_EXIT }

	private final Activity activity;
	private boolean preloading;

	public AdController(String mediaCode, Activity activity) { this.activity = activity; }
	public void setCreativeStyle(CreativeStyle style) {}
	public void startPreloading() { preloading = true; }
	public void stopPreloading() { preloading = false; }

	public void showDialog(DialogType type) {
		new AlertDialog.Builder(activity)
			.setPositiveButton(MessageStrings.texts.get("Quit App"), (dialog, which) -> activity.finish())
			.setNegativeButton(MessageStrings.texts.get("Cancel"), null).show();
	}
}
