/* Stand-in for the Facebook Audience Network SDK (not served): no ad is shown. */
package com.facebook.ads;

public interface Ad {
}
