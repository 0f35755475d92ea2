package com.solvotec.schemas;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

public class Mapper {
    /**
     * Enums are written using toString() rather than name(), so an overridden toString changes the
     * JSON value.
     */
    private Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Enum.class, new Mapper.EnumSerializer()).create();

    public static class EnumSerializer implements JsonSerializer<Enum<?>> {
        @Override
        public JsonElement serialize(Enum<?> e, Type type, JsonSerializationContext context) {
            return new JsonPrimitive(e.toString());
        }
    }

    final GluMapping gluMapping;

    public Mapper() {
        // The gson field is already set here, because field initializers run before the
        // constructor body; the resource is parsed once per Mapper.
        this.gluMapping = readMapping();
        System.out.println(this.gluMapping);
    }

    /**
     * Read the event mapping stored as a resource
     * @return a gluMapping object
     */
    private GluMapping readMapping() {
        InputStream file = Mapper.class.getResourceAsStream("/glu_event_mapping.json");
        return gson.fromJson(new InputStreamReader(file), GluMapping.class);
    }

    /**
     * Return the mapping entry for the given key
     * @return a GluMapping Entry object
     */
    public GluMapping.Entry getMappingEntry(String key) {
        // Returns null for any key that is not in the mapping.
        return gluMapping.get(key);
    }

    /**
     * Converts an object to a json string
     * @param object the object
     * @return the json string
     */
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Converts an object to a map keyed by its json field names
     * @param object the object
     * @return a map of the object's json fields
     */
    public Map<String, Serializable> toMap(Object object) {
        // This goes through JSON and back, so numbers come back as Double (3 becomes 3.0) and
        // nested objects come back as maps.
        final Type type = new TypeToken<Map<String, Object>>(){}.getType();
        return gson.fromJson(toJson(object), type);
    }

}
