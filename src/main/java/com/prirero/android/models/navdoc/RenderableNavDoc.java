/*
 * Describes how one navigation document should be drawn as a row, read by Jackson from a "render"
 * object. RowRenderInfo holds the row-type string and a theme map, which can arrive directly or
 * wrapped in a "params" object. RenderableNavDoc resolves that string to a RowRenderType and asks
 * it for a fresh inflater or row-info calculator bound to this document. Theme overrides are
 * turned into a JsonNode only when first requested.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.HashMap;
import java.util.Map;

import common.RowInfoCalculator;
import common.RowInflater;

public class RenderableNavDoc extends NavDoc {
    public static class RowRenderInfo extends NavDoc.RenderInfo {
        private static final long serialVersionUID = -3362539197741511351L;

        /**
         * Set from either "navtype" or "row_type"; whichever setter Jackson calls last wins.
         */
        private String rowNavRenderType;
        private Map rowThemeOverrideMap;
        /**
         * Transient cache of the converted map; after Java deserialization it is null again and is
         * rebuilt on the next getRowThemeOverride call.
         */
        private transient JsonNode rowThemeOverride;

        public String getRowNavRenderType() {
            return rowNavRenderType;
        }

        @JsonProperty("navtype")
        public void setRowNavRenderType(String type) {
            rowNavRenderType = type;
        }

        @JsonIgnore
        public JsonNode getRowThemeOverride() {
            // With no theme map, callers get a MissingNode rather than null, so lookups on the
            // result need no null check.
            if(rowThemeOverrideMap == null) {
                return MissingNode.getInstance();
            }
            if(rowThemeOverride == null) {
                rowThemeOverride = ObjectMapperFactory.getMapper().convertValue(rowThemeOverrideMap, JsonNode.class);
            }
            return rowThemeOverride;
        }

        @JsonProperty("theme")
        void setRowThemeOverride(Map json) {
            rowThemeOverrideMap = json;
        }

        @JsonProperty("row_type")
        public void setRowNavRenderTypeApi(String rowNavRenderType) {
            this.rowNavRenderType = rowNavRenderType;
        }
        @JsonProperty("params")
        public void setRowNavRenderTypeParams(RowRenderInfoParams rowRenderParams) {
            rowThemeOverrideMap = rowRenderParams.theme;
            // Copies the params mapping into the inherited mustacheTemplates field.
            mustacheTemplates = rowRenderParams.mapping;
        }

        @JsonProperty("theme")
        Map getRowThemeOverridePersistent() {
            return rowThemeOverrideMap;
        }
    }

    static class RowRenderInfoParams {
        @JsonProperty("theme")
        public Map<String, Object> theme;
        @JsonProperty("mapping")
        public Map<String, Object> mapping;
        private RowRenderInfoParams() {
            this.mapping = new HashMap<>();
            this.theme   = new HashMap<>();
        }
    }

    @JsonProperty("render")
    private RowRenderInfo rowRender;

    private static final long serialVersionUID = -7129980483868348038L;

    @Override
    public RowRenderInfo getRenderInfo(){
        // A missing "render" object yields a new empty RowRenderInfo on each call; its null type
        // makes fromString return Null.
        return (rowRender == null) ? new RowRenderInfo() : rowRender;
    }


    private String getRowRenderTypeString() {
        return getRenderInfo().getRowNavRenderType();
    }

    public RowRenderType getRowRenderType() {
        String rowRenderTypeString = getRowRenderTypeString();
        // The string "person_row" on a document whose id is "nav_sponsorlist" becomes SponsorRow;
        // with any other id it falls through to fromString and becomes PersonRow.
        if("person_row".equals(rowRenderTypeString)) {
            if("nav_sponsorlist".equals(this.id)) {
                return RowRenderType.SponsorRow;
            }
        }
        return RowRenderType.fromString(rowRenderTypeString);
    }

    public RowInflater getInflater() {
        return getRowRenderType().getInflater(this);
    }

    public <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator() {
        return getRowRenderType().getRowInfoCalculator(this);
    }

    public RowRenderType getRowRenderType(String rowNavRenderTypeString) {
        return getRowRenderType();
    }

    public JsonNode getRowThemeOverride() {
        return getRenderInfo().getRowThemeOverride();
    }

    public NavDoc.RenderInfo getRenderInfo(String childId) {
        return getRenderInfo();
    }

    public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
        return getRowThemeOverride();
    }

}
