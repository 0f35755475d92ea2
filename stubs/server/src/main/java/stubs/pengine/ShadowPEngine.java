// Stand-in for the native engine behind com.nordanix.pengine.PEngine (libglucentralservices.so, which
// can't be had on this machine): under Robolectric, PEngine's static block loads no library, the engine
// holds no campaign, so each tag asked for is answered at once with no tags, and its other native
// methods do nothing, as Robolectric makes of every native method. robolectric.properties names this
// shadow for the tests and the start command.
package stubs.pengine;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "com.nordanix.pengine.PEngine")
public class ShadowPEngine {

  /** PEngine's static block without its System.loadLibrary: the callback map it sets up. */
  @Implementation
  protected static void __staticInitializer__() throws ClassNotFoundException {
    ReflectionHelpers.setStaticField(Class.forName("com.nordanix.pengine.PEngine"), "tagRecievedCallback", new HashMap<>());
  }

  /** The answer through PEngine's own callback, which finds the asker by the name in metaData. */
  @Implementation
  protected void GetTag(String tagName, String metaData) throws ClassNotFoundException {
    ReflectionHelpers.callStaticMethod(Class.forName("com.nordanix.pengine.PEngine"), "PEngine_callbackGetTag",
        ClassParameter.from(String.class, ""), ClassParameter.from(String.class, "{\"name\":\"" + tagName + "\"}"));
  }
}
