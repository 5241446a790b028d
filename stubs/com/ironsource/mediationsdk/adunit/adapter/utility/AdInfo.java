// Stand-in for the ad SDK's AdInfo, which its callbacks hand to the app: no ad network exists
// here, so there is no ad to describe.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
