/*
 * Activity that runs only the base ActionBarActivity setup and sets no content of its own.
 */
package cn.evrezo.apps.bralerio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class WorkRepotagActivity extends ActionBarActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
