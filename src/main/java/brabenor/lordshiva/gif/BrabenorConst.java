/*
 * Holds mutable static ad settings: a switch that gates the banner, and the ad unit ids read when
 * building ads.
 */
package brabenor.lordshiva.gif;

public class BrabenorConst {
	// AdMob banner on/off
		 public static boolean isActive_adMob = true;

/////////////////////////// AdMob Publisher id
		 public static String  BANNER_AD_PUB_ID   = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	 	 public static String  INTRESTITIAL_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
}
