// Stand-in for the native engine behind com.nordanix.pengine.PEngine (libglucentralservices.so, which
// can't be had on this machine): under Robolectric, PEngine's static block loads no library, and its
// native methods do nothing, as Robolectric makes of every native method. robolectric.properties
// names this shadow for the tests and the start command.
package stubs.pengine;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.nordanix.pengine.PEngine")
public class ShadowPEngine {

  /** PEngine's static block without its System.loadLibrary: the callback map it sets up. */
  @Implementation
  protected static void __staticInitializer__() throws ClassNotFoundException {
    ReflectionHelpers.setStaticField(Class.forName("com.nordanix.pengine.PEngine"), "tagRecievedCallback", new HashMap<>());
  }
}
