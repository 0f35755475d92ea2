/*
 * Gives Gson the JSON name of each field: translateName splits the Java field name at its capitals
 * with a separator from decode, then lowercases the whole result. decode rebuilds that separator
 * from the static byte table on every call.
 */
package com.solvotec.service.rest;

import java.lang.reflect.Field;
import java.util.Locale;

import com.google.gson.FieldNamingStrategy;

public class ApiFieldNamingStrategy implements FieldNamingStrategy {
    private final static byte[] bytes = {12, -112, 23, -93};

    private static int seed = 97;

    @Override
    public String translateName(Field field) {
        // Locale.ROOT keeps the lowercasing independent of the device language, and the separator
        // is lowercased too because it is joined in before this call.
        return separateCamelCase(field.getName(), decode(-1, 0, 0).intern()).toLowerCase(Locale.ROOT);
    }

    private static String separateCamelCase(String name, String separator) {
        StringBuilder translation = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char character = name.charAt(i);
            // The length check skips a leading capital, so "nextResetOn" becomes next, separator,
            // Reset, separator, On before lowercasing, while "Id" gets no separator.
            if (Character.isUpperCase(character) && translation.length() != 0) {
                translation.append(separator);
            }
            translation.append(character);
        }
        return translation.toString();
    }

    // Decodes a string stored in the byte table.
    private static String decode(int offset, int lengthKey, int initial) {
        int position = -1;
        int length = 1 - lengthKey * 2;
        byte[] data = bytes;
        int value = initial * 4 + 95;
        int index = offset + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        if (data == null) {
            value += last;
        }
        while (true) {
            position++;
            index++;
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            value += data[index];
        }
    }
}
