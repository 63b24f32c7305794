package com.example.croping_image;

import android.content.Context;
import android.content.SharedPreferences;

// a saved preferences of welcome msg not to show again
public final class WelcomePrefs
{
	/**
	 * Only this app can read the "welcome" file.
	 */
	int mode = Context.MODE_PRIVATE;
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public WelcomePrefs(final Context context)
    {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("welcome", this.mode);
        this.editor = this.prefs.edit();
    }

    /**
     * commit writes synchronously, and its success result is ignored.
     */
    public final void setFirstTimeLaunchDone() {
        this.editor.putBoolean("IsFirstTimeLaunch", false);
        this.editor.commit();
    }
}
