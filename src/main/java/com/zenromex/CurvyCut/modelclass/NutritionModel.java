/*
 * Mutable holder that pairs a display string with a double value and a selection flag, with no
 * serialization annotations or parceling.
 */
package com.zenromex.CurvyCut.modelclass;

public class NutritionModel {
    private String textValue;
    private double actualValue;
    /**
     * Primitive, so it reads false until setSelected is called.
     */
    private boolean isSelected;

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public double getActualValue() {
        return actualValue;
    }

    public void setActualValue(double actualValue) {
        this.actualValue = actualValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
