/*
 * Reports a Throwable by printing its stack trace and then showing a JIDE error dialog. The
 * dialog's title is the first line of the exception message. Its details section holds a full
 * trace, written in the format printStackTrace uses. The constructor writes JIDE option-pane
 * settings into the global UIManager defaults, so they also apply to option panes created
 * elsewhere afterwards. process returns true only when the user chooses Cancel. When the dialog
 * cannot be shown, the pane's value is still uninitialized, so the result is false.
 */
package com.daltevex.jide.logging;

import com.jidesoft.dialog.JideOptionPane;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.ThemePainter;
import com.daltevex.util.logging.LoggingOutput;

import java.awt.Component;
import java.awt.Font;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class JideLoggingOutput implements LoggingOutput {

	/**
	 * Default parent for the one-argument process.
	 */
	private final Component component;

    /**
	 * Constructor
     *
     * @param component Parent component
	 */
    public JideLoggingOutput(Component component) {
        this.component = component;

		new LookAndFeelFactory.UIDefaultsCustomizer() {
			public void customize(UIDefaults defaults) {
				// When no painter is registered under this key, the banner colors below are set to
				// null.
				ThemePainter painter = (ThemePainter) UIDefaultsLookup.get("Theme.painter");

				defaults.put("OptionPaneUI", "com.jidesoft.plaf.basic.BasicJideOptionPaneUI");
				defaults.put("OptionPane.showBanner", Boolean.TRUE);
				defaults.put("OptionPane.bannerFontSize", 13);
				defaults.put("OptionPane.bannerFontStyle", Font.BOLD);
				defaults.put("OptionPane.bannerMaxCharsPerLine", 60);
				defaults.put("OptionPane.bannerForeground", painter != null ? painter.getOptionPaneBannerForeground() : null);
				defaults.put("OptionPane.bannerBorder", null);
				defaults.put("OptionPane.bannerBackgroundDk", painter != null ? painter.getOptionPaneBannerDk() : null);
				defaults.put("OptionPane.bannerBackgroundLt", painter != null ? painter.getOptionPaneBannerLt() : null);
				defaults.put("OptionPane.bannerBackgroundDirection", Boolean.TRUE);
				defaults.put("OptionPane.bannerBackgroundPaint", null);

				// Gives the button row a 6-pixel empty margin on every side and aligns the buttons
				// to the right.
				defaults.put("OptionPane.buttonAreaBorder", BorderFactory.createEmptyBorder(6, 6, 6, 6));
				defaults.put("OptionPane.buttonOrientation", SwingConstants.RIGHT);
			}
		}.customize(UIManager.getDefaults());
    }

	public boolean process(Throwable t) {
		return process(component, t);
	}

	/**
	 * Shows an error dialog with exception info.
	 *
	 * @param t The exception
     * @param component Parent component
     * @return <code>true</code> if the dialog was closed with the cancel option
	 */
	public boolean process(final Component component, final Throwable t) {
        // Printed first, so the trace reaches standard error even when no dialog can be shown.
        t.printStackTrace();

        JideOptionPane optionPane = new JideOptionPane("Click \"Details\" button to see more information ... ", JOptionPane.ERROR_MESSAGE,  JOptionPane.OK_CANCEL_OPTION);
        optionPane.setTitle("An exception happened during file transfers - if the title is very long, it will wrap automatically.");

        // Only the first line becomes the title; for example, "Disk full\nretry later" yields
        // "Disk full". A null message leaves the title null.
        String firstLine = t.getMessage();
        if (firstLine != null && firstLine.contains("\n")) {
            firstLine = firstLine.substring(0, firstLine.indexOf("\n"));
        }
        optionPane.setTitle(firstLine);

        StringBuffer details = new StringBuffer();
        details.append(t.toString());
        details.append("\n");
        StackTraceElement[] traceElements = t.getStackTrace();
        // Each frame follows the toString line in the same tab-and-at form printStackTrace uses.
        for (int i = 0; i < traceElements.length; i++) {
            details.append("\tat ").append(traceElements[i]).append("\n");
        }

        Throwable ourCause = t.getCause();
        if (ourCause != null) {
            appendCause(ourCause, details, traceElements);
        }
        optionPane.setDetails(details.toString());

        try {
            // A JOptionPane dialog is modal, so setVisible blocks until the user closes it, and
            // only then is the value read below.
            JDialog dialog = optionPane.createDialog(component, "Error");
            dialog.setResizable(true);
            dialog.pack();
            dialog.setVisible(true);
        } catch (HeadlessException e) {
            // Headless
        } catch (NullPointerException e) {
            e.printStackTrace();

        }
        // The value is not an Integer when the dialog was closed without a button or never shown
        Object value = optionPane.getValue();
        // CANCEL_OPTION is 2; choosing OK gives 0 and therefore false.
        if (value instanceof Integer && (Integer) value == JOptionPane.CANCEL_OPTION) {
            return true;
        }
        return false;
    }

    /**
     * Walks both traces from the outermost frame inward while the frames match, leaving m at the
     * last frame unique to the cause. Example: the cause has 5 frames, the enclosing trace has 4,
     * and their last 3 match. Then m ends at 1, so frames 0 and 1 are printed, and framesInCommon
     * = 5 - 1 - 1 = 3 prints "... 3 more".
     */
    private void appendCause(Throwable cause, StringBuffer details, StackTraceElement[] traceElements) {
        StackTraceElement[] causeTraceElements = cause.getStackTrace();
        int m = causeTraceElements.length - 1;
        int n = traceElements.length - 1;
        while (m >= 0 && n >= 0 && causeTraceElements[m].equals(traceElements[n])) {
            m--;
            n--;
        }
        int framesInCommon = causeTraceElements.length - 1 - m;

        details.append("Caused by ").append(cause).append("\n");
        for (int i = 0; i <= m; i++) {
            details.append("\tat ").append(causeTraceElements[i]).append("\n");
        }
        if (framesInCommon != 0) {
            details.append("\t... ").append(framesInCommon).append(" more").append("\n");
        }

        Throwable ourCause = cause.getCause();
        if (ourCause != null) {
            // Passing this cause's own trace trims each deeper cause against the level just above
            // it, not against the top exception.
            appendCause(ourCause, details, causeTraceElements);
        }
    }

}
