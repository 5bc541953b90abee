// Stand-in for the ad SDK's AdRequest (no registry here serves the SDK): a plain request object.
package com.google.android.gms.ads;

public class AdRequest {
}
