package com.bralerio.backend;

import com.bralerio.sdk.NetSdkEnv;

import java.io.IOException;

/**
 * The tests' side of the backend replacement: a server on a free loopback port, with the app
 * pointed at it by the setting; and what a person would read off the
 * captcha picture and the SMS.
 */
public final class TestBackend {

    private static BackendServer server;

    public static synchronized BackendServer start() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty(NetSdkEnv.API_SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /** A server seeded anew, so that a test class sees no other class's changes. */
    public static synchronized BackendServer restart() throws IOException {
        if (server != null) {
            server.stop();
            server = null;
        }
        return start();
    }

    /** The last SMS code the replacement sent to this mobile. */
    public static String smsCode(String mobile) {
        synchronized (server.store) {
            return server.store.smsCodes.get(mobile).code;
        }
    }

    /** The text of the captcha picture that is waiting for an answer. */
    public static String captcha() {
        synchronized (server.store) {
            for (Store.Session session : server.store.sessions.values()) {
                if (session.captcha != null) {
                    return session.captcha;
                }
            }
            return null;
        }
    }
}
