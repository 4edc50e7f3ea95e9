// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo (firebase-config <= 16):
// a snapshot of the settings.
package com.google.firebase.remoteconfig;

/**
 * Settings only; Firebase's version also reports the last fetch time and status.
 */
public class FirebaseRemoteConfigInfo {
    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
