/*
 * Static string and number helpers.
 */
package com.solvotec.logic;

public class Utils {
	
	public static String stripScheme( String url ) {
		if( url.startsWith("https://") ) {
			url = url.substring(8);
		}
		else if( url.startsWith("http://") ) {
			url = url.substring(7);
		}
		return url;
	}

    /**
     * Example: 2.5678 becomes 256.78, rounds to 257, and returns 2.57.
     */
    public static double roundTwoDecimals(double d) {
        return Math.round(d * 100) / 100.0;
    }


}
