package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment: the framework Fragment, which the framework
 * FragmentManager of AppCompatActivity's stand-in hosts.
 */
public class Fragment extends android.app.Fragment {
}
