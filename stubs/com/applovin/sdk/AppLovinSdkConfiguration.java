// Stand-in for the AppLovin SDK, an ad service not rebuilt here: its init only reports back.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {}
}
