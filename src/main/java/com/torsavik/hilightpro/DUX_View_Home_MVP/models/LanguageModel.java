package com.torsavik.hilightpro.DUX_View_Home_MVP.models;

/**
 * One row of the language list: the name shown, the language code LocalizedUtils saves, and
 * whether the row is marked.
 */
public class LanguageModel {

    private String titleName;
    private String language;
    private boolean selected = false;

    public LanguageModel(String titleName, String language) {
        this.titleName = titleName;
        this.language = language;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getLanguage() {
        return language;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
