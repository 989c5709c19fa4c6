/*
 * Stand-in for JIDE Grids, which no registry serves, written from this library's calls alone. It is
 * left out of the packaged jar, so that a program's own JIDE Grids takes its place.
 */
package com.jidesoft.combobox;

import com.jidesoft.converter.ConverterContext;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box whose selection is an array of the model's items, chosen in a
 * MultiSelectListChooserPanel that opens in a drop-down under the box or in a modal dialog. The box
 * shows the selected objects joined by ", ".
 */
public class MultiSelectListComboBox extends AbstractComboBox {

    /** Popup types for {@link #setPopupType(int)}. */
    public static final int DROPDOWN = 0;
    public static final int DIALOG = 1;

    private Object[] selectedObjects = new Object[0];
    private int popupType = DROPDOWN;
    private boolean updateOnChange;
    private MultiSelectListChooserPanel chooserPanel;
    private JDialog dialog;

    /**
     * Installs a UI whose popup shows a fresh chooser panel each time it opens.
     */
    @Override
    public void updateUI() {
        setUI(new BasicComboBoxUI() {
            @Override
            protected ComboPopup createPopup() {
                return new BasicComboPopup(comboBox) {
                    @Override
                    public void show() {
                        chooserPanel = createListChooserPanel(dataModel, Object.class, null);
                        if (popupType == DIALOG) {
                            dialog = new JDialog(SwingUtilities.getWindowAncestor(comboBox), Dialog.ModalityType.APPLICATION_MODAL);
                            dialog.add(chooserPanel);
                            dialog.pack();
                            dialog.setLocationRelativeTo(comboBox);
                            dialog.setVisible(true);
                        } else {
                            removeAll();
                            add(chooserPanel);
                            show(comboBox, 0, comboBox.getHeight());
                        }
                    }

                    @Override
                    public void hide() {
                        if (dialog != null) {
                            dialog.dispose();
                            dialog = null;
                        }
                        super.hide();
                    }
                };
            }
        });
    }

    protected MultiSelectListChooserPanel createListChooserPanel(ComboBoxModel listModel, Class<?> elementClass, ConverterContext context) {
        return new MultiSelectListChooserPanel(listModel, elementClass, context, getDialogOKAction(), getDialogCancelAction()) {
            @Override
            protected void setupList(JList list) {
                super.setupList(list);
                MultiSelectListComboBox.this.setupList(list);
            }
        };
    }

    /**
     * Selects the current selection in the list and, with updateOnChange, applies each change.
     */
    protected void setupList(final JList list) {
        List<Object> selected = Arrays.asList(selectedObjects);
        for (int i = 0; i < dataModel.getSize(); i++) {
            if (selected.contains(dataModel.getElementAt(i))) {
                list.addSelectionInterval(i, i);
            }
        }
        list.addListSelectionListener(e -> {
            if (updateOnChange && !e.getValueIsAdjusting()) {
                setSelectedObjects(list.getSelectedValuesList().toArray());
            }
        });
    }

    /**
     * Applies the chooser list's selection and closes the popup.
     */
    public Action getDialogOKAction() {
        return new AbstractAction("OK") {
            public void actionPerformed(ActionEvent e) {
                setSelectedObjects(chooserPanel.getList().getSelectedValuesList().toArray());
                hidePopup();
            }
        };
    }

    /**
     * Closes the popup and keeps the selection.
     */
    public Action getDialogCancelAction() {
        return new AbstractAction("Cancel") {
            public void actionPerformed(ActionEvent e) {
                hidePopup();
            }
        };
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public void setUpdateOnChange(boolean updateOnChange) {
        this.updateOnChange = updateOnChange;
    }

    @Override
    public Object[] getSelectedObjects() {
        return selectedObjects;
    }

    /**
     * Item listeners hear a changed selection; action listeners hear every call.
     */
    public void setSelectedObjects(Object[] objects) {
        boolean changed = !Arrays.equals(selectedObjects, objects);
        selectedObjects = objects;
        if (changed) {
            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, objects, ItemEvent.SELECTED));
        }
        fireActionEvent();
        repaint();
    }

    @Override
    public Object getSelectedItem() {
        return selectedObjects;
    }

    /**
     * Selects the given object alone.
     */
    @Override
    public void setSelectedItem(Object anObject) {
        setSelectedObjects(new Object[]{anObject});
    }

    @Override
    protected Object toDisplay(Object item) {
        if (!(item instanceof Object[])) {
            return item;
        }
        return Arrays.stream((Object[]) item).map(String::valueOf).collect(Collectors.joining(", "));
    }
}
