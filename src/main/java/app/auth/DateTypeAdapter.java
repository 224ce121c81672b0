package app.auth;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

// Reads and writes dates as epoch milliseconds.
public final class DateTypeAdapter extends TypeAdapter<Date> {
    @Override // com.google.gson.TypeAdapter
    public Date read(JsonReader jsonReader) throws IOException {
        // A number such as 1500 becomes a Date 1.5 seconds after the epoch. A null reader yields
        // the epoch itself, and a JSON null yields a null date.
        if (jsonReader != null && jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return new Date(jsonReader != null ? jsonReader.nextLong() : 0);
    }

    @Override // com.google.gson.TypeAdapter
    public void write(JsonWriter jsonWriter, Date date) throws IOException {
        if (jsonWriter != null) {
            // A null date is written as JSON null, and a null writer writes nothing.
            jsonWriter.value(date != null ? Long.valueOf(date.getTime()) : null);
        }
    }
}
