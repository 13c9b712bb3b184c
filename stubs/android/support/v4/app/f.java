// Stand-in for the support library's Fragment under its obfuscated build name; the same class as Fragment.
package android.support.v4.app;

public class f extends Fragment {
}
