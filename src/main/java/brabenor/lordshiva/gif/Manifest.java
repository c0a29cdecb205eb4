/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package brabenor.lordshiva.gif;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="brabenor.lordshiva.gif.permission.C2D_MESSAGE";
	}
}
