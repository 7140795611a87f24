// Stand-in for Play Core's review dialog host activity (com.google.android.play:core-common); it shows nothing.
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
