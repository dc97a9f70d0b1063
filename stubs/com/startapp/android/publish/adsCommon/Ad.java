// Stand-in for StartApp's Ad (old API), the base of its ad types.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
