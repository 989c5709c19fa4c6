/*
 * Tests JideLoggingOutput's error dialog. They cover the OptionPane.showBanner default set by the
 * constructor, the dialog title "Error", and a pane title taken from the message's first line.
 * They also check that the details hold the stack trace and cause, and that process returns true
 * for Cancel and false for OK. process runs on a pool thread through supplyAsync while the test
 * polls for the pane, clicks a button and only then reads the result, so process is expected to
 * return after the dialog closes.
 */
package com.daltevex.jide.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltevex.jide.Windows;
import com.jidesoft.dialog.JideOptionPane;
import com.jidesoft.plaf.LookAndFeelFactory;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class JideLoggingOutputTest {

    @BeforeClass
    public static void installJideExtension() {
        // Installed so the JIDE option pane has its look-and-feel settings before any dialog is
        // shown.
        LookAndFeelFactory.installJideExtension();
    }

    @Test
    public void cancelReturnsTrueAndDetailsHoldTraceAndCause() throws Exception {
        // Removing the key first proves the constructor sets it, rather than an earlier setting
        // surviving.
        UIManager.getDefaults().remove("OptionPane.showBanner");
        JideLoggingOutput output = new JideLoggingOutput(null);
        assertEquals(Boolean.TRUE, UIManager.getDefaults().get("OptionPane.showBanner"));

        IllegalStateException cause = new IllegalStateException("inner");
        RuntimeException t = new RuntimeException("first line\nsecond line", cause);
        CompletableFuture<Boolean> result = CompletableFuture.supplyAsync(() -> output.process(t));
        JideOptionPane pane = waitForOptionPane();
        assertEquals("Error", ((JDialog) SwingUtilities.getWindowAncestor(pane)).getTitle());
        assertEquals("first line", pane.getTitle());
        String details = (String) pane.getDetails();
        // The details open like a printed stack trace: the exception's toString, then one "\tat"
        // line per frame.
        assertTrue(details.startsWith(t + "\n\tat " + t.getStackTrace()[0] + "\n"));
        StackTraceElement[] causeFrames = cause.getStackTrace();
        // The cause section ends with its first frame and a count of the rest; a cause with 30
        // frames, for example, ends with "... 29 more".
        assertTrue(details.endsWith("Caused by " + cause + "\n\tat " + causeFrames[0] + "\n\t... " + (causeFrames.length - 1) + " more\n"));

        SwingUtilities.invokeAndWait(() -> Windows.find(JButton.class, "Cancel").doClick());
        // The timeout makes the test fail instead of hanging if process never returns.
        assertTrue(result.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void okReturnsFalseAndNullMessageLeavesTitleNull() throws Exception {
        JideLoggingOutput output = new JideLoggingOutput(null);
        CompletableFuture<Boolean> result = CompletableFuture.supplyAsync(() -> output.process(new RuntimeException()));
        // An exception without a message gives no first line, so the title stays null.
        assertNull(waitForOptionPane().getTitle());

        SwingUtilities.invokeAndWait(() -> Windows.find(JButton.class, "OK").doClick());
        assertFalse(result.get(10, TimeUnit.SECONDS));
    }

    private static JideOptionPane waitForOptionPane() throws InterruptedException {
        // The dialog appears on another thread at an unknown moment, so the pane is polled up to
        // 200 times 50 ms, about 10 seconds.
        for (int i = 0; i < 200; i++) {
            JideOptionPane pane = Windows.find(JideOptionPane.class, null);
            if (pane != null) {
                return pane;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no option pane was shown");
    }
}
