/*
 * One province entry from province.json. Its name is the text the picker shows.
 */
package com.fenrolix.yfwallet.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

public class JsonBean implements IPickerViewData {

    private String name;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
