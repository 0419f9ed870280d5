/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only the members the screens call.
 * It shows no ads and makes no network request.
 */
package com.facebook.ads;

public class AdError {
}
