/*
 * Builds a demo window on the event dispatch thread: a percent-formatted list box, a colour box
 * and a multi-select box with a Reset button, plus a button that hands a caught exception to a
 * JideLoggingOutput. Each box gets an item listener that prints its selection. The button's
 * handler prints the boolean that process returns, so the console shows whether the error dialog
 * was cancelled.
 */
package com.daltevex.jide.example;

import com.daltevex.jide.MAbstractComboBox;
import com.daltevex.jide.MColorComboBox;
import com.daltevex.jide.MListComboBox;
import com.daltevex.jide.MMultiSelectListComboBox;
import com.daltevex.jide.logging.JideLoggingOutput;
import com.jidesoft.converter.PercentConverter;
import com.jidesoft.plaf.LookAndFeelFactory;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Example program: a frame with the library's three combo boxes and a button whose exception is
 * reported by a JideLoggingOutput. Each selection change and each report's result is printed.
 */
public class ComboBoxExample {

    public static void main(String[] args) {
        // Every Swing object is created inside showFrame on the event dispatch thread, so main
        // returns at once.
        SwingUtilities.invokeLater(ComboBoxExample::showFrame);
    }

    private static void showFrame() {
        // Installed before any JIDE component is built, so the boxes below are created with the
        // extension's look-and-feel settings in place.
        LookAndFeelFactory.installJideExtension();
        JFrame frame = new JFrame("com.daltevex.jide example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        MListComboBox shares = new MListComboBox();
        // The items are Doubles, and the converter set below controls how they appear in percent
        // form.
        for (double share : new double[]{0.25, 0.5, 0.75}) {
            shares.addItem(share);
        }
        shares.setConverter(new PercentConverter());
        MColorComboBox colors = new MColorComboBox();
        // The true argument adds a Reset button to the chooser next to OK and Cancel, as
        // ComboBoxesTest checks.
        MMultiSelectListComboBox fruits = new MMultiSelectListComboBox(true);
        fruits.setModel(new DefaultComboBoxModel(new Object[]{"Apples", "Pears", "Plums"}));
        printChanges("share", shares);
        printChanges("color", colors);
        printChanges("fruits", fruits);

        // One output serves every click of the button below.
        final JideLoggingOutput output = new JideLoggingOutput(frame);
        JButton failButton = new JButton("Throw an exception");
        failButton.addActionListener(e -> {
            try {
                // The exception is thrown and caught at once so it carries a real stack trace and
                // a cause. The newline matters: the tests show the pane's title is only the first
                // line of the message.
                throw new IllegalStateException("Could not load the fruits\nThe details hold the cause.",
                        new IOException("fruits.txt not found"));
            } catch (IllegalStateException exception) {
                // Per LoggingOutput, true means the dialog was cancelled; the tests show Cancel
                // gives true and OK gives false.
                System.out.println("process returned " + output.process(exception));
            }
        });

        // Zero rows with one column lets the grid take any number of rows, stacking the components
        // with 6-pixel gaps.
        JPanel panel = new JPanel(new GridLayout(0, 1, 6, 6));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(shares);
        panel.add(colors);
        panel.add(fruits);
        panel.add(failButton);
        frame.add(panel);
        frame.pack();
        // This comes after pack so centring uses the final size; a null argument centres the frame
        // on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * Prints the box's selection, one line each time it changes.
     */
    private static void printChanges(final String name, final MAbstractComboBox box) {
        box.addItemListener(e -> {
            // A selection change also sends a DESELECTED event for the old item, so filtering on
            // SELECTED prints one line per change.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                Object item = box.getSelectedItem();
                // The multi-select box's selected item is an Object[], so it is printed as a list,
                // e.g. [Apples, Plums]; the other boxes print the item itself.
                System.out.println(name + ": " + (item instanceof Object[] ? Arrays.toString((Object[]) item) : item));
            }
        });
    }
}
