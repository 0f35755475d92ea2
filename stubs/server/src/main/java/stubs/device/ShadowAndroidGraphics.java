// Stand-in for the device's OpenGL ES (a device isn't rebuilt): before libGDX makes the view that the game
// hosts, its AndroidGraphics asks the device's EGL whether OpenGL ES 2 is there; Robolectric has no EGL
// library (and loads EGL's classes outside its sandbox), so this answers yes, as a device with GLES 2
// would. No surface is ever created under Robolectric, so nothing is drawn. robolectric.properties names
// this shadow.
package stubs.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

  @Implementation
  protected boolean checkGL20() {
    return true;
  }
}
