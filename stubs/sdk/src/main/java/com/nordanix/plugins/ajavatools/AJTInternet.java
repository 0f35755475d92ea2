// Stand-in for the AJavaTools plugin's internet tools (not served): the app creates it and calls none of its members.
package com.nordanix.plugins.ajavatools;

public class AJTInternet {
}
