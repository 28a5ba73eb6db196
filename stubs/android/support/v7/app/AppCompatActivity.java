// Stand-in for the support library's AppCompatActivity, which is served only as an AAR with
// resources of its own. The screens here use nothing beyond android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
