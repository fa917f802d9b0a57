package com.zenromex.CurvyCut.nutrition_model;

/**
 * One row of the plan detail list: the plan summary or a week, with its section names.
 */
public class NutritionPlanDetailBean {
    /**
     * All fields start null and have setters; nothing here checks that they were set.
     */
    private String id;
    private String header;
    private String subHeader;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }
}
