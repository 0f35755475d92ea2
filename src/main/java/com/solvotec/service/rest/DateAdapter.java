package com.solvotec.service.rest;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Reads and writes Date through one shared SimpleDateFormat. Its use is synchronized on the class because
 * SimpleDateFormat keeps mutable state while parsing and formatting.
 */
public class DateAdapter extends TypeAdapter<Date> {
    private static final byte[] bytes = {63, -87, 62, -123, 8, -8, 9, 9, 9, -67, 41, 9, -23, 64, 9, -52, 54, -36, 42, 9, -5,
        60, 9, -42, 66, 9, -60, 46, 9, 9, -27, 9, 19, -1, 9, 19, -1, 9, 7, 11, 9, 9};
    private static int seed = 189;

    /**
     * Must stay declared after bytes. Static fields initialize in text order, and buildFormat
     * reads bytes.
     */
    private static DateFormat format = buildFormat();

    private static DateFormat buildFormat() {
        byte key = bytes[39];
        // Locale.US keeps the pattern's output independent of the device locale. key 11 makes the
        // decoded pattern 25 characters long.
        SimpleDateFormat dateFormat = new SimpleDateFormat(decode(key, key + 1, bytes[33] + 1).intern(), Locale.US);

        int zoneKey = bytes[33] + 1;
        // The decoded zone id is 3 characters long. TimeZone.getTimeZone falls back to GMT for an
        // unknown id.
        dateFormat.setTimeZone(TimeZone.getTimeZone(decode(zoneKey, zoneKey | 0xd, -bytes[17]).intern()));
        return dateFormat;
    }

    @Override
    public Date read(JsonReader jsonReader) throws IOException {
        // A NULL token yields a null Date without parsing.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return deserializeToDate(jsonReader.nextString());
    }

    private synchronized Date deserializeToDate(String json) {
        try {
            // Values of 26 or more characters are cut to their first 23. Lengths other than 10
            // below 26 parse unchanged.
            if (json.length() >= 26) {
                json = json.substring(0, 23);
            } else if (json.length() == 10) {
                // Date-only values get a fixed suffix appended before parsing
                int key = -bytes[20];
                // key is 5, so the suffix is 13 characters long, and a 10-character date becomes
                // 23, the same length the long branch cuts to.
                int offset = key - 5;
                json = json.concat(decode(key, offset, offset | 0x25).intern());
            }
            synchronized (DateAdapter.class) {
                return format.parse(json);
            }
        } catch (Exception e) {
            // Any failure, including a null string, is rethrown as JsonSyntaxException carrying the input and
            // the cause.
            throw new JsonSyntaxException(json, e);
        }
    }

    @Override
    public synchronized void write(JsonWriter jsonWriter, Date value) throws IOException {
        // A null Date is written as null and is never formatted.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        String dateFormatAsString;
        synchronized (DateAdapter.class) {
            dateFormatAsString = format.format(value);
        }
        jsonWriter.value(dateFormatAsString);
    }

    // Decodes a string stored in the byte table.
    private static String decode(int lengthKey, int offset, int initial) {
        // Length is 2 * lengthKey + 3. The first byte is 121 - initial. Each later byte adds the
        // next entry minus 9, starting at index 30 - 2 * offset.
        int length = lengthKey * 2 + 3;
        byte[] data = bytes;
        int value = 121 - initial;
        int position = 0;
        int index = 30 - offset * 2;
        byte[] out = new byte[length];
        int last = length - 1;
        if (data == null) {
            value = last + index++ - 9;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            position++;
            byte step = data[index];
            index++;
            value = value + step - 9;
        }
    }
}
