/*
 * Wraps a JIDE MultiSelectListComboBox in a panel and falls back to a plain Swing JComboBox if
 * constructing the JIDE box throws. A private subclass can replace the chooser popup with one that
 * adds a Reset button, which clears the list selection. As in the other wrappers, the constructor
 * decides which field is set. Each method routes by testing multiSelectListComboBox for null. The
 * fallback box holds one selection, so the multi-select calls are mapped onto its single selected
 * item. Popup type and update-on-change have no effect there.
 */
package com.daltevex.jide;

import com.jidesoft.combobox.MultiSelectListChooserPanel;
import com.jidesoft.combobox.MultiSelectListComboBox;
import com.jidesoft.converter.ConverterContext;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.OverlayLayout;

public class MMultiSelectListComboBox extends JPanel implements MAbstractComboBox {

    /**
     * Non-null exactly when the JIDE box is in use; holds a MyMultiSelectListComboBox when
     * construction succeeds.
     */
    private MultiSelectListComboBox multiSelectListComboBox;
    private JComboBox comboBox;

    /**
     * Adds an optional Reset button to the chooser popup, chosen by a flag fixed at construction.
     */
    private static class MyMultiSelectListComboBox extends MultiSelectListComboBox {

        private final boolean resetButtonEnabled;

        public MyMultiSelectListComboBox(boolean resetButtonEnabled) {
            this.resetButtonEnabled = resetButtonEnabled;
        }

        /**
         * Overrides the JIDE factory for the popup panel; with the flag off, the default panel
         * comes back unchanged.
         */
        @Override
        protected MultiSelectListChooserPanel createListChooserPanel(ComboBoxModel listModel, Class<?> elementClass, ConverterContext context) {
            if (resetButtonEnabled) {
                // The panel is built on the combo box's own dataModel and is wired to its dialog
                // OK and Cancel actions.
                return new MultiSelectListChooserPanel(dataModel, elementClass, context, getDialogOKAction(), getDialogCancelAction()) {
                    @Override
                    protected void setupList(final JList list) {
                        // The panel's own list setup runs first, then the enclosing combo box's
                        // setupList is applied to the same list.
                        super.setupList(list);
                        MyMultiSelectListComboBox.this.setupList(list);
                    }

                    @Override
                    public Component createButtonPanel(int alignment) {
                        // The cast requires the default button panel to be a JComponent; Reset is
                        // appended after the buttons it already holds.
                        final JComponent buttonPanel = (JComponent) super.createButtonPanel(alignment);
                        final JButton resetButton = new JButton("Reset");
                        resetButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                // Deselects every item in the popup's list; this listener changes
                                // nothing else.
                                getList().clearSelection();
                            }
                        });
                        buttonPanel.add(resetButton);
                        return buttonPanel;
                    }
                };
            } else {
                return super.createListChooserPanel(listModel, elementClass, context);
            }
        }
    }

    public MMultiSelectListComboBox() {
        // The no-argument form shows no Reset button.
        this(false);
    }

    public MMultiSelectListComboBox(boolean showResetButton) {
        setLayout(new OverlayLayout(this));
        // Only the subclass construction is guarded; if it throws, the plain box is created and
        // added instead.
        try {
            multiSelectListComboBox = new MyMultiSelectListComboBox(showResetButton);
        } catch (Exception e) {
            comboBox = new JComboBox();
        }
        if (multiSelectListComboBox != null) {
            add(multiSelectListComboBox);
        } else {
            add(comboBox);
        }
    }

    public void setRenderer(ListCellRenderer renderer) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.setRenderer(renderer);
        } else {
            comboBox.setRenderer(renderer);
        }
    }

    /**
     * Sets the <code>isStretchToFit</code> property.
     * <p/>
     * <p>The "stretchToFit" toggles this methods for stretching cell and
     * editor components to the size of the list's cell.
     * <p/>
     * <p>For example when used with cell renderer's this methods is useful
     * for highlighting a row. If the cell renderer component is smaller
     * than the list's cell then part of the cell's background
     * will not be highlighted.
     *
     * @param stretchToFit a new value for the property.
     */
    public void setStretchToFit(boolean stretchToFit) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.setStretchToFit(stretchToFit);
        }
    }

    /**
     * @see javax.swing.JComboBox#setEditable(boolean)
     */
    public void setEditable(boolean b) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.setEditable(b);
        } else {
            comboBox.setEditable(b);
        }
    }

    /**
     * @see javax.swing.JComboBox#addItemListener(ItemListener)
     */
    public void addItemListener(ItemListener aListener) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.addItemListener(aListener);
        } else {
            comboBox.addItemListener(aListener);
        }
    }

    /**
     * Removes an <code>ItemListener</code>.
     *
     * @param aListener the <code>ItemListener</code> to remove
     * @see #addItemListener
     */
    public void removeItemListener(ItemListener aListener) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.removeItemListener(aListener);
        } else {
            comboBox.removeItemListener(aListener);
        }
    }

    /**
     * @see javax.swing.JComboBox#getSelectedItem()
     */
    public Object getSelectedItem() {
        if (multiSelectListComboBox != null) {
            return multiSelectListComboBox.getSelectedItem();
        } else {
            return comboBox.getSelectedItem();
        }
    }

    /**
     * For the fallback box, JComboBox returns a one-element array with the selected item, or an
     * empty array when nothing is selected.
     */
    public Object[] getSelectedObjects() {
        if (multiSelectListComboBox != null) {
            return multiSelectListComboBox.getSelectedObjects();
        } else {
            return comboBox.getSelectedObjects();
        }
    }

    /**
     * On the JIDE path the array goes straight to the box; the fallback branch keeps at most its
     * first element.
     */
    public void setSelectedObjects(Object[] selectedObjects) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.setSelectedObjects(selectedObjects);
        } else {
            // The plain box holds one selection: the first object, or none for an empty array.
            comboBox.setSelectedItem(selectedObjects != null && selectedObjects.length > 0 ? selectedObjects[0] : null);
        }
    }

    /**
     * @see javax.swing.JComboBox#setModel(javax.swing.ComboBoxModel)
     */
    public void setModel(ComboBoxModel aModel) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.setModel(aModel);
        } else {
            comboBox.setModel(aModel);
        }
    }

    public ComboBoxModel getModel() {
        if (multiSelectListComboBox != null) {
            return multiSelectListComboBox.getModel();
        } else {
            return comboBox.getModel();
        }
    }

    /**
     * Both boxes support a prototype value, so unlike the popup settings below this call works in
     * either case.
     */
    public void setPrototypeDisplayValue(Object prototypeDisplayValue) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.setPrototypeDisplayValue(prototypeDisplayValue);
        } else {
            comboBox.setPrototypeDisplayValue(prototypeDisplayValue);
        }
    }

    /**
     * JIDE-only: with the fallback box the popup type is ignored.
     */
    public void setPopupType(int popupType) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.setPopupType(popupType);
        }
    }

    /**
     * JIDE-only as well; the plain box has no equivalent, so the flag is dropped.
     */
    public void setUpdateOnChange(boolean updateOnChangeEnabled) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.setUpdateOnChange(updateOnChangeEnabled);
        }
    }

    /**
     * @see javax.swing.JComboBox#setSelectedItem(Object)
     */
    public void setSelectedItem(Object anObject) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.setSelectedItem(anObject);
        } else {
            comboBox.setSelectedItem(anObject);
        }
    }

    /**
     * @see javax.swing.JComboBox#addActionListener(ActionListener)
     */
    public void addActionListener(ActionListener l) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.addActionListener(l);
        } else {
            comboBox.addActionListener(l);
        }
    }

    /**
     * @see javax.swing.JComboBox#removeActionListener(ActionListener)
     */
    public void removeActionListener(ActionListener l) {
        if (multiSelectListComboBox != null) {
            multiSelectListComboBox.removeActionListener(l);
        } else {
            comboBox.removeActionListener(l);
        }
    }

	@Override
	public Dimension getMinimumSize() {
		// Zero minimum width lets an enclosing layout shrink this panel horizontally, while the
		// height from the layout is kept.
		Dimension size = super.getMinimumSize();
		size.width = 0;
		return size;
	}
}
