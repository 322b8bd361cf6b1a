// Replaces the item contract of Android-PickerView (com.bigkoo.pickerview), which no registry
// serves: an entry that gives the text shown in the picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
