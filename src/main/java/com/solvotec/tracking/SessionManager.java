/*
 * Measures session length and the gap between successive getSecondsSinceLastCall calls, in seconds
 * rounded to hundredths. Both timestamps are static, so constructing another SessionManager
 * restarts the session clock for every instance.
 */
package com.solvotec.tracking;

import app.events.Player;

public class SessionManager
{
    private static long startTimeMillis;
    private        Player sessionListener;

    private static Long lastCallTimeMillis;

    public SessionManager()
    {
        startTimeMillis = System.currentTimeMillis();
    }

    public void setSessionListener(Player player)
    {
        sessionListener = player;
    }

    public long getElapsedMillis()
    {
        return System.currentTimeMillis() - startTimeMillis;
    }

    public double getSessionSeconds()
    {
        return roundToHundredths(getElapsedMillis() / 1000.0);
    }

    public double getSecondsSinceLastCall()
    {
        double secondsSinceLastCall;
        // Before the first call, the gap runs from session start.
        if (lastCallTimeMillis == null)
        {
            secondsSinceLastCall = getSessionSeconds();
        }
        else
        {
            secondsSinceLastCall = (System.currentTimeMillis() - lastCallTimeMillis) / 1000.0;
        }

        lastCallTimeMillis = System.currentTimeMillis();
        return roundToHundredths(secondsSinceLastCall);
    }

    public double roundToHundredths(double duractionSeconds)
    {
        // The cast keeps the division fractional: 1234 ms gives 1.234 s, times 100 is 123.4, which
        // rounds to 123, and 123.0/100 is 1.23.
        return (double) Math.round(duractionSeconds * 100)/100;
    }
}
