package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** One row of an enum nav (an element or a header): a renderable doc with its own height; rows carry no nav type id. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class RowNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    @JsonProperty("row_height")
    protected int rowHeight;

    public int getRowHeight() {
        return rowHeight;
    }

    /** A row's "render" block: its row render type ("navtype") beside the shared mapping. */
    public static class RowRenderInfo extends NavDoc.RenderInfo {
        private static final long serialVersionUID = 1L;

        @JsonProperty("navtype")
        protected String rowNavRenderType;

        public String getRowNavRenderType() {
            return rowNavRenderType;
        }

        public void setRowNavRenderType(String type) {
            rowNavRenderType = type;
        }
    }

    @JsonProperty("render")
    protected RowRenderInfo renderInfo = new RowRenderInfo();

    @Override
    public RowRenderInfo getRenderInfo() {
        return renderInfo == null ? (renderInfo = new RowRenderInfo()) : renderInfo;
    }
}
