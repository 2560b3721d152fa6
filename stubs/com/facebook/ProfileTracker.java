// Stand-in for the Facebook ProfileTracker: told of current Profile changes from construction until stopTracking.
package com.facebook;

public abstract class ProfileTracker {
    public ProfileTracker() {
        Profile.trackers.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        Profile.trackers.remove(this);
    }
}
