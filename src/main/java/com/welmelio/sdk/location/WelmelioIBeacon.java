/*
 * Holds one iBeacon's identity (id, UUID, major, minor, expiry) together with scan readings set
 * later through the setters. Only the identity and expiry go through toJSONObject and
 * fromJSONObject, so a restored beacon has zeroed readings and no name or MAC address. Equality
 * compares UUIDs case-insensitively and treats negative major or minor values as wildcards.
 */
package com.welmelio.sdk.location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class to hold beacon values
 * @exclude
 */
public class WelmelioIBeacon {

	// ------------------------------------------
	// Static properties
	// ------------------------------------------
	private static final String PREFS_KEY_ID = "id";
	/**
	 * These keys are shared by toJSONObject and fromJSONObject, so changing one makes previously
	 * saved objects unreadable.
	 */
	private static final String PREFS_KEY_UUID = "uuid";
	private static final String PREFS_KEY_MAJOR = "major";
	private static final String PREFS_KEY_MINOR = "minor";
	private static final String PREFS_KEY_EXPIRY = "expiry";

	// ------------------------------------------
	// Instance Properties
	// ------------------------------------------

	/** The beacon's id */
	private String mId;

	/** The beacon's UUID */
	private String mUUID;

	/** The beacon's Major value */
	private int mMajor;

	/** The beacon's Minor value */
	private int mMinor;

	/** The beacon proximity value*/
	private int mProximity;

	/** The beacon's measured RSSI */
	private int mMeasuredRSSI;

	/** The beacon's calibrated power value */
	private int mPowerValue;

	private String mName;

    private String mMacAddress;
    
    /** Expiry time in seconds since the epoch */
    private long mExpireTimeSeconds;
    
	// ------------------------------------------
	// Constructor
	// ------------------------------------------
    protected WelmelioIBeacon(String id, String uuid, int major, int minor, long expireTime)
    {
    	mId = id;
    	mUUID = uuid;
    	mMajor = major;
    	mMinor = minor;
    	
    	// Zero or negative means no expiry was given, so it defaults to a day from now: a clock of
    	// 1,700,000,000,500 ms gives 1,700,000,000 + 86,400 = 1,700,086,400 seconds.
    	if(expireTime < 1)
    	{
    		// Default expire time is 24 hours
    		mExpireTimeSeconds = (System.currentTimeMillis() / 1000) + 86400;
    	}
    	else
    	{
    		mExpireTimeSeconds = expireTime;
    	}
    }

	public String getId() 
	{
		return mId;
	}

	// ------------------------------------------
	// Getters and settings
	// ------------------------------------------

	protected String getDeviceName() {
		return mName;
	}

	protected void setDeviceName(String name) {
		mName = name;
	}

    protected String getMacAddress()
    {
        return mMacAddress;
    }

    protected void setMacAddress(String mac)
    {
        mMacAddress = mac;
    }

	public String getUuid()
	{
		return mUUID;
	}

	/**
	 * Each byte becomes two uppercase hex digits with no separators, so 16 bytes give 32
	 * characters, a byte of -1 gives "FF", and an empty array gives "".
	 */
	protected static String getUuidHexString(byte[] bytes) 
	{
        String uuid = "";
        for (int i = 0; i < bytes.length; i++)
            uuid += String.format("%02X", bytes[i]);
        return uuid;
    }

	public int getMajor() {
		return mMajor;
	}

	protected void setMajor(int major) {
		mMajor = major;
	}

	public int getMinor() {
		return mMinor;
	}

	protected void setMinor(int minor) {
		mMinor = minor;
	}

	protected int getPowerValue() {
		return mPowerValue;
	}

	protected void setPowerValue(int powerValue) {
		mPowerValue = powerValue;
	}

	protected int getProximity() {
		return mProximity;
	}

	protected void setProximity(int proximity) {
		mProximity = proximity;
	}

	protected int getMeasuredRSSI() {
		return mMeasuredRSSI;
	}

	protected void setMeasuredRSSI(int measuredRSSI) {
		mMeasuredRSSI = measuredRSSI;
	}
    
	protected long getExpireTimeSeconds() {
		return mExpireTimeSeconds;
	}

	/**
	 * A JSONException is swallowed, and the object is returned with whatever keys were put before
	 * it.
	 */
	protected JSONObject toJSONObject() 
	{
		JSONObject json = new JSONObject();
		try{
			json.put(PREFS_KEY_ID, mId);
			json.put(PREFS_KEY_UUID, mUUID);
			json.put(PREFS_KEY_MAJOR, mMajor);
			json.put(PREFS_KEY_MINOR, mMinor);
			json.put(PREFS_KEY_EXPIRY, mExpireTimeSeconds);
		} catch(JSONException e){
		}
		return json;
	}

	/**
	 * A missing or invalid id, uuid or expiry makes this return null. A missing major or minor
	 * becomes -1, which equals treats as a wildcard. A stored expiry below 1 is replaced by the
	 * constructor's one-day default.
	 */
	protected static WelmelioIBeacon fromJSONObject(JSONObject json)
	{
		try{
			String id = json.getString(PREFS_KEY_ID);
			String uuid = json.getString(PREFS_KEY_UUID);
			int major = json.optInt(PREFS_KEY_MAJOR, -1);
			int minor = json.optInt(PREFS_KEY_MINOR, -1);
			long expiry = json.getLong(PREFS_KEY_EXPIRY);
			return new WelmelioIBeacon(id, uuid, major, minor, expiry);
		} catch(Exception ex){
			return null;
		}
	}

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        
        if (getClass() != obj.getClass())
            return false;
        
        boolean toReturn = false;
        
        WelmelioIBeacon other = (WelmelioIBeacon) obj;
        
        // A null UUID on this side never matches, even against another null UUID.
        if ( mUUID != null && mUUID.equalsIgnoreCase(other.getUuid()))
        {
            boolean majorMatch;
            boolean minorMatch;
            
            // The wildcard path needs both checks to be true. For example, this side with major -1
            // and minor 5 against major 3 and minor 5 sets majorMatch true and minorMatch false.
            // It then falls to the exact test, where -1 != 3 gives false.
            if ( mMajor < 0 || other.getMajor() < 0)
                majorMatch = true;
            else
                majorMatch = false;
            
            if ( mMinor < 0 || other.getMinor() < 0)
                minorMatch = true;
            else
                minorMatch = false;
            
            if ( majorMatch && minorMatch )
                toReturn = true;
            else if ( mMajor == other.getMajor() && mMinor == other.getMinor())
                toReturn = true;
        }
        
        return toReturn;
    }

    @Override
    public String toString()
    {
        return "UUID:" + getUuid() + " M:" + getMajor() + " m:" + getMinor() + " p:" + getProximity();
    }
}
