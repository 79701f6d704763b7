// Stand-in for the ad SDK's ad request: carries nothing, as there is no ad network.
package com.google.android.gms.ads;

public class b_2 {
}
