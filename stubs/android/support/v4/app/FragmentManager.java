// Stand-in: a support library class that Glide 3.7.0 names.
package android.support.v4.app;

/**
 * Concrete and empty here; the support library's FragmentManager is abstract.
 */
public class FragmentManager {
}
