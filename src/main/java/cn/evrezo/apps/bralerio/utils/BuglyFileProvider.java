/*
 * Subclass of the support-library FileProvider that adds no behaviour of its own.
 */
package cn.evrezo.apps.bralerio.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
