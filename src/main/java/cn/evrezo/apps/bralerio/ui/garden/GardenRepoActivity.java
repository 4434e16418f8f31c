package cn.evrezo.apps.bralerio.ui.garden;

import android.content.Context;
import android.content.Intent;

import cn.evrezo.apps.bralerio.ui.repo.RepoEventActivity;

/**
 * The REPO posts on one object of the garden (objtype 1, as the event REPO), with the button for a
 * new post. Everything but the start is RepoEventActivity's.
 */
public class GardenRepoActivity extends RepoEventActivity {

    public static void startGardenRepoActivity(Context context, String id) {
        Intent intent = new Intent(context, GardenRepoActivity.class);
        // The extra keys RepoEventActivity reads.
        intent.putExtra("EVENT_ID", id);
        intent.putExtra("EVENT_NAME", "REPO");
        context.startActivity(intent);
    }
}
