// Stand-in for the AJavaTools plugin's factory (not served): makes the plugin's tools for a host environment.
package com.nordanix.plugins.ajavatools;

public class AJavaToolsFactory {
    private final AJavaToolsPlatformEnvironment platform;

    public AJavaToolsFactory(AJavaToolsPlatformEnvironment platform, boolean debugEnabled, Runnable finishTask) {
        this.platform = platform;
    }

    public AJTBackup createBackup() {
        return new AJTBackup();
    }

    public IDebugUtil createDebugUtil() {
        return new IDebugUtil() {
        };
    }

    public AJTGameInfo createGameInfo() {
        return new AJTGameInfo();
    }

    public AJTDeviceInfo createDeviceInfo() {
        return new AJTDeviceInfo();
    }

    public AJTInternet createInternet() {
        return new AJTInternet();
    }

    public AJTUI createUI() {
        return new AJTUI(platform);
    }

    public AJTUtil createUtil() {
        return new AJTUtil(platform);
    }

    public PlayerInfo createPlayerInfo() {
        return new PlayerInfo();
    }
}
