/*
 * Converts between JSON strings and Date for Gson, in UTC in both directions. Writing always uses
 * ISO 8601 with milliseconds. Reading tries ISO 8601 first and then falls back to a
 * space-separated date and time. JSON null maps to null both ways.
 */
package com.ixrinex.network;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Gson adapter for java.util.Date in UTC: writes ISO 8601 ("2020-01-31T10:00:00.000Z") and reads
 * ISO 8601 or "yyyy-MM-dd HH:mm:ss" taken as UTC.
 */
public class UTCDateTypeAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date date) throws IOException {
        if (date == null) {
            out.nullValue();
        } else {
            // Passing true adds milliseconds, which gives the ".000" seen in the example form.
            out.value(ISO8601Utils.format(date, true));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            // "2020-01-31 10:00:00" fails here, because a space follows the date instead of "T",
            // so it goes to the fallback.
            return ISO8601Utils.parse(text, new ParsePosition(0));
        } catch (ParseException e) {
            // A new format is built on each call, so no state is shared. Locale.US fixes the
            // digits, and the UTC zone reads "10:00:00" as 10:00 UTC.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (ParseException e2) {
                // Text that matches neither form stops the parse, and the bad text goes into the
                // message.
                throw new JsonParseException("Bad date: " + text, e2);
            }
        }
    }
}
