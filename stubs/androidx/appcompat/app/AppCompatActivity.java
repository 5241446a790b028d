// Stand-in for androidx.appcompat's AppCompatActivity: appcompat is served only as an AAR whose
// classes need its own resources and generated R classes, which Debian's aapt cannot build.
// The screens use nothing of it beyond android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
