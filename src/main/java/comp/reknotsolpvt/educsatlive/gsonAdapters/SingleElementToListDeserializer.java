/*
 * Lets a Gson field declared as a list accept either a JSON array or one JSON object. Each element
 * is deserialized through the Gson context as elementClass, so any adapters registered for that
 * class apply. A single object becomes a one-element list, and any other JSON kind throws.
 */
package comp.reknotsolpvt.educsatlive.gsonAdapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Deserializes either a JSON array or a single JSON object into a list of
 * elements of the element class.
 *
 * @param <T>
 *            The type of the element
 */
public class SingleElementToListDeserializer<T> implements JsonDeserializer {

    /**
     * Fixed per instance, so one deserializer serves one element class.
     */
    private Class<T> elementClass;

    public SingleElementToListDeserializer(Class<T> elementClass) {
        this.elementClass = elementClass;
    }

    @Override
    public Object deserialize( JsonElement element, Type typeOfT, JsonDeserializationContext context ) {
        return deserializeList( element, typeOfT, context );
    }

    /**
     * typeOfT is passed along only; element types come from elementClass. For example
     * [{...},{...}] gives two elements and {...} gives one.
     */
    public List<T> deserializeList( JsonElement element, Type typeOfT, JsonDeserializationContext context ) {
        List<T> list = new ArrayList<T>();
        if ( element.isJsonArray() ) {
            for ( JsonElement child : element.getAsJsonArray() ) {
                T el = context.deserialize( child, elementClass );
                list.add( el );
            }
        } else if ( element.isJsonObject() ) {
            T el = context.deserialize( element, elementClass );
            list.add( el );
        } else {
            // A JSON primitive or null lands here, and the message names the JsonElement subclass,
            // such as JsonPrimitive.
            throw new RuntimeException( "Unexpected JSON type: " + element.getClass() );
        }
        return list;
    }
}
