/*
 * Empty Fragment subclass that other fragments can extend.
 */
package cn.evrezo.apps.bralerio.ui;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
