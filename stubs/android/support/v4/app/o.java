// Stand-in for the support library's FragmentTransaction under its obfuscated build name.
package android.support.v4.app;

public class o extends FragmentTransaction {

    o(android.app.FragmentTransaction transaction) {
        super(transaction);
    }
}
