/*
 * Stand-in for com.facebook.ads.Ad (Facebook Audience Network, not served here; ad services are not
 * rebuilt): the type every ad callback names.
 */
package com.facebook.ads;

public interface Ad {
}
