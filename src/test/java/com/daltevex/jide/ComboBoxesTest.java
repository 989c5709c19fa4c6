/*
 * Tests the three wrapper panels: selection by index, item and colour, action and item listener
 * calls, converter text through the inner box's renderer, the multi-select chooser's OK, Cancel
 * and Reset buttons, and zero minimum width. Tests that open windows run their whole body through
 * invokeAndWait on the event dispatch thread. Windows.find searches every showing window, so
 * tearDown disposes all windows after each test; otherwise a frame or popup left by one test could
 * answer the next test's lookups. Helpers reach the inner JIDE box as component 0 of a wrapper
 * panel.
 */
package com.daltevex.jide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.jidesoft.combobox.MultiSelectListComboBox;
import com.jidesoft.converter.PercentConverter;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class ComboBoxesTest {

    /**
     * The tests rely on this order, with "a", "b" and "c" at indices 0, 1 and 2.
     */
    private static final Object[] ITEMS = {"a", "b", "c"};

    @After
    public void tearDown() throws Exception {
        // Run on the event dispatch thread; without it, a later find could return a button or list
        // from an earlier test.
        SwingUtilities.invokeAndWait(Windows::disposeAll);
    }

    @Test
    public void listComboBoxSelectsByIndexAndItemAndTellsActionListeners() {
        MListComboBox box = new MListComboBox();
        for (Object item : ITEMS) {
            box.addItem(item);
        }
        List<Object> heard = new ArrayList<>();
        // Added after the items, so any selection made while adding them is not heard; only the
        // two explicit selections below are recorded.
        box.addActionListener(e -> heard.add(box.getSelectedItem()));
        box.setSelectedIndex(2);
        assertEquals("c", box.getSelectedItem());
        box.setSelectedItem("b");
        assertEquals("b", box.getSelectedItem());
        assertEquals(Arrays.asList("c", "b"), heard);
    }

    @Test
    public void listComboBoxTakesModelAndShowsConverterText() {
        MListComboBox box = new MListComboBox();
        DefaultComboBoxModel model = new DefaultComboBoxModel(new Object[]{0.25, 0.5});
        box.setModel(model);
        assertSame(model, box.getModel());
        PercentConverter converter = new PercentConverter();
        box.setConverter(converter);
        // The wrapper panel holds the JIDE box as its first child.
        JComboBox jideBox = (JComboBox) box.getComponent(0);
        // The model's constructor selects its first item, 0.25. Index -1 asks for the closed box's
        // cell, which the renderer returns unwrapped rather than inside the row panel used for
        // list rows, so the cast to JLabel holds.
        Component shown = jideBox.getRenderer().getListCellRendererComponent(new JList(), box.getSelectedItem(), -1, false, false);
        // The expected text comes from the converter itself, so the test does not depend on the
        // exact percent format.
        assertEquals(converter.toString(0.25, null), ((JLabel) shown).getText());
    }

    @Test
    public void colorComboBoxSelectsAnyColorAndTellsItemListeners() {
        MColorComboBox box = new MColorComboBox();
        List<Object> heard = new ArrayList<>();
        box.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                heard.add(e.getItem());
            }
        });
        // Not in the colour palette; selection goes through the model, which accepts any object.
        Color outsidePalette = new Color(1, 2, 3);
        box.setSelectedColor(Color.RED);
        assertEquals(Color.RED, box.getSelectedColor());
        box.setSelectedColor(outsidePalette);
        assertEquals(outsidePalette, box.getSelectedColor());
        assertEquals(outsidePalette, box.getSelectedItem());
        // Only SELECTED events are recorded, so each of the two changes appears exactly once.
        assertEquals(Arrays.asList(Color.RED, outsidePalette), heard);
    }

    @Test
    public void multiSelectPopupAppliesOnOkAndKeepsOnCancel() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MMultiSelectListComboBox box = new MMultiSelectListComboBox();
            box.setModel(new DefaultComboBoxModel(ITEMS));
            box.setSelectedObjects(new Object[]{"a"});
            assertArrayEquals(new Object[]{"a"}, box.getSelectedObjects());
            // The drop-down is placed relative to the box's position on screen, so the box must be
            // showing before the popup opens.
            Windows.show(box);

            JList list = openPopup(box);
            // The chooser list is preselected from the box's current selection, "a" at index 0.
            assertArrayEquals(new int[]{0}, list.getSelectedIndices());
            list.setSelectedIndices(new int[]{1, 2});
            // Cancel closes the popup without reading the list, so the box's selection stays
            // ["a"].
            Windows.find(JButton.class, "Cancel").doClick();
            assertArrayEquals(new Object[]{"a"}, box.getSelectedObjects());

            // Each opening builds a fresh chooser panel preselected from the box's selection, so
            // the list is looked up again.
            openPopup(box).setSelectedIndices(new int[]{1, 2});
            Windows.find(JButton.class, "OK").doClick();
            // OK applies the list's selected values in list order.
            assertArrayEquals(new Object[]{"b", "c"}, box.getSelectedObjects());
        });
    }

    @Test
    public void resetButtonClearsTheListOnlyWhenAskedFor() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MMultiSelectListComboBox box = new MMultiSelectListComboBox(true);
            box.setModel(new DefaultComboBoxModel(ITEMS));
            box.setSelectedObjects(new Object[]{"a", "b"});
            Windows.show(box);

            JList list = openPopup(box);
            assertArrayEquals(new int[]{0, 1}, list.getSelectedIndices());
            assertEquals(Arrays.asList("OK", "Cancel", "Reset"), buttonTexts());
            Windows.find(JButton.class, "Reset").doClick();
            // Reset clears only the list; the box's own selection is unchanged until OK applies
            // the empty list.
            assertArrayEquals(new int[0], list.getSelectedIndices());
            Windows.find(JButton.class, "OK").doClick();
            assertArrayEquals(new Object[0], box.getSelectedObjects());

            // Without the true argument, the chooser shows no Reset button.
            MMultiSelectListComboBox plain = new MMultiSelectListComboBox();
            Windows.show(plain);
            openPopup(plain);
            assertEquals(Arrays.asList("OK", "Cancel"), buttonTexts());
        });
    }

    @Test
    public void minimumWidthIsZero() {
        for (JPanel box : new JPanel[]{new MListComboBox(), new MColorComboBox(), new MMultiSelectListComboBox()}) {
            assertEquals(0, box.getMinimumSize().width);
        }
    }

    private static JList openPopup(MMultiSelectListComboBox box) {
        ((MultiSelectListComboBox) box.getComponent(0)).showPopup();
        return Windows.find(JList.class, null);
    }

    private static List<String> buttonTexts() {
        List<String> texts = new ArrayList<>();
        // The OK button's parent is the button panel, and its children are read in order and cast
        // to JButton.
        for (Component button : Windows.find(JButton.class, "OK").getParent().getComponents()) {
            texts.add(((JButton) button).getText());
        }
        return texts;
    }
}
