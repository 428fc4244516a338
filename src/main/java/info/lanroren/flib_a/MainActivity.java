/*
 * Hosts native code in a full-screen activity and layers a banner ad, an exit dialog and a share
 * action over it. onCreate builds the frame layout, popup window, banner view and ad controller,
 * so ShowAd and onKeyDown rely on it having run first. onPause and onResume pass lifecycle changes
 * on to the banner and to the controller's preloading. The public helpers return storage paths
 * that end in a slash and send a screenshot together with a text to other apps.
 */
package info.lanroren.flib_a;

import android.app.NativeActivity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import info.lanroren.santasanaction.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.live_aid.aid.AdController;
import jp.live_aid.aid.MessageStrings;

public class MainActivity extends NativeActivity {
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String MEDIA_CODE = "YOUR_MEDIA_CODE";

	FrameLayout layout = null;
	private PopupWindow popupWindow = null;
	private AdView adView = null;

	private AdController adController = null;

	public void ShowAd() {
		// Posted to the UI thread because the popup and the ad view must be changed there, so the
		// method can be called from any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				// The popup spans the whole default display width, and its height is the banner's
				// height in pixels for this screen's density.
				popupWindow.setWidth (((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth());
				popupWindow.setHeight (AdSize.BANNER.getHeightInPixels(MainActivity.this));

				popupWindow.setBackgroundDrawable (null);
				popupWindow.setContentView (adView);

				// Anchored to the content layout at the top centre and pushed down 25
				// density-independent pixels, so a density of 2.0 gives a y offset of 50 pixels.
				popupWindow.showAtLocation(layout,Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, (int) (25 * getResources().getDisplayMetrics().density));
				
				// Create an ad request.
				AdRequest adRequest = new AdRequest.Builder().build();

				// Start loading the ad in the background.
				adView.loadAd(adRequest);
			}
		});
	}

	/**
	 * Creates the internal files directory if it is missing, then adds a trailing slash so callers
	 * can append a file name directly.
	 */
	public String GetFilesPath() {
		if (!getFilesDir().exists()) {
			getFilesDir().mkdirs();			
		}
		return getFilesDir().toString()+"/";
	}

	public String GetCachePath() {
		if (!getCacheDir().exists()) {
			getCacheDir().mkdirs();
		}
		return getCacheDir().toString()+"/";
	}

	public void Share(String imagePath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");		
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tweet));
		// The image is copied only when external storage is mounted. The copy overwrites
		// screenshot.png in the public Pictures folder.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File sdCard = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES);
			if (!sdCard.exists())
			{
				sdCard.mkdir();
			}
			File file = new File(sdCard, "screenshot.png");
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				fis = new FileInputStream(imagePath);
				fos = new FileOutputStream(file);
				byte[] b = new byte[fis.available()];
				fis.read(b);
				fos.write(b);
				// The path is replaced only after the write succeeds, so on an IOException the
				// original path is shared.
				imagePath = file.getPath();
			} catch (IOException e) {
			// ignore
			} finally {
				try { if (fis != null) fis.close(); } catch (IOException e) {}
				try { if (fos != null) fos.close(); } catch (IOException e) {}
			}
		}
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		layout = new FrameLayout(this);
		setContentView(layout);

		popupWindow = new PopupWindow(this);	
		
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);
		
		// The controller is created here and drives the exit dialog and ad preloading. The two
		// strings set the dialog's button labels.
		adController = new AdController(MEDIA_CODE,this);
		adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
		MessageStrings.set("Quit App", "Quit App");
		MessageStrings.set("Cancel","Cancel");
	}
  

  @Override
  protected void onDestroy() {
    adView.destroy();
    popupWindow.dismiss();
    super.onDestroy();
    // Ends the whole process after teardown, so the next launch starts the native code from
    // scratch.
    android.os.Process.killProcess(android.os.Process.myPid());
   }

  @Override
  protected void onPause() {
    // Pause the AdView.
    adView.pause();
    // Preloading stops while the activity is paused and restarts in onResume.
    adController.stopPreloading();

    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Resume the AdView.
    adView.resume();
    adController.startPreloading();
    
  }
 
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed to show the exit dialog instead of finishing the activity, and
		// all other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
     		adController.showDialog(AdController.DialogType.ON_EXIT);
     		return true;
		} else {   		
			return super.onKeyDown(keyCode, event);
		}
	}

}
