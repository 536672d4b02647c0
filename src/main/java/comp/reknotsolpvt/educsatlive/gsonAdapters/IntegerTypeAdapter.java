/*
 * Reads JSON values as Integer with lenient rules and writes any Number back as a JSON number. A
 * JSON null reads as null, empty text as 0, integer text or numbers through Integer.parseInt, and
 * other text as null. The class extends the raw TypeAdapter, so write casts its Object argument to
 * Number before writing.
 */
package comp.reknotsolpvt.educsatlive.gsonAdapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter {

    @Override
    public Object read( JsonReader reader ) throws IOException {
        return readNumber( reader );
    }

    @Override
    public void write( final JsonWriter writer, final Object value )
            throws IOException {
        // A value that is not a Number throws ClassCastException here.
        writeNumber( writer, (Number) value );
    }

    public void writeNumber( JsonWriter writer, Number val )
            throws IOException {

        if ( val == null ){
            writer.nullValue();
            return;
        }

        writer.value( val );
    }

    public Number readNumber( final JsonReader reader )
            throws IOException {

        // A JSON null must be consumed with nextNull, or the reader would stay positioned on it.
        if ( reader.peek() == JsonToken.NULL ) {
            reader.nextNull();
            return null;
        }

        try {
            // nextString also accepts a number token and returns its text, so both 42 and "42"
            // read as 42.
            String result = reader.nextString();
            if ( "".equals( result ) )
                return 0;

            // "3.5" or "2147483648", which is beyond int range, both throw NumberFormatException
            // and read as null.
            return Integer.parseInt( result );

        } catch ( NumberFormatException e ) {
            // values that are not integers are read as null
            return null;
        }
    }

}
