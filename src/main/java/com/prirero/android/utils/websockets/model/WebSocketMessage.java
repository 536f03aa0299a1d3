/*
 * Base for websocket messages that render themselves as JSON through one shared Jackson
 * ObjectMapper. Subclasses supply the "type" value through getType. expectResponseFromServer
 * stores a replyId and returns the same message so the call can be chained.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;

import common.AppLogger;

public abstract class WebSocketMessage implements Serializable {

    @JsonProperty("type")
    public abstract String getType();

    protected String type;

    private static ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();

    @JsonProperty("replyId")
    protected String replyId;

    public WebSocketMessage expectResponseFromServer(String pReplyId){
        replyId = pReplyId;
        return this;
    }

    @Override
    public String toString(){
        try {
            return objectMapper.writeValueAsString(this);
        }
        catch (JsonProcessingException e) {
            AppLogger.log(e);
            return super.toString();
        }
    }

}
