/*
 * A JUnit RunListener that makes sure something answers on the loopback port 443 before any test
 * runs. When nothing does, it launches StandInServer in a child JVM with the same java binary and
 * classpath, then polls until the port answers, the child exits, or 20 seconds pass. Only a child
 * it launched is stored in server, so testRunFinished destroys that child and never a server found
 * already running.
 */
package com.example.croping_image;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Starts the server's stand-in (stubs/server) for the whole test run, in a process of its own, and
 * stops it at the end. (In the tests' own JVM the security provider that Robolectric installs
 * breaks its TLS.) When port 443 already answers, as with a stand-in started on its own, that one
 * is left alone.
 */
public class StandInListener extends RunListener {

    private Process server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (listening()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // inheritIO sends the child's output to the test run's console.
        server = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "standin.StandInServer")
                .inheritIO().start();
        long end = System.currentTimeMillis() + 20000;
        while (!listening()) {
            // A child that has already exited fails the run at once instead of waiting out the 20
            // seconds.
            if (!server.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("the stand-in server did not start");
            }
            Thread.sleep(100);
        }
    }

    @Override
    public void testRunFinished(Result result) {
        if (server != null) {
            server.destroy();
            server = null;
        }
    }

    private static boolean listening() {
        // A connection that opens counts as listening; it is closed at once by try-with-resources.
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 443)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
