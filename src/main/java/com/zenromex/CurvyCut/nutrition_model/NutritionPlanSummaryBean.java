package com.zenromex.CurvyCut.nutrition_model;

/**
 * One page of the plan summary: a header and its HTML content.
 */
public class NutritionPlanSummaryBean {
    private String header;
    /**
     * HTML as text; it needs HTML rendering, not a plain text view.
     */
    private String content;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
