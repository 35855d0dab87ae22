package app.media;

import android.content.Context;
import androidx.profileinstaller.ProfileInstaller;

// Writes the app's install profile; task 0 is the only task, so the id is not kept.
public final class ProfileInstallTask implements Runnable {
    private final Context context;

    /**
     * taskId is neither stored nor read; every instance writes the same profile.
     */
    public ProfileInstallTask(Context context, int taskId) {
        this.context = context;
    }

    @Override
    public void run() {
        ProfileInstaller.writeProfile(context);
    }
}
