/* Stand-in for the native game that NativeActivity loads: onCreate is Activity.onCreate alone. */
package nativegame;

import android.app.*;
import android.os.Bundle;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.*;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
	/**
	 * Unlike the real NativeActivity, this loads no native library.
	 */
	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		Reflector.reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct void onCreate(Bundle savedInstanceState);
	}
}
