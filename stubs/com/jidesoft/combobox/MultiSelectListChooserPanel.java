/*
 * Stand-in for JIDE Grids, which no registry serves, written from this library's calls alone. It is
 * left out of the packaged jar, so that a program's own JIDE Grids takes its place.
 */
package com.jidesoft.combobox;

import com.jidesoft.converter.ConverterContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Panel holding a multiple-selection list over a combo box model, with OK and Cancel buttons below.
 */
public class MultiSelectListChooserPanel extends JPanel {

    private final Action okAction;
    private final Action cancelAction;
    private final JList list;

    public MultiSelectListChooserPanel(ComboBoxModel listModel, Class<?> elementClass, ConverterContext context, Action okAction, Action cancelAction) {
        super(new BorderLayout());
        this.okAction = okAction;
        this.cancelAction = cancelAction;
        list = new JList(listModel);
        setupList(list);
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(createButtonPanel(FlowLayout.RIGHT), BorderLayout.SOUTH);
    }

    protected void setupList(JList list) {
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    /**
     * @param alignment a FlowLayout alignment for the buttons
     * @return a JComponent holding an OK and a Cancel button
     */
    public Component createButtonPanel(int alignment) {
        JPanel buttonPanel = new JPanel(new FlowLayout(alignment));
        buttonPanel.add(new JButton(okAction));
        buttonPanel.add(new JButton(cancelAction));
        return buttonPanel;
    }

    public JList getList() {
        return list;
    }
}
