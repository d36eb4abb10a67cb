/*
 * Collects int, string and boolean members into one Gson JsonObject through chained calls, and
 * build() turns it into JSON text with the members in the order added. For example,
 * builder().setCommand(3).add("ok", true).build() gives {"command_key":3,"ok":true}.
 */
package com.mellenor.snakemerge.bridge;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Builds the JSON text that callCocosEvent sends to JS.
 */
public class DataBuilder {
    private JsonObject data = new JsonObject();

    public static DataBuilder builder() {
        return new DataBuilder();
    }

    /**
     * Written as command_key, the field the requests from JS use too.
     */
    public DataBuilder setCommand(int command) {
        return add("command_key", command);
    }

    /**
     * Adding a key a second time replaces its earlier value.
     */
    public DataBuilder add(String key, int value) {
        data.addProperty(key, value);
        return this;
    }

    public DataBuilder add(String key, String value) {
        data.addProperty(key, value);
        return this;
    }

    public DataBuilder add(String key, boolean value) {
        data.addProperty(key, value);
        return this;
    }

    public String build() {
        return new Gson().toJson(data);
    }
}
