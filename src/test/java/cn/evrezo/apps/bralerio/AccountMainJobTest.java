/*
 * After logging in, the test presses back on the main screen three times. It expects a toast on
 * the first press, no exit on a second press after a pause, and a finish with System.exit(0) on
 * the third. A temporary SecurityManager catches the exit so the test JVM keeps running.
 */
package cn.evrezo.apps.bralerio;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class AccountMainJobTest extends AccountJobTest {

    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /** The app ends its process on leaving; the test keeps the process and notes the exit status. */
    private static class ExitCatcher extends SecurityManager {
        Integer status;

        @Override
        public void checkExit(int status) {
            this.status = status;
            // Throwing stops the JVM from exiting; the exception leaves dispatchKeyEvent and lands
            // in the catch below.
            throw new SecurityException("exit " + status);
        }

        /**
         * This is left empty so the manager forbids nothing else, including the call in the
         * finally block that puts the previous manager back.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void backPressedTwiceLeavesTheApp() throws Exception {
        login(PHONE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.dispatchKeyEvent(BACK);
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());
        // The pause lets the first press lapse, so the second press must count as a first press
        // again and not leave.
        Thread.sleep(1100);
        activity.dispatchKeyEvent(BACK);
        assertFalse(activity.isFinishing());

        ExitCatcher exit = new ExitCatcher();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(exit);
        try {
            activity.dispatchKeyEvent(BACK);
            // fail throws an AssertionError, not a SecurityException, so it passes through the
            // catch and fails the test.
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals(Integer.valueOf(0), exit.status);
        } finally {
            System.setSecurityManager(before);
        }
        // The screen must have been finished as well, not only the process asked to end.
        assertTrue(activity.isFinishing());
    }
}
