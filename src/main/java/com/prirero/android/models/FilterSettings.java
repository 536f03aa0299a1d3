/*
 * Read by Jackson from a nav's filter configuration. Its choice template is rendered with
 * TemplateRenderer against each row's data, so that Filter.matches can compare the result with the
 * picks.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import core.TemplateRenderer;

/**
 * One filter of a searchable list nav: its title template, fixed choices or a template that renders a row's choice,
 * and whether it starts collapsed; a "reset" entry is the reset button, not a filter.
 */
public class FilterSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("title")
    private String titleTemplate;
    @JsonProperty("choice")
    private String choiceTemplate;
    @JsonProperty("values")
    private List<String> predefinedValues = new ArrayList<>();
    @JsonProperty("collapsed")
    private boolean collapsed;
    @JsonProperty("reset")
    private boolean reset;

    public String getTitleTemplate() {
        return titleTemplate;
    }

    public List<String> getPredefinedValues() {
        // A JSON null gives a new empty list on each call, so anything added to that list is not
        // kept.
        return predefinedValues == null ? new ArrayList<>() : predefinedValues;
    }

    /** The choice the row's data gives this filter (none when the template renders empty). */
    public List<String> getRenderedFilterChoiceValuesForRow(Object rowData) {
        List<String> values = new ArrayList<>();
        // Without a choice template the list is empty, so a filter that has picks rejects every
        // row.
        if (choiceTemplate == null) return values;
        // The rendered text is trimmed and kept only if it is not empty. For example, " Paris "
        // becomes "Paris", while "   " yields no value.
        String value = TemplateRenderer.render(choiceTemplate, rowData).trim();
        if (!value.isEmpty()) values.add(value);
        return values;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isReset() {
        return reset;
    }
}
