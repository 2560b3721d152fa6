// Stand-in for the Facebook Profile: the logged-in user's id and name; setting the current one tells every ProfileTracker.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class Profile {
    static final List<ProfileTracker> trackers = new ArrayList<>();
    private static Profile current;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        if (old != profile) {
            for (ProfileTracker tracker : new ArrayList<>(trackers)) {
                tracker.onCurrentProfileChanged(old, profile);
            }
        }
    }

    @Override
    public String toString() {
        return "Profile{id=" + id + ", name=" + name + "}";
    }
}
