/*
 * Stand-in for JIDE Grids, which no registry serves, written from this library's calls alone. It is
 * left out of the packaged jar, so that a program's own JIDE Grids takes its place.
 */
package com.jidesoft.combobox;

import com.jidesoft.converter.ObjectConverter;

/**
 * Drop-down list combo box that can show its items through an ObjectConverter.
 */
public class ListComboBox extends AbstractComboBox {

    private ObjectConverter converter;

    /**
     * The box and its list show each item as the converter's toString of it.
     */
    public void setConverter(ObjectConverter converter) {
        this.converter = converter;
        repaint();
    }

    @Override
    protected Object toDisplay(Object item) {
        return converter == null ? item : converter.toString(item, null);
    }
}
